// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.event.entity.living;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

/** Posted when a mob is about to change its attack target; the new target may be changed, cancelling keeps the old one. */
@Cancelable
public class LivingChangeTargetEvent extends LivingEvent
{
    /** Where a target change comes from. */
    public interface ILivingTargetType
    {
    }

    /** The vanilla target kinds: the mob's target field, or its brain's attack-target memory. */
    public enum LivingTargetType implements ILivingTargetType
    {
        MOB_TARGET,
        BEHAVIOR_TARGET
    }

    private final ILivingTargetType targetType;
    @Nullable
    private final LivingEntity originalTarget;
    @Nullable
    private LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity entity, @Nullable LivingEntity originalTarget, ILivingTargetType targetType)
    {
        super(entity);
        this.originalTarget = originalTarget;
        this.newTarget = originalTarget;
        this.targetType = targetType;
    }

    @Nullable
    public LivingEntity getNewTarget()
    {
        return newTarget;
    }

    public void setNewTarget(@Nullable LivingEntity newTarget)
    {
        this.newTarget = newTarget;
    }

    public ILivingTargetType getTargetType()
    {
        return targetType;
    }

    @Nullable
    public LivingEntity getOriginalTarget()
    {
        return originalTarget;
    }
}
