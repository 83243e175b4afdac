/*
 * Changes the starting age of new babies for animals listed in animal_population_config. At the
 * start of setBaby(true) it looks up the registry id of the entity type from m_6095_. If a config
 * entry exists, it calls m_146762_ with the negated grow-up time and cancels the original method.
 * Otherwise, or for setBaby(false), the original runs unchanged.
 */
package com.gmail.rawlxxxviii.raws_villager_fix.mixin;

import com.gmail.rawlxxxviii.raws_villager_fix.config.AnimalPopulationConfigItem;
import com.gmail.rawlxxxviii.raws_villager_fix.config.ServerConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AgeableMob.class)
public abstract class AgeableMobMixin extends PathfinderMob
{
    protected AgeableMobMixin(EntityType<? extends PathfinderMob> entityType, Level level)
    {
        super(entityType, level);
    }

    /**
     * Shadowed from AgeableMob so the mixin can call it on the target instance.
     */
    @Shadow
    public abstract void m_146762_(int age);

    @Inject(method = "setBaby", at = @At(value = "HEAD"), cancellable = true)
    public void rawsVillagerFix$injectSetBaby(boolean value, CallbackInfo ci)
    {
        if (value)
        {
            ResourceLocation resourceLocation = ForgeRegistries.ENTITY_TYPES.getKey(this.m_6095_());
            AnimalPopulationConfigItem animalPopulationConfigItem = ServerConfig.getAnimalPopulationConfigItem(resourceLocation);
            if (animalPopulationConfigItem == null)
                return;
            // Negated, so a cow entry of 96000, for example, passes -96000.
            this.m_146762_(-animalPopulationConfigItem.growUpTime);
            ci.cancel();
        }
    }
}
