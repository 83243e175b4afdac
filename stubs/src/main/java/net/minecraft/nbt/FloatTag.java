// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag
{
    public FloatTag(float value)
    {
        super(value);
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
    public void write(DataOutput out) throws IOException
    {
        out.writeFloat(m_8103_().floatValue());
    }
}
