// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Width and height of an entity; the box is centred on x/z and rises from y. */
public class EntityDimensions
{
    public final float f_20377_;
    public final float f_20378_;
    public final boolean f_20379_;

    public EntityDimensions(float width, float height, boolean fixed)
    {
        this.f_20377_ = width;
        this.f_20378_ = height;
        this.f_20379_ = fixed;
    }

    public AABB m_20393_(Vec3 pos)
    {
        return this.m_20384_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public AABB m_20384_(double x, double y, double z)
    {
        float half = this.f_20377_ / 2.0F;
        return new AABB(x - (double) half, y, z - (double) half, x + (double) half, y + (double) this.f_20378_, z + (double) half);
    }

    public EntityDimensions m_20388_(float factor)
    {
        return this.m_20390_(factor, factor);
    }

    public EntityDimensions m_20390_(float widthFactor, float heightFactor)
    {
        return !this.f_20379_ && (widthFactor != 1.0F || heightFactor != 1.0F) ? m_20395_(this.f_20377_ * widthFactor, this.f_20378_ * heightFactor) : this;
    }

    public static EntityDimensions m_20395_(float width, float height)
    {
        return new EntityDimensions(width, height, false);
    }

    public static EntityDimensions m_20398_(float width, float height)
    {
        return new EntityDimensions(width, height, true);
    }

    @Override
    public String toString()
    {
        return "EntityDimensions w=" + this.f_20377_ + ", h=" + this.f_20378_ + ", fixed=" + this.f_20379_;
    }
}
