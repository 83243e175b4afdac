// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

/** A brain behaviour: tried to start, then ticked until it stops. */
public interface BehaviorControl<E extends LivingEntity>
{
    Behavior.Status m_22536_();

    /** tryStart: true when the behaviour started. */
    boolean m_22554_(ServerLevel level, E entity, long gameTime);

    /** tickOrStop */
    void m_22558_(ServerLevel level, E entity, long gameTime);

    /** doStop */
    void m_22562_(ServerLevel level, E entity, long gameTime);

    default String m_22566_()
    {
        return this.getClass().getSimpleName();
    }
}
