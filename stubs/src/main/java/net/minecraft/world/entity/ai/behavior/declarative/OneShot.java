// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.ai.behavior.declarative;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;

/** A behaviour that acts at once when started and then stops. */
public abstract class OneShot<E extends LivingEntity> implements BehaviorControl<E>, Trigger<E>
{
    /**
     * Starting runs the trigger, marking it running only on true; the next tick stops it, as in
     * the game.
     */
    private Behavior.Status status = Behavior.Status.STOPPED;

    @Override
    public final Behavior.Status m_22536_()
    {
        return status;
    }

    @Override
    public final boolean m_22554_(ServerLevel level, E entity, long gameTime)
    {
        if (this.trigger(level, entity, gameTime))
        {
            this.status = Behavior.Status.RUNNING;
            return true;
        }
        return false;
    }

    @Override
    public final void m_22558_(ServerLevel level, E entity, long gameTime)
    {
        this.m_22562_(level, entity, gameTime);
    }

    @Override
    public final void m_22562_(ServerLevel level, E entity, long gameTime)
    {
        this.status = Behavior.Status.STOPPED;
    }
}
