// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.animal;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * An animal that breeds: in love for 600 ticks, mates with an animal of the same class also in love; the baby
 * (setBaby(true)) appears at the parent and both parents wait 6000 ticks.
 */
public abstract class Animal extends AgeableMob
{
    protected int f_27554_;
    @Nullable
    private UUID loveCause;

    protected Animal(EntityType<? extends Animal> type, Level level)
    {
        super(type, level);
    }

    /** registerGoals: animals breed (BreedGoal, priority 2). */
    @Override
    protected void m_8099_()
    {
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
    }

    @Override
    public void m_8107_()
    {
        if (this.m_146764_() != 0) this.f_27554_ = 0;
        super.m_8107_();
        if (this.f_27554_ > 0) --this.f_27554_;
    }

    public boolean m_6898_(ItemStack stack)
    {
        return false;
    }

    public boolean m_5957_()
    {
        return this.f_27554_ <= 0;
    }

    public void m_27595_(@Nullable Player player)
    {
        this.f_27554_ = 600;
        if (player != null) this.loveCause = player.m_20148_();
        this.m_9236_().m_7605_(this, (byte) 18);
    }

    public void m_27601_(int inLove)
    {
        this.f_27554_ = inLove;
    }

    public int m_27591_()
    {
        return this.f_27554_;
    }

    public boolean m_27593_()
    {
        return this.f_27554_ > 0;
    }

    public void m_27594_()
    {
        this.f_27554_ = 0;
    }

    @Nullable
    public UUID getLoveCauseId()
    {
        return loveCause;
    }

    /** canMate: another animal of the same class, both in love. */
    public boolean m_7848_(Animal other)
    {
        if (other == this) return false;
        if (other.getClass() != this.getClass()) return false;
        return this.m_27593_() && other.m_27593_();
    }

    /** spawnChildFromBreeding: the baby appears here, both parents wait 6000 ticks and lose love. */
    public void m_27563_(ServerLevel level, Animal partner)
    {
        AgeableMob baby = this.m_142606_(level, partner);
        if (baby == null) return;
        this.m_146762_(6000);
        partner.m_146762_(6000);
        this.m_27594_();
        partner.m_27594_();
        baby.setBaby(true);
        baby.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0F, 0.0F);
        level.m_7967_(baby);
        level.m_7605_(this, (byte) 18);
        level.m_7967_(new ExperienceOrb(level, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_217043_().m_188503_(7) + 1));
    }

    @Override
    public void m_7380_(CompoundTag tag)
    {
        super.m_7380_(tag);
        tag.m_128405_("InLove", this.f_27554_);
        if (this.loveCause != null) tag.m_128359_("LoveCause", this.loveCause.toString());
    }

    @Override
    public void m_7378_(CompoundTag tag)
    {
        super.m_7378_(tag);
        this.f_27554_ = tag.m_128451_("InLove");
        this.loveCause = tag.m_128441_("LoveCause") ? UUID.fromString(tag.m_128461_("LoveCause")) : null;
    }
}
