// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.inventory;

import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** One slot of a menu: a container slot index, a screen position and the placing rules. */
public class Slot
{
    private final int slot;
    public final Container f_40218_;
    /** index in the menu's slot list, set by addSlot */
    public int f_40219_;
    public int f_40220_;
    public int f_40221_;

    public Slot(Container container, int slot, int x, int y)
    {
        this.f_40218_ = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    /** onQuickCraft */
    public void m_40234_(ItemStack oldStack, ItemStack newStack)
    {
        int diff = newStack.m_41613_() - oldStack.m_41613_();
        if (diff > 0)
        {
            this.m_7169_(newStack, diff);
        }
    }

    /** onQuickCraft(stack, amount) */
    protected void m_7169_(ItemStack stack, int amount)
    {
    }

    /** onSwapCraft */
    protected void m_6405_(int amount)
    {
    }

    /** onTake */
    public void m_142406_(Player player, ItemStack stack)
    {
        this.m_6654_();
    }

    /** mayPlace */
    public boolean m_5857_(ItemStack stack)
    {
        return true;
    }

    /** getItem */
    public ItemStack m_7993_()
    {
        return this.f_40218_.m_8020_(this.slot);
    }

    /** hasItem */
    public boolean m_6657_()
    {
        return !this.m_7993_().m_41619_();
    }

    /** setByPlayer (1.20) */
    public void m_269060_(ItemStack stack)
    {
        this.m_5852_(stack);
    }

    /** set */
    public void m_5852_(ItemStack stack)
    {
        this.f_40218_.m_6836_(this.slot, stack);
        this.m_6654_();
    }

    /** setChanged */
    public void m_6654_()
    {
        this.f_40218_.m_6596_();
    }

    /** getMaxStackSize */
    public int m_6641_()
    {
        return this.f_40218_.m_6893_();
    }

    /** getMaxStackSize(ItemStack) */
    public int m_5866_(ItemStack stack)
    {
        return Math.min(this.m_6641_(), stack.m_41741_());
    }

    /** remove */
    public ItemStack m_6201_(int amount)
    {
        return this.f_40218_.m_7407_(this.slot, amount);
    }

    /** mayPickup */
    public boolean m_8010_(Player player)
    {
        return true;
    }

    /** isActive */
    public boolean m_6659_()
    {
        return true;
    }

    /** getContainerSlot */
    public int m_150661_()
    {
        return this.slot;
    }

    /** Forge: getSlotIndex */
    public int getSlotIndex()
    {
        return this.slot;
    }

    /**
     * tryRemove: takes min(count, decrement) when the player may pick up; a slot whose item may
     * not be put back can only be emptied whole.
     */
    public Optional<ItemStack> m_150641_(int count, int decrement, Player player)
    {
        if (!this.m_8010_(player))
        {
            return Optional.empty();
        }
        if (!this.m_150651_(player) && decrement < this.m_7993_().m_41613_())
        {
            return Optional.empty();
        }
        count = Math.min(count, decrement);
        ItemStack taken = this.m_6201_(count);
        if (taken.m_41619_())
        {
            return Optional.empty();
        }
        if (this.m_7993_().m_41619_())
        {
            this.m_269060_(ItemStack.f_41583_);
        }
        return Optional.of(taken);
    }

    /** safeTake: tryRemove, then onTake with what was taken. */
    public ItemStack m_150647_(int count, int decrement, Player player)
    {
        Optional<ItemStack> taken = this.m_150641_(count, decrement, player);
        taken.ifPresent(stack -> this.m_142406_(player, stack));
        return taken.orElse(ItemStack.f_41583_);
    }

    /** safeInsert(stack): all of it that fits. */
    public ItemStack m_150659_(ItemStack stack)
    {
        return this.m_150656_(stack, stack.m_41613_());
    }

    /**
     * safeInsert: puts up to increment items of the stack in (what the slot allows), returns the
     * rest (the same stack object, shrunk).
     */
    public ItemStack m_150656_(ItemStack stack, int increment)
    {
        if (!stack.m_41619_() && this.m_5857_(stack))
        {
            ItemStack held = this.m_7993_();
            int moved = Math.min(Math.min(increment, stack.m_41613_()), this.m_5866_(stack) - held.m_41613_());
            if (held.m_41619_())
            {
                this.m_269060_(stack.m_41620_(moved));
            }
            else if (ItemStack.m_150942_(held, stack))
            {
                stack.m_41774_(moved);
                held.m_41769_(moved);
                this.m_269060_(held);
            }
        }
        return stack;
    }

    /** allowModification */
    public boolean m_150651_(Player player)
    {
        return this.m_8010_(player) && this.m_5857_(this.m_7993_());
    }
}
