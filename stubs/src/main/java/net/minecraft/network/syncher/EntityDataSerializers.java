// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;

/** The serializers the game defines, and the numbering of all registered serializers. */
public class EntityDataSerializers
{
    /**
     * This stub registers only byte, var-int, float and string serializers, while the game
     * registers many more when the class loads, so any serializer registered later gets a smaller
     * id here than in the game.
     */
    private static final List<EntityDataSerializer<?>> SERIALIZERS = new ArrayList<>();

    /** BYTE */
    public static final EntityDataSerializer<Byte> f_135027_ = simple((buf, value) -> buf.writeByte(value), FriendlyByteBuf::readByte);
    /** INT (var-int) */
    public static final EntityDataSerializer<Integer> f_135028_ = simple((buf, value) -> buf.m_130130_(value), FriendlyByteBuf::m_130242_);
    /** FLOAT */
    public static final EntityDataSerializer<Float> f_135029_ = simple((buf, value) -> buf.writeFloat(value), FriendlyByteBuf::readFloat);
    /** STRING */
    public static final EntityDataSerializer<String> f_135030_ = simple((buf, value) -> buf.m_130070_(value), FriendlyByteBuf::m_130277_);

    private interface Writer<T>
    {
        void write(FriendlyByteBuf buf, T value);
    }

    private interface Reader<T>
    {
        T read(FriendlyByteBuf buf);
    }

    private static <T> EntityDataSerializer<T> simple(Writer<T> writer, Reader<T> reader)
    {
        EntityDataSerializer<T> serializer = new EntityDataSerializer<>()
        {
            @Override
            public void m_6856_(FriendlyByteBuf buf, T value)
            {
                writer.write(buf, value);
            }

            @Override
            public T m_6709_(FriendlyByteBuf buf)
            {
                return reader.read(buf);
            }
        };
        m_135050_(serializer);
        return serializer;
    }

    /** registerSerializer */
    public static synchronized void m_135050_(EntityDataSerializer<?> serializer)
    {
        if (!SERIALIZERS.contains(serializer)) SERIALIZERS.add(serializer);
    }

    /** getSerializer by id */
    public static synchronized EntityDataSerializer<?> m_135048_(int id)
    {
        return id >= 0 && id < SERIALIZERS.size() ? SERIALIZERS.get(id) : null;
    }

    /** getSerializedId; -1 for a serializer never registered. */
    public static synchronized int m_135052_(EntityDataSerializer<?> serializer)
    {
        return SERIALIZERS.indexOf(serializer);
    }
}
