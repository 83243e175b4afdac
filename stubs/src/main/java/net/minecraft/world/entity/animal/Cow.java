// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.animal;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

/** The vanilla Cow (breeds with its own kind). */
public class Cow extends Animal
{
    public Cow(EntityType<? extends Cow> type, Level level)
    {
        super(type, level);
    }

    @Nullable
    @Override
    public Cow m_142606_(ServerLevel level, AgeableMob partner)
    {
        return EntityType.f_20557_.m_20615_(level);
    }
}
