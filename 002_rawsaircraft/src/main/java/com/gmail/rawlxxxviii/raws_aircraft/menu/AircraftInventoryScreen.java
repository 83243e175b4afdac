/*
 * Draws and drives the client-side inventory screen of an aircraft, where every size and position
 * comes from the aircraft entity reached through the menu's getAircraftEntity. m_7856_ copies the
 * entity's GUI width and height into f_97726_ and f_97727_, which m_7286_ later uses as the
 * background size. m_6305_ runs each frame in a fixed order: background, superclass pass,
 * scrollbar, m_7025_, then at most one info tooltip. Scroll wheel input moves the menu's scroll
 * position only while the pointer is over the slot grid, and the scrollbar shows that position
 * against getMaxScrollPosition.
 */
package com.gmail.rawlxxxviii.raws_aircraft.menu;

import com.gmail.rawlxxxviii.raws_aircraft.client.KeyBinding;
import com.gmail.rawlxxxviii.raws_aircraft.client.hud.AircraftHud;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class AircraftInventoryScreen extends AbstractContainerScreen<AircraftInventoryContainerMenu> {
    public AircraftInventoryScreen(AircraftInventoryContainerMenu screenContainer, Inventory inventory, Component title) {
        super(screenContainer, inventory, title);
    }

    @Override
    protected void m_7856_() {
        // The sizes are assigned before super.m_7856_ runs, so anything that method derives from
        // f_97726_ and f_97727_ sees the aircraft's values.
        this.f_97726_ = this.f_97732_.getAircraftEntity().getInventoryGuiWidth();
        this.f_97727_ = this.f_97732_.getAircraftEntity().getInventoryGuiHeight();
        super.m_7856_();

    }

    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
        // The title is drawn in white at the entity's title position; each info icon below appears
        // only when the aircraft has at least one slot of that kind.
        this.m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_97732_.getAircraftEntity().getInventoryTitlePositionX(), this.f_97732_.getAircraftEntity().getInventoryTitlePositionY(), Color.WHITE.getRGB());
        if (this.f_97732_.getAircraftEntity().getFuelSlotCount() > 0) {
            this.renderFuelIcon(poseStack);
        }
        if (this.f_97732_.getAircraftEntity().getAmmunitionASlotCount() > 0) {
            // A null icon item skips drawing, and a new ItemStack is built on every call from the
            // returned item.
            final var itemToRender = this.f_97732_.getAircraftEntity().getAmmunitionAIconItem();
            if (itemToRender != null) {
                this.renderItem(new ItemStack(itemToRender), this.f_97732_.getAircraftEntity().getAmmunitionAInfoPositionX(), this.f_97732_.getAircraftEntity().getAmmunitionAInfoPositionY());
            }
        }
        if (this.f_97732_.getAircraftEntity().getAmmunitionBSlotCount() > 0) {
            final var itemToRender = this.f_97732_.getAircraftEntity().getAmmunitionBIconItem();
            if (itemToRender != null) {
                this.renderItem(new ItemStack(itemToRender), this.f_97732_.getAircraftEntity().getAmmunitionBInfoPositionX(), this.f_97732_.getAircraftEntity().getAmmunitionBInfoPositionY());
            }
        }
    }

    protected void renderFuelIcon(PoseStack poseStack) {
        // Uses the same shader and white colour setup as m_7286_, but binds the HUD texture to
        // slot 0 instead of the aircraft's own GUI texture.
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, AircraftHud.HUD_TEXTURE);
        // The 16 by 16 size matches imageSize in isMouseInFuelInfo, so the hover area covers the
        // drawn icon.
        GuiComponent.m_93133_(poseStack, this.f_97732_.getAircraftEntity().getFuelInfoPositionX(), this.f_97732_.getAircraftEntity().getFuelInfoPositionY(), 0.0F, 0.0F, 16, 16, 256, 256);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double direction) {
        this.isMouseInAircraftInventory(mouseX, mouseY);
        // Scrolling only changes position when there is something to scroll and the pointer is
        // inside the slot grid; a positive direction subtracts one, while zero or negative adds
        // one. The event is passed to super either way.
        if (this.f_97732_.getMaxScrollPosition() > 0 && this.isMouseInAircraftInventory(mouseX, mouseY)) {
            this.f_97732_.setScrollPosition(this.f_97732_.getScrollPosition() + (direction > 0 ? -1 : 1));
        }
        return super.m_6050_(mouseX, mouseY, direction);
    }

    private int getAircraftInventoryLeft() {
        // Each slot cell is 18 pixels, so with guiLeft 100, slot X 8 and 9 columns, left is 108
        // and right is 108 + 9 * 18 = 270.
        return this.getGuiLeft() + this.f_97732_.getAircraftEntity().getInventorySlotPositionX();
    }

    private int getAircraftInventoryRight() {
        return this.getGuiLeft() + this.f_97732_.getAircraftEntity().getInventorySlotPositionX() + this.f_97732_.getAircraftEntity().getInventorySlotColumns() * 18;
    }

    private int getAircraftInventoryTop() {
        return this.getGuiTop() + this.f_97732_.getAircraftEntity().getInventorySlotPositionY();
    }

    private int getAircraftInventoryBottom() {
        return this.getGuiTop() + this.f_97732_.getAircraftEntity().getInventorySlotPositionY() + this.f_97732_.getAircraftEntity().getInventorySlotRows() * 18;
    }

    private boolean isMouseInAircraftInventory(double mouseX, double mouseY) {
        // Comparisons are strict, so a pointer exactly on an edge pixel counts as outside.
        return mouseX > this.getAircraftInventoryLeft() &&
                mouseX < this.getAircraftInventoryRight() &&
                mouseY > this.getAircraftInventoryTop() &&
                mouseY < this.getAircraftInventoryBottom();
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        // The call order sets the layering: background first, then superclass content, then
        // scrollbar, then m_7025_, then one tooltip, where fuel takes priority over A and A over B
        // because the checks are else-if.
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
        this.renderScrollbar(poseStack, mouseX, mouseY, partialTicks);
        this.m_7025_(poseStack, mouseX, mouseY);
        if (this.isMouseInFuelInfo(mouseX, mouseY)) {
            this.m_96597_(poseStack, this.f_97732_.getAircraftEntity().getFuelInfo(), mouseX, mouseY);
        } else if (this.isMouseInAmmunitionAInfo(mouseX, mouseY)) {
            this.m_96597_(poseStack, this.f_97732_.getAircraftEntity().getAmmunitionAInfo(), mouseX, mouseY);
        } else if (this.isMouseInAmmunitionBInfo(mouseX, mouseY)) {
            this.m_96597_(poseStack, this.f_97732_.getAircraftEntity().getAmmunitionBInfo(), mouseX, mouseY);
        }
    }

    public void renderScrollbar(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        // Returning early when the maximum is zero or less also keeps the divisions below from
        // dividing by zero.
        if (this.f_97732_.getMaxScrollPosition() <= 0) {
            return;
        }
        // Both ends of the track are shifted up one pixel relative to the slot grid.
        final var top = this.getAircraftInventoryTop() - 1;
        final var bottom = this.getAircraftInventoryBottom() - 1;
        final var percentage = (double) this.f_97732_.getScrollPosition() / (double) this.f_97732_.getMaxScrollPosition();
        // The handle takes the track span divided by the maximum scroll, but never less than 12
        // pixels; for example 3 rows give a span of 54, max 5 gives 10.8 so 12 is used, leaving 42
        // to travel, and scroll 2 gives 0.4, placing the handle 16 pixels below top.
        final var buttonHeight = (int) Math.max(12, (bottom - top) / (double) this.f_97732_.getMaxScrollPosition());
        final var totalButtonBarHeight = bottom - top - buttonHeight;
        final var buttonPosition = (int) (top + totalButtonBarHeight * percentage);

        // The track is a black bar from 1 to 4 pixels right of the grid; the handle is then drawn
        // over it in light grey with the same horizontal extent.
        GuiComponent.m_93172_(poseStack, this.getAircraftInventoryRight() + this.getScrollbarOffsetX(), top, this.getAircraftInventoryRight() + this.getScrollbarOffsetWidth(), bottom, new Color(0).getRGB());
        GuiComponent.m_93172_(poseStack, this.getAircraftInventoryRight() + this.getScrollbarOffsetX(), buttonPosition, this.getAircraftInventoryRight() + this.getScrollbarOffsetWidth(), buttonPosition + buttonHeight, new Color(0xf1f1f1).getRGB());
    }

    private int getScrollbarOffsetX() {
        return 1;
    }

    private int getScrollbarOffsetWidth() {
        return 4;
    }

    private boolean isMouseInFuelInfo(int mouseX, int mouseY) {
        // With no fuel slot this returns false, so no tooltip shows for an icon that is not drawn;
        // the test adds getGuiLeft and getGuiTop to the entity position to get screen coordinates.
        if (this.f_97732_.getAircraftEntity().getFuelSlotCount() <= 0) {
            return false;
        }
        final var imageSize = 16;
        return mouseX > this.f_97732_.getAircraftEntity().getFuelInfoPositionX() + this.getGuiLeft() &&
                mouseX < this.f_97732_.getAircraftEntity().getFuelInfoPositionX() + this.getGuiLeft() + imageSize &&
                mouseY > this.f_97732_.getAircraftEntity().getFuelInfoPositionY() + this.getGuiTop() &&
                mouseY < this.f_97732_.getAircraftEntity().getFuelInfoPositionY() + this.getGuiTop() + imageSize;
    }

    private boolean isMouseInAmmunitionAInfo(int mouseX, int mouseY) {
        // Same rule as the fuel check, applied to the A ammunition slots and A info position.
        if (this.f_97732_.getAircraftEntity().getAmmunitionASlotCount() <= 0) {
            return false;
        }
        final var imageSize = 16;
        return mouseX > this.f_97732_.getAircraftEntity().getAmmunitionAInfoPositionX() + this.getGuiLeft() &&
                mouseX < this.f_97732_.getAircraftEntity().getAmmunitionAInfoPositionX() + this.getGuiLeft() + imageSize &&
                mouseY > this.f_97732_.getAircraftEntity().getAmmunitionAInfoPositionY() + this.getGuiTop() &&
                mouseY < this.f_97732_.getAircraftEntity().getAmmunitionAInfoPositionY() + this.getGuiTop() + imageSize;
    }

    private boolean isMouseInAmmunitionBInfo(int mouseX, int mouseY) {
        // Same rule again for the B ammunition slots and B info position.
        if (this.f_97732_.getAircraftEntity().getAmmunitionBSlotCount() <= 0) {
            return false;
        }
        final var imageSize = 16;
        return mouseX > this.f_97732_.getAircraftEntity().getAmmunitionBInfoPositionX() + this.getGuiLeft() &&
                mouseX < this.f_97732_.getAircraftEntity().getAmmunitionBInfoPositionX() + this.getGuiLeft() + imageSize &&
                mouseY > this.f_97732_.getAircraftEntity().getAmmunitionBInfoPositionY() + this.getGuiTop() &&
                mouseY < this.f_97732_.getAircraftEntity().getAmmunitionBInfoPositionY() + this.getGuiTop() + imageSize;
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTicks, int x, int y) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        // Binds the aircraft's own texture to slot 0 and draws it at f_97735_, f_97736_ with the
        // size set in m_7856_, against a 512 by 512 layout.
        RenderSystem.m_157456_(0, this.f_97732_.getAircraftEntity().getInventoryGuiResourceLocation());
        this.m_93133_(poseStack, this.f_97735_, this.f_97736_, 0.0F, 0.0F, this.f_97726_, this.f_97727_, 512, 512);
    }

    @Override
    public boolean m_6774_(int left, int top, int width, int height, double mouseX, double mouseY) {
        return super.m_6774_(left, top, width, height, mouseX, mouseY);
    }

    @Override
    public boolean m_7933_(int pKeyCode, int pScanCode, int pModifiers) {
        // The inventory key is consumed here: m_7379_ is called and true returned, so super never
        // receives it, while any other key goes to super.
        if (KeyBinding.OPEN_PLANE_INVENTORY_KEY.getKey().m_84873_() == pKeyCode) {
            this.m_7379_();
            return true;
        }
        return super.m_7933_(pKeyCode, pScanCode, pModifiers);
    }

    private void renderItem(ItemStack itemStack, int x, int y) {
        // The renderer is fetched from Minecraft.m_91087_() on each call, and x and y are passed
        // unchanged with no getGuiLeft or getGuiTop added here.
        final var itemRenderer = Minecraft.m_91087_().m_91291_();
        itemRenderer.m_115203_(itemStack, x, y);
    }
}
