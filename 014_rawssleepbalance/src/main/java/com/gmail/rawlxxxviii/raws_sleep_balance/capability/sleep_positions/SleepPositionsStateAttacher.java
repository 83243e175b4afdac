/*
 * Attaches sleep state to entities: attach gives every entity in the event its own provider, which
 * owns one SleepPositionsImplementation and exposes it through the capability system. Saving and
 * loading pass straight through the provider to that backend's serializeNBT and deserializeNBT.
 */
package com.gmail.rawlxxxviii.raws_sleep_balance.capability.sleep_positions;

import com.gmail.rawlxxxviii.raws_sleep_balance.RawsSleepBalance;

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

public class SleepPositionsStateAttacher {
    public static class SleepPositionsStateProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
        /**
         * Key under which the provider is attached, and so under which Forge stores its tag in the
         * entity's data.
         */
        public static final ResourceLocation IDENTIFIER = new ResourceLocation(RawsSleepBalance.MODID, "sleep_positions_state");
        private ISleepPositionsState backend = new SleepPositionsImplementation();
        /**
         * The supplier reads backend when the optional is resolved, so it yields the same instance
         * that serialize and deserialize use.
         */
        private final LazyOptional<ISleepPositionsState> optional = LazyOptional.of(() -> backend);

        @Override
        public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction direction) {
            // orEmpty returns this optional only for the sleep-state capability and an empty one
            // for any other request; direction is ignored.
            return SleepPositionsState.INSTANCE.orEmpty(capability, optional);
        }

        @Override
        public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap) {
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

        public static void attach(AttachCapabilitiesEvent<Entity> event) {
            SleepPositionsStateProvider provider = new SleepPositionsStateProvider();
            event.addCapability(SleepPositionsStateProvider.IDENTIFIER, provider);
        }
    }
}
