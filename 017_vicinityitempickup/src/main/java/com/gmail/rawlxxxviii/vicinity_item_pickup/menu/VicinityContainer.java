/*
 * Container that presents nearby dropped item entities as 54 visible slots and behaves differently
 * on each side. On the server, m_6596_ gathers item entities inside the player's box, drops those
 * beyond the configured horizontal reach, sorts them and notifies the menu. Slot reads and splits
 * then index into that list, offset by nine entries per scrolled row. On the client, stacks
 * written through m_6836_ are kept in a map and returned by visible slot number. Splitting works
 * on the entity's own stack, and inserting into a slot is always refused.
 */
package com.gmail.rawlxxxviii.vicinity_item_pickup.menu;

import com.gmail.rawlxxxviii.vicinity_item_pickup.config.VicinityPickupConfig;
import com.gmail.rawlxxxviii.vicinity_item_pickup.util.DistanceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class VicinityContainer implements Container
{
	/**
	 * 54 slots, which is six rows of nine, the same row width used by the scroll offset.
	 */
	public static final int CONTAINER_SIZE = 54;
	public static final int MAX_STACK_SIZE = 4096;

	public final VicinityPickupMenu vicinityPickupMenu;
	private final Player player;
	/**
	 * Server-side list that is replaced on every refresh. Its order decides which entity each slot
	 * shows.
	 */
	private List<ItemEntity> itemEntities = new ArrayList<>();
	/**
	 * Client-side stacks keyed by visible slot number. They are filled by m_6836_ and read only by
	 * the client branch of m_8020_.
	 */
	private final Map<Integer, ItemStack> itemStacks = new HashMap<>();

	public VicinityContainer(VicinityPickupMenu vicinityPickupMenu, Player player)
	{
		this.vicinityPickupMenu = vicinityPickupMenu;
		this.player = player;
	}

	public int getCount()
	{
		return this.itemEntities.size();
	}

	@Override
	public int m_6643_() {
		return CONTAINER_SIZE;
	}

	@Override
	public int m_6893_() {
		return MAX_STACK_SIZE;
	}

	@Override
	public boolean m_7983_() {
		// True only when every listed entity's stack is empty, and also when the list is empty.
		for(ItemEntity x : itemEntities)
		{
			if(!x.m_32055_().m_41619_())
				return false;
		}

		return true;
	}

	@Override
	public ItemStack m_8020_(int slotIndex)
	{
		if(player instanceof ServerPlayer serverPlayer)
		{
			// Example: at scroll position 2, visible slot 0 maps to list index 18.
			slotIndex += this.vicinityPickupMenu.getScrollPosition() * 9;
			if(this.itemEntities.size() > slotIndex)
			{
				return this.itemEntities.get(slotIndex).m_32055_();
			}
			else
			{
				return ItemStack.f_41583_;
			}
		}
		else
		{
			//Client side
			ItemStack itemStack = this.itemStacks.get(slotIndex);
			return itemStack == null ? ItemStack.f_41583_ : itemStack;
		}
	}

	@Override
	public ItemStack m_7407_(int slotIndex, int amount)
	{
		// The offset is added before the side check, so the client branch ignores it and always
		// returns empty.
		slotIndex += this.vicinityPickupMenu.getScrollPosition() * 9;
		if(player instanceof ServerPlayer)
		{
			// A visible slot beyond the end of the listed entities yields the empty stack.
			if(this.itemEntities.size() <= slotIndex)
			{
				return ItemStack.f_41583_;
			}
			ItemEntity itemEntity = this.itemEntities.get(slotIndex);
			//Attempt to pickup item splitting that change to the itemStack stored here
			return itemEntity.m_32055_().m_41620_(amount);
		}
		else
		{
			return ItemStack.f_41583_;
		}
	}

	@Override
	public ItemStack m_8016_(int slotIndex) {
		// Always returns the empty stack, whatever the slot.
		return ItemStack.f_41583_;
	}

	@Override
	public boolean m_6542_(Player player) {
		return player.m_6084_();
	}

	@Override
	public void m_6836_(int slotIndex, ItemStack itemStack)
	{
		// Stored on both sides, but server-side reads come from the entity list and ignore this
		// map.
		this.itemStacks.put(slotIndex, itemStack);
	}

	@Override
	public void m_6596_()
	{
		// Only the server rescans the world. The client keeps whatever m_6836_ last stored.
		if(player instanceof ServerPlayer)
		{
			setItemEntities();
		}
	}

	/**
	 * The id of the item entity shown in a visible slot (server side), or -1 for an empty slot.
	 */
	public int getItemEntityId(int slotIndex)
	{
		// Uses the same nine-per-row offset as m_8020_, so the id matches the stack shown in that
		// slot.
		slotIndex += this.vicinityPickupMenu.getScrollPosition() * 9;
		return this.itemEntities.size() > slotIndex ? this.itemEntities.get(slotIndex).m_19879_() : -1;
	}

	public void setItemEntities()
	{
		// The box query only gives candidates; the reach check that follows narrows them down.
		this.itemEntities = this.player.f_19853_.m_45976_(ItemEntity.class, DistanceUtils.getPlayerAABB(player));
		filterItemsByDistance();
		sortEntities();
		// The menu is notified only after filtering and sorting, so it sees the final order.
		this.vicinityPickupMenu.onItemsUpdated();
	}

	public void sortEntities()
	{
		//Ordering based on item entity id
		this.itemEntities.sort(Comparator.comparing(Entity::m_19879_));

		//Primary ordering, applied last so the id order breaks ties
		this.itemEntities.sort(Comparator.comparing(ItemEntity::m_32059_, Collections.reverseOrder()));
	}

	public void filterItemsByDistance()
	{
		// Distance uses only the x and z coordinates, so height is limited by the box query alone.
		// Reach is read from the config on every call.
		this.itemEntities.removeIf(x ->
			DistanceUtils.getDistance(player.m_20185_(), x.m_20185_(), player.m_20189_(), x.m_20189_()) > VicinityPickupConfig.reach.get()
		);
	}

	@Override
	public void m_5856_(Player player)
	{
		Container.super.m_5856_(player);
	}

	@Override
	public void m_5785_(Player player)
	{
		Container.super.m_5785_(player);
	}

	@Override
	public boolean m_7013_(int slot, ItemStack stack) {
		// Refuses every stack for every slot.
		return false;
	}

	@Override
	public int m_18947_(Item item)
	{
		return Container.super.m_18947_(item);
	}

	@Override
	public boolean m_18949_(Set<Item> items)
	{
		return Container.super.m_18949_(items);
	}

	@Override
	public boolean m_216874_(Predicate<ItemStack> predicate)
	{
		return Container.super.m_216874_(predicate);
	}

	/**
	 * We don't want to clear inventory
	 */
	@Override
	public void m_6211_()
	{

	}

	public void onServerTick() {
		// Each call rescans the world, filters, sorts and notifies the menu again.
		this.m_6596_();


	}
}
