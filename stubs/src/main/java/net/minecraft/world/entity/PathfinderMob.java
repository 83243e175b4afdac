// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A mob that finds paths. */
public abstract class PathfinderMob extends Mob
{
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level)
    {
        super(type, level);
    }
}
