// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;

/** The position of a 16x16 chunk column. */
public class ChunkPos
{
    public static final ChunkPos f_186419_ = new ChunkPos(0, 0);

    public final int f_45578_;
    public final int f_45579_;

    public ChunkPos(int x, int z)
    {
        this.f_45578_ = x;
        this.f_45579_ = z;
    }

    public ChunkPos(BlockPos pos)
    {
        this(SectionPos.m_123171_(pos.m_123341_()), SectionPos.m_123171_(pos.m_123343_()));
    }

    public ChunkPos(long packed)
    {
        this((int) packed, (int) (packed >> 32));
    }

    public static long m_45589_(int x, int z) { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; }

    public long m_45588_() { return m_45589_(f_45578_, f_45579_); }

    public int m_45604_() { return SectionPos.m_123223_(f_45578_); }

    public int m_45605_() { return SectionPos.m_123223_(f_45579_); }

    public int m_45608_() { return m_45604_() + 15; }

    public int m_45609_() { return m_45605_() + 15; }

    public int m_151382_(int offset) { return m_45604_() + offset; }

    public int m_151391_(int offset) { return m_45605_() + offset; }

    public int m_151390_() { return m_151382_(8); }

    public int m_151393_() { return m_151391_(8); }

    /** The block at the chunk's minimum corner, at y 0. */
    public BlockPos m_45615_() { return new BlockPos(m_45604_(), 0, m_45605_()); }

    public BlockPos m_151394_(int y) { return new BlockPos(m_151390_(), y, m_151393_()); }

    public int m_45594_(ChunkPos other) { return Math.max(Math.abs(f_45578_ - other.f_45578_), Math.abs(f_45579_ - other.f_45579_)); }

    @Override
    public boolean equals(Object o) { return this == o || o instanceof ChunkPos c && c.f_45578_ == f_45578_ && c.f_45579_ == f_45579_; }

    @Override
    public int hashCode() { return 1664525 * f_45578_ + 1013904223 ^ 1664525 * (f_45579_ ^ -559038737) + 1013904223; }

    @Override
    public String toString() { return "[" + f_45578_ + ", " + f_45579_ + "]"; }
}
