package com.gmail.rawlxxxviii.raws_sleep_balance.client.screen.widget;

import com.gmail.rawlxxxviii.raws_sleep_balance.capability.sleep_positions.ISleepPositionsState;
import com.gmail.rawlxxxviii.raws_sleep_balance.config.ClientConfig;
import com.gmail.rawlxxxviii.raws_sleep_balance.util.PositionUtilities;
import com.gmail.rawlxxxviii.raws_sleep_balance.util.data.BedQuality;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.InBedChatScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

public class ScreenEntityRenderWidget extends AbstractWidget {

    private static final int TEXTURE_SIZE = 256;
    private static final int BAR_WIDTH = 182;
    private static final int OVERLAY_HEIGHT = 5;
    private static final ResourceLocation HUD_TEXTURE = new ResourceLocation("raws_sleep_balance", "textures/gui.png");
    private final Player player;
    private final ISleepPositionsState sleepPositionsState;

    /**
     * Constructor for the ScreenEntityRenderWidget class, which is responsible for rendering various UI elements.
     *
     * @param player                     The player entity for whom the UI is being rendered.
     * @param sleepPositionsState       The ISleepPositionsState object that holds the player's sleep-related state.
     * @param inBedChatScreen             The InBedChatScreen object upon which this widget is being rendered.
     */
    public ScreenEntityRenderWidget(Player player,
                                    ISleepPositionsState sleepPositionsState,
                                    InBedChatScreen inBedChatScreen) {
        // Zero position and size: everything is drawn at the config offsets, so the widget's own
        // bounds never place anything.
        super(0, 0, 0, 0, Component.m_237119_());
        this.player = player;
        this.sleepPositionsState = sleepPositionsState;
    }

    /**
     * This method is invoked when the widget needs to be rendered on the screen.
     */
    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Nothing is drawn unless the config flag is on and the player check passes.
        if (!ClientConfig.enable_sleep_screen_gui.get() || !player.m_5803_()) {
            return;
        }

        // These unbox to int when passed on. The config keeps them within -100000..100000, default
        // 10.
        Integer guiX = ClientConfig.guiOffsetX.get();
        Integer guiY = ClientConfig.guiOffsetY.get();
        // May be null. A null location or an unknown bed leaves bedQuality null, and the defaults
        // below then apply.
        @Nullable ResourceLocation bedResourceLocation = PositionUtilities.getBedResourceLocation(player);
        @Nullable BedQuality bedQuality = sleepPositionsState.getBedQuality(bedResourceLocation);
        float bedQualityMinimum = (float) sleepPositionsState.getDefaultBedQualityMinimum();
        float bedQualityMaximum = (float) sleepPositionsState.getDefaultBedQualityMaximum();
        float destroyChance = (float) sleepPositionsState.getDefaultBedDestroyChance();
        boolean isFolding = bedQuality == null ? sleepPositionsState.getDefaultBedIsFolding() : bedQuality.isFolding();

        // A bed-specific quality overrides all three defaults together. The defaults apply only
        // when bedQuality is null.
        if (bedQuality != null) {
            bedQualityMinimum = bedQuality.min();
            bedQualityMaximum = bedQuality.max();
            destroyChance = bedQuality.destroyChance();
        }

        float familiarity = PositionUtilities.getBedPositionFamiliarity(player);

