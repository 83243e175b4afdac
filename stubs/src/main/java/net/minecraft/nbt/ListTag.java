// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list of tags that all have one type (the type of the first element added). */
public class ListTag extends AbstractList<Tag> implements Tag
{
    private final List<Tag> list;
    private byte type;

    public ListTag()
    {
        this(new ArrayList<>(), TAG_END);
    }

    private ListTag(List<Tag> list, byte type)
    {
        this.list = list;
        this.type = type;
    }

    /** getElementType */
    public int m_7264_()
    {
        return type;
    }

    @Override
    public byte m_7060_()
    {
        return TAG_LIST;
    }

    @Override
    public int size()
    {
        return list.size();
    }

    @Override
    public Tag get(int index)
    {
        return list.get(index);
    }

    @Override
    public Tag set(int index, Tag tag)
    {
        accept(tag);
        return list.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag)
    {
        accept(tag);
        list.add(index, tag);
    }

    @Override
    public Tag remove(int index)
    {
        Tag old = list.remove(index);
        if (list.isEmpty()) type = TAG_END;
        return old;
    }

    private void accept(Tag tag)
    {
        if (tag.m_7060_() == TAG_END) throw new UnsupportedOperationException("Can't add an end tag to a list");
        if (type == TAG_END) type = tag.m_7060_();
        else if (type != tag.m_7060_())
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.m_7060_() + " to list of " + type);
    }

    /** getCompound: the compound at the index, or an empty one when there is none. */
    public CompoundTag m_128728_(int index)
    {
        if (index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag compound) return compound;
        return new CompoundTag();
    }

    @Override
    public ListTag m_6426_()
    {
        List<Tag> copy = new ArrayList<>();
        for (Tag tag : list) copy.add(tag.m_6426_());
        return new ListTag(copy, type);
    }

    @Override
    public void write(DataOutput out) throws IOException
    {
        out.writeByte(list.isEmpty() ? TAG_END : type);
        out.writeInt(list.size());
        for (Tag tag : list) tag.write(out);
    }

    /**
     * The only limit here is the depth check in Tag.read; the game's reader also charges each list
     * and element to a byte budget and fails once it runs out, which this stub never checks.
     */
    static ListTag readPayload(DataInput in, int depth) throws IOException
    {
        byte type = in.readByte();
        int size = in.readInt();
        if (type == TAG_END && size > 0) throw new IOException("Missing type on ListTag");
        // The list is rebuilt by adding elements, so an empty list comes back with type TAG_END
        // whatever type byte was read, while the game keeps the stored type.
        ListTag result = new ListTag();
        for (int i = 0; i < size; i++) result.add(Tag.read(type, in, depth + 1));
        return result;
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || (other instanceof ListTag tag && list.equals(tag.list));
    }

    @Override
    public int hashCode()
    {
        return list.hashCode();
    }

    @Override
    public String toString()
    {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) out.append(i == 0 ? "" : ",").append(list.get(i));
        return out.append(']').toString();
    }
}
