// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.phys;

/** An immutable float pair (x, y), e.g. a rotation (pitch, yaw). */
public class Vec2
{
    public static final Vec2 f_82462_ = new Vec2(0.0F, 0.0F);

    public final float f_82470_;
    public final float f_82471_;

    public Vec2(float x, float y)
    {
        this.f_82470_ = x;
        this.f_82471_ = y;
    }

    public Vec2 m_165903_(float factor) { return new Vec2(f_82470_ * factor, f_82471_ * factor); }

    public float m_165905_(Vec2 o) { return f_82470_ * o.f_82470_ + f_82471_ * o.f_82471_; }

    public Vec2 m_165910_(Vec2 o) { return new Vec2(f_82470_ + o.f_82470_, f_82471_ + o.f_82471_); }

    public float m_165914_() { return (float) Math.sqrt(f_82470_ * f_82470_ + f_82471_ * f_82471_); }

    public boolean m_82476_(Vec2 o) { return f_82470_ == o.f_82470_ && f_82471_ == o.f_82471_; }
}
