// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.stats;

/** A statistic: a value (an item, entity type or custom id) of a stat type. */
public class Stat<T>
{
    private final StatType<T> type;
    private final T value;

    protected Stat(StatType<T> type, T value)
    {
        this.type = type;
        this.value = value;
    }

    public StatType<T> m_12859_()
    {
        return type;
    }

    public T m_12867_()
    {
        return value;
    }

    @Override
    public String toString()
    {
        return "Stat{type=" + type.name() + ", value=" + value + "}";
    }
}
