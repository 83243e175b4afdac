/*
 * Draws the danger indicator bar above the health row. One overlay is registered below the vanilla
 * health overlay; each time it runs, it reads the score cached by ClientDangerTicker, looks up the
 * dimension's dangerScoreProperties and divides the score by their upperValue to get progress
 * along the bar. The helpers then draw in a fixed order: background, gradient inside a bordered
 * area, overlay strip, whole-level dividers, slider knob and optional score text, all in
 * coordinates relative to the bar's corner.
 */
package com.gmail.rawlxxxviii.raws_dynamic_difficulty.event;

import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.ClientConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.ClientConfigManager;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.DimensionConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.DimensionPropertyConfig;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "raws_dynamic_difficulty", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class DangerHudRenderer {

    /**
     * One 256x256 sheet holds every sprite: the bar background from row 0, knobs from row 5
     * (column 0 normally, column 8 once progress reaches 1), dividers from row 13 (column 7 for
     * level 1, column 0 otherwise) and the overlay strip from row 18.
     */
    private static final ResourceLocation HUD_TEXTURE = new ResourceLocation("raws_dynamic_difficulty",
            "textures/gui/gui.png");

    /**
     * The gradient runs from cool to neutral up to the point where the score equals 1, then from
     * neutral to hot; HOT_COLOR also colors the score text once progress reaches 1.
     */
    private static final Color COOL_COLOR = new Color(0x368ACA);
    private static final Color NEUTRAL_COLOR = new Color(0x000000);
    private static final Color HOT_COLOR = new Color(0x9E2D43);

    private static final int BAR_WIDTH = 182;
    private static final int BAR_HEIGHT = 5;
    private static final int SLIDER_WIDTH = 8;
    private static final int SLIDER_HEIGHT = 8;
    private static final int DIVIDER_WIDTH = 7;
    private static final int DIVIDER_HEIGHT = 5;
    private static final int OVERLAY_HEIGHT = 5;

    private static final int TEXTURE_SIZE = 256;

    @SubscribeEvent
    public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
        // Every early return below comes before gui.leftHeight and rightHeight are raised, so a
        // bar that is not drawn takes no space.
        event.registerBelow(VanillaGuiOverlay.PLAYER_HEALTH.id(), "danger_indicator",
                (gui, graphics, partialTick, screenWidth, screenHeight) -> {
                    if (!ClientConfig.enableHudDangerIndicator.get())
                        return;
                    Minecraft minecraft = Minecraft.m_91087_();
                    if (minecraft.f_91066_.f_92062_ || minecraft.f_91073_ == null || minecraft.f_91074_ == null) {
                        return;
                    }
                    if (minecraft.f_91074_.m_7500_() || minecraft.f_91074_.m_5833_()) {
                        return;
                    }

                    double dangerScore = ClientDangerTicker.getCachedDangerScore();
                    // Scores of 0 or less, as stored for disabled dimensions, draw nothing.
                    if (dangerScore <= 0) {
                        return;
                    }

                    DimensionConfig dimensionConfig = ClientConfigManager
                            .getDimensionConfig(minecraft.f_91073_.m_46472_().m_135782_());
                    if (dimensionConfig == null || !dimensionConfig.isEnabled()) {
                        return;
                    }
                    DimensionPropertyConfig dangerScoreProperties = dimensionConfig.dangerScoreProperties();

                    Font font = minecraft.f_91062_;

                    // Progress is the score as a fraction of upperValue: score 3 with upperValue 4
                    // gives 0.75. It can exceed 1, and the knob and the text both handle that
                    // case.
                    double currentProgress = dangerScore / dangerScoreProperties.upperValue();

                    // Centers the 182-pixel bar: on a 480-pixel-wide screen, x is 240 - 91 = 149.
                    int x = screenWidth / 2 - BAR_WIDTH / 2;
                    // Places the bar just above the current left stack: with screenHeight 300 and
                    // leftHeight 39, baseRowY is 271 and y is 271 - 5 - 2 = 264. Both stacks then
                    // grow by 8 so that later overlays reading them sit above the bar.
                    int baseRowY = screenHeight - gui.leftHeight + 10;
                    int y = baseRowY - BAR_HEIGHT - 2;
                    gui.leftHeight += 8;
                    gui.rightHeight += 8;

                    // The helpers draw from 0,0, so their coordinates count from x, y until the
                    // matching m_85849_ call at the end.
                    graphics.m_280168_().m_85836_();
                    graphics.m_280168_().m_252880_(x, y, 0.0f);

                    graphics.m_280163_(HUD_TEXTURE, 0, 0,
                            0.0f,
                            0.0f,
                            BAR_WIDTH, BAR_HEIGHT,
                            TEXTURE_SIZE, TEXTURE_SIZE);
                    // Unlike the helpers, this call takes x and y rather than bar-local 0,0, and
                    // it spans the bar minus a 1-pixel border; renderGradients runs between it and
                    // m_280618_.
                    graphics.m_280588_(x + 1, y + 1, x + BAR_WIDTH - 1, y + BAR_HEIGHT - 1);
                    renderGradients(dangerScoreProperties, graphics);
                    graphics.m_280618_();
                    // The call order sets the layering: the overlay and dividers follow the
                    // gradient, and the knob and text come last.
                    renderBarOverlay(dangerScoreProperties, graphics);
                    renderDividers(dangerScoreProperties, graphics);
                    renderCurrentPositionIcon(currentProgress, graphics);

                    renderDangerScoreText(dangerScore, currentProgress, font, graphics);

                    graphics.m_280168_().m_85849_();
                });
    }

    /**
     * Blending is enabled only around this one strip and turned off again afterwards.
     */
    private static void renderBarOverlay(DimensionPropertyConfig dangerScoreProperties, GuiGraphics graphics) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        graphics.m_280163_(HUD_TEXTURE, 0, 0,
                0.0f,
                18.0f,
                BAR_WIDTH, OVERLAY_HEIGHT,
                TEXTURE_SIZE, TEXTURE_SIZE);

        RenderSystem.disableBlend();
    }

    /**
     * Splits the bar where the score equals 1: vanillaPercentage is 1 / upperValue, so with
     * upperValue 4 it is 0.25 and the split falls a quarter of the way along the 182-pixel width.
     */
    private static void renderGradients(DimensionPropertyConfig dangerScoreProperties, GuiGraphics graphics) {
        double vanillaPercentage = 1.0 / dangerScoreProperties.upperValue();

        int vanillaLineX = (int) (Mth.m_14008_(vanillaPercentage, 0.0, 1.0) * BAR_WIDTH);

        // Rotate so the vertical gradient fill runs horizontally along the bar
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(-90.0F));
        graphics.m_280168_().m_252880_(-4.0F, 1.0F, 0.0F);

        // The cool half is drawn only when the split lies past pixel 1, and the hot half only when
        // it lies before BAR_WIDTH - 1, so a split at either end leaves a single gradient. The hot
        // half starts at vanillaLineX - 1, where the cool half ends, so the two meet with no gap.
        if (vanillaLineX > 1) {
            int leftStart = 0;
            int leftEnd = vanillaLineX - 1;
            graphics.m_280024_(0, leftStart, 3, leftEnd, COOL_COLOR.getRGB(), NEUTRAL_COLOR.getRGB());
        }

        if (vanillaLineX < BAR_WIDTH - 1) {
            int rightStart = vanillaLineX - 1;
            int rightEnd = BAR_WIDTH - 2;
            graphics.m_280024_(0, rightStart, 3, rightEnd, NEUTRAL_COLOR.getRGB(), HOT_COLOR.getRGB());
        }

        graphics.m_280168_().m_85849_();

    }

    /**
     * Marks each whole score level from 1 to floor(upperValue) at v / upperValue of the width,
     * shifted left by DIVIDER_WIDTH / 2 = 3. With upperValue 4, levels 1 to 3 land at 42, 88 and
     * 133; level 4 would land at 179, and since 179 + 7 passes 181 it is skipped.
     */
    private static void renderDividers(DimensionPropertyConfig dangerScoreProperties, GuiGraphics graphics) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        int startWholeLevel = 1;
        int endWholeLevel = (int) Math.floor(dangerScoreProperties.upperValue());

        for (int v = startWholeLevel; v <= endWholeLevel; v++) {
            // Once floor(upperValue) reaches 19, the loop stops at level 2, so only the level-1
            // marker is drawn and the bar is not crowded with dividers.
            if (v != 1 && endWholeLevel > 18)
                break;
            double pct = (double) v / dangerScoreProperties.upperValue();
            int renderX = (int) (pct * BAR_WIDTH) - (DIVIDER_WIDTH / 2);

            // Skips any marker that would overlap the 1-pixel border on either side.
            if (renderX < 1 || renderX + DIVIDER_WIDTH > BAR_WIDTH - 1) {
                continue;
            }

            graphics.m_280163_(HUD_TEXTURE, renderX, 0,
                    v == 1 ? DIVIDER_WIDTH : 0.0f,
                    13.0f,
                    DIVIDER_WIDTH, DIVIDER_HEIGHT,
                    TEXTURE_SIZE, TEXTURE_SIZE);
        }

        RenderSystem.disableBlend();
    }

    /**
     * The knob's left edge runs from 0 to BAR_WIDTH - SLIDER_WIDTH = 174, which keeps the 8-pixel
     * knob within the bar; for progress 0.5, 0.5 * 174 = 87. It is drawn 1 pixel above the bar's
     * top edge.
     */
    private static void renderCurrentPositionIcon(double currentProgress, GuiGraphics graphics) {
        int maxHandleX = BAR_WIDTH - SLIDER_WIDTH;

        int needleX = (int) (Mth.m_14008_(currentProgress, 0.0, 1.0) * maxHandleX);
        int knobYOffset = -1;

        graphics.m_280163_(HUD_TEXTURE, needleX, knobYOffset,
                currentProgress < 1 ? 0.0f : SLIDER_WIDTH,
                BAR_HEIGHT,
                SLIDER_WIDTH, SLIDER_HEIGHT,
                TEXTURE_SIZE, TEXTURE_SIZE);
    }

    /**
     * Option displayExactDangerScore 1 always shows the number, and option 2 shows it only once
     * progress reaches 1; any other value leaves the component empty, and then nothing is drawn.
     * Below 1 the plain key is used in light gray, and from 1 upward the plus key is used in
     * HOT_COLOR.
     */
    private static void renderDangerScoreText(double dangerScore, double currentProgress, Font font,
            GuiGraphics graphics) {
        int textColor = NEUTRAL_COLOR.getRGB();
        Component textComponent = Component.m_237119_();

        Integer scoreDisplayConfigOption = ClientConfig.displayExactDangerScore.get();
        // && binds tighter than ||, so this reads as option 1, or option 2 with progress at least
        // 1.
        if (scoreDisplayConfigOption == 1
                || scoreDisplayConfigOption == 2 && currentProgress >= 1.0) {
            // Truncates to one decimal instead of rounding: 2.87 becomes floor(28.7) / 10 = 2.8,
            // so it never shows as 2.9. String.format uses the default locale, so the decimal mark
            // follows that locale.
            double displayValue = Math.floor((dangerScore) * 10.0) / 10.0;
            if (currentProgress < 1.0) {
                textComponent = Component.m_237110_("hud.raws_dynamic_difficulty.danger_score_text",
                        String.format("%.1f", displayValue));
                textColor = Color.LIGHT_GRAY.getRGB();
            } else {
                textComponent = Component.m_237110_("hud.raws_dynamic_difficulty.danger_plus_score_text",
                        String.format("%.1f", displayValue));
                textColor = HOT_COLOR.getRGB();
            }
        }

        if (!textComponent.getString().isEmpty()) {
            graphics.m_280168_().m_85836_();

            int spacing = 4;
            // The text sits 4 pixels right of the bar at 0.7 scale and is centered on the 5-pixel
            // overlay: if font.f_92710_ is 9, the scaled height is 6.3 and textY is 2.5 - 3.15 =
            // -0.65.
            int textX = BAR_WIDTH + spacing;

            float textScale = 0.7f;
            float scaledTextHeight = font.f_92710_ * textScale;

            float textY = OVERLAY_HEIGHT / 2F - scaledTextHeight / 2F;

            graphics.m_280168_().m_252880_(textX, textY, 0.0f);
            graphics.m_280168_().m_85841_(textScale, textScale, 1.0f);
            graphics.m_280614_(font, textComponent, 0, 0, textColor, true);
            graphics.m_280168_().m_85849_();
        }
    }
}
