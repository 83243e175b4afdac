package com.gmail.rawlxxxviii.raws_look_around.mixin;

import com.gmail.rawlxxxviii.raws_look_around.client.CameraControl;

import net.minecraft.client.MouseHandler;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * While free look is held, mouse turning goes to the camera offsets instead of turning the player.
 */
@Mixin(MouseHandler.class)
public abstract class MouseHandlerMixin {

    @Redirect(method = "turnPlayer", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/LocalPlayer;turn(DD)V"))
    private void raws_look_around$turn(LocalPlayer player, double yRot, double xRot) {
        if (CameraControl.isFreeLookHeldDown()) {
            // Same degrees per mouse unit as the player's own turn.
            CameraControl.addYAddition((float) yRot * 0.15f);
            CameraControl.addXAddition((float) xRot * 0.15f);
        } else {
            player.m_19884_(yRot, xRot);
        }
    }
}
