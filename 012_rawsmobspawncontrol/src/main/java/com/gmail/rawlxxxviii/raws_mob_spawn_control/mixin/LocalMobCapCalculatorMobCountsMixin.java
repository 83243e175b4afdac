/*
 * Adds IMobCounts to LocalMobCapCalculator$MobCounts, so LocalMobCapCalculatorMixin can read the
 * monster count from the shadowed per-category map.
 */
package com.gmail.rawlxxxviii.raws_mob_spawn_control.mixin;

import com.gmail.rawlxxxviii.raws_mob_spawn_control.interfaces.IMobCounts;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.world.entity.MobCategory;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Implements;
import org.spongepowered.asm.mixin.Interface;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(targets = "net.minecraft.world.level.LocalMobCapCalculator$MobCounts")
@Implements(@Interface(iface = IMobCounts.class, prefix = "raws$"))
public class LocalMobCapCalculatorMobCountsMixin implements IMobCounts {

    @Final
    @Shadow
    private Object2IntMap<MobCategory> f_186515_;

    @Override
    public int raws_mob_spawn_control$getMonsterCount() {
        // A category with no entry counts as 0, which passes any positive cap.
        return this.f_186515_.getOrDefault(MobCategory.MONSTER, 0);
    }
}
