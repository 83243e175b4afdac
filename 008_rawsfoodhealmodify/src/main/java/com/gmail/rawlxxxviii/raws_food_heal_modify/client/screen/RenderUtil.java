/*
 * Draws a horizontal bar as three nested rectangles from corner coordinates: a border, a
 * background inset by the border, and a coloured segment inset by border plus padding that spans a
 * fraction range of the inner width.
 */
package com.gmail.rawlxxxviii.raws_food_heal_modify.client.screen;

import java.awt.Color;

import net.minecraft.client.gui.GuiGraphics;

public class RenderUtil {

    public static void renderBar(
            GuiGraphics guiGraphics,
            int left,
            int top,
            int width,
            int height,
            float startPercentage,
            float endPercentage,
            Color backgroundColor,
            Color borderColor,
            Color barColor) {

        // The outer box is width + 4 by height + 4 pixels, because border and padding are each
        // added on both sides.
        final int borderSize = 1;
        final int padding = 1;

        guiGraphics.m_280509_(left,
                top,
                left + width + (borderSize * 2) + (padding * 2),
                top + height + (borderSize * 2) + (padding * 2),
                borderColor.getRGB());

        guiGraphics.m_280509_(left + borderSize,
                top + borderSize,
                left + width + borderSize + (padding * 2),
                top + height + borderSize + (padding * 2),
                backgroundColor.getRGB());

        final int leftPosition = (int) (width * startPercentage);
        int rightPosition = (int) (width * endPercentage);
        // Keeps the segment at least one pixel wide even when the end fraction is at or below the
        // start. For example, with width 200, start 0.25 and end 0.2, leftPosition is 50 and
        // rightPosition is raised from 40 to 51.
        rightPosition = Math.max(leftPosition + 1, rightPosition);
        guiGraphics.m_280509_(left + borderSize + padding + leftPosition,
                top + borderSize + padding,
                left + rightPosition + padding + borderSize,
                top + height + padding + borderSize,
                barColor.getRGB());
    }
}
