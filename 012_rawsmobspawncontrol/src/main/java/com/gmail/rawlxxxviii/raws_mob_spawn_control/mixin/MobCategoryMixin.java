/*
 * Overrides the per-chunk instance limit that MobCategory reports for monsters with
 * ServerConfig.absoluteMonsterMobCap, but only while dimension monster caps are off; with them on,
 * the vanilla value stands and the other mixins apply the caps.
 */
package com.gmail.rawlxxxviii.raws_mob_spawn_control.mixin;

import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.ServerConfig;

import net.minecraft.world.entity.MobCategory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MobCategory.class)
public abstract class MobCategoryMixin {

    @Shadow public abstract String m_21607_();

    @Inject(method = "getMaxInstancesPerChunk", at = @At("HEAD"), cancellable = true)
    private void onGetMaxInstancesPerChunk(CallbackInfoReturnable<Integer> cir) {
        // If our dynamic monster cap feature is enabled, get out of the way
        if (ServerConfig.useDimensionMonsterCap()) return;

        // Categories are matched by the string from m_21607_ against the MONSTER constant's, and
        // any other category keeps the vanilla value.
        if (this.m_21607_().equals(MobCategory.MONSTER.m_21607_())) {
            cir.setReturnValue(ServerConfig.absoluteMonsterMobCap.get());
        }
    }
}
