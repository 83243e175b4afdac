/*
 * Attaches food variety state to entities. attach creates a fresh provider for each entity that
 * the AttachCapabilitiesEvent passed in belongs to, and adds it under the mod's food_variety_state
 * id. Each provider owns one FoodVarietyImplementation and exposes it only to lookups for
 * FoodVarietyState.INSTANCE. Its NBT methods forward to that implementation, so the entity's saved
 * data round-trips the history and settings.
 */
package com.gmail.rawlxxxviii.raws_food_balance.capability.food_variety;

import com.gmail.rawlxxxviii.raws_food_balance.RawsFoodBalance;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FoodVarietyStateAttacher {


    public static class FoodVarietyStateProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
        public static final ResourceLocation IDENTIFIER = new ResourceLocation(RawsFoodBalance.MODID, "food_variety_state");
        private IFoodVarietyState backend = new FoodVarietyImplementation();
        /**
         * The lazy wrapper hands out the same backend instance on every successful lookup.
         */
        private final LazyOptional<IFoodVarietyState> optional = LazyOptional.of(() -> backend);

        @Override
        public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction direction) {
            // Returns the wrapped backend when capability is FoodVarietyState.INSTANCE, and an
            // empty optional for any other capability.
            return FoodVarietyState.INSTANCE.orEmpty(capability, optional);
        }

        @Override
        public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap) {
            // Uses the interface default, which in Forge forwards to the two-argument form with a
            // null side.
            return ICapabilityProvider.super.getCapability(cap);
        }

        @Override
        public CompoundTag serializeNBT() {
            return backend.serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            backend.deserializeNBT(nbt);
        }

        /**
         * Adds a new provider with default zero settings; the settings stay zero until
         * setConfigValues or deserializeNBT runs on the backend.
         */
        public static void attach(AttachCapabilitiesEvent<Entity> event) {
            FoodVarietyStateProvider provider = new FoodVarietyStateProvider();
            event.addCapability(FoodVarietyStateProvider.IDENTIFIER, provider);
        }

    }
}
