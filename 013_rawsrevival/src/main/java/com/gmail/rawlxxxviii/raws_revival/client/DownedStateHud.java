/*
 * Draws the mod's downed-state overlay each frame as a Forge HUD layer, in two parts: the local
 * player's own view and a smaller readout for another player in the static hoveredPlayer field.
 * For the local player the downed capability decides the view: while downed, a full-screen tint, a
 * title, a time bar, a revive cooldown bar and key hints; otherwise only the small
 * downable-cooldown icon. The hovered player's state comes from PlayerDownedStates by UUID and is
 * drawn near the lower middle of the screen. Every draw helper reads state and computes its layout
 * from screenWidth and screenHeight on each call.
 */
package com.gmail.rawlxxxviii.raws_revival.client;

import com.gmail.rawlxxxviii.raws_revival.capability.downed_state.DownedState;
import com.gmail.rawlxxxviii.raws_revival.capability.downed_state.IDownedState;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class DownedStateHud {

    /**
     * Shared with code outside this class; each frame it is read once, and when it is null nothing
     * is drawn for another player.
     */
    @Nullable
    public static Player hoveredPlayer = null;

    /**
     * The local player's own overlay is drawn first, so the hovered player's bars and label land
     * on top of it, including on top of the full-screen downed tint.
     */
    public static final IGuiOverlay HUD_DOWNED_STATE = (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
        drawOwnStats(gui, guiGraphics, partialTick, screenWidth, screenHeight);
        drawHoveredPlayerGUI(gui, guiGraphics, partialTick, screenWidth, screenHeight);
    };

    private static void drawHoveredPlayerGUI(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        if (hoveredPlayer == null) {
            return;
        }
        // A hovered player for whom m_7500_ or m_5833_ returns true gets no overlay, the same test
        // drawOwnStats applies to the local player.
        if (hoveredPlayer.m_7500_() || hoveredPlayer.m_5833_()) {
            return;
        }

        // The state is looked up by m_20148_ in the client-side PlayerDownedStates table; a player
        // with no entry is skipped.
        PlayerDownedState downedState = PlayerDownedStates.get(hoveredPlayer.m_20148_());
        if (downedState == null) {
            return;
        }
        // The three helpers stack vertically from 70% of screen height: time bar at the base,
        // label 12 px lower, cooldown bar 12 px below that.
        drawHoveredPlayerDownedState(downedState, gui, guiGraphics, partialTick, screenWidth, screenHeight);
        drawHoveredPlayerTimeRemainingBar(downedState, gui, guiGraphics, partialTick, screenWidth, screenHeight);
        drawHoveredPlayerReviveAttemptCooldownBar(downedState, gui, guiGraphics, partialTick, screenWidth, screenHeight);
    }

    private static void drawOwnStats(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }
        if (player.m_7500_() || player.m_5833_()) {
            return;
        }

        // If the capability is absent, ifPresent does nothing and no own overlay is drawn.
        player
            .getCapability(DownedState.INSTANCE)
            .ifPresent(state -> {
                if (state.isDowned()) {
                    // The background fills the whole screen, so it must be drawn before the other
                    // downed elements or it would cover them.
                    drawDownedBackground(state, gui, guiGraphics, partialTick, screenWidth, screenHeight);
                    drawSkipRevivalInfo(state, gui, guiGraphics, partialTick, screenWidth, screenHeight);
                    drawTimeRemainingBar(state, gui, guiGraphics, partialTick, screenWidth, screenHeight);
                    drawReviveAttemptCooldownBar(state, gui, guiGraphics, partialTick, screenWidth, screenHeight);
                    drawSelfReviveInfo(state, gui, guiGraphics, partialTick, screenWidth, screenHeight);
                } else {
                    drawDownableCooldownBar(state, gui, guiGraphics, partialTick, screenWidth, screenHeight);
                }
            });
    }

    private static void drawHoveredPlayerDownedState(IDownedState downedState, ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        if (!downedState.isDowned()) {
            return;
        }

        // Example: screenHeight 240 gives 168 + 12 = 180, one row under the time bar drawn by
        // drawHoveredPlayerTimeRemainingBar.
        final int topPos = (int) (screenHeight * 0.7) + 12;

        // Priority of labels: an active cooldown after at least one attempt shows "Reviving";
        // otherwise a max downed time of -1 shows "Downed"; otherwise a revival-on-timeout chance
        // of exactly 1 shows "Incapacitated"; anything else shows "Dying".
        if (downedState.getReviveAttemptCooldown() > 0 && downedState.getReviveAttempts() > 0) {
            guiGraphics.m_280653_(gui.m_93082_(), Component.m_237113_("Reviving"), screenWidth / 2, topPos, Color.CYAN.getRGB());
        } else if (downedState.getMaxDownedTime() == -1){
            guiGraphics.m_280653_(gui.m_93082_(), Component.m_237113_("Downed"), screenWidth / 2, topPos, Color.WHITE.getRGB());
        } else if (downedState.getReviveOnMaxDownedTimeReachedChance() == 1){
            guiGraphics.m_280653_(gui.m_93082_(), Component.m_237113_("Incapacitated"), screenWidth / 2, topPos, Color.WHITE.getRGB());
        } else {
            guiGraphics.m_280653_(gui.m_93082_(), Component.m_237113_("Dying"), screenWidth / 2, topPos, Color.ORANGE.getRGB());
        }

        if (downedState.getReviveAttemptCooldown() > 0) {
            // Fraction of the cooldown still left, so the light fill shrinks from full width
            // toward the left as it counts down.
            final double percentage = (double) downedState.getReviveAttemptCooldown() / downedState.getReviveAttemptCooldownTime();
            // At least 100 px wide; e.g. screenWidth 800 gives 120, screenWidth 400 gives 100.
            final int width = (int) Math.max(screenWidth * 0.15, 100);
            final int leftPos = screenWidth / 2 - width / 2;
            final int topOffset = 12;
            final int height = 2;
            guiGraphics.m_280509_(
                leftPos,
                topPos + topOffset,
                leftPos + width,
                topPos + topOffset + height,
                Color.DARK_GRAY.getRGB()
            );
            guiGraphics.m_280509_(
                leftPos,
                topPos + topOffset,
                (int) (leftPos + width * percentage),
                topPos + topOffset + height,
                Color.lightGray.getRGB()
            );
        }
    }

    private static void drawHoveredPlayerTimeRemainingBar(IDownedState downedState, ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        if (!downedState.isDowned()) {
            return;
        }

        // A max downed time of -1 has no time bar; skipping here also keeps it out of the division
        // below.
        if (downedState.getMaxDownedTime() == -1) {
            return;
        }

        // Example: 60 of 150 remaining gives 0.4; with screenWidth 400 the width is min(120, 150)
        // = 120, so the fill runs 48 px and is orange.
        final double percentage = (double) downedState.getDownedTimeRemaining() / downedState.getMaxDownedTime();
        final int width = (int) Math.min(screenWidth * 0.3, 150);
        final int topPos = (int) (screenHeight * 0.7);
        final int leftPos = screenWidth / 2 - width / 2;
        final int height = 3;
        guiGraphics.m_280509_(
            leftPos,
            topPos,
            leftPos + width,
            topPos + height,
            Color.BLACK.getRGB()
        );

        guiGraphics.m_280509_(
            leftPos,
            topPos,
            (int) (leftPos + width * percentage),
            topPos + height,
            percentage > 0.5 ? Color.WHITE.getRGB() : percentage > 0.2 ? Color.ORANGE.getRGB() : Color.RED.getRGB()
        );
    }

    private static void drawHoveredPlayerReviveAttemptCooldownBar(IDownedState downedState, ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        if (!downedState.isDowned()) {
            return;
        }

        // Same offsets as the cooldown bar in drawHoveredPlayerDownedState, so both draw at one
        // spot: 12 px below the label row.
        final int topPos = (int) (screenHeight * 0.7) + 12;

        if (downedState.getReviveAttemptCooldown() > 0) {
            final double percentage = (double) downedState.getReviveAttemptCooldown() / downedState.getReviveAttemptCooldownTime();
            final int width = (int) Math.max(screenWidth * 0.15, 100);
            final int leftPos = screenWidth / 2 - width / 2;
            final int topOffset = 12;
            final int height = 2;
            guiGraphics.m_280509_(
                leftPos,
                topPos + topOffset,
                leftPos + width,
                topPos + topOffset + height,
                Color.DARK_GRAY.getRGB()
            );
            guiGraphics.m_280509_(
                leftPos,
                topPos + topOffset,
                (int) (leftPos + width * percentage),
                topPos + topOffset + height,
                Color.lightGray.getRGB()
            );
        }
    }

    private static void drawDownedBackground(IDownedState downedState, ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        // Passing true keeps the alpha byte of the stored ARGB ints, so the tint can be
        // translucent.
        Color colorStart = new Color(downedState.getBackgroundStartColor(), true);
        Color colorEnd = new Color(downedState.getBackgroundEndColor(), true);

        // Stays 0 when max downed time is 0 or -1, so the colours are chosen with percentage 0
        // instead of dividing by a non-positive value.
        float percentage = 0;
        int maxDownedTime = downedState.getMaxDownedTime();
        if (maxDownedTime > 0) {
            percentage = (float) downedState.getDownedTimeRemaining() / maxDownedTime;
        }

        // Each channel, alpha included, is computed separately by Mth.m_14179_ from percentage
        // with the end component before the start one, so a full timer goes with the start colour
        // and an empty one with the end colour.
        int r = (int) Mth.m_14179_(percentage, colorEnd.getRed(), colorStart.getRed());
        int g = (int) Mth.m_14179_(percentage, colorEnd.getGreen(), colorStart.getGreen());
        int b = (int) Mth.m_14179_(percentage, colorEnd.getBlue(), colorStart.getBlue());
        int a = (int) Mth.m_14179_(percentage, colorEnd.getAlpha(), colorStart.getAlpha());

        guiGraphics.m_280509_(
            0,
            0,
            screenWidth,
            screenHeight,
            new Color(r, g, b, a).getRGB()
        );
    }

    private static void drawTimeRemainingBar(IDownedState downedState, ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        final float titleScale = 2.0f;
        // Example: screenHeight 240 puts the title at 24; dividing x and y by titleScale
        // afterwards keeps the text there while m_85841_ scales by 2.
        final int titleTopPos = (int) (screenHeight * 0.1);

        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(titleScale, titleScale, titleScale);
        // The same label priority as the hovered view, but "Reviving.." carries two dots and the
        // text is drawn at double size.
        if (downedState.getReviveAttemptCooldown() > 0 && downedState.getReviveAttempts() > 0) {
            guiGraphics.m_280653_(gui.m_93082_(), Component.m_237113_("Reviving.."), (int)(screenWidth / 2 / titleScale), (int) (titleTopPos / titleScale), Color.CYAN.getRGB());
        } else if (downedState.getMaxDownedTime() == -1){
            guiGraphics.m_280653_(gui.m_93082_(), Component.m_237113_("Downed"), (int)(screenWidth / 2 / titleScale), (int) (titleTopPos / titleScale), Color.WHITE.getRGB());
        } else if (downedState.getReviveOnMaxDownedTimeReachedChance() == 1){
            guiGraphics.m_280653_(gui.m_93082_(), Component.m_237113_("Incapacitated"), (int)(screenWidth / 2 / titleScale), (int) (titleTopPos / titleScale), Color.WHITE.getRGB());
        } else {
            guiGraphics.m_280653_(gui.m_93082_(), Component.m_237113_("Dying"), (int)(screenWidth / 2 / titleScale), (int) (titleTopPos / titleScale), Color.ORANGE.getRGB());
        }
        // Ends the scaled block opened by m_85836_, so the bar below is drawn at normal size.
        guiGraphics.m_280168_().m_85849_();

        if (downedState.getMaxDownedTime() != -1) {
            final double percentage = (double) downedState.getDownedTimeRemaining() / downedState.getMaxDownedTime();
            // The own bar is wider and taller than the hovered one: up to 60% of the screen,
            // capped at 400 px, and 5 px high.
            final int width = (int) Math.min(screenWidth * 0.6, 400);
            final int topPos = (int) (screenHeight * 0.7);
            final int leftPos = screenWidth / 2 - width / 2;
            final int height = 5;
            guiGraphics.m_280509_(
                leftPos,
                topPos,
                leftPos + width,
                topPos + height,
                Color.BLACK.getRGB()
            );

            guiGraphics.m_280509_(
                leftPos,
                topPos,
                (int) (leftPos + width * percentage),
                topPos + height,
                percentage > 0.5 ? Color.WHITE.getRGB() : percentage > 0.2 ? Color.ORANGE.getRGB() : Color.RED.getRGB()
            );
        }
    }

    private static void drawDownableCooldownBar(IDownedState downedState, ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        // The icon shows only while the down cooldown is positive, and not at all when the config
        // position is DISABLED.
        if (downedState.getDownCooldown() <= 0) {
            return;
        }

        if(ClientConfig.getDownableCooldownIconPosition() == DownableCooldownIconPosition.DISABLED){
            return;
        }

        // Fraction of the down cooldown still left; the bar shrinks as it runs out.
        final double percentage = (double) downedState.getDownCooldown() / downedState.getDownableCooldownTime();
        final int imageWidth = 10;
        final int imageHeight = 10;
        final int barHeight = 1;
        final int barWidth = imageWidth;
        final int barOffsetX = 0;
        // The bar sits 2 px below the 10 px icon, so icon and bar together take 13 px.
        final int barOffsetY = imageHeight + 2;

        int topPos = 0;
        int leftPos = 0;

        // TOP_RIGHT and the corner cases move the icon and bar flush against the screen edge.
        // BESIDE_TOOLBAR puts it 98 px right of centre and 17 px above the bottom. Any other value
        // keeps the top-left corner at 0,0.
        if(ClientConfig.getDownableCooldownIconPosition() == DownableCooldownIconPosition.BESIDE_TOOLBAR){
            topPos = screenHeight - 17;
            leftPos = screenWidth / 2 + 98;
        } else if(ClientConfig.getDownableCooldownIconPosition() == DownableCooldownIconPosition.TOP_RIGHT){
            leftPos = screenWidth - imageWidth;
        } else if(ClientConfig.getDownableCooldownIconPosition() == DownableCooldownIconPosition.BOTTOM_LEFT){
            // Example: screenHeight 240 gives 240 - 1 - 12 = 227, so the bar's bottom edge meets
            // the screen edge.
            topPos = screenHeight - barHeight - barOffsetY;
        } else if(ClientConfig.getDownableCooldownIconPosition() == DownableCooldownIconPosition.BOTTOM_RIGHT){
            topPos = screenHeight - barHeight - barOffsetY;
            leftPos = screenWidth - imageWidth;
        }

        // The configured offsets are added after the position is chosen, so they shift every
        // placement, including the top-left default.
        leftPos += ClientConfig.downableCooldownIconOffsetX.get();
        topPos += ClientConfig.downableCooldownIconOffsetY.get();

        guiGraphics.m_280509_(
            leftPos + barOffsetX,
            topPos + barOffsetY,
            leftPos + barOffsetX + barWidth,
            topPos + barOffsetY + barHeight,
            Color.BLACK.getRGB()
        );

        guiGraphics.m_280509_(
            leftPos + barOffsetX,
            topPos + barOffsetY,
            (int) (leftPos + barOffsetX + Math.max(barWidth * percentage, 1)),
            topPos + barOffsetY + barHeight,
            Color.LIGHT_GRAY.getRGB()
        );

        // The shader and a white, opaque shader colour are set just before the icon is drawn, so
        // earlier fills cannot tint the texture.
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        // Draws the 10 by 10 icon from the top-left of the 512 by 512 mod texture at the chosen
        // corner, above its bar.
        guiGraphics.m_280163_(new ResourceLocation("raws_revival", "textures/gui/raws_revival.png"), leftPos, topPos, 0.0f, 0.0f, imageWidth, imageHeight, 512, 512);
    }

    private static void drawReviveAttemptCooldownBar(IDownedState downedState, ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        if (downedState.getReviveAttemptCooldown() <= 0) {
            return;
        }

        // Fraction of the cooldown still left; the bar is centred at 30% of screen height plus 15
        // px, under the self-revive key hint.
        final double percentage = (double) downedState.getReviveAttemptCooldown() / downedState.getReviveAttemptCooldownTime();
        final int width = (int) Math.max(screenWidth * 0.15, 100);
        final int topPos = (int) (screenHeight * 0.3) + 15;
        final int leftPos = screenWidth / 2 - width / 2;
        final int height = 2;
        guiGraphics.m_280509_(
            leftPos,
            topPos,
            leftPos + width,
            topPos + height,
            Color.DARK_GRAY.getRGB()
        );
        guiGraphics.m_280509_(
            leftPos,
            topPos,
            (int) (leftPos + width * percentage),
            topPos + height,
            Color.lightGray.getRGB()
        );
    }

    private static void drawSelfReviveInfo(IDownedState downedState, ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        // Player data such as f_36078_ is needed here, so the method returns early when there is
        // no local player.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }

        final int lineHeight = 12;
        final float scaleA = 0.67f;
        final float reviveScale = 0.67f;
        final int topPosA = (int) (screenHeight * 0.27);
        final int centerPos = screenWidth / 2;

        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(scaleA, scaleA, scaleA);

        // Both checks compare against f_36078_: the attempt cost and the minimum level must each
        // be no greater than it for the key hint to show.
        final boolean canAffordSelfRevive = downedState.getLevelCostForSelfReviveAttempt() <= player.f_36078_ &&
            downedState.getMinLevelForSelfReviveAttempt() <= player.f_36078_;

        if (canAffordSelfRevive) {
            guiGraphics.m_280653_(gui.m_93082_(), Component.m_237113_("Attempt self revive"), (int)(centerPos / scaleA), (int) (topPosA / scaleA), Color.GRAY.getRGB());
            guiGraphics.m_280653_(
                gui.m_93082_(),
                Component.m_237113_(KeyBinding.SELF_REVIVE_KEY.m_90863_().getString()),
                (int)(centerPos / scaleA),
                (int) ((topPosA + 10) / scaleA),
                downedState.getReviveAttemptCooldown() > 0 ? Color.GRAY.getRGB() : Color.CYAN.getRGB()
            );
        } else {
            guiGraphics.m_280653_(gui.m_93082_(), Component.m_237113_("Can not self revive"), (int)(centerPos / scaleA), (int) (topPosA / scaleA), Color.RED.getRGB());
        }

        guiGraphics.m_280168_().m_85849_();

        final int topPos = 15;
        // The left column's coordinates are divided by reviveScale at each draw, so the stats
        // start well right of 15 px on screen.
        final int leftPos = (int) (15 / reviveScale);

        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(reviveScale, reviveScale, reviveScale);

        // A max of -1 hides the attempt counter; the other rows keep their fixed row numbers,
        // leaving a gap.
        if (downedState.getMaxReviveAttempts() != -1) {
            guiGraphics.m_280430_(
                gui.m_93082_(),
                Component.m_237113_(
                    "Attempts " + downedState.getReviveAttempts() + " of " + downedState.getMaxReviveAttempts()),
                (int) (leftPos / reviveScale),
                (int) ((topPos + 2 * lineHeight) / reviveScale),
                Color.DARK_GRAY.getRGB()
            );
        }

        // The self-revive line is shown only when the chance is below 1.0.
        if (downedState.getRevivalChance() < 1.0) {
            double chance = downedState.getRevivalChance();
            // On the last allowed attempt, when reaching the max does not kill, the shown chance
            // is raised to 100%. Example: max 3 and 2 attempts made gives 2 + 1 = 3, so the line
            // reads 100% in orange.
            if (!downedState.isReachingMaxReviveAttemptsKills()
                && downedState.getMaxReviveAttempts() != -1
                && downedState.getReviveAttempts() + 1 == downedState.getMaxReviveAttempts()) {
                chance = 1.0;
            }

            guiGraphics.m_280430_(
                gui.m_93082_(),
                Component.m_237113_((int) (chance * 100) + "% chance for self-revive"),
                (int) (leftPos / reviveScale), (int) ((topPos + 4 * lineHeight) / reviveScale),
                chance < 1.0 ? Color.GRAY.getRGB() : Color.ORANGE.getRGB()
            );
        }

        double revivalChanceByOthers = downedState.getRevivalByOtherChance();
        // The same last-attempt rule as the self-revive line, applied to revival by others, which
        // is always drawn.
        if (!downedState.isReachingMaxReviveAttemptsKills()
            && downedState.getMaxReviveAttempts() != -1
            && downedState.getReviveAttempts() + 1 == downedState.getMaxReviveAttempts()) {
            revivalChanceByOthers = 1.0;
        }
        guiGraphics.m_280430_(
            gui.m_93082_(),
            Component.m_237113_((int)(revivalChanceByOthers * 100) + "% chance for revival by others"),
            (int) (leftPos / reviveScale),
            (int) ((topPos + 5 * lineHeight) / reviveScale),
            revivalChanceByOthers < 1.0 ? Color.GRAY.getRGB() : Color.ORANGE.getRGB()
        );

        final double revivalChanceByTimeUp = downedState.getReviveOnMaxDownedTimeReachedChance();
        guiGraphics.m_280430_(
            gui.m_93082_(),
            Component.m_237113_((int) (revivalChanceByTimeUp * 100) + "% chance for revival when time is up"),
            (int) (leftPos / reviveScale),
            (int) ((topPos + 6 * lineHeight) / reviveScale),
            revivalChanceByTimeUp < 1.0 ? Color.GRAY.getRGB() : Color.ORANGE.getRGB()
        );

        if (downedState.getMinLevelForSelfReviveAttempt() > 0) {
            guiGraphics.m_280430_(
                gui.m_93082_(),
                Component.m_237113_("Minimum level: " + downedState.getMinLevelForSelfReviveAttempt()),
                (int) (leftPos / reviveScale),
                (int) ((topPos + 8 * lineHeight) / reviveScale),
                downedState.getMinLevelForSelfReviveAttempt() > player.f_36078_ ? Color.RED.getRGB() : Color.LIGHT_GRAY.getRGB()
            );
        }

        if (downedState.getLevelCostForSelfReviveAttempt() > 0) {
            guiGraphics.m_280430_(
                gui.m_93082_(),
                Component.m_237113_("Attempt cost: " + downedState.getLevelCostForSelfReviveAttempt()),
                (int) (leftPos / reviveScale),
                (int) ((topPos + 9 * lineHeight) / reviveScale),
                downedState.getLevelCostForSelfReviveAttempt() > player.f_36078_ ? Color.RED.getRGB() : Color.GREEN.getRGB()
            );
        }

        guiGraphics.m_280168_().m_85849_();
    }

    private static void drawSkipRevivalInfo(IDownedState downedState, ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        // Placed on the same row as the hovered view's label, 12 px below the own time bar, with
        // the key name 10 px further down.
        final int topPos = (int) (screenHeight * 0.7) + 12;
        final int leftPos = screenWidth / 2;
        final float scaleAmount = 0.67f;

        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(scaleAmount, scaleAmount, scaleAmount);
        guiGraphics.m_280653_(gui.m_93082_(), Component.m_237113_("Give up"), (int) (leftPos / scaleAmount), (int) (topPos / scaleAmount), Color.GRAY.getRGB());
        guiGraphics.m_280653_(gui.m_93082_(), Component.m_237113_(KeyBinding.SKIP_REVIVAL_KEY.m_90863_().getString()), (int) (leftPos / scaleAmount), (int) ((topPos + 10) / scaleAmount), Color.RED.getRGB());
        guiGraphics.m_280168_().m_85849_();
    }
}
