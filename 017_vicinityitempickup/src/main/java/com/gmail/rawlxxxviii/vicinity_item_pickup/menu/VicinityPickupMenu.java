package com.gmail.rawlxxxviii.vicinity_item_pickup.menu;

import com.gmail.rawlxxxviii.vicinity_item_pickup.network.PacketHandler;
import com.gmail.rawlxxxviii.vicinity_item_pickup.network.packet.c2s.PickupItemEntity_C2SPacket;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class VicinityPickupMenu extends AbstractContainerMenu
{
	public static final int INVENTORY_TOP = 146;
	public static final int VISIBLE_ROWS = 6;
	private final Inventory inventory;
	private final VicinityContainer vicinityContainer;
	// Synced to the client, whose container holds no item entities to count.
	private final DataSlot scrollPosition = DataSlot.m_39401_();
	private final DataSlot maxScrollPosition = DataSlot.m_39401_();
	// The ids of the listed item entities, so that the client can name the one it takes from; two
	// data slots each (low and high 16 bits), as the game syncs data slots as shorts.
	private final DataSlot[] itemEntityIds = new DataSlot[VicinityContainer.CONTAINER_SIZE * 2];

	public VicinityPickupMenu(int id, Inventory inventory, FriendlyByteBuf extraData)
	{
		this(id, inventory);
	}

	public VicinityPickupMenu(int id, Inventory inventory)
	{
		super(ModMenuTypes.VICINITY_PICKUP_MENU.get(), id);
		this.inventory = inventory;
		this.vicinityContainer = new VicinityContainer(this, inventory.f_35978_);

		addSlots();
		this.m_38895_(this.scrollPosition);
		this.m_38895_(this.maxScrollPosition);
		for(int i = 0; i < this.itemEntityIds.length; i++)
		{
			this.itemEntityIds[i] = this.m_38895_(DataSlot.m_39401_());
		}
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

		// The vicinity grid, 6 rows of 9 above the player inventory, follows as indices 36-89.
		for(int row = 0; row < VISIBLE_ROWS; row++)
		{
			for(int i = 0; i < 9; i++)
			{
				this.m_38897_(new Slot(vicinityContainer, i + row * 9, 8 + i * 18, 18 + row * 18));
			}
		}
	}

	public VicinityContainer getVicinityContainer()
	{
		return this.vicinityContainer;
	}

	public int getScrollPosition()
	{
		return this.scrollPosition.m_6501_();
	}

	/**
	 * Rows beyond the six shown: 7 full rows of items give 1.
	 */
	public int getMaxScrollPosition()
	{
		return this.maxScrollPosition.m_6501_();
	}

	public void setScrollPosition(int position)
	{
		this.scrollPosition.m_6422_(Mth.m_14045_(position, 0, getMaxScrollPosition()));
		for(int i = 0; i < VicinityContainer.CONTAINER_SIZE; i++)
		{
			int id = this.vicinityContainer.getItemEntityId(i);
			this.itemEntityIds[i * 2].m_6422_(id & 0xFFFF);
			this.itemEntityIds[i * 2 + 1].m_6422_(id >> 16);
		}
		this.m_38946_();
	}

	/**
	 * The id of the item entity listed in a grid slot (0-53), or -1 for an empty slot.
	 */
	public int getItemEntityId(int gridIndex)
	{
		return (this.itemEntityIds[gridIndex * 2 + 1].m_6501_() << 16) | (this.itemEntityIds[gridIndex * 2].m_6501_() & 0xFFFF);
	}

	public void scroll(boolean down)
	{
		setScrollPosition(getScrollPosition() + (down ? 1 : -1));
	}

	/**
	 * Called by the container after it rebuilt its item entity list on the server.
	 */
	public void onItemsUpdated()
	{
		int rows = (this.vicinityContainer.getCount() + 8) / 9;
		this.maxScrollPosition.m_6422_(Math.max(0, rows - VISIBLE_ROWS));
		setScrollPosition(getScrollPosition());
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

	/**
	 * A click that takes from the grid (indices 36-89, nothing carried) asks the server through the
	 * pickup packet to move that item entity's stack, or half of it with the right button, into
	 * the inventory; the server menu leaves such a click alone. Other clicks go on as usual.
	 */
	@Override
	public void m_150399_(int slotId, int button, ClickType clickType, Player player)
	{
		if(slotId >= 36 && clickType == ClickType.PICKUP && this.m_142621_().m_41619_())
		{
			int count = this.m_38853_(slotId).m_7993_().m_41613_();
			if(player.f_19853_.f_46443_ && count > 0)
			{
				PacketHandler.sendToServer(new PickupItemEntity_C2SPacket(getItemEntityId(slotId - 36), button == 0 ? count : (count + 1) / 2));
			}
			return;
		}
		super.m_150399_(slotId, button, clickType, player);
	}

	@Override
	public boolean m_6875_(Player player) {
		return player.m_6084_();
	}
}
