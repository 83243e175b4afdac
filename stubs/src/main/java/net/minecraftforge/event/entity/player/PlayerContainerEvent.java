// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** Posted when a player opens or closes a menu. */
public class PlayerContainerEvent extends PlayerEvent
{
    private final AbstractContainerMenu container;

    public PlayerContainerEvent(Player player, AbstractContainerMenu container)
    {
        super(player);
        this.container = container;
    }

    public AbstractContainerMenu getContainer()
    {
        return container;
    }

    /** A menu was opened. */
    public static class Open extends PlayerContainerEvent
    {
        public Open(Player player, AbstractContainerMenu container)
        {
            super(player, container);
        }
    }

    /** A menu was closed. */
    public static class Close extends PlayerContainerEvent
    {
        public Close(Player player, AbstractContainerMenu container)
        {
            super(player, container);
        }
    }
}
