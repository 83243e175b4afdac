// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper
{
    /** Whether b can be added onto a: same item and tag, a stackable. */
    public static boolean canItemStacksStack(ItemStack a, ItemStack b)
    {
        if (a.m_41619_() || !ItemStack.m_41656_(a, b) || a.m_41782_() != b.m_41782_())
        {
            return false;
        }
        return (!a.m_41782_() || a.m_41783_().equals(b.m_41783_()));
    }

    public static ItemStack copyStackWithSize(ItemStack stack, int size)
    {
        if (size == 0)
        {
            return ItemStack.f_41583_;
        }
        ItemStack copy = stack.m_41777_();
        copy.m_41764_(size);
        return copy;
    }
}
