// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.network.syncher;

import net.minecraft.network.FriendlyByteBuf;

/** Writes, reads and copies one type of synched entity value. */
public interface EntityDataSerializer<T>
{
    /** write */
    void m_6856_(FriendlyByteBuf buf, T value);

    /** read */
    T m_6709_(FriendlyByteBuf buf);

    /** createAccessor */
    default EntityDataAccessor<T> m_135021_(int id)
    {
        return new EntityDataAccessor<>(id, this);
    }

    /** copy: the value as the other side should hold it (values are immutable by default). */
    default T m_7020_(T value)
    {
        return copy(value);
    }

    /** The plain name of m_7020_; overriding either one works. */
    default T copy(T value)
    {
        return value;
    }
}
