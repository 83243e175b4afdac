// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** An experience orb: a value given to the player that touches it. */
public class ExperienceOrb extends Entity
{
    public int f_20770_;
    private int age;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level)
    {
        super(type, level);
    }

    public ExperienceOrb(Level level, double x, double y, double z, int value)
    {
        this(EntityType.f_20570_, level);
        this.m_6034_(x, y, z);
        this.f_20770_ = value;
    }

    @Override
    protected void m_8097_()
    {
    }

    public int m_20801_()
    {
        return f_20770_;
    }

    /** award: drops the amount as orbs at the position (split as the game splits it). */
    public static void m_147082_(ServerLevel level, Vec3 pos, int amount)
    {
        while (amount > 0)
        {
            int value = m_20782_(amount);
            amount -= value;
            level.m_7967_(new ExperienceOrb(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, value));
        }
    }

    public static int m_20782_(int amount)
    {
        if (amount >= 2477) return 2477;
        if (amount >= 1237) return 1237;
        if (amount >= 617) return 617;
        if (amount >= 307) return 307;
        if (amount >= 149) return 149;
        if (amount >= 73) return 73;
        if (amount >= 37) return 37;
        if (amount >= 17) return 17;
        if (amount >= 7) return 7;
        return amount >= 3 ? 3 : 1;
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        ++this.age;
        if (this.age >= 6000) this.m_146870_();
    }

    /** playerTouch: gives the value to the player (one orb every 2 ticks) and disappears. */
    public void m_6123_(Player player)
    {
        if (this.m_9236_().f_46443_) return;
        if (player.f_36101_ == 0)
        {
            player.f_36101_ = 2;
            player.m_7938_(this, 1);
            if (this.f_20770_ > 0) player.m_6756_(this.f_20770_);
            this.m_146870_();
        }
    }

    @Override
    public void m_7380_(CompoundTag tag)
    {
        tag.m_128405_("Age", this.age);
        tag.m_128405_("Value", this.f_20770_);
    }

    @Override
    public void m_7378_(CompoundTag tag)
    {
        this.age = tag.m_128451_("Age");
        this.f_20770_ = tag.m_128451_("Value");
    }
}
