/*
 * After the pause screen finishes rendering, this checks the local player's DownedState capability
 * and, when the player is downed with isGiveUpOnJoinWorld set, tints the shadowed button f_252482_
 * red. While m_274382_ on that button is true, it also draws a translated tooltip at the mouse.
 * The hook runs on every render call, so the tint is applied again each frame for as long as the
 * condition holds.
 */
package com.gmail.rawlxxxviii.raws_revival.mixin;

import com.gmail.rawlxxxviii.raws_revival.capability.downed_state.DownedState;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = PauseScreen.class)
public abstract class PauseScreenMixin extends Screen {

    /**
     * Shadowed from PauseScreen and nullable, so every use below is guarded by a null check.
     */
    @Shadow
    @Nullable
    private Button f_252482_;

    protected PauseScreenMixin(Component title) {
        super(title);
    }

    @Inject(
            at = @At("RETURN"),
            method = "render",
            cancellable = false)
    public void rawsRevival$tickMixin(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {

        // There is no local player when no world is loaded; nothing is drawn then.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }

        // Color(220, 50, 50) has an implicit alpha of 255, so getRGB yields an opaque packed ARGB
        // int.
        int color = new Color(220, 50, 50).getRGB();

        player.getCapability(DownedState.INSTANCE).ifPresent(downedState -> {

            if (downedState.isDowned() && downedState.isGiveUpOnJoinWorld()) {
                if (f_252482_ != null) {
                    f_252482_.setFGColor(color);
                    // Because the hook runs at RETURN, this tooltip is drawn after all of the
                    // screen's own contents.
                    if (f_252482_.m_274382_()) {
                        List<Component> tooltipContent = new ArrayList<>();
                        tooltipContent.add(Component.m_237115_("screen.tooltip.disconnect_button.give_up_on_reconnect"));
                        guiGraphics.m_280666_(f_96547_, tooltipContent, mouseX, mouseY);
                    }
                }
            }
        });
    }
}
