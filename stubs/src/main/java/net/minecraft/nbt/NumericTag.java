// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.nbt;

import java.util.Objects;

/** A tag holding one number; each getter converts as a Java cast would. */
public abstract class NumericTag implements Tag
{
    private final Number value;

    protected NumericTag(Number value)
    {
        this.value = value;
    }

    /** getAsLong */
    public long m_7046_()
    {
        return value.longValue();
    }

    /** getAsInt */
    public int m_7047_()
    {
        return value.intValue();
    }

    /** getAsShort */
    public short m_7053_()
    {
        return (short) m_7047_();
    }

    /** getAsByte */
    public byte m_7063_()
    {
        return (byte) m_7047_();
    }

    /** getAsDouble */
    public double m_7061_()
    {
        return value.doubleValue();
    }

    /** getAsFloat */
    public float m_7057_()
    {
        return value.floatValue();
    }

    /** getAsNumber */
    public Number m_8103_()
    {
        return value;
    }

    @Override
    public NumericTag m_6426_()
    {
        return this;
    }

    @Override
    public String m_7916_()
    {
        return toString();
    }

    @Override
    public boolean equals(Object other)
    {
        return other != null && other.getClass() == getClass() && ((NumericTag) other).value.equals(value);
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(value);
    }

    @Override
    public String toString()
    {
        return value.toString();
    }
}
