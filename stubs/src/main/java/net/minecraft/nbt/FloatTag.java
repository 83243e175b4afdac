// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag
{
    private final float value;

    public FloatTag(float value)
    {
        this.value = value;
    }

    /** valueOf */
    public static FloatTag m_128566_(float value)
    {
        return new FloatTag(value);
    }

    @Override
    public byte m_7060_()
    {
        return 5;
    }

    @Override
    public FloatTag m_6426_()
    {
        return this;
    }

    @Override
    public void write(DataOutput out) throws IOException
    {
        out.writeFloat(value);
    }

    @Override
    public long m_7046_()
    {
        return (long) Math.floor(value);
    }

    @Override
    public int m_7047_()
    {
        return (int) Math.floor(value);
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
        return other instanceof FloatTag tag && Float.compare(tag.value, value) == 0;
    }

    @Override
    public int hashCode()
    {
        return Float.hashCode(value);
    }

    @Override
    public String toString()
    {
        return value + "f";
    }
}
