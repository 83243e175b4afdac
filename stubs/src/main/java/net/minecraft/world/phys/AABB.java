// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** An immutable axis-aligned box (min corner, max corner). */
public class AABB
{
    private static final double EPSILON = 1.0E-7;

    public final double f_82288_;
    public final double f_82289_;
    public final double f_82290_;
    public final double f_82291_;
    public final double f_82292_;
    public final double f_82293_;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2)
    {
        this.f_82288_ = Math.min(x1, x2);
        this.f_82289_ = Math.min(y1, y2);
        this.f_82290_ = Math.min(z1, z2);
        this.f_82291_ = Math.max(x1, x2);
        this.f_82292_ = Math.max(y1, y2);
        this.f_82293_ = Math.max(z1, z2);
    }

    /** The unit box of a block. */
    public AABB(BlockPos pos)
    {
        this(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
    }

    public AABB(BlockPos a, BlockPos b)
    {
        this(a.m_123341_(), a.m_123342_(), a.m_123343_(), b.m_123341_(), b.m_123342_(), b.m_123343_());
    }

    public AABB(Vec3 a, Vec3 b)
    {
        this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_);
    }

    public static AABB m_165882_(Vec3 center, double xSize, double ySize, double zSize)
    {
        return new AABB(center.f_82479_ - xSize / 2.0, center.f_82480_ - ySize / 2.0, center.f_82481_ - zSize / 2.0,
                center.f_82479_ + xSize / 2.0, center.f_82480_ + ySize / 2.0, center.f_82481_ + zSize / 2.0);
    }

    public static AABB m_165881_(Vec3 corner) { return new AABB(corner.f_82479_, corner.f_82480_, corner.f_82481_, corner.f_82479_ + 1, corner.f_82480_ + 1, corner.f_82481_ + 1); }

    public AABB m_165887_(double minX) { return new AABB(minX, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_); }

    public AABB m_165889_(double minY) { return new AABB(f_82288_, minY, f_82290_, f_82291_, f_82292_, f_82293_); }

    public AABB m_165891_(double minZ) { return new AABB(f_82288_, f_82289_, minZ, f_82291_, f_82292_, f_82293_); }

    public AABB m_165893_(double maxX) { return new AABB(f_82288_, f_82289_, f_82290_, maxX, f_82292_, f_82293_); }

    public AABB m_165895_(double maxY) { return new AABB(f_82288_, f_82289_, f_82290_, f_82291_, maxY, f_82293_); }

    public AABB m_165897_(double maxZ) { return new AABB(f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, maxZ); }

    public double m_82340_(Direction.Axis axis) { return axis.m_6150_(f_82288_, f_82289_, f_82290_); }

    public double m_82374_(Direction.Axis axis) { return axis.m_6150_(f_82291_, f_82292_, f_82293_); }

    /** Shrunk by the amounts on the side each sign points to (a contract of expandTowards). */
    public AABB m_82310_(double x, double y, double z)
    {
        double minX = f_82288_, minY = f_82289_, minZ = f_82290_, maxX = f_82291_, maxY = f_82292_, maxZ = f_82293_;
        if (x < 0.0) minX -= x; else if (x > 0.0) maxX -= x;
        if (y < 0.0) minY -= y; else if (y > 0.0) maxY -= y;
        if (z < 0.0) minZ -= z; else if (z > 0.0) maxZ -= z;
        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public AABB m_82369_(Vec3 v) { return m_82363_(v.f_82479_, v.f_82480_, v.f_82481_); }

    /** Grown by the amounts toward the side each sign points to. */
    public AABB m_82363_(double x, double y, double z)
    {
        double minX = f_82288_, minY = f_82289_, minZ = f_82290_, maxX = f_82291_, maxY = f_82292_, maxZ = f_82293_;
        if (x < 0.0) minX += x; else if (x > 0.0) maxX += x;
        if (y < 0.0) minY += y; else if (y > 0.0) maxY += y;
        if (z < 0.0) minZ += z; else if (z > 0.0) maxZ += z;
        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /** Grown by the amounts on every side. */
    public AABB m_82377_(double x, double y, double z)
    {
        return new AABB(f_82288_ - x, f_82289_ - y, f_82290_ - z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
    }

    public AABB m_82400_(double amount) { return m_82377_(amount, amount, amount); }

    public AABB m_82406_(double amount) { return m_82400_(-amount); }

    public AABB m_82414_(double x, double y, double z) { return m_82377_(-x, -y, -z); }

    /** intersect: the overlap of two boxes. */
    public AABB m_82323_(AABB o)
    {
        return new AABB(Math.max(f_82288_, o.f_82288_), Math.max(f_82289_, o.f_82289_), Math.max(f_82290_, o.f_82290_),
                Math.min(f_82291_, o.f_82291_), Math.min(f_82292_, o.f_82292_), Math.min(f_82293_, o.f_82293_));
    }

    /** minmax: the smallest box holding both. */
    public AABB m_82367_(AABB o)
    {
        return new AABB(Math.min(f_82288_, o.f_82288_), Math.min(f_82289_, o.f_82289_), Math.min(f_82290_, o.f_82290_),
                Math.max(f_82291_, o.f_82291_), Math.max(f_82292_, o.f_82292_), Math.max(f_82293_, o.f_82293_));
    }

    public AABB m_82386_(double x, double y, double z) { return new AABB(f_82288_ + x, f_82289_ + y, f_82290_ + z, f_82291_ + x, f_82292_ + y, f_82293_ + z); }

    public AABB m_82338_(BlockPos pos) { return m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()); }

    public AABB m_82383_(Vec3 v) { return m_82386_(v.f_82479_, v.f_82480_, v.f_82481_); }

    public boolean m_82381_(AABB o) { return m_82314_(o.f_82288_, o.f_82289_, o.f_82290_, o.f_82291_, o.f_82292_, o.f_82293_); }

    public boolean m_82314_(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
    {
        return f_82288_ < maxX && f_82291_ > minX && f_82289_ < maxY && f_82292_ > minY && f_82290_ < maxZ && f_82293_ > minZ;
    }

    public boolean m_82335_(Vec3 a, Vec3 b)
    {
        return m_82314_(Math.min(a.f_82479_, b.f_82479_), Math.min(a.f_82480_, b.f_82480_), Math.min(a.f_82481_, b.f_82481_),
                Math.max(a.f_82479_, b.f_82479_), Math.max(a.f_82480_, b.f_82480_), Math.max(a.f_82481_, b.f_82481_));
    }

    public boolean m_82390_(Vec3 v) { return m_82393_(v.f_82479_, v.f_82480_, v.f_82481_); }

    public boolean m_82393_(double x, double y, double z)
    {
        return x >= f_82288_ && x < f_82291_ && y >= f_82289_ && y < f_82292_ && z >= f_82290_ && z < f_82293_;
    }

    public double m_82309_() { return (m_82362_() + m_82376_() + m_82385_()) / 3.0; }

    public double m_82362_() { return f_82291_ - f_82288_; }

    public double m_82376_() { return f_82292_ - f_82289_; }

    public double m_82385_() { return f_82293_ - f_82290_; }

    public Vec3 m_82399_() { return new Vec3(f_82288_ + (f_82291_ - f_82288_) * 0.5, f_82289_ + (f_82292_ - f_82289_) * 0.5, f_82290_ + (f_82293_ - f_82290_) * 0.5); }

    public boolean m_82392_() { return Double.isNaN(f_82288_) || Double.isNaN(f_82289_) || Double.isNaN(f_82290_) || Double.isNaN(f_82291_) || Double.isNaN(f_82292_) || Double.isNaN(f_82293_); }

    /** Squared distance from the nearest point of the box to a point (0 inside). */
    public double m_272282_(Vec3 v)
    {
        double dx = Math.max(Math.max(f_82288_ - v.f_82479_, v.f_82479_ - f_82291_), 0.0);
        double dy = Math.max(Math.max(f_82289_ - v.f_82480_, v.f_82480_ - f_82292_), 0.0);
        double dz = Math.max(Math.max(f_82290_ - v.f_82481_, v.f_82481_ - f_82293_), 0.0);
        return dx * dx + dy * dy + dz * dz;
    }

    /** Where the segment from-to first enters the box, if it does. */
    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to)
    {
        // A start point inside this box gives Optional.of(from) here, because clipFace sets t to 0
        // for it; Minecraft's clip finds no entry face then and gives empty.
        double[] t = { 1.0 };
        Direction face = clipFace(this, from, to, t);
        if (face == null) return Optional.empty();
        return Optional.of(from.m_82520_((to.f_82479_ - from.f_82479_) * t[0], (to.f_82480_ - from.f_82480_) * t[0], (to.f_82481_ - from.f_82481_) * t[0]));
    }

    /** The nearest hit of the segment on any of the boxes (each moved to pos), or null. */
    public static BlockHitResult m_82342_(Iterable<AABB> boxes, Vec3 from, Vec3 to, BlockPos pos)
    {
        double[] t = { 1.0 };
        Direction face = null;
        for (AABB box : boxes)
        {
            Direction d = clipFace(box.m_82338_(pos), from, to, t);
            if (d != null) face = d;
        }
        if (face == null) return null;
        Vec3 hit = from.m_82520_((to.f_82479_ - from.f_82479_) * t[0], (to.f_82480_ - from.f_82480_) * t[0], (to.f_82481_ - from.f_82481_) * t[0]);
        return new BlockHitResult(hit, face, pos, false);
    }

    /** The face the segment enters the box by when nearer than t[0] (then t[0] is updated), or null. */
    static Direction clipFace(AABB box, Vec3 from, Vec3 to, double[] t)
    {
        double dx = to.f_82479_ - from.f_82479_;
        double dy = to.f_82480_ - from.f_82480_;
        double dz = to.f_82481_ - from.f_82481_;
        // This branch makes a segment that starts inside the box count as a hit at the start, with
        // the face nearest the reverse of the motion, and with t[0] set to 0 so no later box can
        // override it. Minecraft only tries the faces the segment moves toward, so such a box
        // gives no hit there, and clip over many boxes ignores it.
        if (box.m_82390_(from) && t[0] > 0.0)
        {
            t[0] = 0.0;
            return Direction.m_122372_(-dx, -dy, -dz);
        }
        Direction face = null;
        face = clipPlane(t, face, dx, dy, dz, box.f_82288_, box.f_82289_, box.f_82292_, box.f_82290_, box.f_82293_, Direction.WEST, from.f_82479_, from.f_82480_, from.f_82481_, dx > EPSILON);
        face = clipPlane(t, face, dx, dy, dz, box.f_82291_, box.f_82289_, box.f_82292_, box.f_82290_, box.f_82293_, Direction.EAST, from.f_82479_, from.f_82480_, from.f_82481_, dx < -EPSILON);
        face = clipPlane(t, face, dy, dz, dx, box.f_82289_, box.f_82290_, box.f_82293_, box.f_82288_, box.f_82291_, Direction.DOWN, from.f_82480_, from.f_82481_, from.f_82479_, dy > EPSILON);
        face = clipPlane(t, face, dy, dz, dx, box.f_82292_, box.f_82290_, box.f_82293_, box.f_82288_, box.f_82291_, Direction.UP, from.f_82480_, from.f_82481_, from.f_82479_, dy < -EPSILON);
        face = clipPlane(t, face, dz, dx, dy, box.f_82290_, box.f_82288_, box.f_82291_, box.f_82289_, box.f_82292_, Direction.NORTH, from.f_82481_, from.f_82479_, from.f_82480_, dz > EPSILON);
        face = clipPlane(t, face, dz, dx, dy, box.f_82293_, box.f_82288_, box.f_82291_, box.f_82289_, box.f_82292_, Direction.SOUTH, from.f_82481_, from.f_82479_, from.f_82480_, dz < -EPSILON);
        return face;
    }

    private static Direction clipPlane(double[] t, Direction face, double d, double e, double f, double plane,
            double minE, double maxE, double minF, double maxF, Direction side, double s, double se, double sf, boolean facing)
    {
        if (!facing) return face;
        double k = (plane - s) / d;
        double pe = se + k * e;
        double pf = sf + k * f;
        if (0.0 < k && k < t[0] && minE - EPSILON < pe && pe < maxE + EPSILON && minF - EPSILON < pf && pf < maxF + EPSILON)
        {
            t[0] = k;
            return side;
        }
        return face;
    }

    @Override
    public boolean equals(Object o)
    {
        return this == o || o instanceof AABB b && Double.compare(b.f_82288_, f_82288_) == 0 && Double.compare(b.f_82289_, f_82289_) == 0
                && Double.compare(b.f_82290_, f_82290_) == 0 && Double.compare(b.f_82291_, f_82291_) == 0
                && Double.compare(b.f_82292_, f_82292_) == 0 && Double.compare(b.f_82293_, f_82293_) == 0;
    }

    @Override
    public int hashCode()
    {
        return java.util.Objects.hash(f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_);
    }

    @Override
    public String toString() { return "AABB[" + f_82288_ + ", " + f_82289_ + ", " + f_82290_ + "] -> [" + f_82291_ + ", " + f_82292_ + ", " + f_82293_ + "]"; }
}
