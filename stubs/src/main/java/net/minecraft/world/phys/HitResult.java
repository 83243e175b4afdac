// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

/** What a ray or a projectile hit: nothing (MISS), a block or an entity, at a location. */
public abstract class HitResult
{
    protected final Vec3 f_82445_;

    protected HitResult(Vec3 location)
    {
        this.f_82445_ = location;
    }

    public double m_82448_(Entity entity)
    {
        double dx = f_82445_.f_82479_ - entity.m_20185_();
        double dy = f_82445_.f_82480_ - entity.m_20186_();
        double dz = f_82445_.f_82481_ - entity.m_20189_();
        return dx * dx + dy * dy + dz * dz;
    }

    public abstract Type m_6662_();

    public Vec3 m_82450_() { return f_82445_; }

    public enum Type
    {
        MISS,
        BLOCK,
        ENTITY
    }
}
