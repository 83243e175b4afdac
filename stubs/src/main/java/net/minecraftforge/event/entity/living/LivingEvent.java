// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.event.entity.living;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.Cancelable;

/** Base of the events about a living entity. */
public class LivingEvent extends EntityEvent
{
    private final LivingEntity livingEntity;

    public LivingEvent(LivingEntity entity)
    {
        super(entity);
        this.livingEntity = entity;
    }

    @Override
    public LivingEntity getEntity()
    {
        return livingEntity;
    }

    /** Posted at the start of each tick of a living entity; cancelling skips the tick. */
    @Cancelable
    public static class LivingTickEvent extends LivingEvent
    {
        public LivingTickEvent(LivingEntity entity)
        {
            super(entity);
        }
    }

    /** Posted when a living entity jumps. */
    public static class LivingJumpEvent extends LivingEvent
    {
        public LivingJumpEvent(LivingEntity entity)
        {
            super(entity);
        }
    }

    /** Posted when another entity measures how well it sees this one; the modifier scales the detection range. */
    public static class LivingVisibilityEvent extends LivingEvent
    {
        private double visibilityModifier;
        @Nullable
        private final Entity lookingEntity;

        public LivingVisibilityEvent(LivingEntity livingEntity, @Nullable Entity lookingEntity, double originalMultiplier)
        {
            super(livingEntity);
            this.visibilityModifier = originalMultiplier;
            this.lookingEntity = lookingEntity;
        }

        /** Multiplies the visibility (0 hides the entity). */
        public void modifyVisibility(double mod)
        {
            visibilityModifier *= mod;
        }

        public double getVisibilityModifier()
        {
            return visibilityModifier;
        }

        @Nullable
        public Entity getLookingEntity()
        {
            return lookingEntity;
        }
    }
}
