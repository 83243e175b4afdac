// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

/** A named block state property with a fixed set of values. */
public abstract class Property<T extends Comparable<T>>
{
    private final Class<T> clazz;
    private final String name;

    protected Property(String name, Class<T> clazz)
    {
        this.clazz = clazz;
        this.name = name;
    }

    public String m_61708_() { return name; }

    public Class<T> m_61709_() { return clazz; }

    public abstract Collection<T> m_6908_();

    /** The name of a value, as written in a block state string. */
    public abstract String m_6940_(T value);

    /** The value of that name, if there is one. */
    public abstract Optional<T> m_6215_(String valueName);

    @Override
    public String toString() { return getClass().getSimpleName() + "{name=" + name + ", clazz=" + clazz + ", values=" + m_6908_() + "}"; }
}
