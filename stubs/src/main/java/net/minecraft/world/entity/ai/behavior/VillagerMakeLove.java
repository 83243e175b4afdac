// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.ai.behavior;

import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.Villager;

/**
 * Two villagers that are each other's breed target breed: the behaviour starts when breeding is possible, and
 * from its birth time on (275 to 324 ticks after the start) the villagers, within 5 blocks, eat and have a baby.
 * breed sets the parents' age to 6000, then the baby's to -24000 (three setAge calls, in that order). The
 * stand-in has no beds, so no bed is needed.
 */
public class VillagerMakeLove extends Behavior<Villager>
{
    private long birthTimestamp;

    public VillagerMakeLove()
    {
        super(350, 350);
    }

    @Override
    protected boolean m_6114_(ServerLevel level, Villager owner)
    {
        return this.isBreedingPossible(owner);
    }

    @Override
    protected boolean m_6737_(ServerLevel level, Villager entity, long gameTime)
    {
        return gameTime <= this.birthTimestamp && this.isBreedingPossible(entity);
    }

    @Override
    protected void m_6735_(ServerLevel level, Villager entity, long gameTime)
    {
        AgeableMob partner = entity.m_6274_().getMemory(MemoryModuleType.f_26375_).get();
        level.m_7605_(partner, (byte) 18);
        level.m_7605_(entity, (byte) 18);
        int delay = 275 + entity.m_217043_().m_188503_(50);
        this.birthTimestamp = gameTime + (long) delay;
    }

    @Override
    protected void m_6725_(ServerLevel level, Villager owner, long gameTime)
    {
        Villager partner = (Villager) owner.m_6274_().getMemory(MemoryModuleType.f_26375_).get();
        if (!(owner.m_20280_(partner) > 5.0D))
        {
            if (gameTime >= this.birthTimestamp)
            {
                owner.m_35514_();
                partner.m_35514_();
                this.tryToGiveBirth(level, owner, partner);
            }
            else if (owner.m_217043_().m_188503_(35) == 0)
            {
                level.m_7605_(partner, (byte) 12);
                level.m_7605_(owner, (byte) 12);
            }
        }
    }

    private void tryToGiveBirth(ServerLevel level, Villager parent, Villager partner)
    {
        this.breed(level, parent, partner);
    }

    @Override
    protected void m_6732_(ServerLevel level, Villager entity, long gameTime)
    {
        entity.m_6274_().eraseMemory(MemoryModuleType.f_26375_);
    }

    /** Whether the villager and its breed target (another villager) may breed. */
    private boolean isBreedingPossible(Villager villager)
    {
        Brain<Villager> brain = villager.m_6274_();
        Optional<AgeableMob> partner = brain.getMemory(MemoryModuleType.f_26375_).filter(target -> target.m_6095_() == EntityType.f_20492_);
        if (partner.isEmpty()) return false;
        Villager other = (Villager) partner.get();
        return other.m_6084_() && villager.canBreed() && other.canBreed();
    }

    /** Makes the baby: parents wait 6000 ticks, the baby is -24000 ticks from growing up, added at the parent. */
    private Optional<Villager> breed(ServerLevel level, Villager parent, Villager partner)
    {
        Villager villager = parent.m_142606_(level, partner);
        if (villager == null) return Optional.empty();
        parent.setAge(6000);
        partner.setAge(6000);
        villager.setAge(-24000);
        villager.m_7678_(parent.m_20185_(), parent.m_20186_(), parent.m_20189_(), 0.0F, 0.0F);
        level.m_7967_(villager);
        level.m_7605_(villager, (byte) 12);
        return Optional.of(villager);
    }
}
