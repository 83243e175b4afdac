// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag
{
    private final byte value;

    public ByteTag(byte value)
    {
        this.value = value;
    }

    /** valueOf */
    public static ByteTag m_128266_(byte value)
    {
        return new ByteTag(value);
    }

    /** valueOf(boolean): 1 for true, 0 for false. */
    public static ByteTag m_128273_(boolean value)
    {
        return new ByteTag((byte) (value ? 1 : 0));
    }

    @Override
    public byte m_7060_()
    {
        return 1;
    }

    @Override
    public ByteTag m_6426_()
    {
        return this;
    }

    @Override
    public void write(DataOutput out) throws IOException
    {
        out.writeByte(value);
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
        return other instanceof ByteTag tag && Byte.compare(tag.value, value) == 0;
    }

    @Override
    public int hashCode()
    {
        return Byte.hashCode(value);
    }

    @Override
    public String toString()
    {
        return value + "b";
    }
}
