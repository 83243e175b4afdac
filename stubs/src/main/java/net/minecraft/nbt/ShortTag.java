// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag
{
    private final short value;

    public ShortTag(short value)
    {
        this.value = value;
    }

    /** valueOf */
    public static ShortTag m_129258_(short value)
    {
        return new ShortTag(value);
    }

    @Override
    public byte m_7060_()
    {
        return 2;
    }

    @Override
    public ShortTag m_6426_()
    {
        return this;
    }

    @Override
    public void write(DataOutput out) throws IOException
    {
        out.writeShort(value);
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
        return other instanceof ShortTag tag && Short.compare(tag.value, value) == 0;
    }

    @Override
    public int hashCode()
    {
        return Short.hashCode(value);
    }

    @Override
    public String toString()
    {
        return value + "s";
    }
}
