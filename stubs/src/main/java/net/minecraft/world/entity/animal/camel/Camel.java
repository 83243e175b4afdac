// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.animal.camel;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

/** The vanilla Camel (breeds with its own kind). */
public class Camel extends Animal
{
    public Camel(EntityType<? extends Camel> type, Level level)
    {
        super(type, level);
    }

    @Nullable
    @Override
    public Camel m_142606_(ServerLevel level, AgeableMob partner)
    {
        return EntityType.f_243976_.m_20615_(level);
    }
}
