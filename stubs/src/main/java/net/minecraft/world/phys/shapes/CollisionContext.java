// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

/** Who a shape is asked for (an entity, or no one). */
public interface CollisionContext
{
    static CollisionContext m_82749_() { return EntityCollisionContext.EMPTY; }

    static CollisionContext m_82750_(Entity entity) { return new EntityCollisionContext(entity); }

    /** The entity of this context, or null. */
    Entity getEntity();

    /** A context made for an entity (or for no one). */
    final class EntityCollisionContext implements CollisionContext
    {
        static final EntityCollisionContext EMPTY = new EntityCollisionContext(null);

        private final Entity entity;

        EntityCollisionContext(Entity entity)
        {
            this.entity = entity;
        }

        @Override
        public Entity getEntity() { return entity; }
    }
}
