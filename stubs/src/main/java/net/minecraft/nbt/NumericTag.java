// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.nbt;

/** A tag holding one number; each getter converts as a Java cast would. */
public abstract class NumericTag implements Tag
{
    /** getAsLong */
    public abstract long m_7046_();

    /** getAsInt */
    public abstract int m_7047_();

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
    public abstract double m_7061_();

    /** getAsFloat */
    public abstract float m_7057_();

    /** getAsNumber */
    public abstract Number m_8103_();

    @Override
    public String m_7916_()
    {
        return toString();
    }
}
