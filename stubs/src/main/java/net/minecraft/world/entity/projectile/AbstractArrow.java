// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** An arrow: its base damage (2 by default) scales with its speed on hit. */
public abstract class AbstractArrow extends Projectile
{
    private double baseDamage = 2.0D;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level)
    {
        super(type, level);
    }

    @Override
    protected void m_8097_()
    {
    }

    public double m_36789_()
    {
        return baseDamage;
    }

    public void m_36781_(double baseDamage)
    {
        this.baseDamage = baseDamage;
    }

    @Override
    public void m_7380_(CompoundTag tag)
    {
        super.m_7380_(tag);
        tag.m_128347_("damage", this.baseDamage);
    }

    @Override
    public void m_7378_(CompoundTag tag)
    {
        super.m_7378_(tag);
        if (tag.m_128441_("damage")) this.baseDamage = tag.m_128459_("damage");
    }
}
