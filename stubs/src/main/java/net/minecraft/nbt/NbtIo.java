// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** Binary form of a root compound: type id 10, an empty name, then the payload. */
public class NbtIo
{
    /** write */
    public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException
    {
        out.writeByte(Tag.TAG_COMPOUND);
        out.writeUTF("");
        tag.write(out);
    }

    /** read */
    public static CompoundTag m_128928_(DataInput in) throws IOException
    {
        byte type = in.readByte();
        if (type != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a named compound tag");
        in.readUTF();
        return CompoundTag.readPayload(in, 0);
    }
}
