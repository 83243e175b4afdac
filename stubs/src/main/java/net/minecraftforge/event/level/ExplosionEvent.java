// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.event.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** An event about an explosion in a level. */
public class ExplosionEvent extends Event
{
    private final Level level;
    private final Explosion explosion;

    public ExplosionEvent(Level level, Explosion explosion)
    {
        this.level = level;
        this.explosion = explosion;
    }

    public Level getLevel() { return level; }

    public Explosion getExplosion() { return explosion; }

    /** Before the explosion does anything; cancel to stop it. */
    @Cancelable
    public static class Start extends ExplosionEvent
    {
        public Start(Level level, Explosion explosion)
        {
            super(level, explosion);
        }
    }

    /** The explosion knows the blocks it breaks and the entities it reaches; both lists may be changed. */
    public static class Detonate extends ExplosionEvent
    {
        private final List<Entity> entityList;

        public Detonate(Level level, Explosion explosion, List<Entity> entityList)
        {
            super(level, explosion);
            this.entityList = entityList;
        }

        public List<BlockPos> getAffectedBlocks() { return getExplosion().m_46081_(); }

        public List<Entity> getAffectedEntities() { return entityList; }
    }
}
