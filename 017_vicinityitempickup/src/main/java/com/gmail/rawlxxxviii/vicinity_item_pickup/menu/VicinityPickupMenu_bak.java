package com.gmail.rawlxxxviii.vicinity_item_pickup.menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class VicinityPickupMenu_bak extends AbstractContainerMenu
{
	public static final int INVENTORY_TOP = 146;
	private final Inventory inventory;

	public VicinityPickupMenu_bak(int id, Inventory inventory, FriendlyByteBuf extraData)
	{
		this(id, inventory);
	}

	public VicinityPickupMenu_bak(int id, Inventory inventory)
	{
		super(ModMenuTypes.VICINITY_PICKUP_MENU.get(), id);
		this.inventory = inventory;

		addSlots();
	}

	/**
	 * Hotbar indices 0-8 sit at y 204. Indices 9-35 form rows at y 146, 164 and 182. Example: row
	 * 2, column 8 is index 35.
	 */
	private void addSlots() {
		for(int i = 0; i < 9; i++)
		{
			this.m_38897_(new Slot(inventory, i, 8 + i * 18, 204));
		}

		for(int row = 0; row < 3; row++)
		{
			for(int i = 0; i < 9; i++)
			{
				this.m_38897_(new Slot(inventory, i + (row * 9) + 9, 8 + i * 18, INVENTORY_TOP + row * 18));
			}
		}
	}

	/**
	 * Hands a copy of the slot stack to m_36176_, zeroes the slot count, then calls m_6654_. It
	 * always returns an empty stack.
	 */
	public ItemStack m_7648_(Player player, int slotIndex) {
		if (slotIndex >= this.f_38839_.size()) {
			return ItemStack.f_41583_;
		}
		Slot slot = this.f_38839_.get(slotIndex);
		if (!slot.m_6657_()) {
			return ItemStack.f_41583_;
		}
		player.m_36176_(slot.m_7993_().m_41777_(), true);

		slot.m_7993_().m_41764_(0);
		slot.m_6654_();
		return ItemStack.f_41583_;
	}

	@Override
	public boolean m_6875_(Player player) {
		return player.m_6084_();
	}
}
