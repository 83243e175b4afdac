// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/**
 * A mob that grows up: age below 0 is a baby counting up to 0, above 0 an adult counting down to 0 (the breeding
 * cooldown); setBaby(true) sets the age to -24000.
 */
public abstract class AgeableMob extends PathfinderMob
{
    protected int f_146733_;
    protected int f_146734_;
    protected int f_146735_;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level)
    {
        super(type, level);
    }

    @Nullable
    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob partner);

    public int m_146764_()
    {
        return this.f_146733_;
    }

    /** Sets the age; crossing 0 either way calls ageBoundaryReached. */
    public void setAge(int age)
    {
        int old = this.f_146733_;
        this.f_146733_ = age;
        if (old < 0 && age >= 0 || old >= 0 && age < 0)
        {
            this.m_30232_();
        }
    }

    public void m_146762_(int age)
    {
        this.setAge(age);
    }

    public void m_146758_(int amount, boolean forced)
    {
        int age = this.m_146764_();
        int old = age;
        age += amount * 20;
        if (age > 0) age = 0;
        int grown = age - old;
        this.setAge(age);
        if (forced)
        {
            this.f_146734_ += grown;
            if (this.f_146735_ == 0) this.f_146735_ = 40;
        }
        if (this.m_146764_() == 0) this.setAge(this.f_146734_);
    }

    public void m_146740_(int amount)
    {
        this.m_146758_(amount, false);
    }

    protected void m_30232_()
    {
    }

    @Override
    public boolean m_6162_()
    {
        return this.m_146764_() < 0;
    }

    /** Makes the mob a baby (age -24000) or an adult (age 0). */
    public void setBaby(boolean baby)
    {
        this.setAge(baby ? -24000 : 0);
    }

    public void m_6863_(boolean baby)
    {
        this.setBaby(baby);
    }

    @Override
    public void m_8107_()
    {
        super.m_8107_();
        if (this.m_9236_().f_46443_)
        {
            if (this.f_146735_ > 0) --this.f_146735_;
        }
        else if (this.m_6084_())
        {
            int age = this.m_146764_();
            if (age < 0)
            {
                ++age;
                this.setAge(age);
            }
            else if (age > 0)
            {
                --age;
                this.setAge(age);
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag)
    {
        super.m_7380_(tag);
        tag.m_128405_("Age", this.m_146764_());
        tag.m_128405_("ForcedAge", this.f_146734_);
    }

    @Override
    public void m_7378_(CompoundTag tag)
    {
        super.m_7378_(tag);
        this.setAge(tag.m_128451_("Age"));
        this.f_146734_ = tag.m_128451_("ForcedAge");
    }
}
