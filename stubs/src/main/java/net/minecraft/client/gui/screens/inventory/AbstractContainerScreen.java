// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui.screens.inventory;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

/**
 * A screen over a menu: the panel position and size, the hovered slot, and clicks on slots passed
 * to the menu as the game would (the stand-in runs the click on the client menu directly).
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T>
{
    /** imageWidth */
    protected int f_97726_ = 176;
    /** imageHeight */
    protected int f_97727_ = 166;
    /** titleLabelX */
    protected int f_97728_;
    /** titleLabelY */
    protected int f_97729_;
    /** inventoryLabelX */
    protected int f_97730_;
    /** inventoryLabelY */
    protected int f_97731_;
    /** menu */
    protected final T f_97732_;
    /** playerInventoryTitle */
    protected final Component f_169604_;
    /** hoveredSlot: the slot under the mouse at the last render */
    @Nullable
    protected Slot f_97734_;
    /** leftPos */
    protected int f_97735_;
    /** topPos */
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title)
    {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = Component.m_237115_("container.inventory");
        this.f_97728_ = 8;
        this.f_97729_ = 6;
        this.f_97730_ = 8;
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7856_()
    {
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
    }

    /** getMenu() */
    @Override
    public T m_6262_()
    {
        return f_97732_;
    }

    public int getGuiLeft()
    {
        return f_97735_;
    }

    public int getGuiTop()
    {
        return f_97736_;
    }

    public int getXSize()
    {
        return f_97726_;
    }

    public int getYSize()
    {
        return f_97727_;
    }

    @Nullable
    public Slot getSlotUnderMouse()
    {
        return f_97734_;
    }

    /** render(poseStack, ...) of 1.19.2: background, widgets, then labels. */
    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick)
    {
        m_7286_(poseStack, partialTick, mouseX, mouseY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
        f_97734_ = m_97744_(mouseX, mouseY);
        poseStack.m_85836_();
        poseStack.m_85837_(f_97735_, f_97736_, 0.0D);
        m_7027_(poseStack, mouseX, mouseY);
        poseStack.m_85849_();
    }

    /** render(guiGraphics, ...): background, widgets, then labels. */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick)
    {
        m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        f_97734_ = m_97744_(mouseX, mouseY);
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85837_(f_97735_, f_97736_, 0.0D);
        m_280003_(guiGraphics, mouseX, mouseY);
        guiGraphics.m_280168_().m_85849_();
    }

    /** renderBg(poseStack, partialTick, mouseX, mouseY) of 1.19.2 */
    protected void m_7286_(PoseStack poseStack, float partialTick, int mouseX, int mouseY)
    {
    }

    /** renderBg(guiGraphics, partialTick, mouseX, mouseY) */
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY)
    {
        m_7286_((PoseStack) guiGraphics, partialTick, mouseX, mouseY);
    }

    /** renderLabels(poseStack, mouseX, mouseY) of 1.19.2 */
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY)
    {
    }

    /** renderLabels(guiGraphics, mouseX, mouseY) */
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY)
    {
        m_7027_(guiGraphics, mouseX, mouseY);
    }

    /** renderTooltip(poseStack, mouseX, mouseY) of 1.19.2: the hovered slot's item tooltip. */
    protected void m_7025_(PoseStack poseStack, int mouseX, int mouseY)
    {
    }

    /** renderTooltip(guiGraphics, mouseX, mouseY): the hovered slot's item tooltip. */
    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY)
    {
    }

    /** findSlot(mouseX, mouseY) */
    @Nullable
    private Slot m_97744_(double mouseX, double mouseY)
    {
        for (Slot slot : f_97732_.f_38839_)
            if (m_6774_(slot.f_40220_, slot.f_40221_, 16, 16, mouseX, mouseY) && slot.m_6659_())
                return slot;
        return null;
    }

    /** isHovering(x, y, width, height, mouseX, mouseY): x and y relative to the panel. */
    protected boolean m_6774_(int x, int y, int width, int height, double mouseX, double mouseY)
    {
        double relativeX = mouseX - f_97735_;
        double relativeY = mouseY - f_97736_;
        return relativeX >= x - 1 && relativeX < x + width + 1 && relativeY >= y - 1 && relativeY < y + height + 1;
    }

    /** hasClickedOutside(mouseX, mouseY, left, top, button) */
    protected boolean m_7467_(double mouseX, double mouseY, int left, int top, int button)
    {
        return mouseX < left || mouseY < top || mouseX >= left + f_97726_ || mouseY >= top + f_97727_;
    }

    /** mouseClicked: widgets first, then the slot under the mouse (or -999 outside the panel). */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button)
    {
        if (super.m_6375_(mouseX, mouseY, button))
            return true;
        if (button != 0 && button != 1)
            return false;
        Slot slot = m_97744_(mouseX, mouseY);
        boolean outside = slot == null && m_7467_(mouseX, mouseY, f_97735_, f_97736_, button);
        int slotId = slot != null ? slot.f_40219_ : outside ? -999 : -1;
        if (slotId != -1)
            m_6597_(slot, slotId, button, slot != null && Screen.m_96638_() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
        return true;
    }

    /** slotClicked(slot, slotId, mouseButton, clickType): runs the click on the menu for the local player. */
    protected void m_6597_(@Nullable Slot slot, int slotId, int mouseButton, ClickType clickType)
    {
        if (slot != null)
            slotId = slot.f_40219_;
        if (f_96541_ != null && f_96541_.f_91074_ != null)
            f_97732_.m_150399_(slotId, mouseButton, clickType, f_96541_.f_91074_);
    }

    @Override
    public void m_86600_()
    {
        super.m_86600_();
        m_181908_();
    }

    /** containerTick() */
    protected void m_181908_()
    {
    }

    /** onClose(): the player closes the menu, then the screen closes. */
    @Override
    public void m_7379_()
    {
        if (f_96541_ != null && f_96541_.f_91074_ != null)
            f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }

    @Override
    public void m_7861_()
    {
        if (f_96541_ != null && f_96541_.f_91074_ != null)
            f_97732_.m_6877_(f_96541_.f_91074_);
    }
}