        // Render bars and elements
        int barSpacing = 13;
        renderAreaBar(guiGraphics, guiX, guiY, familiarity, mouseX, mouseY);
        renderQualityBar(guiGraphics, guiX, guiY + barSpacing, bedQualityMinimum, bedQualityMaximum, mouseX, mouseY);
        // The icon column starts at guiY + 28, below the area bar at guiY and the quality bar at
        // guiY + 13.
        renderIcons(guiGraphics, mouseX, mouseY, guiX, guiY + 28, isFolding, destroyChance);
    }

    /**
     * Renders icons for the sleep quality GUI.
     *
     * @param guiGraphics The GuiGraphics object used for rendering.
     * @param mouseX      The x-position of the mouse cursor.
     * @param mouseY      The y-position of the mouse cursor.
     * @param x           The x-position to start rendering the icons.
     * @param y           The y-position to start rendering the icons.
     * @param isFolding   Whether the bed is a folding bed.
     * @param destroyChance The chance of the bed being destroyed.
     */
    private void renderIcons(GuiGraphics guiGraphics, int mouseX, int mouseY, int x, int y, boolean isFolding,
                             float destroyChance) {
        int iconSize = 12;
        int iconSpacing = 2;
        // Icons are shifted up and left by one pixel. Each shown icon pushes the next one down by
        // 14 (12 + 2).
        int iconXPos = x - 1;
        int currentY = y - 1;

        if (isFolding) {
            renderTooltipIcon(guiGraphics, iconXPos, currentY, iconSize, iconSize, 182, 0, mouseX, mouseY, List.of(Component.m_237115_("raws_sleep_balance.screen.bed.tooltip.is_folding").m_130940_(ChatFormatting.GRAY)));
            currentY += iconSize + iconSpacing;
        }

        // A chance of 0 or less shows no icon. A chance below 1 shows the one-in-X tooltip. A
        // chance of 1 or more shows the certain-destroy icon, whose texture sits one icon height
        // lower (v 12).
        if (destroyChance > 0) {
            if (destroyChance < 1) {
                renderTooltipIcon(guiGraphics, iconXPos, currentY, iconSize, iconSize, 194, 0, mouseX, mouseY, List.of(Component.m_237110_("raws_sleep_balance.screen.bed.tooltip.bed_destroy_possibly", formatChanceToOneInX(destroyChance)).m_130940_(ChatFormatting.YELLOW)));
            } else {
                renderTooltipIcon(guiGraphics, iconXPos, currentY, iconSize, iconSize, 194, iconSize, mouseX, mouseY, List.of(Component.m_237115_("raws_sleep_balance.screen.bed.tooltip.bed_destroy_surely").m_130940_(ChatFormatting.DARK_RED)));
            }
        }
    }

    private void renderTooltipIcon(GuiGraphics guiGraphics, int x, int y, int width, int height, int u, int v, int mouseX, int mouseY, List<Component> tooltipComponents) {
        guiGraphics.m_280163_(HUD_TEXTURE, x, y, u, v, width, height, TEXTURE_SIZE, TEXTURE_SIZE);

        // The hover test is half-open, so a 12-pixel icon at x reacts for x..x+11. The tooltip is
        // drawn after the icon so it appears on top.
        if (mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height) {
            Minecraft minecraft = Minecraft.m_91087_();
            guiGraphics.m_280666_(minecraft.f_91062_, tooltipComponents, mouseX, mouseY);
        }
    }

    /**
     * Renders the bed quality bar and its tooltip in the sleep quality GUI.
     *
     * @param guiGraphics The GuiGraphics object used for rendering.
     * @param x           The x-position to start rendering the bar.
     * @param y           The y-position to start rendering the bar.
     * @param lowerValue  The lower bound of the bed quality.
     * @param upperValue  The upper bound of the bed quality.
     * @param mouseX      The x-position of the mouse cursor.
     * @param mouseY      The y-position of the mouse cursor.
     */
    private void renderQualityBar(
            GuiGraphics guiGraphics,
            int x,
            int y,
            float lowerValue,
            float upperValue,
            int mouseX,
            int mouseY
    ) {
        int iconOffsetX = 14;
        int iconOffsetY = 3;
        int barX = x + iconOffsetX;
        int barY = y + iconOffsetY;

        renderBarIcon(guiGraphics, x, y, Items.f_42402_, 0.65F);

        // The inner fill is 180 pixels wide, inside a one-pixel frame of the 182-wide bar. Quality
        // bounds are fractions of those 180 pixels.
        int scissorX = barX + 1; // Skip first padding pixel.
        // Offset and width are rounded separately. For lower 0.25 and upper 0.75, offset is 45 and
        // width is 90, so the range covers barX+46 to barX+136.
        int scissorWidth = Math.round(180 * (upperValue - lowerValue));
        int scissorOffset = Math.round(180 * lowerValue);

        // The full-width v 28 fill goes first. The v 25 fill is then drawn only inside the scissor
        // rectangle, which marks the quality range.
        renderBarBackground(guiGraphics, barX, barY, 28);

        // The rectangle spans rows barY+1 to barY+4, matching the 3-pixel height of the background
        // strip.
        guiGraphics.m_280588_(
                scissorX + scissorOffset, barY + 1,
                scissorX + scissorOffset + scissorWidth, barY + 4
        );

        renderBarBackground(guiGraphics, barX, barY, 25);

        // Closes the scissor region opened above. The border, overlay and dividers below are drawn
        // unclipped.
        guiGraphics.m_280618_();

        renderBarBorder(guiGraphics, barX, barY);
        renderBarOverlay(guiGraphics, barX, barY);
        renderDividers(guiGraphics, barX, barY, 5);

        int maxX = barX + BAR_WIDTH;
        int maxY = barY + OVERLAY_HEIGHT;

        // The hover area starts at x, so it includes the item icon as well as the bar. It ends at
        // barX + 182 and barY + 5.
        if (mouseX >= x && mouseX < maxX && mouseY >= y && mouseY < maxY) {
            Minecraft minecraft = Minecraft.m_91087_();

            guiGraphics.m_280666_(
                    minecraft.f_91062_,
                    List.of(
                            Component.m_237115_("raws_sleep_balance.screen.bed.tooltip.bed_quality.title")
                                    .m_130940_(ChatFormatting.WHITE),
                            Component.m_237115_("raws_sleep_balance.screen.bed.tooltip.bed_quality.description")
                                    .m_130940_(ChatFormatting.DARK_GRAY)
                    ),
                    mouseX, mouseY
            );
        }
    }

    /**
     * Renders the sleep area bar and its tooltip in the sleep quality GUI.
     *
     * @param guiGraphics The GuiGraphics object used for rendering.
     * @param x           The x-position to start rendering the bar.
     * @param y           The y-position to start rendering the bar.
     * @param value       The value of the sleep area quality.
     * @param mouseX      The x-position of the mouse cursor.
     * @param mouseY      The y-position of the mouse cursor.
     */
    private void renderAreaBar(
            GuiGraphics guiGraphics,
            int x,
            int y,
            float value,
            int mouseX,
            int mouseY
    ) {
        int xpFamiliarArea = sleepPositionsState.getXpRewardForSleepingInMaxFamiliarArea();
        // The XP values are shown only when both rewards are positive.
        int xpUnknownAria = sleepPositionsState.getXpRewardForSleepingInUnFamiliarArea();
        int iconOffsetX = 14;
        int iconOffsetY = 3;
        int barX = x + iconOffsetX;
        int barY = y + iconOffsetY;

        renderBarIcon(guiGraphics, x, y, Items.f_42781_, 0.65F);
        renderBarBorder(guiGraphics, barX, barY);
        renderBarBackground(guiGraphics, barX, barY, 22);
        renderBarOverlay(guiGraphics, barX, barY);
        renderDividers(guiGraphics, barX, barY, 8);
        // The pin is drawn last so it sits above the dividers and overlay.
        renderCurrentPositionIcon(guiGraphics, barX, barY, value);

        int maxX = barX + BAR_WIDTH;
        int maxY = barY + OVERLAY_HEIGHT;

        if (mouseX >= x && mouseX < maxX && mouseY >= y && mouseY < maxY) {
            Minecraft minecraft = Minecraft.m_91087_();
            // The list is copied into an ArrayList because List.of is immutable and a line may be
            // appended below.
            List<Component> components = new ArrayList<>(
                    List.of(
                            Component.m_237115_("raws_sleep_balance.screen.bed.tooltip.sleep_area.title")
                                    .m_130940_(ChatFormatting.WHITE),
                            Component.m_237115_("raws_sleep_balance.screen.bed.tooltip.sleep_area.description")
                                    .m_130940_(ChatFormatting.DARK_GRAY),
                            Component.m_237115_("raws_sleep_balance.screen.bed.tooltip.sleep_area.description_xp")
                                    .m_130940_(ChatFormatting.DARK_GREEN)
                    )
            );

            if (xpFamiliarArea > 0 && xpUnknownAria > 0) {
                components.add(
                        Component.m_237110_(
                                "raws_sleep_balance.screen.bed.tooltip.sleep_area.description_xp_values",
                                xpFamiliarArea,
                                xpUnknownAria
                        )
                                .m_130940_(ChatFormatting.GRAY)
                );
            }

            guiGraphics.m_280666_(
                minecraft.f_91062_,
                components,
                mouseX, mouseY
            );
        }
    }

    /**
     * Renders an icon for the bar in the sleep quality GUI.
     *
     * @param guiGraphics The GuiGraphics object used for rendering.
     * @param x           The x-position to start rendering the icon.
     * @param y           The y-position to start rendering the icon.
     * @param value       The Item to render as the icon.
     * @param scale       The scale of the icon.
     */
    private void renderBarIcon(
            GuiGraphics guiGraphics,
            int x, int y,
            Item value,
            float scale
    ) {
        if (value == null) {
            return;
        }

        // The push and pop must stay paired, or the scale would carry into every later draw on
        // this stack.
        PoseStack poseStack = guiGraphics.m_280168_();

        poseStack.m_85836_();

        poseStack.m_85841_(scale, scale, 1);

        // The coordinates are divided by the scale so the item lands at (x, y) after scaling. For
        // x = 10 and scale 0.65, the result is round(15.38) = 15, which draws at 9.75.
        int scaledX = Math.round(x / scale);
        int scaledY = Math.round(y / scale);

        guiGraphics.m_280203_(new ItemStack(value), scaledX, scaledY);

        poseStack.m_85849_();
    }

    /**
     * Renders a border around a bar in the sleep quality GUI.
     *
     * @param graphics The GuiGraphics object used for rendering.
     * @param x        The x-position to start rendering the border.
     * @param y        The y-position to start rendering the border.
     */
    private static void renderBarBorder(GuiGraphics graphics, int x, int y) {
        graphics.m_280163_(
                HUD_TEXTURE,
                x, y,
                0, 0,
                BAR_WIDTH, OVERLAY_HEIGHT,
                TEXTURE_SIZE, TEXTURE_SIZE
        );
    }

    /**
     * Renders the current position icon on a bar in the sleep quality GUI.
     *
     * @param graphics The GuiGraphics object used for rendering.
     * @param barX     The x-position of the start of the bar.
     * @param barY     The y-position of the start of the bar.
     * @param value    The current position value.
     */
    private static void renderCurrentPositionIcon(GuiGraphics graphics, int barX, int barY, float value) {
        int overflowSides = 0;
        // With overflowSides at 0, the pin travels from barX-1 (value 1) to barX+176 (value 0).
        // The bar is filled from the right as value falls. For value 0.5, round(88.5) = 89 gives
        // barX+88.
        int posX = barX - (1 + overflowSides);
        int pinX = posX + Math.round((177 + overflowSides) * (1 - value));
        // Blending is enabled only around this draw and is switched off afterwards, so later draws
        // are unaffected.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        graphics.m_280163_(HUD_TEXTURE, pinX, barY - 1, 0, 5, 8, 7, TEXTURE_SIZE, TEXTURE_SIZE);
        RenderSystem.disableBlend();
    }

    /**
     * Renders the background of a bar in the sleep quality GUI.
     *
     * @param graphics The GuiGraphics object used for rendering.
     * @param x        The x-position to start rendering the background.
     * @param y        The y-position to start rendering the background.
     * @param v        The v texture offset for the background.
     */
    private static void renderBarBackground(GuiGraphics graphics, int x, int y, int v) {
        // The 180x3 strip is drawn one pixel inside the 182x5 bar, leaving room for the frame.
        graphics.m_280163_(HUD_TEXTURE, x + 1, y + 1, 1, v, 180, 3, TEXTURE_SIZE, TEXTURE_SIZE);
    }

    /**
     * Renders an overlay on a bar in the sleep quality GUI.
     *
     * @param graphics The GuiGraphics object used for rendering.
     * @param x        The x-position to start rendering the overlay.
     * @param y        The y-position to start rendering the overlay.
     */
    private static void renderBarOverlay(GuiGraphics graphics, int x, int y) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        graphics.m_280163_(HUD_TEXTURE, x, y, 0, 17, BAR_WIDTH, OVERLAY_HEIGHT, TEXTURE_SIZE, TEXTURE_SIZE);
        RenderSystem.disableBlend();
    }

    /**
     * Renders dividers on a bar in the sleep quality GUI.
     *
     * @param graphics        The GuiGraphics object used for rendering.
     * @param x               The x-position to start rendering the dividers.
     * @param y               The y-position to start rendering the dividers.
     * @param sectionAmount   The number of sections to divide the bar into.
     */
    private static void renderDividers(GuiGraphics graphics, int x, int y, int sectionAmount) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Integer division sets the divider spacing. For 5 sections the step is 36, giving
        // dividers at 36, 72, 108 and 144. For 8 sections it is 22. sectionAmount must not be 0.
        int segmentWidth = BAR_WIDTH / sectionAmount;

        for (int i = 1; i < sectionAmount; i++) {
            // Each 8-pixel divider starts at its segment boundary rather than being centred on it.
            // No divider is drawn at either end.
            graphics.m_280163_(
                HUD_TEXTURE,
                x + i * segmentWidth,
                y,
                0, 12,
                8, OVERLAY_HEIGHT,
                TEXTURE_SIZE, TEXTURE_SIZE
            );
        }

        RenderSystem.disableBlend();
    }

    /**
     * Handles narration for this widget.
     */
    protected void m_168797_(NarrationElementOutput narrationElementOutput) { }

    /**
     * Formats a given chance value to the closest integer representation of one-in-X.
     *
     * @param chance The chance value to format.
     * @return The closest integer representation of one-in-X for the given chance.
     */
    public int formatChanceToOneInX (double chance) {
        // Non-positive chances return 0, so no division by zero occurs.
        if (chance <= 0) {
            return 0;
        } else {
            // Rounds half up. For example, 0.3 gives 3, 0.4 gives 2.5 which rounds to 3, and 0.75
            // gives 1.
            return (int) Math.round(1 / chance);
        }
    }
}
