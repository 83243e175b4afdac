// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag
{
    public IntTag(int value)
    {
        super(value);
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
    public void write(DataOutput out) throws IOException
    {
        out.writeInt(m_8103_().intValue());
    }
}
