// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

/** The text font: a fixed 9-pixel line and 6 pixels per character; drawing does nothing. */
public class Font
{
    /** Width of one character in this stand-in. */
    public static final int CHAR_WIDTH = 6;

    /** lineHeight */
    public final int f_92710_ = 9;

    /** width(text) */
    public int m_92895_(String text)
    {
        return text == null ? 0 : text.length() * CHAR_WIDTH;
    }

    /** width(component) */
    public int m_92852_(Component text)
    {
        return m_92895_(text.getString());
    }

    /** draw(poseStack, text, x, y, color): returns the x after the text. */
    public int m_92889_(PoseStack poseStack, Component text, float x, float y, int color)
    {
        return (int) x + m_92852_(text);
    }
}
