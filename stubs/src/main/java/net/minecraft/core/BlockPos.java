// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.Vec3;

/** An immutable block position; {@link MutableBlockPos} is its changeable form. */
public class BlockPos extends Vec3i
{
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z)
    {
        super(x, y, z);
    }

    /** 1.19.2 form: the block containing the point (coordinates floored). */
    public BlockPos(double x, double y, double z)
    {
        super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** 1.19.2 form: the block containing the point. */
    public BlockPos(Vec3 vec)
    {
        this(vec.f_82479_, vec.f_82480_, vec.f_82481_);
    }

    public BlockPos(Position position)
    {
        this(position.m_7096_(), position.m_7098_(), position.m_7094_());
    }

    public BlockPos(Vec3i vec)
    {
        this(vec.m_123341_(), vec.m_123342_(), vec.m_123343_());
    }

    /** The block containing the point (coordinates floored). */
    public static BlockPos m_274561_(double x, double y, double z)
    {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static BlockPos m_274446_(Position position)
    {
        return m_274561_(position.m_7096_(), position.m_7098_(), position.m_7094_());
    }

    public long m_121878_() { return m_121882_(m_123341_(), m_123342_(), m_123343_()); }

    /** Packs a position into a long (26 bits x, 26 bits z, 12 bits y). */
    public static long m_121882_(int x, int y, int z)
    {
        long l = 0L;
        l |= ((long) x & 0x3FFFFFFL) << 38;
        l |= ((long) y & 0xFFFL);
        l |= ((long) z & 0x3FFFFFFL) << 12;
        return l;
    }

    public static int m_121983_(long packed) { return (int) (packed >> 38); }

    public static int m_122008_(long packed) { return (int) (packed << 52 >> 52); }

    public static int m_122015_(long packed) { return (int) (packed << 26 >> 38); }

    public static BlockPos m_122022_(long packed)
    {
        return new BlockPos(m_121983_(packed), m_122008_(packed), m_122015_(packed));
    }

    /** The centre of this block. */
    public Vec3 m_252807_() { return Vec3.m_82512_(this); }

    @Override
    public BlockPos m_7918_(int dx, int dy, int dz)
    {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    public BlockPos m_7918_(double dx, double dy, double dz)
    {
        return dx == 0 && dy == 0 && dz == 0 ? this : m_274561_(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    @Override
    public BlockPos m_121955_(Vec3i other) { return m_7918_(other.m_123341_(), other.m_123342_(), other.m_123343_()); }

    @Override
    public BlockPos m_121996_(Vec3i other) { return m_7918_(-other.m_123341_(), -other.m_123342_(), -other.m_123343_()); }

    /**
     * Always a new position here, whereas the game gives this for a factor of 1 and its shared
     * zero position for 0.
     */
    @Override
    public BlockPos m_142393_(int factor) { return new BlockPos(m_123341_() * factor, m_123342_() * factor, m_123343_() * factor); }

    @Override
    public BlockPos m_7494_() { return m_121945_(Direction.UP); }

    @Override
    public BlockPos m_6630_(int n) { return m_5484_(Direction.UP, n); }

    @Override
    public BlockPos m_7495_() { return m_121945_(Direction.DOWN); }

    @Override
    public BlockPos m_6625_(int n) { return m_5484_(Direction.DOWN, n); }

    public BlockPos m_122012_() { return m_121945_(Direction.NORTH); }

    public BlockPos m_122013_(int n) { return m_5484_(Direction.NORTH, n); }

    public BlockPos m_122019_() { return m_121945_(Direction.SOUTH); }

    public BlockPos m_122020_(int n) { return m_5484_(Direction.SOUTH, n); }

    public BlockPos m_122024_() { return m_121945_(Direction.WEST); }

    public BlockPos m_122025_(int n) { return m_5484_(Direction.WEST, n); }

    public BlockPos m_122029_() { return m_121945_(Direction.EAST); }

    public BlockPos m_122030_(int n) { return m_5484_(Direction.EAST, n); }

    public BlockPos m_121945_(Direction direction)
    {
        return new BlockPos(m_123341_() + direction.m_122429_(), m_123342_() + direction.m_122430_(), m_123343_() + direction.m_122431_());
    }

    @Override
    public BlockPos m_5484_(Direction direction, int n)
    {
        return n == 0 ? this : new BlockPos(m_123341_() + direction.m_122429_() * n, m_123342_() + direction.m_122430_() * n, m_123343_() + direction.m_122431_() * n);
    }

    @Override
    public BlockPos m_119964_(Vec3i o)
    {
        return new BlockPos(m_123342_() * o.m_123343_() - m_123343_() * o.m_123342_(), m_123343_() * o.m_123341_() - m_123341_() * o.m_123343_(), m_123341_() * o.m_123342_() - m_123342_() * o.m_123341_());
    }

    /** This position as an immutable BlockPos. */
    public BlockPos m_7949_() { return this; }

    public MutableBlockPos m_122032_() { return new MutableBlockPos(m_123341_(), m_123342_(), m_123343_()); }

    /** Every position in the box between two corners (inclusive), as new immutable positions. */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b)
    {
        List<BlockPos> list = new ArrayList<>();
        int minX = Math.min(a.m_123341_(), b.m_123341_()), maxX = Math.max(a.m_123341_(), b.m_123341_());
        int minY = Math.min(a.m_123342_(), b.m_123342_()), maxY = Math.max(a.m_123342_(), b.m_123342_());
        int minZ = Math.min(a.m_123343_(), b.m_123343_()), maxZ = Math.max(a.m_123343_(), b.m_123343_());
        // The game walks x fastest, then y, then z, handing out one reused mutable position that
        // callers must copy; this stub walks x, then z, then y, and builds each position as a new
        // immutable one up front. For corners (0,0,0) and (1,1,1) the game's third position is
        // (0,1,0), while here it is (0,0,1).
        for (int y = minY; y <= maxY; y++)
            for (int z = minZ; z <= maxZ; z++)
                for (int x = minX; x <= maxX; x++)
                    list.add(new BlockPos(x, y, z));
        return list;
    }

    public static java.util.stream.Stream<BlockPos> m_121990_(BlockPos a, BlockPos b)
    {
        return java.util.stream.StreamSupport.stream(m_121940_(a, b).spliterator(), false);
    }

    /** The changeable form of a block position; {@link #m_7949_()} copies it to an immutable one. */
    public static class MutableBlockPos extends BlockPos
    {
        public MutableBlockPos()
        {
            this(0, 0, 0);
        }

        public MutableBlockPos(int x, int y, int z)
        {
            super(x, y, z);
        }

        public MutableBlockPos(double x, double y, double z)
        {
            this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        }

        public MutableBlockPos m_122178_(int x, int y, int z)
        {
            m_142451_(x);
            m_142448_(y);
            m_142443_(z);
            return this;
        }

        public MutableBlockPos m_122169_(double x, double y, double z)
        {
            return m_122178_((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        }

        public MutableBlockPos m_122190_(Vec3i vec) { return m_122178_(vec.m_123341_(), vec.m_123342_(), vec.m_123343_()); }

        public MutableBlockPos m_122159_(Vec3i vec, Direction direction)
        {
            return m_122178_(vec.m_123341_() + direction.m_122429_(), vec.m_123342_() + direction.m_122430_(), vec.m_123343_() + direction.m_122431_());
        }

        public MutableBlockPos m_122154_(Vec3i vec, int dx, int dy, int dz)
        {
            return m_122178_(vec.m_123341_() + dx, vec.m_123342_() + dy, vec.m_123343_() + dz);
        }

        public MutableBlockPos m_122173_(Direction direction) { return m_122175_(direction, 1); }

        public MutableBlockPos m_122175_(Direction direction, int n)
        {
            return m_122178_(m_123341_() + direction.m_122429_() * n, m_123342_() + direction.m_122430_() * n, m_123343_() + direction.m_122431_() * n);
        }

        public MutableBlockPos m_122184_(int dx, int dy, int dz)
        {
            return m_122178_(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
        }

        public MutableBlockPos m_122193_(Vec3i vec) { return m_122184_(vec.m_123341_(), vec.m_123342_(), vec.m_123343_()); }

        @Override
        public MutableBlockPos m_142451_(int x) { super.m_142451_(x); return this; }

        @Override
        public MutableBlockPos m_142448_(int y) { super.m_142448_(y); return this; }

        @Override
        public MutableBlockPos m_142443_(int z) { super.m_142443_(z); return this; }

        @Override
        public BlockPos m_7949_() { return new BlockPos(m_123341_(), m_123342_(), m_123343_()); }
    }
}
