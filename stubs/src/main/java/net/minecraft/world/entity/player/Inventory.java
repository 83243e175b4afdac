// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * A player's inventory: 36 main slots (0-8 the hotbar), 4 armour slots (36-39) and the offhand
 * (40), in that order as container slots. add merges into matching stacks first, as the game does.
 */
public class Inventory implements Container
{
    public static final int f_150066_ = 36;
    public static final int f_150069_ = 40;
    public static final int f_150068_ = -1;

    /** items */
    public final List<ItemStack> f_35974_ = emptyList(36);
    /** armor */
    public final List<ItemStack> f_35975_ = emptyList(4);
    /** offhand */
    public final List<ItemStack> f_35976_ = emptyList(1);
    private final List<List<ItemStack>> compartments = List.of(this.f_35974_, this.f_35975_, this.f_35976_);
    /** selected hotbar slot */
    public int f_35977_;
    /** player */
    public final Player f_35978_;
    private int timesChanged;

    public Inventory(Player player)
    {
        this.f_35978_ = player;
    }

    private static List<ItemStack> emptyList(int size)
    {
        ItemStack[] stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
        return Arrays.asList(stacks);
    }

    /** getSelected: the stack in the selected hotbar slot. */
    public ItemStack m_36056_()
    {
        return this.f_35977_ >= 0 && this.f_35977_ < 9 ? this.f_35974_.get(this.f_35977_) : ItemStack.f_41583_;
    }

    /** getSelectionSize */
    public static int m_36059_()
    {
        return 9;
    }

    private boolean hasRemainingSpaceForItem(ItemStack held, ItemStack stack)
    {
        return !held.m_41619_() && ItemStack.m_150942_(held, stack) && held.m_41753_()
                && held.m_41613_() < held.m_41741_() && held.m_41613_() < this.m_6893_();
    }

