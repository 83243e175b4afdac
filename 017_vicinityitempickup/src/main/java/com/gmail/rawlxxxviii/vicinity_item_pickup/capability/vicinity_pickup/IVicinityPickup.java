/*
 * Declares an automatically registered Forge capability that saves to and loads from an NBT
 * compound tag, supplies a menu, copies state from another instance and reports a reach.
 */
package com.gmail.rawlxxxviii.vicinity_item_pickup.capability.vicinity_pickup;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.MenuProvider;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.common.util.INBTSerializable;

@AutoRegisterCapability
public interface IVicinityPickup extends INBTSerializable<CompoundTag>, MenuProvider
{
	void copyFrom(IVicinityPickup capability);

	double getReach();
}
