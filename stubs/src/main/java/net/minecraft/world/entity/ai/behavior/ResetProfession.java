// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;

/** A villager without a job site that has never traded (xp 0, level 1) loses its profession. */
public class ResetProfession
{
    private ResetProfession()
    {
    }

    public static BehaviorControl<Villager> create()
    {
        return BehaviorBuilder.m_258034_(instance -> instance.group(instance.m_258080_(MemoryModuleType.f_26360_)).apply(instance, jobSite -> (level, villager, gameTime) -> {
            VillagerData data = villager.m_7141_();
            if (data.m_35571_() != VillagerProfession.f_35585_ && data.m_35571_() != VillagerProfession.f_35596_ && villager.m_7809_() == 0 && data.m_35576_() <= 1)
            {
                villager.m_34375_(data.m_35565_(VillagerProfession.f_35585_));
                return true;
            }
            return false;
        }));
    }
}
