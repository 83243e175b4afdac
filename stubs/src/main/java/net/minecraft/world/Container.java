// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world;

import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** A fixed number of item slots. */
public interface Container
{
    int f_146642_ = 64;

    /** getContainerSize */
    int m_6643_();

    /** isEmpty */
    boolean m_7983_();

    /** getItem */
    ItemStack m_8020_(int slot);

    /** removeItem: takes up to amount from the slot. */
    ItemStack m_7407_(int slot, int amount);

    /** removeItemNoUpdate: takes the whole slot. */
    ItemStack m_8016_(int slot);

    /** setItem */
    void m_6836_(int slot, ItemStack stack);

    /** getMaxStackSize */
    default int m_6893_()
    {
        return f_146642_;
    }

    /** setChanged */
    void m_6596_();

    /** stillValid */
    boolean m_6542_(Player player);

    /** startOpen */
    default void m_5856_(Player player)
    {
    }

    /** stopOpen */
    default void m_5785_(Player player)
    {
    }

    /** canPlaceItem */
    default boolean m_7013_(int slot, ItemStack stack)
    {
        return true;
    }

    /** countItem */
    default int m_18947_(Item item)
    {
        int count = 0;
        for (int i = 0; i < this.m_6643_(); i++)
        {
            ItemStack stack = this.m_8020_(i);
            if (stack.m_41720_().equals(item))
            {
                count += stack.m_41613_();
            }
        }
        return count;
    }

    /** hasAnyOf */
    default boolean m_18949_(Set<Item> items)
    {
        return this.m_216874_(stack -> !stack.m_41619_() && items.contains(stack.m_41720_()));
    }

    /** hasAnyMatching */
    default boolean m_216874_(Predicate<ItemStack> predicate)
    {
        for (int i = 0; i < this.m_6643_(); i++)
        {
            if (predicate.test(this.m_8020_(i)))
            {
                return true;
            }
        }
        return false;
    }

    /** clearContent (Clearable) */
    void m_6211_();
}
