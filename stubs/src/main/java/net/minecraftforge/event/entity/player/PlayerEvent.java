// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.event.entity.player;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

/** Base of the events about a player, and the player life-cycle events. */
public class PlayerEvent extends LivingEvent
{
    private final Player player;

    public PlayerEvent(Player player)
    {
        super(player);
        this.player = player;
    }

    @Override
    public Player getEntity()
    {
        return player;
    }

    /** Posted when a new player object replaces an old one (respawn after death, or return from the End). */
    public static class Clone extends PlayerEvent
    {
        private final Player original;
        private final boolean wasDeath;

        public Clone(Player newPlayer, Player oldPlayer, boolean wasDeath)
        {
            super(newPlayer);
            this.original = oldPlayer;
            this.wasDeath = wasDeath;
        }

        /** The old player (its capabilities are invalid until reviveCaps()). */
        public Player getOriginal()
        {
            return original;
        }

        /** True when the clone follows a death, false when returning from the End. */
        public boolean isWasDeath()
        {
            return wasDeath;
        }
    }

    /** Posted when a player has logged in. */
    public static class PlayerLoggedInEvent extends PlayerEvent
    {
        public PlayerLoggedInEvent(Player player)
        {
            super(player);
        }
    }

    /** Posted when a player logs out. */
    public static class PlayerLoggedOutEvent extends PlayerEvent
    {
        public PlayerLoggedOutEvent(Player player)
        {
            super(player);
        }
    }

    /** Posted when a player has respawned. */
    public static class PlayerRespawnEvent extends PlayerEvent
    {
        private final boolean endConquered;

        public PlayerRespawnEvent(Player player, boolean endConquered)
        {
            super(player);
            this.endConquered = endConquered;
        }

        /** True when the player returns from the End rather than after a death. */
        public boolean isEndConquered()
        {
            return endConquered;
        }
    }

    /** Posted when a player has moved to another dimension. */
    public static class PlayerChangedDimensionEvent extends PlayerEvent
    {
        private final ResourceKey<Level> fromDim;
        private final ResourceKey<Level> toDim;

        public PlayerChangedDimensionEvent(Player player, ResourceKey<Level> fromDim, ResourceKey<Level> toDim)
        {
            super(player);
            this.fromDim = fromDim;
            this.toDim = toDim;
        }

        public ResourceKey<Level> getFrom()
        {
            return fromDim;
        }

        public ResourceKey<Level> getTo()
        {
            return toDim;
        }
    }

    /** Posted before a player's game mode changes; the new mode may be changed, cancelling keeps the old one. */
    @Cancelable
    public static class PlayerChangeGameModeEvent extends PlayerEvent
    {
        private final GameType currentGameMode;
        private GameType newGameMode;

        public PlayerChangeGameModeEvent(Player player, GameType currentGameMode, GameType newGameMode)
        {
            super(player);
            this.currentGameMode = currentGameMode;
            this.newGameMode = newGameMode;
        }

        public GameType getCurrentGameMode()
        {
            return currentGameMode;
        }

        public GameType getNewGameMode()
        {
            return newGameMode;
        }

        public void setNewGameMode(GameType newGameMode)
        {
            this.newGameMode = newGameMode;
        }
    }

    /** Posted after a player picked up (part of) an item entity; the stack is what was picked up. */
    public static class ItemPickupEvent extends PlayerEvent
    {
        private final ItemEntity originalEntity;
        private final ItemStack stack;

        public ItemPickupEvent(Player player, ItemEntity entPickedUp, ItemStack stack)
        {
            super(player);
            this.originalEntity = entPickedUp;
            this.stack = stack;
        }

        public ItemStack getStack()
        {
            return stack;
        }

        public ItemEntity getOriginalEntity()
        {
            return originalEntity;
        }
    }

    /** Posted when a player crafts an item. */
    public static class ItemCraftedEvent extends PlayerEvent
    {
        private final ItemStack crafting;
        private final net.minecraft.world.Container craftMatrix;

        public ItemCraftedEvent(Player player, ItemStack crafting, net.minecraft.world.Container craftMatrix)
        {
            super(player);
            this.crafting = crafting;
            this.craftMatrix = craftMatrix;
        }

        public ItemStack getCrafting()
        {
            return crafting;
        }

        public net.minecraft.world.Container getInventory()
        {
            return craftMatrix;
        }
    }
}
