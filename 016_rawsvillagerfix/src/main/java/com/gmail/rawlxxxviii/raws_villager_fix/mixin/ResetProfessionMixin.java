/*
 * Swaps the villager profession-reset behaviour for an inert one when a server config flag is on;
 * otherwise the original behaviour is built unchanged.
 */
package com.gmail.rawlxxxviii.raws_villager_fix.mixin;

import com.gmail.rawlxxxviii.raws_villager_fix.config.ServerConfig;

import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.ResetProfession;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.Villager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ResetProfession.class)
public abstract class ResetProfessionMixin
{
    // When enabled, the behaviour is replaced with one that never resets the villager's profession.
    @Inject(method = "create", at = @At("HEAD"), cancellable = true)
    private static void rawsVillagerFix$injectedCreateResetProfession(CallbackInfoReturnable<BehaviorControl<Villager>> cir)
    {
        // The flag is read each time create runs, so it only affects behaviours built after it
        // changes. When it is false, the injection leaves cir untouched and the original method
        // runs.
        if (ServerConfig.disableVillagerProfessionChanging.get())
        {
            // Setting a return value in a cancellable injection at HEAD skips the whole original
            // create body.
            cir.setReturnValue(BehaviorBuilder.m_258034_((instance) -> {
                return instance.group(instance.m_258080_(MemoryModuleType.f_26360_)).apply(instance, (memory) -> {
                    return (level, villager, gameTime) -> {
                        // The trigger ignores level, villager and game time and returns false on
                        // every call.
                        return false;
                    };
                });
            }));
        }
    }
}
