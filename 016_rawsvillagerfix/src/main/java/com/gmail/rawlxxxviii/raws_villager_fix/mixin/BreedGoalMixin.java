/*
 * Caps breeding of configured animal types by withholding the partner that BreedGoal finds. After
 * getFreePartner returns, a non-null partner is replaced with null when animals of the same class
 * inside the configured box already reach the type's adult or baby limit. Types with no config
 * entry keep vanilla behaviour.
 */
package com.gmail.rawlxxxviii.raws_villager_fix.mixin;

import com.gmail.rawlxxxviii.raws_villager_fix.config.AnimalPopulationConfigItem;
import com.gmail.rawlxxxviii.raws_villager_fix.config.ServerConfig;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BreedGoal.class)
public abstract class BreedGoalMixin extends Goal
{
    /**
     * These shadowed BreedGoal fields serve the search below: f_25117_ is the class searched for,
     * f_25113_ supplies the type and the box centre, and f_25114_ is the Level searched.
     */
    @Shadow @Final
    private Class<? extends Animal> f_25117_;

    @Shadow @Final
    protected Animal f_25113_;

    @Shadow @Final
    protected Level f_25114_;

    @Shadow @Nullable
    protected abstract Animal m_25132_();

    @Inject(method = "getFreePartner", at = @At(value = "RETURN"), cancellable = true)
    public void rawsVillagerFix$injectCanBreed(CallbackInfoReturnable<Animal> cir)
    {
        // With no partner found, breeding already fails, so the population search is skipped.
        if (cir.getReturnValue() == null)
        {
            return;
        }
        if (!this.rawsVillagerFix$IsPopulationAllowingToBreed())
        {
            cir.setReturnValue(null);
        }
    }

    @Unique
    private boolean rawsVillagerFix$IsPopulationAllowingToBreed()
    {
        ResourceLocation resourceLocation = ForgeRegistries.ENTITY_TYPES.getKey(this.f_25113_.m_6095_());

        AnimalPopulationConfigItem animalPopulationConfigItem = ServerConfig.getAnimalPopulationConfigItem(resourceLocation);

        if (animalPopulationConfigItem == null)
            return true;

        double populationSearchRange = animalPopulationConfigItem.searchRange;

        int maxPopulation = animalPopulationConfigItem.maxAnimalCount;

        int maxBabies = animalPopulationConfigItem.maxBabyCount;

        // Any limit below 3 disables breeding for this type outright.
        if (maxPopulation < 3)
            return false;

        // The box reaches searchRange blocks along each axis from the animal, so the cow default
        // of 6 gives a 12-block cube.
        List<? extends Animal> animals = this.f_25114_.m_45971_(this.f_25117_, TargetingConditions.m_148353_().m_148355_().m_26893_(), this.f_25113_, new AABB(this.f_25113_.m_20185_() - populationSearchRange, this.f_25113_.m_20186_() - populationSearchRange, this.f_25113_.m_20189_() - populationSearchRange, this.f_25113_.m_20185_() + populationSearchRange, this.f_25113_.m_20186_() + populationSearchRange, this.f_25113_.m_20189_() + populationSearchRange));
        // The +1 counts this animal. For a cow with limit 7, finding 6 neighbours gives 7, which
        // fails 7 < 7 and blocks breeding, while 5 neighbours pass if babies stay under 2.
        int count = animals.size() + 1;
        // Babies are the neighbours for which m_6162_ returns true.
        long babyCount = animals.stream().filter(AgeableMob::m_6162_).count();
        return count < maxPopulation && babyCount < maxBabies;
    }
}
