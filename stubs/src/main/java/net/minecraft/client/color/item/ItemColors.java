// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.color.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** The tint handler of each item. */
public class ItemColors
{
    private final Map<Item, ItemColor> itemColors = new HashMap<>();

    /** getColor(stack, tintIndex): -1 (no tint) when the item has no handler. */
    public int m_92676_(ItemStack stack, int tintIndex)
    {
        ItemColor color = itemColors.get(stack.m_41720_());
        return color == null ? -1 : color.m_92671_(stack, tintIndex);
    }

    /** register(itemColor, items) */
    public void m_92689_(ItemColor itemColor, ItemLike... items)
    {
        for (ItemLike item : items)
            itemColors.put(item.m_5456_(), itemColor);
    }
}
