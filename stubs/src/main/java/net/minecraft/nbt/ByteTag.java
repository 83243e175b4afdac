// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag
{
    public ByteTag(byte value)
    {
        super(value);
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
    public void write(DataOutput out) throws IOException
    {
        out.writeByte(m_8103_().byteValue());
    }
}
