// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.gameevent;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

/** A game event (vibration) kind; the stand-in's levels take them and do nothing with them. */
public class GameEvent
{
    public static final GameEvent f_157770_ = new GameEvent("hit_ground", 16);
    public static final GameEvent f_157812_ = new GameEvent("projectile_shoot", 16);

    private final String name;
    private final int notificationRadius;

    public GameEvent(String name, int notificationRadius)
    {
        this.name = name;
        this.notificationRadius = notificationRadius;
    }

    public String m_157821_() { return name; }

    public int m_157827_() { return notificationRadius; }

    @Override
    public String toString() { return "Game Event{ " + name + " , " + notificationRadius + "}"; }

    /** Who caused a game event and the block state it affected (either may be null). */
    public record Context(Entity sourceEntity, BlockState affectedState)
    {
        public static Context m_223717_(Entity entity) { return new Context(entity, null); }

        public static Context m_223722_(BlockState state) { return new Context(null, state); }

        public static Context m_223719_(Entity entity, BlockState state) { return new Context(entity, state); }
    }
}
