// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** A plain container of a fixed size. */
public class SimpleContainer implements Container
{
    private final int size;
    /**
     * A plain fixed-size list from Arrays.asList, which accepts null, unlike the game's
     * NonNullList, which rejects a null element on set.
     */
    public final List<ItemStack> f_19147_;

    public SimpleContainer(int size)
    {
        this.size = size;
        this.f_19147_ = Arrays.asList(new ItemStack[size]);
        for (int i = 0; i < size; i++)
        {
            this.f_19147_.set(i, ItemStack.f_41583_);
        }
    }

    public SimpleContainer(ItemStack... stacks)
    {
        this.size = stacks.length;
        this.f_19147_ = Arrays.asList(stacks.clone());
    }

    @Override
    public ItemStack m_8020_(int slot)
    {
        return slot >= 0 && slot < this.f_19147_.size() ? this.f_19147_.get(slot) : ItemStack.f_41583_;
    }

    /** removeAllItems: empties the container and returns what it held. */
    public List<ItemStack> m_19195_()
    {
        List<ItemStack> removed = new ArrayList<>();
        for (int i = 0; i < this.size; i++)
        {
            if (!this.f_19147_.get(i).m_41619_())
            {
                removed.add(this.f_19147_.get(i));
                this.f_19147_.set(i, ItemStack.f_41583_);
            }
        }
        return removed;
    }

    @Override
    public ItemStack m_7407_(int slot, int amount)
    {
        ItemStack taken = slot >= 0 && slot < this.f_19147_.size() && !this.f_19147_.get(slot).m_41619_() && amount > 0
                ? this.f_19147_.get(slot).m_41620_(amount) : ItemStack.f_41583_;
        if (!taken.m_41619_())
        {
            this.m_6596_();
        }
        return taken;
    }

    /**
     * addItem: merges into matching stacks, then fills empty slots; returns what did not fit.
     */
    public ItemStack m_19173_(ItemStack stack)
    {
        if (stack.m_41619_())
        {
            return ItemStack.f_41583_;
        }
        ItemStack rest = stack.m_41777_();
        for (int i = 0; i < this.size && !rest.m_41619_(); i++)
        {
            ItemStack held = this.m_8020_(i);
            if (ItemStack.m_150942_(held, rest))
            {
                int max = Math.min(this.m_6893_(), held.m_41741_());
                int moved = Math.min(rest.m_41613_(), max - held.m_41613_());
                if (moved > 0)
                {
                    held.m_41769_(moved);
                    rest.m_41774_(moved);
                    this.m_6596_();
                }
            }
        }
        for (int i = 0; i < this.size && !rest.m_41619_(); i++)
        {
            if (this.m_8020_(i).m_41619_())
            {
                this.m_6836_(i, rest.m_41777_());
                rest.m_41764_(0);
            }
        }
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }

    @Override
    public ItemStack m_8016_(int slot)
    {
        ItemStack stack = this.f_19147_.get(slot);
        if (stack.m_41619_())
        {
            return ItemStack.f_41583_;
        }
        this.f_19147_.set(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack)
    {
        this.f_19147_.set(slot, stack);
        if (!stack.m_41619_() && stack.m_41613_() > this.m_6893_())
        {
            stack.m_41764_(this.m_6893_());
        }
        this.m_6596_();
    }

    @Override
    public int m_6643_()
    {
        return this.size;
    }

    @Override
    public boolean m_7983_()
    {
        for (ItemStack stack : this.f_19147_)
        {
            if (!stack.m_41619_())
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing in this stub, while the game's SimpleContainer tells each listener added with
     * addListener that its contents changed, so here no change event follows setItem, removeItem
     * or addItem.
     */
    @Override
    public void m_6596_()
    {
    }

    @Override
    public boolean m_6542_(Player player)
    {
        return true;
    }

    @Override
    public void m_6211_()
    {
        for (int i = 0; i < this.size; i++)
        {
            this.f_19147_.set(i, ItemStack.f_41583_);
        }
        this.m_6596_();
    }

    @Override
    public String toString()
    {
        return this.f_19147_.stream().filter(s -> !s.m_41619_()).toList().toString();
    }
}
