// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiGraphics;

/** Something drawn on a screen, in the 1.20.1 form and (for 1.19.2 widgets) the PoseStack form. */
public interface Renderable
{
    /** render(guiGraphics, mouseX, mouseY, partialTick) */
    void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);

    /** render(poseStack, mouseX, mouseY, partialTick) of 1.19.2 */
    default void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick)
    {
    }
}
