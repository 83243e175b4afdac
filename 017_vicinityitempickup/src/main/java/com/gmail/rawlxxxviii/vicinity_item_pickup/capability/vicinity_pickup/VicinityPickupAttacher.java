/*
 * Gives each entity it is attached to one VicinityPickup, wrapped in a provider that is registered
 * under vicinity_item_pickup:vicinity_pickup. ForgeEvents calls attach only for players. A query
 * for VicinityPickup.INSTANCE gets the shared LazyOptional, and any other capability gets an empty
 * one. NBT save and load are passed straight to the backend.
 */
package com.gmail.rawlxxxviii.vicinity_item_pickup.capability.vicinity_pickup;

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

public class VicinityPickupAttacher
{
	public static class VicinityPickupProvider implements ICapabilityProvider, INBTSerializable<CompoundTag>
	{
		public static final ResourceLocation IDENTIFIER = new ResourceLocation("vicinity_item_pickup", "vicinity_pickup");
		private final IVicinityPickup backend = new VicinityPickup();
		/**
		 * The LazyOptional hands out this same backend every time, so all lookups on one entity
		 * see the same object.
		 */
		private final LazyOptional<IVicinityPickup> optional = LazyOptional.of(() -> backend);

		@Override
		public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction direction)
		{
			// orEmpty returns optional only when capability is INSTANCE; direction is never looked
			// at.
			return VicinityPickup.INSTANCE.orEmpty(capability, optional);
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

		public static void attach(AttachCapabilitiesEvent<Entity> event)
		{
			event.addCapability(IDENTIFIER, new VicinityPickupProvider());
		}
	}
}
