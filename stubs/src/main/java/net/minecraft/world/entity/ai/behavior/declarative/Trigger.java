// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.ai.behavior.declarative;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

/** What a one-shot behaviour does; true when it did something (the behaviour started). */
@FunctionalInterface
public interface Trigger<E extends LivingEntity>
{
    boolean trigger(ServerLevel level, E entity, long gameTime);
}