    /** getFreeSlot: the first empty main slot, or -1. */
    public int m_36062_()
    {
        for (int i = 0; i < this.f_35974_.size(); i++)
        {
            if (this.f_35974_.get(i).m_41619_())
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * getSlotWithRemainingSpace: the selected slot, then the offhand, then the first main slot
     * holding the same item and tag with room left; -1 when none.
     */
    public int m_36050_(ItemStack stack)
    {
        if (this.hasRemainingSpaceForItem(this.m_8020_(this.f_35977_), stack))
        {
            return this.f_35977_;
        }
        if (this.hasRemainingSpaceForItem(this.m_8020_(40), stack))
        {
            return 40;
        }
        for (int i = 0; i < this.f_35974_.size(); i++)
        {
            if (this.hasRemainingSpaceForItem(this.f_35974_.get(i), stack))
            {
                return i;
            }
        }
        return -1;
    }

    /** findSlotMatchingItem: a main slot with the same item and tag, or -1. */
    public int m_36030_(ItemStack stack)
    {
        for (int i = 0; i < this.f_35974_.size(); i++)
        {
            if (!this.f_35974_.get(i).m_41619_() && ItemStack.m_150942_(stack, this.f_35974_.get(i)))
            {
                return i;
            }
        }
        return -1;
    }

    private int addResource(ItemStack stack)
    {
        int slot = this.m_36050_(stack);
        if (slot == -1)
        {
            slot = this.m_36062_();
        }
        return slot == -1 ? stack.m_41613_() : this.addResource(slot, stack);
    }

    private int addResource(int slot, ItemStack stack)
    {
        int count = stack.m_41613_();
        ItemStack held = this.m_8020_(slot);
        if (held.m_41619_())
        {
            held = stack.m_255036_(0);
            this.m_6836_(slot, held);
        }
        int moved = count;
        if (moved > held.m_41741_() - held.m_41613_())
        {
            moved = held.m_41741_() - held.m_41613_();
        }
        if (moved > this.m_6893_() - held.m_41613_())
        {
            moved = this.m_6893_() - held.m_41613_();
        }
        if (moved == 0)
        {
            return count;
        }
        count -= moved;
        held.m_41769_(moved);
        held.m_41754_(5);
        return count;
    }

    /**
     * add: puts as much of the stack as fits in (the stack is shrunk by that); true when anything
     * went in. Creative players take everything.
     */
    public boolean m_36054_(ItemStack stack)
    {
        return this.m_36040_(-1, stack);
    }

    /** add(slot, stack): -1 for any slot. */
    public boolean m_36040_(int slot, ItemStack stack)
    {
        // The game wraps this whole add in a try-catch that turns any exception into a crash
        // report naming the stack; here exceptions pass through unchanged.
        if (stack.m_41619_())
        {
            return false;
        }
        if (stack.m_41768_())
        {
            if (slot == -1)
            {
                slot = this.m_36062_();
            }
            if (slot >= 0)
            {
                this.f_35974_.set(slot, stack.m_41777_());
                this.f_35974_.get(slot).m_41754_(5);
                stack.m_41764_(0);
                return true;
            }
            if (this.isCreative())
            {
                stack.m_41764_(0);
                return true;
            }
            return false;
        }
        int before;
        do
        {
            before = stack.m_41613_();
            if (slot == -1)
            {
                stack.m_41764_(this.addResource(stack));
            }
            else
            {
                stack.m_41764_(this.addResource(slot, stack));
            }
        }
        while (!stack.m_41619_() && stack.m_41613_() < before);
        if (slot == -1 && this.isCreative())
        {
            stack.m_41764_(0);
            return true;
        }
        return stack.m_41613_() < before;
    }

    private boolean isCreative()
    {
        return this.f_35978_ != null && this.f_35978_.m_150110_().f_35937_;
    }

    /** placeItemBackInInventory */
    public void m_150079_(ItemStack stack)
    {
        this.m_150076_(stack, true);
    }

    /** placeItemBackInInventory: what does not fit is dropped at the player. */
    public void m_150076_(ItemStack stack, boolean sendPacket)
    {
        while (!stack.m_41619_())
        {
            int slot = this.m_36050_(stack);
            if (slot == -1)
            {
                slot = this.m_36062_();
            }
            if (slot == -1)
            {
                this.f_35978_.m_36176_(stack, false);
                break;
            }
            int room = stack.m_41741_() - this.m_8020_(slot).m_41613_();
            // The sendPacket flag is ignored: when this add succeeds and the flag is true, the
            // game sends the changed slot to a server player's client, but nothing is sent here.
            this.m_36040_(slot, stack.m_41620_(room));
        }
    }

    /** removeItem(stack): removes that very stack object from whichever slot holds it. */
    public void m_36057_(ItemStack stack)
    {
        for (List<ItemStack> list : this.compartments)
        {
            for (int i = 0; i < list.size(); i++)
            {
                if (list.get(i) == stack)
                {
                    list.set(i, ItemStack.f_41583_);
                    break;
                }
            }
        }
    }

    /** removeItem(slot, amount) */
    @Override
    public ItemStack m_7407_(int slot, int amount)
    {
        for (List<ItemStack> list : this.compartments)
        {
            if (slot < list.size())
            {
                return !list.get(slot).m_41619_() && amount > 0 ? list.get(slot).m_41620_(amount) : ItemStack.f_41583_;
            }
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    /** removeItemNoUpdate */
    @Override
    public ItemStack m_8016_(int slot)
    {
        for (List<ItemStack> list : this.compartments)
        {
            if (slot < list.size())
            {
                ItemStack stack = list.get(slot);
                if (stack.m_41619_())
                {
                    return ItemStack.f_41583_;
                }
                list.set(slot, ItemStack.f_41583_);
                return stack;
            }
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    /** setItem */
    @Override
    public void m_6836_(int slot, ItemStack stack)
    {
        for (List<ItemStack> list : this.compartments)
        {
            if (slot < list.size())
            {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    /** getItem */
    @Override
    public ItemStack m_8020_(int slot)
    {
        for (List<ItemStack> list : this.compartments)
        {
            if (slot < list.size())
            {
                // A negative slot falls into the first compartment and gives the empty stack here,
                // whereas the game indexes the list directly and throws.
                return slot >= 0 ? list.get(slot) : ItemStack.f_41583_;
            }
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    /** getArmor */
    public ItemStack m_36052_(int slot)
    {
        return this.f_35975_.get(slot);
    }

    /** getContainerSize: 41 */
    @Override
    public int m_6643_()
    {
        return this.f_35974_.size() + this.f_35975_.size() + this.f_35976_.size();
    }

    @Override
    public boolean m_7983_()
    {
        for (List<ItemStack> list : this.compartments)
        {
            for (ItemStack stack : list)
            {
                if (!stack.m_41619_())
                {
                    return false;
                }
            }
        }
        return true;
    }

    /** setChanged */
    @Override
    public void m_6596_()
    {
        this.timesChanged++;
    }

    /** getTimesChanged */
    public int m_36072_()
    {
        return this.timesChanged;
    }

    /** stillValid: the player is alive and within 8 blocks. */
    @Override
    public boolean m_6542_(Player player)
    {
        // The game rejects a removed player here rather than a dead one, so the inventory of a
        // player who has died but is not yet removed stays valid there but not in this stub.
        return this.f_35978_.m_6084_() && player.m_20280_(this.f_35978_) <= 64.0D;
    }

    /** contains: a slot holds the same item and tag. */
    public boolean m_36063_(ItemStack stack)
    {
        for (List<ItemStack> list : this.compartments)
        {
            for (ItemStack held : list)
            {
                if (!held.m_41619_() && ItemStack.m_150942_(held, stack))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /** replaceWith: copies all slots and the selection of another inventory. */
    public void m_36006_(Inventory other)
    {
        for (int i = 0; i < this.m_6643_(); i++)
        {
            this.m_6836_(i, other.m_8020_(i));
        }
        this.f_35977_ = other.f_35977_;
    }

    /** clearContent */
    @Override
    public void m_6211_()
    {
        for (List<ItemStack> list : this.compartments)
        {
            for (int i = 0; i < list.size(); i++)
            {
                list.set(i, ItemStack.f_41583_);
            }
        }
    }

    /** dropAll: every stack is dropped at the player and its slot emptied. */
    public void m_36071_()
    {
        for (List<ItemStack> list : this.compartments)
        {
            for (int i = 0; i < list.size(); i++)
            {
                ItemStack stack = list.get(i);
                if (!stack.m_41619_())
                {
                    this.f_35978_.m_36176_(stack, true);
                    list.set(i, ItemStack.f_41583_);
                }
            }
        }
    }

    /** save: each stack with its "Slot" byte (main 0-35, armour 100-103, offhand 150). */
    public ListTag m_36026_(ListTag list)
    {
        this.saveList(list, this.f_35974_, 0);
        this.saveList(list, this.f_35975_, 100);
        this.saveList(list, this.f_35976_, 150);
        return list;
    }

    private void saveList(ListTag list, List<ItemStack> stacks, int base)
    {
        for (int i = 0; i < stacks.size(); i++)
        {
            if (!stacks.get(i).m_41619_())
            {
                CompoundTag tag = new CompoundTag();
                tag.m_128344_("Slot", (byte) (base + i));
                stacks.get(i).m_41739_(tag);
                list.add(tag);
            }
        }
    }

    /** load: the reverse of save. */
    public void m_36035_(ListTag list)
    {
        this.m_6211_();
        for (int i = 0; i < list.size(); i++)
        {
            CompoundTag tag = list.m_128728_(i);
            int slot = tag.m_128445_("Slot") & 255;
            ItemStack stack = ItemStack.m_41712_(tag);
            if (!stack.m_41619_())
            {
                if (slot < this.f_35974_.size())
                {
                    this.f_35974_.set(slot, stack);
                }
                else if (slot >= 100 && slot < this.f_35975_.size() + 100)
                {
                    this.f_35975_.set(slot - 100, stack);
                }
                else if (slot >= 150 && slot < this.f_35976_.size() + 150)
                {
                    this.f_35976_.set(slot - 150, stack);
                }
            }
        }
    }
}
