/*
 * Takes over MouseHandler's mouse turning while the local player pilots an AircraftEntity with
 * mouse control on. In that case the vanilla turnPlayer is cancelled, and the pending mouse deltas
 * are scaled, clamped and passed to ClientEvents as roll and pitch input instead. Otherwise the
 * vanilla method runs unchanged.
 */
package com.gmail.rawlxxxviii.raws_aircraft.mixin;

import com.gmail.rawlxxxviii.raws_aircraft.client.ClientEvents;
import com.gmail.rawlxxxviii.raws_aircraft.config.ClientConfig;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;
import com.mojang.blaze3d.Blaze3D;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.SmoothDouble;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MouseHandler.class)
public abstract class MouseHandlerMixin
{
    @Shadow @Final private Minecraft f_91503_;
    @Shadow private double f_91519_;

    @Shadow private double f_91516_;

    @Shadow private double f_91517_;

    @Shadow public abstract boolean m_91600_();

    @Shadow @Final private SmoothDouble f_91514_;
    @Shadow @Final private SmoothDouble f_91515_;

    /**
     * cancellable = true is what allows ci.cancel() below; without it Mixin rejects the cancel at
     * runtime.
     */
    @Inject(method = "turnPlayer", at = @At("HEAD"), cancellable = true)
    public void raws_aircraft$turnPlayerMixin(CallbackInfo ci)
    {
        if (!ClientEvents.isPilotingWithMouseControl())
            return;

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null)
        {
            if (player.m_20202_() instanceof AircraftEntity aircraftEntity && aircraftEntity.isPilot(player))
            {
                // Cancelling skips vanilla turnPlayer, so the camera does not turn with the mouse
                // while flying.
                ci.cancel();
                this.f_91519_ = Blaze3D.m_83640_();
                if (this.m_91600_() && this.f_91503_.m_91302_())
                {
                    double minecraftSensitivity = this.f_91503_.f_91066_.m_231964_().m_231551_();
                    f_91514_.m_14236_();
                    f_91515_.m_14236_();
                    // Horizontal motion drives roll: the delta times the roll sensitivity times
                    // either the game's sensitivity or a fixed 0.5. For example, 40 × 2 × 0.5 =
                    // 40.
                    double x = this.f_91516_ * ClientEvents.getMouseRollSensitivity() * (ClientConfig.isMouseControlInfluencedByMinecraftSensitivity.get() ? minecraftSensitivity : 0.5D);
                    double y = this.f_91517_ * ClientEvents.getMousePitchSensitivity() * (ClientConfig.isMouseControlInfluencedByMinecraftSensitivity.get() ? minecraftSensitivity : 0.5D);
                    if (ClientConfig.isMouseControlPitchInverted.get())
                        y *= -1;

                    // The int cast truncates toward zero, and the clamp keeps the value within
                    // ±100, so the byte cast cannot wrap. For example, 250.7 gives 100 and -0.9
                    // gives 0.
                    byte byteX = (byte) Mth.m_14045_((int) x, -100, 100);
                    byte byteY = (byte) Mth.m_14045_((int) y, -100, 100);

                    ClientEvents.accumulateMouseRoll(byteX);
                    ClientEvents.accumulateMousePitch(byteY);
                }

                // The deltas are zeroed whether or not they were used, so they are not applied
                // again on the next call.
                this.f_91516_ = 0.0D;
                this.f_91517_ = 0.0D;
            }
        }
    }
}
