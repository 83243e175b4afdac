// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

/** The values of a player's statistics. */
public class StatsCounter
{
    protected final Map<Stat<?>, Integer> stats = new HashMap<>();

    public void m_13023_(Player player, Stat<?> stat, int amount)
    {
        int value = (int) Math.min((long) this.m_13015_(stat) + (long) amount, Integer.MAX_VALUE);
        this.m_6085_(player, stat, value);
    }

    public void m_6085_(Player player, Stat<?> stat, int value)
    {
        this.stats.put(stat, value);
    }

    public int m_13015_(Stat<?> stat)
    {
        return this.stats.getOrDefault(stat, 0);
    }
}
