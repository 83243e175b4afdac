/*
 * Gives entities a downed state. attach adds a new provider under the dying_state key for each
 * AttachCapabilitiesEvent it receives. Each provider owns one DownedImplementation backend and
 * hands it out through a LazyOptional only for the DownedState capability. Saving and loading go
 * straight to that backend.
 */
package com.gmail.rawlxxxviii.raws_revival.capability.downed_state;

import com.gmail.rawlxxxviii.raws_revival.RawsRevivalMod;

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

public class DownedStateAttacher
{
    public static class DyingStateProvider implements ICapabilityProvider, INBTSerializable<CompoundTag>
    {
        public static final ResourceLocation IDENTIFIER = new ResourceLocation(RawsRevivalMod.MODID, "dying_state");
        /**
         * Nothing in this class reassigns backend, so the supplier in optional returns this same
         * instance every time it is resolved.
         */
        private IDownedState backend = new DownedImplementation();
        private final LazyOptional<IDownedState> optional = LazyOptional.of(() -> backend);

        @NotNull
        @Override
        public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction direction)
        {
            // orEmpty gives optional, typed as T, when capability is DownedState.INSTANCE, and an
            // empty LazyOptional for any other capability, so lookups of unrelated capabilities on
            // the entity find nothing here.
            return DownedState.INSTANCE.orEmpty(capability, optional);
        }

        @Override
        public <T> @NotNull LazyOptional<T> getCapability(@NotNull Capability<T> cap) {
            return ICapabilityProvider.super.getCapability(cap);
        }

        @Override
        public CompoundTag serializeNBT()
        {
            return backend.serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag nbt)
        {
            backend.deserializeNBT(nbt);
        }

        /**
         * There is no filter on the entity, so every entity this event fires for gets its own
         * provider and therefore its own independent state.
         */
        public static void attach(AttachCapabilitiesEvent<Entity> event)
        {
            DownedStateAttacher.DyingStateProvider provider = new DownedStateAttacher.DyingStateProvider();
            event.addCapability(DownedStateAttacher.DyingStateProvider.IDENTIFIER, provider);
        }
    }
}
