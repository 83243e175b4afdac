/*
 * Caps breeding by local population. When getFreePartner returns a partner, the injection swaps it
 * for null if rawsVillagerFix$IsPopulationAllowingToBreed refuses, so the goal sees no partner.
 * The check reads the type's entry from ServerConfig, then queries f_25114_ through m_45971_ for
 * class f_25117_ in a cube around f_25113_ and compares the counts with the configured limits.
 */
package com.gmail.rawlxxxviii.raws_animal_breeding_balance.mixin;

import com.gmail.rawlxxxviii.raws_animal_breeding_balance.config.AnimalPopulationConfigItem;
import com.gmail.rawlxxxviii.raws_animal_breeding_balance.config.ServerConfig;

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
public abstract class BreedGoalMixin extends Goal {
    @Shadow
    @Final
    protected Animal f_25113_;
    @Shadow
    @Final
    protected Level f_25114_;
    @Shadow
    @Final
    private Class<? extends Animal> f_25117_;

    @Shadow
    @Nullable
    protected abstract Animal m_25132_();

    @Inject(method = "getFreePartner", at = @At("RETURN"), cancellable = true)
    public void rawsVillagerFix$injectCanBreed(CallbackInfoReturnable<Animal> cir) {
        // With no partner there is nothing to block, so the population query is skipped.
        if (cir.getReturnValue() == null) {
            return;
        }

        if (!rawsVillagerFix$IsPopulationAllowingToBreed()) {
            cir.setReturnValue(null);
            return;
        }
    }

    @Unique
    private boolean rawsVillagerFix$IsPopulationAllowingToBreed() {
        ResourceLocation resourceLocation = ForgeRegistries.ENTITY_TYPES.getKey(this.f_25113_.m_6095_());
        AnimalPopulationConfigItem animalPopulationConfigItem = ServerConfig.getAnimalPopulationConfigItem(resourceLocation);
        if (animalPopulationConfigItem == null) {
            // Types without an entry are never limited.
            return true;
        }

        double populationSearchRange = animalPopulationConfigItem.searchRange;
        var maxPopulation = animalPopulationConfigItem.maxAnimalCount;
        var maxBabies = animalPopulationConfigItem.maxBabyCount;
        // A maxAnimalCount below 3 refuses breeding without querying the world.
        if (maxPopulation < 3) {
            return false;
        }

        List<? extends Animal> nearbyAnimals = this.f_25114_.m_45971_(
                this.f_25117_,
                TargetingConditions.m_148353_().m_148355_().m_26893_(), this.f_25113_,
                new AABB(
                        this.f_25113_.m_20185_() - populationSearchRange,
                        this.f_25113_.m_20186_() - populationSearchRange,
                        this.f_25113_.m_20189_() - populationSearchRange,
                        this.f_25113_.m_20185_() + populationSearchRange,
                        this.f_25113_.m_20186_() + populationSearchRange,
                        this.f_25113_.m_20189_() + populationSearchRange
                ));


        // the breeding animal itself is included in the population count
        var count = nearbyAnimals.size() + 1;
        // Babies are counted only in the queried list, through m_6162_; the breeder is not added
        // here.
        var babyCount = nearbyAnimals.stream()
                .filter(AgeableMob::m_6162_)
                .count();

        // Both limits are strict. With the cow defaults of 7 and 2, breeding passes with up to 5
        // nearby (count 6) and at most one baby; 6 nearby or 2 babies return false.
        return count < maxPopulation && babyCount < maxBabies;
    }
}
