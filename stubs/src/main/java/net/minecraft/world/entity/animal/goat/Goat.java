// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.animal.goat;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

/** The vanilla Goat (breeds with its own kind). */
public class Goat extends Animal
{
    public Goat(EntityType<? extends Goat> type, Level level)
    {
        super(type, level);
    }

    @Nullable
    @Override
    public Goat m_142606_(ServerLevel level, AgeableMob partner)
    {
        return EntityType.f_147035_.m_20615_(level);
    }
}
