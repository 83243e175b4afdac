// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

/**
 * A behaviour that runs for a time: tryStart checks checkExtraStartConditions and starts it; tickOrStop ticks it
 * while canStillUse holds and it has not timed out, else stops it.
 */
public abstract class Behavior<E extends LivingEntity> implements BehaviorControl<E>
{
    /** Whether a behaviour runs. */
    public enum Status
    {
        STOPPED,
        RUNNING
    }

    private Status status = Status.STOPPED;
    private long endTimestamp;
    private final int minDuration;
    private final int maxDuration;

    public Behavior()
    {
        this(60, 60);
    }

    public Behavior(int minDuration, int maxDuration)
    {
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
    }

    @Override
    public Status m_22536_()
    {
        return status;
    }

    @Override
    public final boolean m_22554_(ServerLevel level, E entity, long gameTime)
    {
        // Checks only m_6114_. This stub has no memory entry conditions, while the game also
        // requires the brain's memories to match those the behaviour was built with before it
        // starts.
        if (this.m_6114_(level, entity))
        {
            this.status = Status.RUNNING;
            int duration = this.minDuration + entity.m_217043_().m_188503_(this.maxDuration + 1 - this.minDuration);
            this.endTimestamp = gameTime + (long) duration;
            this.m_6735_(level, entity, gameTime);
            return true;
        }
        return false;
    }

    protected void m_6735_(ServerLevel level, E entity, long gameTime)
    {
    }

    @Override
    public final void m_22558_(ServerLevel level, E entity, long gameTime)
    {
        if (!this.m_7773_(gameTime) && this.m_6737_(level, entity, gameTime))
        {
            this.m_6725_(level, entity, gameTime);
        }
        else
        {
            this.m_22562_(level, entity, gameTime);
        }
    }

    protected void m_6725_(ServerLevel level, E entity, long gameTime)
    {
    }

    @Override
    public final void m_22562_(ServerLevel level, E entity, long gameTime)
    {
        this.status = Status.STOPPED;
        this.m_6732_(level, entity, gameTime);
    }

    protected void m_6732_(ServerLevel level, E entity, long gameTime)
    {
    }

    protected boolean m_6737_(ServerLevel level, E entity, long gameTime)
    {
        return false;
    }

    protected boolean m_7773_(long gameTime)
    {
        return gameTime > this.endTimestamp;
    }

    protected boolean m_6114_(ServerLevel level, E owner)
    {
        return true;
    }
}
