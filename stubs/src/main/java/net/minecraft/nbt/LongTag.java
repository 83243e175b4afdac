// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag
{
    public LongTag(long value)
    {
        super(value);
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
    public void write(DataOutput out) throws IOException
    {
        out.writeLong(m_8103_().longValue());
    }
}
