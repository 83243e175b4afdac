// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.client.event;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

/** Mod-bus events to register colour handlers. */
public abstract class RegisterColorHandlersEvent extends Event
{
    /** Registers item tint handlers into the item colours. */
    public static class Item extends RegisterColorHandlersEvent
    {
        private final ItemColors itemColors;

        public Item(ItemColors itemColors)
        {
            this.itemColors = itemColors;
        }

        public ItemColors getItemColors()
        {
            return itemColors;
        }

        public void register(ItemColor itemColor, ItemLike... items)
        {
            itemColors.m_92689_(itemColor, items);
        }
    }
}
