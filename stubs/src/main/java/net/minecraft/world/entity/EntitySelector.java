// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity;

import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;

/** Common entity filters. */
public final class EntitySelector
{
    /** Entities that are alive. */
    public static final Predicate<Entity> f_20402_ = Entity::m_6084_;
    /** Living entities that are alive and not passengers of others. */
    public static final Predicate<Entity> f_20403_ = entity -> entity.m_6084_() && entity instanceof LivingEntity;
    /** Entities that are not spectators. */
    public static final Predicate<Entity> f_20408_ = entity -> !entity.m_5833_();
    /** Entities that are neither spectators nor creative-mode players. */
    public static final Predicate<Entity> f_20406_ = entity -> !(entity instanceof Player player) || !player.m_5833_() && !player.m_7500_();

    private EntitySelector()
    {
    }
}
