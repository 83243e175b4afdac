// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.npc;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** A villager-like mob with an 8-slot inventory. */
public abstract class AbstractVillager extends AgeableMob
{
    private final SimpleContainer inventory = new SimpleContainer(8);

    public AbstractVillager(EntityType<? extends AbstractVillager> type, Level level)
    {
        super(type, level);
    }

    public SimpleContainer m_35311_()
    {
        return inventory;
    }
}
