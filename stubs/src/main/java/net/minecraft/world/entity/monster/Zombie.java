// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** The vanilla zombie. */
public class Zombie extends Monster
{
    public Zombie(EntityType<? extends Zombie> type, Level level)
    {
        super(type, level);
    }
}
