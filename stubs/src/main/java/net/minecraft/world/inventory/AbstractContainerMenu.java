// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * A menu: its slots, the stack carried on the cursor, synced ints, and the click handling of the
 * game (pickup / place / swap halves, shift-click through quickMoveStack, number-key swap, throw,
 * clone, double-click collect). Drag-splitting (QUICK_CRAFT) is not stood in.
 */
public abstract class AbstractContainerMenu
{
    public static final int f_150394_ = -999;

    private final List<ItemStack> lastSlots = new ArrayList<>();
    /** slots */
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.f_41583_;
    @Nullable
    private final MenuType<?> menuType;
    /** containerId */
    public final int f_38840_;
    @Nullable
    private ContainerSynchronizer synchronizer;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId)
    {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /** stillValid(access, player, block): the block is still there and the player within 8 blocks. */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block)
    {
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D, true);
    }

    /** getType */
    public MenuType<?> m_6772_()
    {
        if (this.menuType == null)
        {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return this.menuType;
    }

    /** addSlot: the slot gets the next menu index. */
    protected Slot m_38897_(Slot slot)
    {
        slot.f_40219_ = this.f_38839_.size();
        this.f_38839_.add(slot);
        this.lastSlots.add(ItemStack.f_41583_);
        return slot;
    }

    /** addDataSlot */
    protected DataSlot m_38895_(DataSlot dataSlot)
    {
        this.dataSlots.add(dataSlot);
        return dataSlot;
    }

    /** addDataSlots */
    protected void m_38884_(ContainerData data)
    {
        for (int i = 0; i < data.m_6499_(); i++)
        {
            this.m_38895_(DataSlot.m_39406_(data, i));
        }
    }

    /** getSlot */
    public Slot m_38853_(int index)
    {
        return this.f_38839_.get(index);
    }

    /** isValidSlotIndex */
    public boolean m_38874_(int index)
    {
        return index == -1 || index == f_150394_ || index < this.f_38839_.size();
    }

    /** getItems: the stacks of all slots, in order. */
    public List<ItemStack> m_38927_()
    {
        List<ItemStack> items = new ArrayList<>();
        for (Slot slot : this.f_38839_)
        {
            items.add(slot.m_7993_());
        }
        return items;
    }

    /**
     * broadcastChanges: remembers a copy of each slot that changed and clears the changed flag of
     * the data slots, and sends the changes to the synchronizer (the player's client), if any.
     */
    public void m_38946_()
    {
        // Unlike the game, the carried stack is never synced here and no container listeners are
        // told of changes; only slots and data slots reach the synchronizer.
        for (int i = 0; i < this.f_38839_.size(); i++)
        {
            ItemStack current = this.f_38839_.get(i).m_7993_();
            if (!ItemStack.m_41728_(this.lastSlots.get(i), current))
            {
                this.lastSlots.set(i, current.m_41777_());
                if (this.synchronizer != null) this.synchronizer.sendSlotChange(this, i, current.m_41777_());
            }
        }
        for (int i = 0; i < this.dataSlots.size(); i++)
        {
            if (this.dataSlots.get(i).m_39409_() && this.synchronizer != null)
                this.synchronizer.sendDataChange(this, i, this.dataSlots.get(i).m_6501_());
        }
    }

    /** setSynchronizer: from now on changes go there; first every slot and data slot as it is. */
    public void setSynchronizer(ContainerSynchronizer synchronizer)
    {
        // The game sends one initial-data message that also holds the carried stack; this stub
        // sends each slot and data value as a separate change instead.
        this.synchronizer = synchronizer;
        for (int i = 0; i < this.f_38839_.size(); i++)
        {
            this.lastSlots.set(i, this.f_38839_.get(i).m_7993_().m_41777_());
            synchronizer.sendSlotChange(this, i, this.lastSlots.get(i).m_41777_());
        }
        for (int i = 0; i < this.dataSlots.size(); i++)
        {
            this.dataSlots.get(i).m_39409_();
            synchronizer.sendDataChange(this, i, this.dataSlots.get(i).m_6501_());
        }
    }

    /** broadcastFullState */
    public void m_182423_()
    {
        // The game resends every slot, the carried stack and every data value here, changed or
        // not; this stub only broadcasts what changed.
        this.m_38946_();
    }

    /** setData: sets a synced int (the client side of a data-slot update). */
    public void m_7511_(int id, int value)
    {
        this.dataSlots.get(id).m_6422_(value);
    }

    /** clickMenuButton */
    public boolean m_6366_(Player player, int id)
    {
        return false;
    }

    /** quickMoveStack: shift-click; returns what moved, or empty to stop. */
    public abstract ItemStack m_7648_(Player player, int index);

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** clicked */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player)
    {
        // The game wraps this call so that an exception becomes a crash report naming the menu and
        // the click; here it propagates as is.
        this.doClick(slotId, button, clickType, player);
    }

    private void doClick(int slotId, int button, ClickType clickType, Player player)
    {
        Inventory inventory = player.m_150109_();
        if (clickType == ClickType.QUICK_CRAFT)
        {
            return;
        }
        if ((clickType == ClickType.PICKUP || clickType == ClickType.QUICK_MOVE) && (button == 0 || button == 1))
        {
            ClickAction action = button == 0 ? ClickAction.PRIMARY : ClickAction.SECONDARY;
            if (slotId == f_150394_)
            {
                if (!this.m_142621_().m_41619_())
                {
                    if (action == ClickAction.PRIMARY)
                    {
                        player.m_36176_(this.m_142621_(), true);
                        this.m_142503_(ItemStack.f_41583_);
                    }
                    else
                    {
                        player.m_36176_(this.m_142621_().m_41620_(1), true);
                    }
                }
            }
            else if (clickType == ClickType.QUICK_MOVE)
            {
                if (slotId < 0)
                {
                    return;
                }
                Slot slot = this.f_38839_.get(slotId);
                if (!slot.m_8010_(player))
                {
                    return;
                }
                ItemStack moved = this.m_7648_(player, slotId);
                while (!moved.m_41619_() && ItemStack.m_41656_(slot.m_7993_(), moved))
                {
                    moved = this.m_7648_(player, slotId);
                }
            }
            else
            {
                if (slotId < 0)
                {
                    return;
                }
                Slot slot = this.f_38839_.get(slotId);
                ItemStack inSlot = slot.m_7993_();
                ItemStack carriedStack = this.m_142621_();
                // Before this default handling the game first lets the carried and clicked items
                // act on each other through the item stacked-on hooks, Forge's included; this stub
                // skips that step.
                if (inSlot.m_41619_())
                {
                    if (!carriedStack.m_41619_())
                    {
                        int amount = action == ClickAction.PRIMARY ? carriedStack.m_41613_() : 1;
                        this.m_142503_(slot.m_150656_(carriedStack, amount));
                    }
                }
                else if (slot.m_8010_(player))
                {
                    if (carriedStack.m_41619_())
                    {
                        int amount = action == ClickAction.PRIMARY ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2;
                        Optional<ItemStack> taken = slot.m_150641_(amount, Integer.MAX_VALUE, player);
                        taken.ifPresent(stack ->
                        {
                            this.m_142503_(stack);
                            slot.m_142406_(player, stack);
                        });
                    }
                    else if (slot.m_5857_(carriedStack))
                    {
                        if (ItemStack.m_150942_(inSlot, carriedStack))
                        {
                            int amount = action == ClickAction.PRIMARY ? carriedStack.m_41613_() : 1;
                            this.m_142503_(slot.m_150656_(carriedStack, amount));
                        }
                        else if (carriedStack.m_41613_() <= slot.m_5866_(carriedStack))
                        {
                            this.m_142503_(inSlot);
                            slot.m_269060_(carriedStack);
                        }
                    }
                    else if (ItemStack.m_150942_(inSlot, carriedStack))
                    {
                        Optional<ItemStack> taken = slot.m_150641_(inSlot.m_41613_(), carriedStack.m_41741_() - carriedStack.m_41613_(), player);
                        taken.ifPresent(stack ->
                        {
                            carriedStack.m_41769_(stack.m_41613_());
                            slot.m_142406_(player, stack);
                        });
                    }
                }
                slot.m_6654_();
            }
        }
        else if (clickType == ClickType.SWAP)
        {
            // The game only runs a swap for buttons 0 to 8 and 40; this stub takes any button as
            // the inventory index.
            Slot slot = this.f_38839_.get(slotId);
            ItemStack inInventory = inventory.m_8020_(button);
            ItemStack inSlot = slot.m_7993_();
            if (!inInventory.m_41619_() || !inSlot.m_41619_())
            {
                if (inInventory.m_41619_())
                {
                    if (slot.m_8010_(player))
                    {
                        inventory.m_6836_(button, inSlot);
                        slot.m_6405_(inSlot.m_41613_());
                        slot.m_269060_(ItemStack.f_41583_);
                        slot.m_142406_(player, inSlot);
                    }
                }
                else if (inSlot.m_41619_())
                {
                    if (slot.m_5857_(inInventory))
                    {
                        int max = slot.m_5866_(inInventory);
                        if (inInventory.m_41613_() > max)
                        {
                            slot.m_269060_(inInventory.m_41620_(max));
                        }
                        else
                        {
                            inventory.m_6836_(button, ItemStack.f_41583_);
                            slot.m_269060_(inInventory);
                        }
                    }
                }
                else if (slot.m_8010_(player) && slot.m_5857_(inInventory))
                {
                    int max = slot.m_5866_(inInventory);
                    if (inInventory.m_41613_() > max)
                    {
                        slot.m_269060_(inInventory.m_41620_(max));
                        slot.m_142406_(player, inSlot);
                        if (!inventory.m_36054_(inSlot))
                        {
                            player.m_36176_(inSlot, true);
                        }
                    }
                    else
                    {
                        inventory.m_6836_(button, inSlot);
                        slot.m_269060_(inInventory);
                        slot.m_142406_(player, inSlot);
                    }
                }
            }
        }
        else if (clickType == ClickType.CLONE && player.m_150110_().f_35937_ && this.m_142621_().m_41619_() && slotId >= 0)
        {
            Slot slot = this.f_38839_.get(slotId);
            if (slot.m_6657_())
            {
                ItemStack inSlot = slot.m_7993_();
                this.m_142503_(inSlot.m_255036_(inSlot.m_41741_()));
            }
        }
        else if (clickType == ClickType.THROW && this.m_142621_().m_41619_() && slotId >= 0)
        {
            Slot slot = this.f_38839_.get(slotId);
            int amount = button == 0 ? 1 : slot.m_7993_().m_41613_();
            ItemStack thrown = slot.m_150647_(amount, Integer.MAX_VALUE, player);
            player.m_36176_(thrown, true);
        }
        else if (clickType == ClickType.PICKUP_ALL && slotId >= 0)
        {
            Slot clickedSlot = this.f_38839_.get(slotId);
            ItemStack carriedStack = this.m_142621_();
            if (!carriedStack.m_41619_() && (!clickedSlot.m_6657_() || !clickedSlot.m_8010_(player)))
            {
                int start = button == 0 ? 0 : this.f_38839_.size() - 1;
                int step = button == 0 ? 1 : -1;
                for (int pass = 0; pass < 2; pass++)
                {
                    for (int k = start; k >= 0 && k < this.f_38839_.size() && carriedStack.m_41613_() < carriedStack.m_41741_(); k += step)
                    {
                        Slot slot = this.f_38839_.get(k);
                        if (slot.m_6657_() && m_38899_(slot, carriedStack, true) && slot.m_8010_(player) && this.m_5882_(carriedStack, slot))
                        {
                            ItemStack inSlot = slot.m_7993_();
                            if (pass != 0 || inSlot.m_41613_() != inSlot.m_41741_())
                            {
                                ItemStack taken = slot.m_150647_(inSlot.m_41613_(), carriedStack.m_41741_() - carriedStack.m_41613_(), player);
                                carriedStack.m_41769_(taken.m_41613_());
                            }
                        }
                    }
                }
            }
        }
    }

    /** canTakeItemForPickAll */
    public boolean m_5882_(ItemStack stack, Slot slot)
    {
        return true;
    }

    /** canItemQuickReplace */
    public static boolean m_38899_(@Nullable Slot slot, ItemStack stack, boolean stackSizeMatters)
    {
        boolean empty = slot == null || !slot.m_6657_();
        if (!empty && ItemStack.m_150942_(stack, slot.m_7993_()))
        {
            return slot.m_7993_().m_41613_() + (stackSizeMatters ? 0 : stack.m_41613_()) <= stack.m_41741_();
        }
        return empty;
    }

    /**
     * removed: on the server the carried stack goes back to the player's inventory (dropped when
     * the player is dead).
     */
    public void m_6877_(Player player)
    {
        // The game also drops the stack when the server player has disconnected; this stub checks
        // only whether the player is alive.
        if (player instanceof ServerPlayer)
        {
            ItemStack carriedStack = this.m_142621_();
            if (!carriedStack.m_41619_())
            {
                if (player.m_6084_())
                {
                    player.m_150109_().m_150079_(carriedStack);
                }
                else
                {
                    player.m_36176_(carriedStack, false);
                }
                this.m_142503_(ItemStack.f_41583_);
            }
        }
    }

    /**
     * clearContainer: gives the container's items back to the player (server side), or drops them
     * when the player is dead.
     */
    protected void m_150411_(Player player, Container container)
    {
        // The game drops the items as well when a server player has disconnected; this stub checks
        // only whether the player is alive.
        if (!player.m_6084_())
        {
            for (int i = 0; i < container.m_6643_(); i++)
            {
                player.m_36176_(container.m_8016_(i), false);
            }
        }
        else
        {
            for (int i = 0; i < container.m_6643_(); i++)
            {
                Inventory inventory = player.m_150109_();
                if (inventory.f_35978_ instanceof ServerPlayer)
                {
                    inventory.m_150079_(container.m_8016_(i));
                }
            }
        }
    }

    /** slotsChanged */
    public void m_6199_(Container container)
    {
        this.m_38946_();
    }

    /** setItem: sets a slot's stack (the client side of a slot update). */
    public void m_182406_(int slotId, int stateId, ItemStack stack)
    {
        // The stateId is ignored here, while the game stores it as the menu's state id.
        this.m_38853_(slotId).m_5852_(stack);
    }

    /**
     * moveItemStackTo, as the game does: first tops up matching stacks in [start, end) (from the
     * end when reverse), then puts the rest into the first empty slot that accepts it. Returns
     * whether anything moved; the stack is shrunk by what moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse)
    {
        boolean moved = false;
        int i = reverse ? end - 1 : start;
        if (stack.m_41753_())
        {
            while (!stack.m_41619_())
            {
                if (reverse ? i < start : i >= end)
                {
                    break;
                }
                Slot slot = this.f_38839_.get(i);
                ItemStack held = slot.m_7993_();
                if (!held.m_41619_() && ItemStack.m_150942_(stack, held))
                {
                    int total = held.m_41613_() + stack.m_41613_();
                    int maxSize = Math.min(slot.m_6641_(), stack.m_41741_());
                    if (total <= maxSize)
                    {
                        stack.m_41764_(0);
                        held.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    }
                    else if (held.m_41613_() < maxSize)
                    {
                        stack.m_41774_(maxSize - held.m_41613_());
                        held.m_41764_(maxSize);
                        slot.m_6654_();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (!stack.m_41619_())
        {
            i = reverse ? end - 1 : start;
            while (reverse ? i >= start : i < end)
            {
                Slot slot = this.f_38839_.get(i);
                ItemStack held = slot.m_7993_();
                if (held.m_41619_() && slot.m_5857_(stack))
                {
                    if (stack.m_41613_() > slot.m_6641_())
                    {
                        slot.m_269060_(stack.m_41620_(slot.m_6641_()));
                    }
                    else
                    {
                        slot.m_269060_(stack.m_41620_(stack.m_41613_()));
                    }
                    slot.m_6654_();
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }

    /** setCarried */
    public void m_142503_(ItemStack stack)
    {
        this.carried = stack;
    }

    /** getCarried */
    public ItemStack m_142621_()
    {
        return this.carried;
    }
}
