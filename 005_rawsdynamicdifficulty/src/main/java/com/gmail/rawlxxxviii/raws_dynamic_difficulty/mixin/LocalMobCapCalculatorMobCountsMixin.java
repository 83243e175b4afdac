/*
 * Gives LocalMobCapCalculatorMixin a typed way to read one player's monster count. The mixin adds
 * IMobCounts to LocalMobCapCalculator$MobCounts, and its method reads the MONSTER entry from that
 * class's shadowed per-category map, f_186515_.
 */
package com.gmail.rawlxxxviii.raws_dynamic_difficulty.mixin;

import com.gmail.rawlxxxviii.raws_dynamic_difficulty.interfaces.IMobCounts;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.world.entity.MobCategory;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Implements;
import org.spongepowered.asm.mixin.Interface;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(targets = "net.minecraft.world.level.LocalMobCapCalculator$MobCounts")
@Implements({@Interface(iface = IMobCounts.class, prefix = "raws$")})
public class LocalMobCapCalculatorMobCountsMixin implements IMobCounts {

    @Final
    @Shadow
    private Object2IntMap<MobCategory> f_186515_;

    /**
     * Returnerer antall monstre registrert for denne spilleren.
     */
    @Override
    public int raws_dynamic_difficulty$getMonsterCount() {
        // A map with no MONSTER entry yields 0, so a player with no counted monsters passes any
        // positive cap.
        return this.f_186515_.getOrDefault(MobCategory.MONSTER, 0);
    }
}
