/*
 * After vanilla draws a tab-list ping icon, this marks entries whose game mode passes m_46409_ and
 * whose cached PlayerDownedStates entry is downed. The marker is a 10x10 icon from the mod
 * texture, drawn just right of the entry. When the downed time is limited, a one-pixel countdown
 * bar is also drawn across the entry, coloured white, then orange, then red as time runs out.
 */
package com.gmail.rawlxxxviii.raws_revival.mixin;

import com.gmail.rawlxxxviii.raws_revival.client.PlayerDownedState;
import com.gmail.rawlxxxviii.raws_revival.client.PlayerDownedStates;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.PlayerTabOverlay;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.GameType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerTabOverlay.class)
public abstract class PlayerTabOverlayMixin {

    @Inject(
            at = @At("TAIL"),
            method = "renderPingIcon")
    protected void renderPingIconMixin(GuiGraphics guiGraphics, int playerBarWidth, int x, int y, PlayerInfo player, CallbackInfo ci) {

        // The game mode can be null, so it is checked before m_46409_ is called.
        GameType gameMode = player.m_105325_();
        if (gameMode != null && gameMode.m_46409_()) {

            // The lookup uses the profile UUID, so an entry with no cached state or a non-downed
            // state draws nothing.
            PlayerDownedState downedState = PlayerDownedStates.get(player.m_105312_().getId());
            if (downedState == null) {
                return;
            }

            if (!downedState.isDowned()) {
                return;
            }

            // Starting one pixel above y places the 10x10 icon slightly higher on the row.
            int topPos = y - 1;
            int imageWidth = 10;
            int imageHeight = 10;

            RenderSystem.setShader(GameRenderer::m_172817_);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

            // The icon samples the 10x10 region at u=18, v=0 from a texture whose size is given as
            // 512x512.
            guiGraphics.m_280163_(
                    new ResourceLocation("raws_revival", "textures/gui/raws_revival.png"),
                    playerBarWidth + x,
                    topPos,
                    18F,
                    0F,
                    imageWidth,
                    imageHeight,
                    512,
                    512);

            // A max downed time of -1 means no limit, so no countdown bar is drawn.
            if (downedState.getMaxDownedTime() != -1) {

                int barHeight = 1;
                // With imageHeight 10 and barHeight 1, barTopPos = (y-1)+10-1-1 = y+7, inside the
                // icon's lower edge.
                int barTopPos = topPos + imageHeight - barHeight - 1;
                // For example, 300 remaining of 600 gives 0.5, and the bar is filled to
                // x+playerBarWidth*0.5.
                double percentage = (double) downedState.getDownedTimeRemaining() / (double) downedState.getMaxDownedTime();

                guiGraphics.m_280509_(x, barTopPos, x + playerBarWidth, barTopPos + barHeight, Color.BLACK.getRGB());
                // The black full-width bar drawn just before acts as the background. The
                // thresholds are strict, so exactly 0.5 is orange and exactly 0.2 is red.
                guiGraphics.m_280509_(x, barTopPos, (int) (x + playerBarWidth * percentage), barTopPos + barHeight, percentage > 0.5 ? Color.WHITE.getRGB() : percentage > 0.2 ? Color.ORANGE.getRGB() : Color.RED.getRGB());
            }
        }
    }
}
