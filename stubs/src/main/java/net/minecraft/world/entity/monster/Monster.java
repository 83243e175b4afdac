// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/** A hostile mob (5 experience). */
public abstract class Monster extends PathfinderMob implements Enemy
{
    protected Monster(EntityType<? extends Monster> type, Level level)
    {
        super(type, level);
        this.f_21364_ = 5;
    }
}
