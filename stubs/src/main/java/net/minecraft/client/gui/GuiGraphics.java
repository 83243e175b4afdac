// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/**
 * The 1.20.1 drawing context. It is also the PoseStack it draws with ({@link #m_280168_()} returns
 * itself), so one overlay interface serves both the 1.19.2 PoseStack form and the 1.20.1 form.
 * Drawing does nothing; the string draws return the x after the text, as the game does.
 */
public class GuiGraphics extends PoseStack
{
    /** pose(): this context's pose stack. */
    public PoseStack m_280168_()
    {
        return this;
    }



    /** fill(minX, minY, maxX, maxY, color) */
    public void m_280509_(int minX, int minY, int maxX, int maxY, int color)
    {
    }

    /** fillGradient(minX, minY, maxX, maxY, colorFrom, colorTo) */
    public void m_280024_(int minX, int minY, int maxX, int maxY, int colorFrom, int colorTo)
    {
    }

    /** enableScissor(minX, minY, maxX, maxY) */
    public void m_280588_(int minX, int minY, int maxX, int maxY)
    {
    }

    /** disableScissor() */
    public void m_280618_()
    {
    }

    /** blit(texture, x, y, u, v, width, height): from a 256x256 texture */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height)
    {
    }

    /** blit(texture, x, y, u, v, width, height, textureWidth, textureHeight) */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight)
    {
    }

    /** renderItem(stack, x, y) */
    public void m_280203_(ItemStack stack, int x, int y)
    {
    }

    /** renderComponentTooltip(font, lines, mouseX, mouseY) */
    public void m_280666_(Font font, List<Component> lines, int mouseX, int mouseY)
    {
    }

    /** drawCenteredString(font, text, x, y, color) */
    public void m_280653_(Font font, Component text, int x, int y, int color)
    {
    }

    /** drawString(font, text, x, y, color): with shadow */
    public int m_280430_(Font font, Component text, int x, int y, int color)
    {
        return m_280614_(font, text, x, y, color, true);
    }

    /** drawString(font, text, x, y, color, dropShadow) */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow)
    {
        return x + font.m_92852_(text);
    }



    /** Forge's float drawString(font, text, x, y, color, dropShadow) */
    public int drawString(Font font, String text, float x, float y, int color, boolean dropShadow)
    {
        return (int) x + font.m_92895_(text);
    }

    /** Forge's float drawString(font, text, x, y, color, dropShadow) */
    public int drawString(Font font, FormattedCharSequence text, float x, float y, int color, boolean dropShadow)
    {
        return (int) x;
    }
}
