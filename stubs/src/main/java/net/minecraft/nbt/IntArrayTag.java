// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/**
 * Unlike the game's IntArrayTag, which is a list of int tags, this stub offers no size, get, add
 * or remove.
 */
public class IntArrayTag implements Tag
{
    private int[] data;

    public IntArrayTag(int[] data)
    {
        this.data = data;
    }

    /** getAsIntArray */
    public int[] m_128648_()
    {
        return data;
    }

    @Override
    public byte m_7060_()
    {
        return TAG_INT_ARRAY;
    }

    @Override
    public IntArrayTag m_6426_()
    {
        return new IntArrayTag(data.clone());
    }

    @Override
    public void write(DataOutput out) throws IOException
    {
        out.writeInt(data.length);
        for (int value : data) out.writeInt(value);
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof IntArrayTag tag && Arrays.equals(tag.data, data);
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString()
    {
        StringBuilder out = new StringBuilder("[I;");
        for (int i = 0; i < data.length; i++) out.append(i == 0 ? "" : ",").append(data[i]);
        return out.append(']').toString();
    }
}
