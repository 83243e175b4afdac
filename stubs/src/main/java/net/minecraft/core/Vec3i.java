// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.core;

/** An immutable integer vector (x, y, z). */
public class Vec3i implements Comparable<Vec3i>
{
    public static final Vec3i f_123288_ = new Vec3i(0, 0, 0);

    private int x;
    private int y;
    private int z;

    public Vec3i(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() { return x; }

    public int m_123342_() { return y; }

    public int m_123343_() { return z; }

    public int getX() { return m_123341_(); }

    public int getY() { return m_123342_(); }

    public int getZ() { return m_123343_(); }

    protected Vec3i m_142451_(int x) { this.x = x; return this; }

    protected Vec3i m_142448_(int y) { this.y = y; return this; }

    protected Vec3i m_142443_(int z) { this.z = z; return this; }

    public Vec3i m_7918_(int dx, int dy, int dz)
    {
        return dx == 0 && dy == 0 && dz == 0 ? this : new Vec3i(x + dx, y + dy, z + dz);
    }

    public Vec3i m_121955_(Vec3i other) { return m_7918_(other.m_123341_(), other.m_123342_(), other.m_123343_()); }

    public Vec3i m_121996_(Vec3i other) { return m_7918_(-other.m_123341_(), -other.m_123342_(), -other.m_123343_()); }

    /**
     * Always builds a new vector in this stub, even for a factor of 1 or 0, where the game returns
     * this vector itself or the shared zero vector.
     */
    public Vec3i m_142393_(int factor) { return new Vec3i(x * factor, y * factor, z * factor); }

    public Vec3i m_7494_() { return m_6630_(1); }

    public Vec3i m_6630_(int n) { return m_5484_(Direction.UP, n); }

    public Vec3i m_7495_() { return m_6625_(1); }

    public Vec3i m_6625_(int n) { return m_5484_(Direction.DOWN, n); }

    public Vec3i m_5484_(Direction direction, int n)
    {
        return n == 0 ? this : new Vec3i(x + direction.m_122429_() * n, y + direction.m_122430_() * n, z + direction.m_122431_() * n);
    }

    public Vec3i m_119964_(Vec3i o)
    {
        return new Vec3i(y * o.m_123343_() - z * o.m_123342_(), z * o.m_123341_() - x * o.m_123343_(), x * o.m_123342_() - y * o.m_123341_());
    }

    /** Squared distance between this and another integer vector. */
    public double m_123331_(Vec3i other)
    {
        return m_203198_(other.m_123341_(), other.m_123342_(), other.m_123343_());
    }

    /** Squared distance from this point (not its centre) to a point. */
    public double m_203198_(double px, double py, double pz)
    {
        double dx = x - px;
        double dy = y - py;
        double dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Squared distance from the centre of this block to a point. */
    public double m_203193_(Position position)
    {
        double dx = x + 0.5 - position.m_7096_();
        double dy = y + 0.5 - position.m_7098_();
        double dz = z + 0.5 - position.m_7094_();
        return dx * dx + dy * dy + dz * dz;
    }

    /** Whether the centre of this block is closer than distance to the position. */
    public boolean m_203195_(Position position, double distance)
    {
        return m_203193_(position) < distance * distance;
    }

    /** Whether this is closer than distance to another integer vector. */
    public boolean m_123314_(Vec3i other, double distance)
    {
        return m_123331_(other) < distance * distance;
    }

    public int m_123333_(Vec3i other)
    {
        return Math.abs(other.m_123341_() - x) + Math.abs(other.m_123342_() - y) + Math.abs(other.m_123343_() - z);
    }

    public int m_123304_(Direction.Axis axis) { return axis.m_7863_(x, y, z); }

    @Override
    public boolean equals(Object o)
    {
        return this == o || o instanceof Vec3i v && x == v.m_123341_() && y == v.m_123342_() && z == v.m_123343_();
    }

    @Override
    public int hashCode() { return (y + z * 31) * 31 + x; }

    @Override
    public int compareTo(Vec3i o)
    {
        if (y != o.m_123342_()) return Integer.compare(y, o.m_123342_());
        if (z != o.m_123343_()) return Integer.compare(z, o.m_123343_());
        return Integer.compare(x, o.m_123341_());
    }

    public String m_123344_() { return x + ", " + y + ", " + z; }

    @Override
    public String toString() { return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
