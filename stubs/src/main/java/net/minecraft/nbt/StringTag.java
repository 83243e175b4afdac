// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Objects;

public class StringTag implements Tag
{
    private final String data;

    private StringTag(String data)
    {
        this.data = Objects.requireNonNull(data, "Null string not allowed");
    }

    /** valueOf */
    public static StringTag m_129297_(String data)
    {
        return new StringTag(data);
    }

    @Override
    public byte m_7060_()
    {
        return TAG_STRING;
    }

    @Override
    public StringTag m_6426_()
    {
        return this;
    }

    @Override
    public String m_7916_()
    {
        return data;
    }

    @Override
    public void write(DataOutput out) throws IOException
    {
        out.writeUTF(data);
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof StringTag tag && tag.data.equals(data);
    }

    @Override
    public int hashCode()
    {
        return data.hashCode();
    }

    @Override
    public String toString()
    {
        return quote(data);
    }

    static String quote(String text)
    {
        // Always uses double quotes, where the game's quoting switches to single quotes when the
        // text's first quote character is a double quote.
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
