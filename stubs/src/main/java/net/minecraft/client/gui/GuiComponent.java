// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

/** The 1.19.2 drawing helpers (PoseStack forms); nothing is drawn. */
public abstract class GuiComponent
{
    /** fill(poseStack, minX, minY, maxX, maxY, color) */
    public static void m_93172_(PoseStack poseStack, int minX, int minY, int maxX, int maxY, int color)
    {
    }

    /** blit(poseStack, x, y, u, v, width, height, textureWidth, textureHeight) */
    public static void m_93133_(PoseStack poseStack, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight)
    {
    }

    /** blit(poseStack, x, y, u, v, width, height) from the current texture */
    public void m_93228_(PoseStack poseStack, int x, int y, int u, int v, int width, int height)
    {
    }

    /** drawCenteredString(poseStack, font, text, x, y, color) */
    public static void m_93215_(PoseStack poseStack, Font font, Component text, int x, int y, int color)
    {
    }

    /** drawString(poseStack, font, text, x, y, color) */
    public static void m_93243_(PoseStack poseStack, Font font, Component text, int x, int y, int color)
    {
    }

    /** enableScissor(minX, minY, maxX, maxY) */
    public static void m_239260_(int minX, int minY, int maxX, int maxY)
    {
    }

    /** disableScissor() */
    public static void m_240060_()
    {
    }
}
