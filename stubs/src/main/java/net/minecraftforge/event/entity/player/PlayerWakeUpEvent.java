// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

/** Posted when a player wakes up (or is woken). */
public class PlayerWakeUpEvent extends PlayerEvent
{
    private final boolean wakeImmediately;
    private final boolean updateLevel;

    public PlayerWakeUpEvent(Player player, boolean wakeImmediately, boolean updateLevel)
    {
        super(player);
        this.wakeImmediately = wakeImmediately;
        this.updateLevel = updateLevel;
    }

    /** True when the player wakes at once (sleep timer reset to 0) rather than after the wake-up fade. */
    public boolean wakeImmediately()
    {
        return wakeImmediately;
    }

    /** True when the level's list of sleeping players is updated (the normal morning wake-up). */
    public boolean updateLevel()
    {
        return updateLevel;
    }
}
