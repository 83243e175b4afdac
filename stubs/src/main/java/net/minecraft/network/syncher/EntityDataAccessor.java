// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.network.syncher;

/** Names one synched value of an entity class: its id and serializer. */
public class EntityDataAccessor<T>
{
    private final int id;
    private final EntityDataSerializer<T> serializer;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer)
    {
        this.id = id;
        this.serializer = serializer;
    }

    /** getId */
    public int m_135015_()
    {
        return id;
    }

    /** getSerializer */
    public EntityDataSerializer<T> m_135016_()
    {
        return serializer;
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || (other instanceof EntityDataAccessor<?> accessor && accessor.id == id);
    }

    @Override
    public int hashCode()
    {
        return id;
    }

    @Override
    public String toString()
    {
        return "<entity data: " + id + ">";
    }
}
