// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Finds what a moving projectile hits this tick: the first block on its path, else the nearest entity. */
public final class ProjectileUtil
{
    private ProjectileUtil()
    {
    }

    /** getHitResult: from the projectile's position along its motion. */
    public static HitResult m_37294_(Entity projectile, Predicate<Entity> filter)
    {
        Vec3 motion = projectile.m_20184_();
        Level level = projectile.m_9236_();
        Vec3 from = projectile.m_20182_();
        Vec3 to = from.m_82549_(motion);
        HitResult hit = level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (hit.m_6662_() != HitResult.Type.MISS) to = hit.m_82450_();
        HitResult entityHit = m_37304_(level, projectile, from, to, projectile.m_20191_().m_82369_(motion).m_82400_(1.0D), filter);
        return entityHit != null ? entityHit : hit;
    }

    /** getEntityHitResult: the nearest entity (passing the filter) whose box, grown by 0.3, the segment crosses. */
    @Nullable
    public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter)
    {
        double best = Double.MAX_VALUE;
        Entity found = null;
        for (Entity entity : level.m_6249_(projectile, box, filter))
        {
            AABB target = entity.m_20191_().m_82400_(0.3D);
            Optional<Vec3> point = target.m_82371_(from, to);
            if (point.isPresent())
            {
                double distance = from.m_82557_(point.get());
                if (distance < best)
                {
                    found = entity;
                    best = distance;
                }
            }
        }
        return found == null ? null : new EntityHitResult(found);
    }
}
