/*
 * Changes how long a new baby of a configured animal stays young. At the head of setBaby it looks
 * up the entity type's id in ServerConfig, passes the negated growUpTime to m_146762_ and cancels,
 * so the original setBaby body never runs for these types.
 */
package com.gmail.rawlxxxviii.raws_animal_breeding_balance.mixin;

import com.gmail.rawlxxxviii.raws_animal_breeding_balance.config.AnimalPopulationConfigItem;
import com.gmail.rawlxxxviii.raws_animal_breeding_balance.config.ServerConfig;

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
	protected AgeableMobMixin(EntityType<? extends PathfinderMob> type, Level level)
	{
		super(type, level);
	}

	@Shadow
	public abstract void m_146762_(int age);


	@Inject(method = "setBaby", at = @At("HEAD"), cancellable = true)
	public void rawsVillagerFix$injectSetBaby(boolean baby, CallbackInfo ci) {
		// A false argument keeps the vanilla path.
		if (!baby) {
			return;
		}

		ResourceLocation resourceLocation = ForgeRegistries.ENTITY_TYPES.getKey(this.m_6095_());
		AnimalPopulationConfigItem animalPopulationConfigItem = ServerConfig.getAnimalPopulationConfigItem(resourceLocation);
		// Types without an entry also fall through to the vanilla code.
		if (animalPopulationConfigItem == null) {
			return;
		}

		// For example, a cow with the default 96000 passes -96000.
		this.m_146762_(-animalPopulationConfigItem.growUpTime);
		ci.cancel();
	}
}
