/*
 * Per-player capability that also serves as the menu provider. OpenVicinityPickupMenu_C2SPacket
 * hands it to NetworkHooks.openScreen, which builds a VicinityPickupMenu around the player's
 * inventory through m_7208_. getReach reads the server config on every call, so the value is never
 * cached. With nothing stored, saving gives an empty tag, while loading and copying on clone
 * change nothing.
 */
package com.gmail.rawlxxxviii.vicinity_item_pickup.capability.vicinity_pickup;

import com.gmail.rawlxxxviii.vicinity_item_pickup.config.VicinityPickupConfig;
import com.gmail.rawlxxxviii.vicinity_item_pickup.menu.VicinityPickupMenu;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

import org.jetbrains.annotations.Nullable;

/**
 * The player's vicinity pickup; it holds no state of its own and opens the vicinity menu.
 */
public class VicinityPickup implements IVicinityPickup
{
	/**
	 * Forge fills INSTANCE from the token; the anonymous subclass keeps IVicinityPickup as the
	 * type argument that the token reads.
	 */
	public static final Capability<IVicinityPickup> INSTANCE = CapabilityManager.get(new CapabilityToken<>() {
	});

	@Override
	public double getReach()
	{
		return VicinityPickupConfig.reach.get();
	}

	@Override
	public void copyFrom(IVicinityPickup capability)
	{
	}

	@Override
	public CompoundTag serializeNBT()
	{
		// A fresh empty tag every time, since there is no field to write.
		return new CompoundTag();
	}

	@Override
	public void deserializeNBT(CompoundTag nbt)
	{
	}

	@Override
	public Component m_5446_()
	{
		return Component.m_237113_("Vicinity");
	}

	@Override
	public @Nullable AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player)
	{
		return new VicinityPickupMenu(id, inventory);
	}
}
