// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

/**
 * Reads and writes packet data over a netty ByteBuf, in the game's wire formats (var-ints,
 * length-prefixed UTF-8 strings, packed block positions, binary NBT).
 */
public class FriendlyByteBuf
{
    private static final int MAX_STRING_LENGTH = 32767;

    /**
     * Unlike the game's class, which extends ByteBuf itself, this stub wraps one and offers only
     * the methods below.
     */
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source)
    {
        this.source = source;
    }

    public int readableBytes()
    {
        return source.readableBytes();
    }

    public FriendlyByteBuf writeBytes(byte[] bytes)
    {
        source.writeBytes(bytes);
        return this;
    }

    public FriendlyByteBuf readBytes(byte[] bytes)
    {
        source.readBytes(bytes);
        return this;
    }

    public FriendlyByteBuf writeBoolean(boolean value)
    {
        source.writeBoolean(value);
        return this;
    }

    public boolean readBoolean()
    {
        return source.readBoolean();
    }

    public FriendlyByteBuf writeByte(int value)
    {
        source.writeByte(value);
        return this;
    }

    public byte readByte()
    {
        return source.readByte();
    }

    public short readUnsignedByte()
    {
        return source.readUnsignedByte();
    }

    public FriendlyByteBuf writeShort(int value)
    {
        source.writeShort(value);
        return this;
    }

    public short readShort()
    {
        return source.readShort();
    }

    public FriendlyByteBuf writeInt(int value)
    {
        source.writeInt(value);
        return this;
    }

    public int readInt()
    {
        return source.readInt();
    }

    public FriendlyByteBuf writeLong(long value)
    {
        source.writeLong(value);
        return this;
    }

    public long readLong()
    {
        return source.readLong();
    }

    public FriendlyByteBuf writeFloat(float value)
    {
        source.writeFloat(value);
        return this;
    }

    public float readFloat()
    {
        return source.readFloat();
    }

    public FriendlyByteBuf writeDouble(double value)
    {
        source.writeDouble(value);
        return this;
    }

    public double readDouble()
    {
        return source.readDouble();
    }

    /** writeVarInt: 7 bits a byte, high bit set while more follow. */
    public FriendlyByteBuf m_130130_(int value)
    {
        while ((value & -128) != 0)
        {
            source.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public FriendlyByteBuf writeVarInt(int value)
    {
        return m_130130_(value);
    }

    /** readVarInt */
    public int m_130242_()
    {
        int value = 0;
        int size = 0;
        byte b;
        do
        {
            b = source.readByte();
            value |= (b & 127) << size++ * 7;
            if (size > 5) throw new RuntimeException("VarInt too big");
        }
        while ((b & 128) == 128);
        return value;
    }

    /** writeUtf: var-int byte length, then UTF-8 bytes. */
    public FriendlyByteBuf m_130070_(String text)
    {
        return m_130072_(text, MAX_STRING_LENGTH);
    }

    /** writeUtf with a maximum length in chars. */
    public FriendlyByteBuf m_130072_(String text, int maxLength)
    {
        // Throws a plain RuntimeException where the game throws netty's EncoderException.
        if (text.length() > maxLength)
            throw new RuntimeException("String too big (was " + text.length() + " characters, max " + maxLength + ")");
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    /** readUtf */
    public String m_130277_()
    {
        return m_130136_(MAX_STRING_LENGTH);
    }

    /** readUtf with a maximum length in chars. */
    public String m_130136_(int maxLength)
    {
        int byteLength = m_130242_();
        // Length failures throw a plain RuntimeException here, where the game throws netty's
        // DecoderException.
        if (byteLength > maxLength * 3)
            throw new RuntimeException("The received encoded string buffer length is longer than maximum allowed (" + byteLength + " > " + maxLength * 3 + ")");
        if (byteLength < 0) throw new RuntimeException("The received encoded string buffer length is less than zero! Weird string!");
        byte[] bytes = new byte[byteLength];
        source.readBytes(bytes);
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (text.length() > maxLength)
            throw new RuntimeException("The received string length is longer than maximum allowed (" + text.length() + " > " + maxLength + ")");
        return text;
    }

    /** writeResourceLocation */
    public FriendlyByteBuf m_130085_(ResourceLocation location)
    {
        return m_130070_(location.toString());
    }

    /** readResourceLocation */
    public ResourceLocation m_130281_()
    {
        return new ResourceLocation(m_130136_(MAX_STRING_LENGTH));
    }

    /** writeUUID: most then least significant long. */
    public FriendlyByteBuf m_130077_(UUID uuid)
    {
        source.writeLong(uuid.getMostSignificantBits());
        source.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    /** readUUID */
    public UUID m_130259_()
    {
        return new UUID(source.readLong(), source.readLong());
    }

    /** writeBlockPos: packed into one long (x 26 bits, z 26 bits, y 12 bits). */
    public FriendlyByteBuf m_130064_(BlockPos pos)
    {
        long packed = ((long) pos.m_123341_() & 0x3FFFFFFL) << 38
            | ((long) pos.m_123343_() & 0x3FFFFFFL) << 12
            | (long) pos.m_123342_() & 0xFFFL;
        source.writeLong(packed);
        return this;
    }

    /** readBlockPos */
    public BlockPos m_130135_()
    {
        long packed = source.readLong();
        int x = (int) (packed >> 38);
        int y = (int) (packed << 52 >> 52);
        int z = (int) (packed << 26 >> 38);
        return new BlockPos(x, y, z);
    }

    /** writeNbt: a zero byte for null, else the binary compound. */
    public FriendlyByteBuf m_130079_(@Nullable CompoundTag tag)
    {
        if (tag == null)
        {
            source.writeByte(0);
            return this;
        }
        try
        {
            NbtIo.m_128941_(tag, new ByteBufOutputStream(source));
        }
        catch (IOException e)
        {
            // The game wraps this in netty's EncoderException instead.
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /** readNbt */
    @Nullable
    public CompoundTag m_130260_()
    {
        int start = source.readerIndex();
        byte type = source.readByte();
        if (type == 0) return null;
        source.readerIndex(start);
        try
        {
            // Reads with no size quota, unlike the game's readNbt, which stops on oversized tags;
            // read errors become UncheckedIOException where the game uses EncoderException.
            return NbtIo.m_128928_(new ByteBufInputStream(source));
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /** writeCollection: var-int size, then each element. */
    public <T> void m_236828_(Collection<T> collection, BiConsumer<FriendlyByteBuf, T> writer)
    {
        m_130130_(collection.size());
        for (T element : collection) writer.accept(this, element);
    }

    /** readList */
    public <T> List<T> m_236845_(Function<FriendlyByteBuf, T> reader)
    {
        int size = m_130242_();
        List<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) list.add(reader.apply(this));
        return list;
    }
}
