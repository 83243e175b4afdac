// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/**
 * Which entities a mob may consider: combat conditions need a target that can be seen as an enemy and may be
 * attacked; a range (scaled by the target's visibility, at least 2) limits the distance.
 */
public class TargetingConditions
{
    /**
     * Tests whether a source may consider a target: selector, then combat rules, visibility-scaled
     * range and line of sight in turn.
     */
    public static final TargetingConditions f_26872_ = m_148352_();

    private final boolean isCombat;
    private double range = -1.0D;
    private boolean checkLineOfSight = true;
    private boolean testInvisible = true;
    @Nullable
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat)
    {
        this.isCombat = isCombat;
    }

    public static TargetingConditions m_148352_()
    {
        return new TargetingConditions(true);
    }

    public static TargetingConditions m_148353_()
    {
        return new TargetingConditions(false);
    }

    public TargetingConditions m_148354_()
    {
        TargetingConditions copy = this.isCombat ? m_148352_() : m_148353_();
        copy.range = this.range;
        copy.checkLineOfSight = this.checkLineOfSight;
        copy.testInvisible = this.testInvisible;
        copy.selector = this.selector;
        return copy;
    }

    public TargetingConditions m_26883_(double range)
    {
        this.range = range;
        return this;
    }

    public TargetingConditions m_148355_()
    {
        this.checkLineOfSight = false;
        return this;
    }

    public TargetingConditions m_26893_()
    {
        this.testInvisible = false;
        return this;
    }

    public TargetingConditions m_26888_(@Nullable Predicate<LivingEntity> selector)
    {
        this.selector = selector;
        return this;
    }

    /** Whether the source (may be null) may consider the target. */
    public boolean m_26885_(@Nullable LivingEntity source, LivingEntity target)
    {
        if (source == target) return false;
        if (!target.m_142065_()) return false;
        if (this.selector != null && !this.selector.test(target)) return false;
        if (source == null)
        {
            // Without a source, this stub needs only that the target can be seen as an enemy; the
            // game also rejects every target on Peaceful difficulty.
            if (this.isCombat && !target.m_142066_()) return false;
        }
        else
        {
            if (this.isCombat && (!source.m_6779_(target) || !source.m_6549_(target.m_6095_()) || source.m_7307_(target))) return false;
            if (this.range > 0.0D)
            {
                double visibility = this.testInvisible ? target.m_20968_(source) : 1.0D;
                double maxDistance = Math.max(this.range * visibility, 2.0D);
                double distanceSqr = source.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
                if (distanceSqr > maxDistance * maxDistance) return false;
            }
            if (this.checkLineOfSight && source instanceof Mob mob && !mob.m_142582_(target)) return false;
        }
        return true;
    }
}
