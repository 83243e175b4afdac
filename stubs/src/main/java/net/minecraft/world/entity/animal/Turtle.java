// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.animal;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

/** The vanilla Turtle (breeds with its own kind). */
public class Turtle extends Animal
{
    public Turtle(EntityType<? extends Turtle> type, Level level)
    {
        super(type, level);
    }

    @Nullable
    @Override
    public Turtle m_142606_(ServerLevel level, AgeableMob partner)
    {
        return EntityType.f_20490_.m_20615_(level);
    }
}
