/*
 * Client screen for the vicinity menu. It draws a background panel and, to the right of the panel,
 * a vertical scrollbar. Clicks, drags and wheel turns become scroll requests sent to the server as
 * packets. The scroll position itself is read back from the menu in f_97732_ through
 * getScrollPosition and getMaxScrollPosition. A drag only records a target row in
 * requestScrollbarUpdate. m_181908_ then sends that row and clears it, so repeated drag moves
 * between its calls produce a single packet carrying the latest row.
 */
package com.gmail.rawlxxxviii.vicinity_item_pickup.client;

import com.gmail.rawlxxxviii.vicinity_item_pickup.menu.VicinityPickupMenu;
import com.gmail.rawlxxxviii.vicinity_item_pickup.network.PacketHandler;
import com.gmail.rawlxxxviii.vicinity_item_pickup.network.packet.c2s.ScrollVicinityMenu_C2SPacket;
import com.gmail.rawlxxxviii.vicinity_item_pickup.network.packet.c2s.SetScrollPositionVicinityMenu_C2SPacket;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.util.Optional;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VicinityPickupContainerScreen extends AbstractContainerScreen<VicinityPickupMenu>
{
	private static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation("vicinity_item_pickup", "textures/gui/vicinity_pickup_gui.png");

	/**
	 * Set by a press inside the track and cleared by any release. While it is true, mouse moves
	 * keep recomputing the target row.
	 */
	private boolean isDraggingScrollbar = false;
	/**
	 * Row waiting to be sent to the server, or -1 when nothing is pending.
	 */
	private int requestScrollbarUpdate = -1;

	/**
	 * Track height in pixels. It is used for the hit test, the drag-to-row mapping, the thumb
	 * travel and the drawn track texture.
	 */
	private static final int SCROLLBAR_HEIGHT = 108;

	public VicinityPickupContainerScreen(VicinityPickupMenu menu, Inventory inventory, Component component)
	{
		super(menu, inventory, component);
	}

	@Override
	protected void m_7856_()
	{
		// Panel height, set before the parent call runs. m_7286_ also uses it to centre the panel
		// vertically and to size the background it draws.
		this.f_97727_ = 228;
		super.m_7856_();
	}

	@Override
	public boolean m_6375_(double x, double y, int buttonNumber)
	{
		// The scrollbar is tested first, so a press on the track never reaches slot handling.
		if(hasClickedInsideScrollbar(x, y))
		{
			isDraggingScrollbar = true;
			updateScrollbar(y);
			return true;
		}
		// When m_7467_ reports the point as outside and the menu's m_142621_ stack is not empty,
		// the press goes to the menu's click handling as slot -999 with PICKUP.
		if (m_7467_(x, y, this.getGuiLeft(), this.getGuiTop(), buttonNumber) && !this.f_97732_.m_142621_().m_41619_())
		{
			this.m_6597_(null, -999, buttonNumber, ClickType.PICKUP);
			return true;
		}
		return super.m_6375_(x, y, buttonNumber);
	}

	private void updateScrollbar(double mouseY)
	{
		int maxScrollPosition = f_97732_.getMaxScrollPosition();
		// With no rows to scroll, the percentage is meaningless, so nothing is recorded.
		if(maxScrollPosition == 0)
			return;

		double mousePositionInScrollbar = mouseY - getScrollbarTop();
		// Example: mouse 54 px below the track top gives 54 / 108 = 0.5; with max 10 the position
		// is 5. Dragging above the track gives 0; past its bottom, the menu clamps to its end.
		float percentage = (float)mousePositionInScrollbar / (float)SCROLLBAR_HEIGHT;

		int newPosition = Math.max(0, Math.round(maxScrollPosition * percentage));

		// A row equal to the current position is not queued, which avoids sending a packet that
		// changes nothing.
		if(newPosition != f_97732_.getScrollPosition())
			requestScrollbarUpdate = newPosition;
	}

	private int getScrollbarTop()
	{
		// The track starts 18 px below the panel top. The drawing code in m_7286_ repeats this
		// offset, so the two must change together.
		return getGuiTop() + 18;
	}

	private int getScrollbarBottom()
	{
		return getScrollbarTop() + SCROLLBAR_HEIGHT;
	}

	@Override
	protected void m_181908_()
	{
		if(requestScrollbarUpdate > -1)
		{
			// Sends only the most recent requested row, then resets the marker so the same row is
			// not sent again.
			PacketHandler.sendToServer(new SetScrollPositionVicinityMenu_C2SPacket(requestScrollbarUpdate));
			requestScrollbarUpdate = -1;
		}

		super.m_181908_();
	}

	protected boolean hasClickedInsideScrollbar(double x, double y)
	{
		// The hit area is a strip 10 px wide that begins 4 px right of the panel's right edge. The
		// top edge is excluded and the bottom edge included.
		return y > getScrollbarTop() &&
				y <= getScrollbarBottom() &&
				x > getGuiLeft() + this.f_97726_ + 4 &&
				x <= getGuiLeft() + this.f_97726_ + 4 + 10;
	}

	protected boolean m_7467_(double x, double y, int left, int top, int button)
	{
		// Any point above panel top + 138 counts as outside, even inside the panel. Below that
		// line, only points off the panel rectangle count. Example: with the panel top at 20, y =
		// 150 is under 158, so the result is true.
		if(y < this.getGuiTop() + 146 - 8)
		{
			return true;
		}
		else
		{
			return x < left
					|| y < top
					|| x >= (left + this.f_97726_)
					|| y >= (top + this.f_97727_);
		}
	}

	public int getMaxScroll()
	{
		return this.f_97732_.getMaxScrollPosition();
	}

	public boolean canScroll()
	{
		// False when there is nothing to scroll. m_7286_ then uses the greyed texture columns,
		// offset by 10, and leaves the thumb at the top.
		return this.getMaxScroll() > 0;
	}

	/**
	 * Draws the centered "Vicinity" title in place of the default labels
	 */
	@Override
	protected void m_7027_(PoseStack poseStack, int x, int y)
	{
		this.m_93215_(poseStack, this.f_96547_, Component.m_237113_("Vicinity"), this.f_97726_ / 2, 7, new Color(250, 250, 250).getRGB());
	}



	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers)
	{
		// The key that opens this screen also closes it here, and the event is consumed.
		if(KeyBinding.OPEN_VICINITY_PICKUP_KEY.getKey().m_84873_() == keyCode)
		{
			this.m_7379_();
			return true;
		}
		return super.m_7933_(keyCode, scanCode, modifiers);
	}

	protected void m_7286_(PoseStack poseStack, float partialTick, int mouseX, int mouseY)
	{
		RenderSystem.m_157427_(GameRenderer::m_172817_);
		RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);

		int x = (this.f_96543_ - this.f_97726_) / 2;
		int y = (this.f_96544_ - this.f_97727_) / 2;

		RenderSystem.m_157456_(0, BACKGROUND_TEXTURE);
		m_93133_(poseStack, x, y, 0.0F, 0.0F, f_97726_, f_97727_, 512, 512);

		//This draws the scrollbar
		int scrollbarButtonHeight = 10;
		// The track is taken from texture column u = 220, or u = 230 when scrolling is not
		// possible.
		m_93133_(poseStack, this.getGuiLeft() + this.f_97726_ + 4, this.getGuiTop() + 18, 220 + (canScroll() ? 0 : 10), 0.0F, 10, SCROLLBAR_HEIGHT, 512, 512);
		int buttonY = 0;
		if(canScroll())
		{
			// Example: at position 5 of a maximum of 10 the ratio is 0.5. The thumb can travel 108
			// − 10 = 98 px, so buttonY = 49.
			double scrollRatio = ((double)this.getScrollRowPosition() / (double)this.getMaxScroll());
			double maxButtonOffset = SCROLLBAR_HEIGHT - scrollbarButtonHeight;
			buttonY = (int)(scrollRatio * maxButtonOffset);
		}

		// The thumb is drawn 10 px square from u = 240, or u = 250 when scrolling is not possible,
		// shifted down by buttonY.
		m_93133_(poseStack, this.getGuiLeft() + this.f_97726_ + 4, this.getGuiTop() + 18 + buttonY, 240 + (canScroll() ? 0 : 10), 0.0F, 10, 10, 512, 512);
	}

	@Override
	public void m_6305_(@NotNull PoseStack poseStack, int mouseX, int mouseY, float partialTicks)
	{
		// m_7333_ runs before the parent render, so whatever it draws sits underneath the panel
		// and slots.
		this.m_7333_(poseStack);

		super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
	}

	@Override
	public Optional<GuiEventListener> m_94729_(double mouseX, double mouseY)
	{
		return super.m_94729_(mouseX, mouseY);
	}

	public void m_94757_(double x, double y)
	{
		// Mouse movement only matters during a drag that began inside the track.
		if(isDraggingScrollbar)
		{
			updateScrollbar(y);
		}
	}

	@Override
	public boolean m_6050_(double mouseX, double mouseY, double delta)
	{
		// If the parent does not use the wheel event, a scroll packet is sent with true for a
		// negative delta. Either way the event is reported as handled.
		if(super.m_6050_(mouseX, mouseY, delta))
		{
			return true;
		}
		else
		{
			PacketHandler.sendToServer(new ScrollVicinityMenu_C2SPacket(delta < 0.0));
			return true;
		}
	}

	@Override
	public boolean m_6348_(double mouseX, double mouseY, int button)
	{
		// Cleared on every release, wherever the pointer is, so a drag cannot stay active after
		// the button is let go.
		isDraggingScrollbar = false;
		return super.m_6348_(mouseX, mouseY, button);
	}

	public int getScrollRowPosition()
	{
		return this.f_97732_.getScrollPosition();
	}

	/**
	 * This and the following overrides only delegate to the parent and add no behaviour.
	 */
	@Override
	public boolean m_7920_(int keyCode, int scanCode, int modifiers)
	{
		return super.m_7920_(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean m_5534_(char codePoint, int modifiers)
	{
		return super.m_5534_(codePoint, modifiers);
	}

	@Override
	public void m_94718_(@Nullable GuiEventListener listener)
	{
		super.m_94718_(listener);
	}

	@Override
	public void m_94725_(@Nullable GuiEventListener listener)
	{
		super.m_94725_(listener);
	}

	@Override
	public boolean m_5755_(boolean focused)
	{
		return super.m_5755_(focused);
	}
}
