// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.event.entity.living;

import javax.annotation.Nullable;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/** Posted to decide the looting level used for a dying entity's drops. */
public class LootingLevelEvent extends LivingEvent
{
    @Nullable
    private final DamageSource damageSource;
    private int lootingLevel;

    public LootingLevelEvent(LivingEntity entity, @Nullable DamageSource damageSource, int lootingLevel)
    {
        super(entity);
        this.damageSource = damageSource;
        this.lootingLevel = lootingLevel;
    }

    @Nullable
    public DamageSource getDamageSource()
    {
        return damageSource;
    }

    public int getLootingLevel()
    {
        return lootingLevel;
    }

    public void setLootingLevel(int lootingLevel)
    {
        this.lootingLevel = lootingLevel;
    }
}
