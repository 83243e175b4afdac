/*
 * Renders a bed-information panel at client-configured offsets rather than at the widget's own
 * bounds. The panel can hold a comfort range bar, an area-familiarity bar whose colour shifts with
 * familiarity, and break and destroy chance text lines. Each section is switched by a config flag,
 * and the sections stack downward by advancing a shared vertical cursor. Bed quality values are
 * loaded lazily on render, from a per-bed entry when the sleep-position state has one and from its
 * defaults otherwise.
 */
package com.gmail.rawlxxxviii.raws_food_heal_modify.client.screen.widget;

import com.gmail.rawlxxxviii.raws_food_heal_modify.capability.sleep_positions.ISleepPositionsState;
import com.gmail.rawlxxxviii.raws_food_heal_modify.client.screen.RenderUtil;
import com.gmail.rawlxxxviii.raws_food_heal_modify.config.ClientConfig;
import com.gmail.rawlxxxviii.raws_food_heal_modify.util.NumbersFormat;
import com.gmail.rawlxxxviii.raws_food_heal_modify.util.PositionUtilities;
import com.gmail.rawlxxxviii.raws_food_heal_modify.util.data.BedQuality;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.InBedChatScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class ScreenEntityRenderWidget extends AbstractWidget {

    private final Player player;

    /**
     * These cached values stay zero until updateBedQuality has run from the render method.
     */
    private float bedQualityMinimum = 0f;
    private float bedQualityMaximum = 0f;
    private float bedQualityBreakChance = 0f;
    private float bedQualityDestroyOnBreakChance = 0f;

    /**
     * Null means no per-bed entry was found. The render method re-runs updateBedQuality on every
     * call while this stays null.
     */
    @Nullable
    private BedQuality bedQuality;
    private final ISleepPositionsState sleepPositionsState;

    public ScreenEntityRenderWidget(Player player, ISleepPositionsState sleepPositionsState, final InBedChatScreen inBedChatScreen) {
        // The widget is built at zero position and size; drawing positions come from ClientConfig
        // instead.
        super(0, 0, 0, 0, Component.m_237119_());

        this.player = player;
        this.sleepPositionsState = sleepPositionsState;
    }

    /**
     * Loads the defaults first and then overwrites all four values when a per-bed entry exists, so
     * the fields never mix the two sources. The defaults are cast to float to match the fields.
     */
    private void updateBedQuality() {
        final ResourceLocation bedResourceLocation = PositionUtilities.getBedResourceLocation(player);
        bedQuality = sleepPositionsState.getBedQuality(bedResourceLocation);

        bedQualityMinimum = (float) sleepPositionsState.getDefaultBedQualityMinimum();
        bedQualityMaximum = (float) sleepPositionsState.getDefaultBedQualityMaximum();
        bedQualityBreakChance = (float) sleepPositionsState.getDefaultBedBreakChance();
        bedQualityDestroyOnBreakChance = (float) sleepPositionsState.getDefaultBedDestroyOnBreakChance();

        if(bedQuality != null) {
            bedQualityMinimum = bedQuality.min();
            bedQualityMaximum = bedQuality.max();
            bedQualityBreakChance = bedQuality.breakChance();
            bedQualityDestroyOnBreakChance = bedQuality.destroyOnBreakChance();
        }
    }

    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The bed lookup is deferred to the first render, not done in the constructor.
        if(bedQuality == null) {
            updateBedQuality();
        }

        final Font font = Minecraft.m_91087_().f_91062_;
        // The familiarity value is used as a fraction, both as the bar's end point and as the
        // colour blend factor.
        final float familiarity = PositionUtilities.getBedPositionFamiliarity(player);
        final int textColor = new Color(13487565).getRGB();
        final int textColorDim = new Color(8421504).getRGB();

        // A bar section takes 30 pixels: the title, then the bar at +12, which is 4 high plus 4
        // for border and padding and so ends at +20. A text-only line advances 16.
        final int infoHeight = 30;
        final int textLineHeight = 16;

        Integer drawPosX = ClientConfig.sleepScreenInfoOffsetHorizontal.get();
        Integer drawPosY = ClientConfig.sleepScreenInfoOffsetVertical.get();

        if (ClientConfig.showSleepScreenInfoBedComfortLevel.get()) {
            guiGraphics.m_280430_(font, Component.m_237115_("raws_food_heal_modify.screen.bed_comfort_title"), drawPosX, drawPosY, textColor);
            // The bar runs from the minimum to the maximum fraction, so it shows a range rather
            // than a level. With min 0.3 and max 0.7 over width 200, it covers pixels 60 to 140 of
            // the inner width.
            RenderUtil.renderBar(guiGraphics, drawPosX, drawPosY + 12, 200, 4, bedQualityMinimum, bedQualityMaximum, new Color(3618615), new Color(7829367), new Color(2652381));
            drawPosY += infoHeight;
        }

        if (ClientConfig.showSleepScreenInfoBedAreaFamiliarity.get()) {
            guiGraphics.m_280430_(font, Component.m_237115_("raws_food_heal_modify.screen.feeling_at_home_title"), drawPosX, drawPosY, textColor);
            // At familiarity 0 the bar takes colorLow's channels and at 1 colorHigh's; 0.5 gives
            // each channel midway between them.
            final Color colorLow = new Color(7208960);
            final Color colorHigh = new Color(9167132);
            // Bar colour blends from colorLow to colorHigh with familiarity
            RenderUtil.renderBar(guiGraphics,
                    drawPosX,
                    drawPosY + 12,
                    200,
                    4,
                    0,
                    familiarity,
                    new Color(3618615),
                    new Color(7829367),
                    new Color((int) Mth.m_14179_(familiarity, colorLow.getRed(), colorHigh.getRed()),
                            (int) Mth.m_14179_(familiarity, colorLow.getGreen(), colorHigh.getGreen()),
                            (int) Mth.m_14179_(familiarity, colorLow.getBlue(), colorHigh.getBlue())));
            drawPosY += infoHeight;
        }

        if (ClientConfig.showSleepScreenInfoBedBreakChance.get()) {
            // The chance is scaled to a percentage before formatting, so 0.05 is shown as about 5.
            guiGraphics.m_280430_(font, Component.m_237110_("raws_food_heal_modify.screen.bed_break_chance",
                    NumbersFormat.round(bedQualityBreakChance * 100, 0)), drawPosX, drawPosY, textColorDim);
            drawPosY += textLineHeight;
        }

        // The destroy-on-break line shares the break-chance toggle and is shown only when breaking
        // is possible. It is the last line, so the cursor is not advanced.
        if (ClientConfig.showSleepScreenInfoBedBreakChance.get() && bedQualityBreakChance > 0) {
            guiGraphics.m_280430_(font, Component.m_237110_("raws_food_heal_modify.screen.bed_destroy_on_break_chance",
                    NumbersFormat.round(bedQualityDestroyOnBreakChance * 100, 0)), drawPosX, drawPosY, textColorDim);
        }
    }

    /**
     * The widget supplies no narration output.
     */
    protected void m_168797_(NarrationElementOutput narrationElementOutput) {}
}
