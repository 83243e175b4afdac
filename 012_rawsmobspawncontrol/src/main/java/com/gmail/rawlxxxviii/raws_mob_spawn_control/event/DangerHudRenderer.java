/*
 * Registers a GUI overlay, placed below vanilla health, that draws the danger score cached by
 * ClientDangerTicker as a bar. Each frame the lambda checks the config, the player and the score.
 * It then moves the pose to the bar's top-left corner and draws in order: background strip,
 * clipped gradient fill, blended overlay strip, dividers, slider handle and an optional readout.
 * Every helper draws in that translated space, so helper coordinates are relative to the bar. The
 * outer push and pop must stay paired.
 */
package com.gmail.rawlxxxviii.raws_mob_spawn_control.event;

import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.ClientConfig;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.ClientConfigManager;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.model.DimensionConfig;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.model.DimensionPropertyConfig;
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

/**
 * Renders the HUD danger indicator on the client when the player is in a dimension
 * with difficulty scaling enabled.
 * <p>
 * The indicator consists of a segmented bar shown above the player's hotbar,
 * with a sliding handle representing the current danger progress. Divider marks
 * denote each 1.0 increase in danger score, and a readout appears according to
 * {@link ClientConfig#displayExactDangerScore}.
 */
@Mod.EventBusSubscriber(modid = "raws_mob_spawn_control", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class DangerHudRenderer {

    /**
     * All sprites share one 256x256 sheet: the bar background is at v 0, the handle at v 5, the
     * dividers at v 13 and the overlay strip at v 18.
     */
    private static final ResourceLocation HUD_TEXTURE = new ResourceLocation("raws_mob_spawn_control", "textures/gui/gui.png");
    /**
     * The gradient runs from cool to neutral up to the position of score 1.0, then from neutral to
     * hot. Neutral black is also the text's fallback color.
     */
    private static final Color COOL_COLOR = new Color(0x368ACA);
    private static final Color NEUTRAL_COLOR = new Color(0x000000);
    private static final Color HOT_COLOR = new Color(0x9E2D43);

    /**
     * The width of 182 matches the x offset of screenWidth / 2 - 91, which centers the bar.
     */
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
        event.registerBelow(VanillaGuiOverlay.PLAYER_HEALTH.id(), "danger_indicator",
                (gui, graphics, partialTick, screenWidth, screenHeight) -> {
                    if (!ClientConfig.enableHudDangerIndicator.get()) return;

                    Minecraft mc = Minecraft.m_91087_();
                    if (mc.f_91066_.f_92062_ || mc.f_91073_ == null || mc.f_91074_ == null) return;
                    if (mc.f_91074_.m_7500_() || mc.f_91074_.m_5833_()) return;

                    double dangerScore = ClientDangerTicker.getCachedDangerScore();
                    // A score of zero or less hides the bar. This also covers the ticker writing 0
                    // for disabled or unknown dimensions.
                    if (dangerScore <= 0) return;
                    DimensionConfig config = ClientConfigManager.getDimensionConfig(
                            mc.f_91073_.m_46472_().m_135782_());
                    if (config == null || !config.isEnabled()) return;

                    DimensionPropertyConfig dangerScoreProperties = config.dangerScoreProperties();

                    Font font = mc.f_91062_;

                    // Calculate bar progress
                    double currentProgress = dangerScore / dangerScoreProperties.upperValue();

                    // Position above hotbar
                    int x = screenWidth / 2 - 91;
                    // The bar sits on the current left HUD stack. For example, screenHeight 240
                    // and leftHeight 39 give baseRowY 211 and y 204. Growing leftHeight and
                    // rightHeight by 8 pushes later overlays above the bar.
                    int baseRowY = screenHeight - gui.leftHeight + 10;
                    int y = baseRowY - BAR_HEIGHT - 2;
                    gui.leftHeight += (SLIDER_HEIGHT);
                    gui.rightHeight += (SLIDER_HEIGHT);

                    graphics.m_280168_().m_85836_();
                    // From here on, drawing uses bar-local coordinates. The scissor call just
                    // below takes screen coordinates, which is why it adds x and y itself.
                    graphics.m_280168_().m_252880_(x, y, 0);

                    // Draw empty progress border
                    graphics.m_280163_(HUD_TEXTURE, 0, 0, 0, 0, BAR_WIDTH, BAR_HEIGHT,
                            TEXTURE_SIZE, TEXTURE_SIZE);

                    // Draw current progress fill
                    graphics.m_280588_(x+1, y+1, x + BAR_WIDTH - 1, y + BAR_HEIGHT - 1);
                    // The gradient is clipped to the 180x3 interior, inside the one-pixel border.
                    // The scissor is then removed so the overlay and dividers are not clipped.
                    renderGradients(dangerScoreProperties, graphics);
                    graphics.m_280618_();
                    renderBarOverlay(dangerScoreProperties, graphics);
                    renderDividers(dangerScoreProperties, graphics);

                    // Draw slider icon at current position
                    renderCurrentPositionIcon(currentProgress, graphics);

                    // Draw danger score text on the right
                    renderDangerScoreText(dangerScore, currentProgress, font, graphics);

                    graphics.m_280168_().m_85849_();
                });
    }

    /**
     * The overlay strip is drawn with default alpha blending, so the transparent parts of the
     * texture let the gradient show through.
     */
    private static void renderBarOverlay(DimensionPropertyConfig dangerScoreProperties, GuiGraphics graphics) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        graphics.m_280163_(HUD_TEXTURE, 0, 0, 0, 18, BAR_WIDTH, BAR_HEIGHT,
                TEXTURE_SIZE, TEXTURE_SIZE);
        RenderSystem.disableBlend();
    }

    /**
     * vanillaPercentage is the position of score 1.0 on the bar. For example, upperValue 4 gives
     * 0.25 and vanillaLineX 45. With upperValue at or below 1, the line is at 182 and only the
     * cool segment is drawn.
     */
    private static void renderGradients(DimensionPropertyConfig dangerScoreProperties, GuiGraphics graphics) {
        double vanillaPercentage = 1 / dangerScoreProperties.upperValue();
        int vanillaLineX = (int) (Mth.m_14008_(vanillaPercentage, 0.0, 1.0) * (double) (BAR_WIDTH));
        graphics.m_280168_().m_85836_();
        // The rotation and translation map a local point (a, b) to (b + 1, 4 - a) in bar space.
        // Columns 0 to 3 therefore fill rows 1 to 4, and the call's second axis runs left to right
        // along the bar.
        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(-90));
        graphics.m_280168_().m_252880_(-4, 1, 0);
        if (vanillaLineX > 1) graphics.m_280024_(0, 0, 3, vanillaLineX - 1, COOL_COLOR.getRGB(), NEUTRAL_COLOR.getRGB());
        // The hot segment starts one pixel before the neutral point and ends at 180, inside the
        // right border.
        if (vanillaLineX < BAR_WIDTH - 1) graphics.m_280024_(0, vanillaLineX - 1, 3, BAR_WIDTH - 2, NEUTRAL_COLOR.getRGB(), HOT_COLOR.getRGB());
        graphics.m_280168_().m_85849_();
    }

    /**
     * Places one mark for each whole score from 1 to floor(upperValue). For example, with
     * upperValue 4.5 the mark for 2 falls at 80 - 3 = 77.
     */
    private static void renderDividers(DimensionPropertyConfig dangerScoreProperties, GuiGraphics graphics) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        int startWholeLevel = 1;
        int endWholeLevel = (int) Math.floor(dangerScoreProperties.upperValue());
        for (int v = startWholeLevel; v <= endWholeLevel; v++) {
            // Once there are more than 18 whole levels, only the mark for 1 is drawn.
            if (v != 1 && endWholeLevel > 18) break;
            double pct = (double) v / dangerScoreProperties.upperValue();
            int renderX = ((int) (pct * (double) (BAR_WIDTH))) - (DIVIDER_WIDTH / 2);
            // Marks that would overlap a border column are skipped. With upperValue 4, for
            // example, the mark for 4 lands at 179 and would end at 186, so it is skipped.
            if (renderX < 1 || renderX + DIVIDER_WIDTH > BAR_WIDTH - 1) continue;
            // The mark for score 1 uses the sprite at u 7; every other mark uses u 0.
            graphics.m_280163_(HUD_TEXTURE, renderX, 0, v == 1 ? (DIVIDER_WIDTH * 1) : 0, (BAR_HEIGHT * 2) + 3, DIVIDER_WIDTH, DIVIDER_HEIGHT,
                    TEXTURE_SIZE, TEXTURE_SIZE);
        }
        RenderSystem.disableBlend();
    }

    /**
     * The handle travels over 174 pixels (182 - 8) so it stays inside the bar. For example,
     * progress 0.5 puts it at 87, and at or beyond full progress it switches to the sprite at u 8.
     */
    private static void renderCurrentPositionIcon(double currentProgress, GuiGraphics graphics) {
        int maxHandleX = BAR_WIDTH - SLIDER_WIDTH;
        int needleX = (int) (Mth.m_14008_(currentProgress, 0.0, 1.0) * maxHandleX);
        int knobYOffset = (BAR_HEIGHT - SLIDER_HEIGHT) / 2; // currently -1
        graphics.m_280163_(HUD_TEXTURE,
                needleX,
                knobYOffset,
                (currentProgress < 1.0 ? 0 : SLIDER_WIDTH),
                BAR_HEIGHT,
                SLIDER_WIDTH,
                SLIDER_HEIGHT,
                TEXTURE_SIZE,
                TEXTURE_SIZE);
    }

    private static void renderDangerScoreText(double dangerScore, double currentProgress, Font font, GuiGraphics graphics) {
        int textColor = NEUTRAL_COLOR.getRGB();
        Component textComponent = Component.m_237119_();

        // Option 1 always shows the score, and option 2 shows it only at or beyond the maximum.
        // Any other value leaves the component empty, and the isEmpty check then skips drawing.
        Integer scoreDisplayConfigOption = ClientConfig.displayExactDangerScore.get();

        if (scoreDisplayConfigOption == 1 || (scoreDisplayConfigOption == 2 && currentProgress >= 1.0)) {
            // The score is rounded down to one decimal, so 2.97 shows as 2.9, not 3.0.
            double displayValue = Math.floor(dangerScore * 10.0) / 10.0;

            if (currentProgress < 1.0) {
                textComponent = Component.m_237110_("hud.raws_mob_spawn_control.danger_score_text",
                        String.format("%.1f", displayValue));
                textColor = Color.LIGHT_GRAY.getRGB();
            } else {
                textComponent = Component.m_237110_("hud.raws_mob_spawn_control.danger_plus_score_text",
                        String.format("%.1f", displayValue));
                textColor = HOT_COLOR.getRGB();
            }
        }

        if (!textComponent.getString().isEmpty()) {
            graphics.m_280168_().m_85836_();

            int spacing = 4;
            int textX = BAR_WIDTH + spacing;

            float textScale = 0.7f;
            float scaledTextHeight = font.f_92710_ * textScale;
            // The scaled text is centered on the bar's 5-pixel height. For example, if f_92710_ is
            // 9, the scaled height is 6.3 and textY is -0.65.
            float textY = (BAR_HEIGHT - scaledTextHeight) / 2.0f;

            graphics.m_280168_().m_252880_(textX, textY, 0);
            // Scaling comes after the translation, so the text starts at (textX, textY) and only
            // the glyph size shrinks.
            graphics.m_280168_().m_85841_(textScale, textScale, 1.0f);

            int scaledTextX = 0;
            int scaledTextY = 0;

            graphics.m_280614_(font, textComponent, scaledTextX, scaledTextY, textColor, true);

            graphics.m_280168_().m_85849_();
        }
    }
}
