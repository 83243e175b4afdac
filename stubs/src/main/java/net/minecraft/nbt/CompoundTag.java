// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map from names to tags. Getters return the type's zero value ("" for strings, an empty tag
 * for compounds and lists) when the key is absent or holds another type, as in the game.
 */
public class CompoundTag implements Tag
{
    private final Map<String, Tag> tags;

    /**
     * Keys keep their insertion order here, through getAllKeys, copies, writing and toString,
     * whereas the game's compound keeps its tags in a plain hash map with no set order.
     */
    public CompoundTag()
    {
        this(new LinkedHashMap<>());
    }

    private CompoundTag(Map<String, Tag> tags)
    {
        this.tags = tags;
    }

    @Override
    public byte m_7060_()
    {
        return TAG_COMPOUND;
    }

    /** getAllKeys */
    public Set<String> m_128431_()
    {
        return tags.keySet();
    }

    /** isEmpty */
    public boolean m_128456_()
    {
        return tags.isEmpty();
    }

    /** put: stores the tag and returns the one it replaced. */
    public Tag m_128365_(String key, Tag tag)
    {
        if (tag == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        return tags.put(key, tag);
    }

    /** putByte */
    public void m_128344_(String key, byte value)
    {
        tags.put(key, ByteTag.m_128266_(value));
    }

    /** putShort */
    public void m_128376_(String key, short value)
    {
        tags.put(key, ShortTag.m_129258_(value));
    }

    /** putInt */
    public void m_128405_(String key, int value)
    {
        tags.put(key, IntTag.m_128679_(value));
    }

    /** putFloat */
    public void m_128350_(String key, float value)
    {
        tags.put(key, FloatTag.m_128566_(value));
    }

    /** putDouble */
    public void m_128347_(String key, double value)
    {
        tags.put(key, DoubleTag.m_128500_(value));
    }

    /** putString */
    public void m_128359_(String key, String value)
    {
        tags.put(key, StringTag.m_129297_(value));
    }

    /** putIntArray */
    public void m_128385_(String key, int[] value)
    {
        tags.put(key, new IntArrayTag(value));
    }

    /** putBoolean: stored as a byte, 1 or 0. */
    public void m_128379_(String key, boolean value)
    {
        tags.put(key, ByteTag.m_128273_(value));
    }

    /** get */
    public Tag m_128423_(String key)
    {
        return tags.get(key);
    }

    /** getTagType: 0 when absent. */
    public byte m_128435_(String key)
    {
        Tag tag = tags.get(key);
        return tag == null ? TAG_END : tag.m_7060_();
    }

    /** contains */
    public boolean m_128441_(String key)
    {
        return tags.containsKey(key);
    }

    /** contains(key, type); type 99 matches any number. */
    public boolean m_128425_(String key, int type)
    {
        int actual = m_128435_(key);
        if (actual == type) return true;
        return type == TAG_ANY_NUMERIC && actual >= TAG_BYTE && actual <= TAG_DOUBLE;
    }

    private NumericTag number(String key)
    {
        return tags.get(key) instanceof NumericTag number ? number : null;
    }

    /** getByte */
    public byte m_128445_(String key)
    {
        NumericTag n = number(key);
        return n == null ? 0 : n.m_7063_();
    }

    /** getInt */
    public int m_128451_(String key)
    {
        NumericTag n = number(key);
        return n == null ? 0 : n.m_7047_();
    }

    /** getFloat */
    public float m_128457_(String key)
    {
        NumericTag n = number(key);
        return n == null ? 0 : n.m_7057_();
    }

    /** getDouble */
    public double m_128459_(String key)
    {
        NumericTag n = number(key);
        return n == null ? 0 : n.m_7061_();
    }

    /** getString */
    public String m_128461_(String key)
    {
        return tags.get(key) instanceof StringTag string ? string.m_7916_() : "";
    }

    /** getIntArray */
    public int[] m_128465_(String key)
    {
        return tags.get(key) instanceof IntArrayTag array ? array.m_128648_() : new int[0];
    }

    /** getCompound */
    public CompoundTag m_128469_(String key)
    {
        return tags.get(key) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    /** getList: the list under the key if its elements have the given type (or it is empty). */
    public ListTag m_128437_(String key, int type)
    {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.m_7264_() == type)) return list;
        return new ListTag();
    }

    /** getBoolean: a non-zero byte. */
    public boolean m_128471_(String key)
    {
        return m_128445_(key) != 0;
    }

    /** remove */
    public void m_128473_(String key)
    {
        tags.remove(key);
    }

    @Override
    public CompoundTag m_6426_()
    {
        Map<String, Tag> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Tag> entry : tags.entrySet()) copy.put(entry.getKey(), entry.getValue().m_6426_());
        return new CompoundTag(copy);
    }

    @Override
    public void write(DataOutput out) throws IOException
    {
        for (Map.Entry<String, Tag> entry : tags.entrySet())
        {
            out.writeByte(entry.getValue().m_7060_());
            out.writeUTF(entry.getKey());
            entry.getValue().write(out);
        }
        out.writeByte(TAG_END);
    }

    static CompoundTag readPayload(DataInput in, int depth) throws IOException
    {
        CompoundTag result = new CompoundTag();
        byte type;
        while ((type = in.readByte()) != TAG_END)
        {
            String key = in.readUTF();
            result.tags.put(key, Tag.read(type, in, depth + 1));
        }
        return result;
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || (other instanceof CompoundTag tag && tags.equals(tag.tags));
    }

    @Override
    public int hashCode()
    {
        return tags.hashCode();
    }

    @Override
    public String toString()
    {
        StringBuilder out = new StringBuilder("{");
        // Keys are listed in insertion order here, while the game's string form sorts them first,
        // so the two texts can differ for the same tags.
        for (Map.Entry<String, Tag> entry : tags.entrySet())
        {
            if (out.length() > 1) out.append(',');
            String key = entry.getKey();
            out.append(key.matches("[A-Za-z0-9._+-]+") ? key : StringTag.quote(key)).append(':').append(entry.getValue());
        }
        return out.append('}').toString();
    }
}
