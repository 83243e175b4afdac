// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag
{
    public ShortTag(short value)
    {
        super(value);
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
    public void write(DataOutput out) throws IOException
    {
        out.writeShort(m_8103_().shortValue());
    }
}
