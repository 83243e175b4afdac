/*
 * Narrows Villager.canBreed using the villager population settings. A true result becomes false
 * when max_villager_population is below 3. Otherwise, with enable_population_check on, it is
 * replaced by a check of the same-class villagers inside the search box against the adult and baby
 * limits. False results, and calls where f_46443_ is set on the level, keep the original value.
 */
package com.gmail.rawlxxxviii.raws_villager_fix.mixin;

import com.gmail.rawlxxxviii.raws_villager_fix.config.ServerConfig;

import java.util.List;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Villager.class)
public abstract class VillagerMixin extends AbstractVillager
{
    public VillagerMixin(EntityType<? extends AbstractVillager> entityType, Level level)
    {
        super(entityType, level);
    }

    @Inject(method = "canBreed", at = @At(value = "RETURN"), cancellable = true)
    public void rawsVillagerFix$injectCanBreed(CallbackInfoReturnable<Boolean> cir)
    {
        if (this.m_9236_().f_46443_) return;
        // Only a true result can be narrowed, so villagers that vanilla already refuses are never
        // searched for.
        if (!cir.getReturnValue()) return;
        if (ServerConfig.maxVillagerPopulation.get() < 3)
        {
            cir.setReturnValue(false);
            return;
        }
        if (ServerConfig.enablePopulationCheck.get())
        {
            cir.setReturnValue(this.rawsVillagerFix$IsPopulationAllowingToBreed());
        }
    }

    @Unique
    private boolean rawsVillagerFix$IsPopulationAllowingToBreed()
    {
        double populationSearchRange = ServerConfig.villagerPopulationSearchRange.get();
        Integer maxPopulation = ServerConfig.maxVillagerPopulation.get();
        Integer maxBabies = ServerConfig.maxVillagerBabyPopulation.get();
        // Searches by this villager's runtime class, in a box reaching the search range each way,
        // 100 by default.
        List<? extends VillagerMixin> villagers = this.m_9236_().m_45971_(this.getClass(), TargetingConditions.m_148353_().m_148355_().m_26893_(), this, new AABB(this.m_20185_() - populationSearchRange, this.m_20186_() - populationSearchRange, this.m_20189_() - populationSearchRange, this.m_20185_() + populationSearchRange, this.m_20186_() + populationSearchRange, this.m_20189_() + populationSearchRange));
        // The +1 counts this villager. With the default limit 15, finding 14 others gives 15 and
        // blocks breeding, and the babies found must also stay under 2.
        int villagerCount = villagers.size() + 1;
        long babyCount = villagers.stream().filter(AgeableMob::m_6162_).count();
        return villagerCount < maxPopulation && babyCount < maxBabies;
    }
}
