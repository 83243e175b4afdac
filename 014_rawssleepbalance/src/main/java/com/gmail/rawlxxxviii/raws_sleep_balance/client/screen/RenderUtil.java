/*
 * Draws an outlined box with a background, then a segment covering the min-to-max fraction of the
 * given width, inset by the outline and padding.
 */
package com.gmail.rawlxxxviii.raws_sleep_balance.client.screen;

import java.awt.Color;

import net.minecraft.client.gui.GuiGraphics;

public class RenderUtil {

    public static void renderBar(final GuiGraphics guiGraphics, final int x, final int y, final int width, final int height, final float min, final float max, final Color backgroundColor, final Color outlineColor, final Color lineColor) {
        int outlineThickness = 1;
        int outlineInsetSize = 1;

        // outline and background
        guiGraphics.m_280509_(x, y, x + width + outlineThickness * 2 + outlineInsetSize * 2, y + height + outlineThickness * 2 + outlineInsetSize * 2, outlineColor.getRGB());
        // Shifted in by the outline thickness on each side, so a 1-pixel outline border stays
        // visible around the background.
        guiGraphics.m_280509_(x + outlineThickness, y + outlineThickness, x + width + outlineThickness + outlineInsetSize * 2, y + height + outlineThickness + outlineInsetSize * 2, backgroundColor.getRGB());

        // bar
        int startX = (int) (width * min);
        int endX = Math.max(startX + 1, (int) (width * max));
        guiGraphics.m_280509_(x + outlineThickness + outlineInsetSize + startX, y + outlineThickness + outlineInsetSize, x + endX + outlineInsetSize + outlineThickness, y + height + outlineInsetSize + outlineThickness, lineColor.getRGB());
    }
}
