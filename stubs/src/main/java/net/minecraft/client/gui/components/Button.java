// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

/** A button running its OnPress when pressed (1.19.2 constructors, with the optional tooltip). */
public class Button extends AbstractButton
{
    /** NO_TOOLTIP */
    public static final OnTooltip f_93716_ = (button, poseStack, mouseX, mouseY) -> {};

    /** onPress */
    protected final OnPress f_93717_;
    /** onTooltip */
    protected final OnTooltip f_93718_;

    public Button(int x, int y, int width, int height, Component message, OnPress onPress)
    {
        this(x, y, width, height, message, onPress, f_93716_);
    }

    public Button(int x, int y, int width, int height, Component message, OnPress onPress, OnTooltip onTooltip)
    {
        super(x, y, width, height, message);
        this.f_93717_ = onPress;
        this.f_93718_ = onTooltip;
    }

    @Override
    public void m_5691_()
    {
        f_93717_.m_93750_(this);
    }

    /** renderButton: the background, then the tooltip while hovered or focused. */
    @Override
    public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTick)
    {
        super.m_6303_(poseStack, mouseX, mouseY, partialTick);
        if (m_198029_())
            m_7428_(poseStack, mouseX, mouseY);
    }

    /** renderToolTip(poseStack, mouseX, mouseY) of 1.19.2 */
    public void m_7428_(PoseStack poseStack, int mouseX, int mouseY)
    {
        f_93718_.m_93752_(this, poseStack, mouseX, mouseY);
    }

    @FunctionalInterface
    public interface OnPress
    {
        /** onPress(button) */
        void m_93750_(Button button);
    }

    @FunctionalInterface
    public interface OnTooltip
    {
        /** onTooltip(button, poseStack, mouseX, mouseY) */
        void m_93752_(Button button, PoseStack poseStack, int mouseX, int mouseY);
    }
}
