// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag
{
    private final long value;

    public LongTag(long value)
    {
        this.value = value;
    }

    /** valueOf */
    public static LongTag m_128882_(long value)
    {
        return new LongTag(value);
    }

    @Override
    public byte m_7060_()
    {
        return 4;
    }

    @Override
    public LongTag m_6426_()
    {
        return this;
    }

    @Override
    public void write(DataOutput out) throws IOException
    {
        out.writeLong(value);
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
        return other instanceof LongTag tag && Long.compare(tag.value, value) == 0;
    }

    @Override
    public int hashCode()
    {
        return Long.hashCode(value);
    }

    @Override
    public String toString()
    {
        return value + "L";
    }
}
