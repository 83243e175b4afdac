// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;

/** A kind of statistic (items used, items picked up...); one Stat per value. */
public class StatType<T>
{
    private final String name;
    private final Map<T, Stat<T>> map = new IdentityHashMap<>();

    public StatType(String name)
    {
        this.name = name;
    }

    public String name()
    {
        return name;
    }

    public boolean m_12897_(T value)
    {
        return this.map.containsKey(value);
    }

    /** get: the stat of a value, made on first use. */
    public synchronized Stat<T> m_12902_(T value)
    {
        return this.map.computeIfAbsent(value, v -> new Stat<>(this, v));
    }
}
