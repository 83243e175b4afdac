// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.phys;

import java.util.EnumSet;

import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;

/** An immutable double vector (x, y, z). */
public class Vec3 implements Position
{
    public static final Vec3 f_82478_ = new Vec3(0.0, 0.0, 0.0);

    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z)
    {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    /** 1.19.2 form. */
    public Vec3(com.mojang.math.Vector3f vector)
    {
        this(vector.m_122239_(), vector.m_122260_(), vector.m_122269_());
    }

    public Vec3(org.joml.Vector3f vector)
    {
        this(vector.x(), vector.y(), vector.z());
    }

    public static Vec3 m_82512_(Vec3i pos) { return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5); }

    public static Vec3 m_82528_(Vec3i pos) { return new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()); }

    public static Vec3 m_82539_(Vec3i pos) { return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5); }

    public static Vec3 m_82514_(Vec3i pos, double yOffset) { return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + yOffset, pos.m_123343_() + 0.5); }

    /** The unit look vector for a pitch (xRot) and yaw (yRot) in degrees. */
    public static Vec3 m_82498_(float xRot, float yRot)
    {
        // Computes in double with Math.cos and Math.sin, while the game works in float through its
        // Mth sine and cosine, so the look vector can differ from the game's in the low digits.
        double f = Math.cos(-yRot * (Math.PI / 180.0) - Math.PI);
        double f1 = Math.sin(-yRot * (Math.PI / 180.0) - Math.PI);
        double f2 = -Math.cos(-xRot * (Math.PI / 180.0));
        double f3 = Math.sin(-xRot * (Math.PI / 180.0));
        return new Vec3(f1 * f2, f3, f * f2);
    }

    public static Vec3 m_82503_(Vec2 rotation) { return m_82498_(rotation.f_82470_, rotation.f_82471_); }

    public Vec3 m_82505_(Vec3 other) { return new Vec3(other.f_82479_ - f_82479_, other.f_82480_ - f_82480_, other.f_82481_ - f_82481_); }

    public Vec3 m_82541_()
    {
        double d = Math.sqrt(f_82479_ * f_82479_ + f_82480_ * f_82480_ + f_82481_ * f_82481_);
        return d < 1.0E-4 ? f_82478_ : new Vec3(f_82479_ / d, f_82480_ / d, f_82481_ / d);
    }

    public double m_82526_(Vec3 o) { return f_82479_ * o.f_82479_ + f_82480_ * o.f_82480_ + f_82481_ * o.f_82481_; }

    public Vec3 m_82537_(Vec3 o)
    {
        return new Vec3(f_82480_ * o.f_82481_ - f_82481_ * o.f_82480_, f_82481_ * o.f_82479_ - f_82479_ * o.f_82481_, f_82479_ * o.f_82480_ - f_82480_ * o.f_82479_);
    }

    public Vec3 m_82546_(Vec3 o) { return m_82492_(o.f_82479_, o.f_82480_, o.f_82481_); }

    public Vec3 m_82492_(double x, double y, double z) { return m_82520_(-x, -y, -z); }

    public Vec3 m_82549_(Vec3 o) { return m_82520_(o.f_82479_, o.f_82480_, o.f_82481_); }

    public Vec3 m_82520_(double x, double y, double z) { return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z); }

    public boolean m_82509_(Position p, double distance) { return m_82531_(p.m_7096_(), p.m_7098_(), p.m_7094_()) < distance * distance; }

    public double m_82554_(Vec3 o) { return Math.sqrt(m_82557_(o)); }

    public double m_82557_(Vec3 o) { return m_82531_(o.f_82479_, o.f_82480_, o.f_82481_); }

    public double m_82531_(double x, double y, double z)
    {
        double dx = x - f_82479_;
        double dy = y - f_82480_;
        double dz = z - f_82481_;
        return dx * dx + dy * dy + dz * dz;
    }

    public Vec3 m_82490_(double factor) { return m_82542_(factor, factor, factor); }

    public Vec3 m_82548_() { return m_82490_(-1.0); }

    public Vec3 m_82559_(Vec3 o) { return m_82542_(o.f_82479_, o.f_82480_, o.f_82481_); }

    public Vec3 m_82542_(double x, double y, double z) { return new Vec3(f_82479_ * x, f_82480_ * y, f_82481_ * z); }

    public double m_82553_() { return Math.sqrt(m_82556_()); }

    public double m_82556_() { return f_82479_ * f_82479_ + f_82480_ * f_82480_ + f_82481_ * f_82481_; }

    public double m_165924_() { return Math.sqrt(m_165925_()); }

    public double m_165925_() { return f_82479_ * f_82479_ + f_82481_ * f_82481_; }

    public Vec3 m_165921_(Vec3 to, double delta)
    {
        return new Vec3(f_82479_ + (to.f_82479_ - f_82479_) * delta, f_82480_ + (to.f_82480_ - f_82480_) * delta, f_82481_ + (to.f_82481_ - f_82481_) * delta);
    }

    /** Rotated about the X axis by angle radians. */
    public Vec3 m_82496_(float angle)
    {
        // Uses double Math.cos and Math.sin where the game uses float Mth values; m_82524_ and
        // m_82535_ below do the same, so rotated vectors can differ slightly from the game's.
        double c = Math.cos(angle);
        double s = Math.sin(angle);
        return new Vec3(f_82479_, f_82480_ * c + f_82481_ * s, f_82481_ * c - f_82480_ * s);
    }

    /** Rotated about the Y axis by angle radians. */
    public Vec3 m_82524_(float angle)
    {
        double c = Math.cos(angle);
        double s = Math.sin(angle);
        return new Vec3(f_82479_ * c + f_82481_ * s, f_82480_, f_82481_ * c - f_82479_ * s);
    }

    /** Rotated about the Z axis by angle radians. */
    public Vec3 m_82535_(float angle)
    {
        double c = Math.cos(angle);
        double s = Math.sin(angle);
        return new Vec3(f_82479_ * c + f_82480_ * s, f_82480_ * c - f_82479_ * s, f_82481_);
    }

    /** Each coordinate of the named axes floored. */
    public Vec3 m_82517_(EnumSet<Direction.Axis> axes)
    {
        double x = axes.contains(Direction.Axis.X) ? Math.floor(f_82479_) : f_82479_;
        double y = axes.contains(Direction.Axis.Y) ? Math.floor(f_82480_) : f_82480_;
        double z = axes.contains(Direction.Axis.Z) ? Math.floor(f_82481_) : f_82481_;
        return new Vec3(x, y, z);
    }

    public double m_82507_(Direction.Axis axis) { return axis.m_6150_(f_82479_, f_82480_, f_82481_); }

    public Vec3 m_193103_(Direction.Axis axis, double value)
    {
        return switch (axis)
        {
            case X -> new Vec3(value, f_82480_, f_82481_);
            case Y -> new Vec3(f_82479_, value, f_82481_);
            case Z -> new Vec3(f_82479_, f_82480_, value);
        };
    }

    public org.joml.Vector3f m_252839_() { return new org.joml.Vector3f((float) f_82479_, (float) f_82480_, (float) f_82481_); }

    @Override
    public double m_7096_() { return f_82479_; }

    @Override
    public double m_7098_() { return f_82480_; }

    @Override
    public double m_7094_() { return f_82481_; }

    public double x() { return f_82479_; }

    public double y() { return f_82480_; }

    public double z() { return f_82481_; }

    @Override
    public boolean equals(Object o)
    {
        return this == o || o instanceof Vec3 v && Double.compare(v.f_82479_, f_82479_) == 0 && Double.compare(v.f_82480_, f_82480_) == 0 && Double.compare(v.f_82481_, f_82481_) == 0;
    }

    @Override
    public int hashCode()
    {
        long j = Double.doubleToLongBits(f_82479_);
        int i = (int) (j ^ j >>> 32);
        j = Double.doubleToLongBits(f_82480_);
        i = 31 * i + (int) (j ^ j >>> 32);
        j = Double.doubleToLongBits(f_82481_);
        return 31 * i + (int) (j ^ j >>> 32);
    }

    @Override
    public String toString() { return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")"; }
}
