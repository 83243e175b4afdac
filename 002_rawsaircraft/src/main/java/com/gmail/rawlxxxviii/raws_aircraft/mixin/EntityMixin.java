/*
 * Mixin into Entity that adds a handler at the start of turn, receiving the yaw and pitch deltas
 * that turn itself gets.
 */
package com.gmail.rawlxxxviii.raws_aircraft.mixin;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class EntityMixin
{
    @Shadow
    public abstract void m_213846_(Component p_213846_1_);

    @Shadow
    public Level f_19853_;

    @Inject(method = "turn", at = @At("HEAD"))
    public void raws_aircraft$turnMixin(double pYaw, double pPitch, CallbackInfo ci)
    {

    }
}
