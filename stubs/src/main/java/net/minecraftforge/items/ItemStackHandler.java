// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.items;

import java.util.Arrays;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.INBTSerializable;

/**
 * Forge's plain item handler over a list of stacks, saved to NBT as {Items: [{Slot, id, Count,
 * tag}...], Size}.
 */
public class ItemStackHandler implements IItemHandler, IItemHandlerModifiable, INBTSerializable<CompoundTag>
{
    protected List<ItemStack> stacks;

    public ItemStackHandler()
    {
        this(1);
    }

    public ItemStackHandler(int size)
    {
        this.stacks = emptyList(size);
    }

    public ItemStackHandler(List<ItemStack> stacks)
    {
        this.stacks = stacks;
    }

    private static List<ItemStack> emptyList(int size)
    {
        ItemStack[] array = new ItemStack[size];
        // The list from Arrays.asList accepts null, so setStackInSlot stores a null stack without
        // complaint; Forge backs the handler with a NonNullList, whose set throws on null.
        Arrays.fill(array, ItemStack.f_41583_);
        return Arrays.asList(array);
    }

    /** Resizes to size empty slots (the contents are dropped). */
    public void setSize(int size)
    {
        this.stacks = emptyList(size);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack)
    {
        this.validateSlotIndex(slot);
        this.stacks.set(slot, stack);
        this.onContentsChanged(slot);
    }

    @Override
    public int getSlots()
    {
        return this.stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot)
    {
        this.validateSlotIndex(slot);
        return this.stacks.get(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate)
    {
        if (stack.m_41619_())
        {
            return ItemStack.f_41583_;
        }
        if (!this.isItemValid(slot, stack))
        {
            return stack;
        }
        this.validateSlotIndex(slot);
        ItemStack existing = this.stacks.get(slot);
        int limit = this.getStackLimit(slot, stack);
        if (!existing.m_41619_())
        {
            if (!ItemHandlerHelper.canItemStacksStack(stack, existing))
            {
                return stack;
            }
            limit -= existing.m_41613_();
        }
        if (limit <= 0)
        {
            return stack;
        }
        boolean reachedLimit = stack.m_41613_() > limit;
        if (!simulate)
        {
            if (existing.m_41619_())
            {
                this.stacks.set(slot, reachedLimit ? ItemHandlerHelper.copyStackWithSize(stack, limit) : stack);
            }
            else
            {
                existing.m_41769_(reachedLimit ? limit : stack.m_41613_());
            }
            this.onContentsChanged(slot);
        }
        return reachedLimit ? ItemHandlerHelper.copyStackWithSize(stack, stack.m_41613_() - limit) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate)
    {
        if (amount == 0)
        {
            return ItemStack.f_41583_;
        }
        this.validateSlotIndex(slot);
        ItemStack existing = this.stacks.get(slot);
        if (existing.m_41619_())
        {
            return ItemStack.f_41583_;
        }
        int toExtract = Math.min(amount, existing.m_41741_());
        if (existing.m_41613_() <= toExtract)
        {
            if (!simulate)
            {
                this.stacks.set(slot, ItemStack.f_41583_);
                this.onContentsChanged(slot);
                return existing;
            }
            return existing.m_41777_();
        }
        if (!simulate)
        {
            this.stacks.set(slot, ItemHandlerHelper.copyStackWithSize(existing, existing.m_41613_() - toExtract));
            this.onContentsChanged(slot);
        }
        return ItemHandlerHelper.copyStackWithSize(existing, toExtract);
    }

    @Override
    public int getSlotLimit(int slot)
    {
        return 64;
    }

    protected int getStackLimit(int slot, ItemStack stack)
    {
        return Math.min(this.getSlotLimit(slot), stack.m_41741_());
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack)
    {
        return true;
    }

    @Override
    public CompoundTag serializeNBT()
    {
        ListTag items = new ListTag();
        for (int i = 0; i < this.stacks.size(); i++)
        {
            if (!this.stacks.get(i).m_41619_())
            {
                CompoundTag itemTag = new CompoundTag();
                itemTag.m_128405_("Slot", i);
                this.stacks.get(i).m_41739_(itemTag);
                items.add(itemTag);
            }
        }
        CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("Items", items);
        nbt.m_128405_("Size", this.stacks.size());
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt)
    {
        this.setSize(nbt.m_128425_("Size", 3) ? nbt.m_128451_("Size") : this.stacks.size());
        ListTag items = nbt.m_128437_("Items", 10);
        for (int i = 0; i < items.size(); i++)
        {
            CompoundTag itemTag = items.m_128728_(i);
            int slot = itemTag.m_128451_("Slot");
            if (slot >= 0 && slot < this.stacks.size())
            {
                this.stacks.set(slot, ItemStack.m_41712_(itemTag));
            }
        }
        this.onLoad();
    }

    protected void validateSlotIndex(int slot)
    {
        if (slot < 0 || slot >= this.stacks.size())
        {
            throw new RuntimeException("Slot " + slot + " not in valid range - [0," + this.stacks.size() + ")");
        }
    }

    protected void onLoad()
    {
    }

    protected void onContentsChanged(int slot)
    {
    }
}
