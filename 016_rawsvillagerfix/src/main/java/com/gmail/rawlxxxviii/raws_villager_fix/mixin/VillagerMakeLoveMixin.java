/*
 * Alters villager breeding in two ways. It replaces the age given to the baby in breed with the
 * configured grow-up time. It also makes isBreedingPossible return false up front when the
 * population check is on and the limit is below 3.
 */
package com.gmail.rawlxxxviii.raws_villager_fix.mixin;

import com.gmail.rawlxxxviii.raws_villager_fix.config.ServerConfig;

import net.minecraft.world.entity.ai.behavior.VillagerMakeLove;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VillagerMakeLove.class)
public abstract class VillagerMakeLoveMixin
{
    /**
     * Ordinal 2 selects the third setAge call in breed; with the default 72000 the argument
     * becomes -72000.
     */
    @ModifyArg(method = "breed", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/npc/Villager;setAge(I)V", ordinal = 2))
    private int rawsVillagerFix$injectedBreedSetAgeVariable(int value)
    {
        return -ServerConfig.villagerGrowUpTime.get();
    }

    @Inject(method = "isBreedingPossible", at = @At("HEAD"), cancellable = true)
        private void rawsVillagerFix$injectedIsBreedingPossible(CallbackInfoReturnable<Boolean> cir)
    {
        if (ServerConfig.enablePopulationCheck.get() && ServerConfig.maxVillagerPopulation.get() < 3)
        {
            cir.setReturnValue(false);
        }
    }
}
