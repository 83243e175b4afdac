// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Posted when a player is about to pick up an item entity. Cancelling stops the pickup; result ALLOW picks it
 * up even when the inventory would refuse.
 */
@Cancelable
@Event.HasResult
public class EntityItemPickupEvent extends PlayerEvent
{
    private final ItemEntity item;

    public EntityItemPickupEvent(Player player, ItemEntity item)
    {
        super(player);
        this.item = item;
    }

    public ItemEntity getItem()
    {
        return item;
    }
}
