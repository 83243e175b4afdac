// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag
{
    private final int value;

    public IntTag(int value)
    {
        this.value = value;
    }

    /** valueOf */
    public static IntTag m_128679_(int value)
    {
        return new IntTag(value);
    }

    @Override
    public byte m_7060_()
    {
        return 3;
    }

    @Override
    public IntTag m_6426_()
    {
        return this;
    }

    @Override
    public void write(DataOutput out) throws IOException
    {
        out.writeInt(value);
    }

    @Override
    public long m_7046_()
    {
        return value;
    }

    @Override
    public int m_7047_()
    {
        return (int) value;
    }

    @Override
    public double m_7061_()
    {
        return value;
    }

    @Override
    public float m_7057_()
    {
        return value;
    }

    @Override
    public Number m_8103_()
    {
        return value;
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof IntTag tag && Integer.compare(tag.value, value) == 0;
    }

    @Override
    public int hashCode()
    {
        return Integer.hashCode(value);
    }

    @Override
    public String toString()
    {
        return value + "";
    }
}
