// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

/** An animal in love looks for a partner of its class within 8 blocks and breeds with it after 60 ticks close by. */
public class BreedGoal extends Goal
{
    /**
     * An in-love animal picks the nearest mateable partner within 8 blocks, then breeds once close
     * to it after the wait.
     */
    private static final TargetingConditions f_25119_ = TargetingConditions.m_148353_().m_26883_(8.0D).m_148355_();
    protected final Animal f_25113_;
    private final Class<? extends Animal> f_25117_;
    protected final Level f_25114_;
    @Nullable
    protected Animal f_25115_;
    private int f_25116_;
    private final double f_25118_;

    public BreedGoal(Animal animal, double speedModifier)
    {
        this(animal, speedModifier, animal.getClass());
    }

    public BreedGoal(Animal animal, double speedModifier, Class<? extends Animal> partnerClass)
    {
        this.f_25113_ = animal;
        this.f_25114_ = animal.m_9236_();
        this.f_25117_ = partnerClass;
        this.f_25118_ = speedModifier;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_()
    {
        if (!this.f_25113_.m_27593_()) return false;
        this.f_25115_ = this.m_25132_();
        return this.f_25115_ != null;
    }

    @Override
    public boolean m_8045_()
    {
        return this.f_25115_.m_6084_() && this.f_25115_.m_27593_() && this.f_25116_ < 60;
    }

    @Override
    public void m_8041_()
    {
        this.f_25115_ = null;
        this.f_25116_ = 0;
    }

    @Override
    public void m_8037_()
    {
        // Unlike the game's BreedGoal, this tick neither looks at nor walks toward the partner, so
        // the speed modifier goes unused and breeding needs the pair already within 3 blocks.
        ++this.f_25116_;
        if (this.f_25116_ >= this.m_183277_(60) && this.f_25113_.m_20280_(this.f_25115_) < 9.0D)
        {
            this.m_8026_();
        }
    }

    /** The nearest animal of the partner class within 8 blocks that this one can mate with, or null. */
    @Nullable
    private Animal getFreePartner()
    {
        List<? extends Animal> list = this.f_25114_.m_45971_(this.f_25117_, f_25119_, this.f_25113_, this.f_25113_.m_20191_().m_82400_(8.0D));
        double best = Double.MAX_VALUE;
        Animal partner = null;
        for (Animal candidate : list)
        {
            if (this.f_25113_.m_7848_(candidate) && this.f_25113_.m_20280_(candidate) < best)
            {
                partner = candidate;
                best = this.f_25113_.m_20280_(candidate);
            }
        }
        return partner;
    }

    @Nullable
    protected Animal m_25132_()
    {
        return this.getFreePartner();
    }

    /** breed */
    protected void m_8026_()
    {
        this.f_25113_.m_27563_((ServerLevel) this.f_25114_, this.f_25115_);
    }
}
