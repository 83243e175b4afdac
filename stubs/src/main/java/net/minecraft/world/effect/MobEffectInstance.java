// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.effect;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

/** An effect on an entity: the effect, remaining duration in ticks (-1 = infinite) and amplifier (0 = level I). */
public class MobEffectInstance implements Comparable<MobEffectInstance>
{
    public static final int INFINITE_DURATION = -1;

    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(MobEffect effect)
    {
        this(effect, 0, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration)
    {
        this(effect, duration, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier)
    {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible)
    {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon)
    {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffectInstance(MobEffectInstance other)
    {
        this.effect = other.effect;
        this.setDetailsFrom(other);
    }

    private void setDetailsFrom(MobEffectInstance other)
    {
        this.duration = other.duration;
        this.amplifier = other.amplifier;
        this.ambient = other.ambient;
        this.visible = other.visible;
        this.showIcon = other.showIcon;
    }

    /** Takes a stronger amplifier or a longer duration from another instance of the same effect; true when changed. */
    public boolean m_19558_(MobEffectInstance other)
    {
        if (this.effect != other.effect) return false;
        boolean changed = false;
        // Nothing is kept hidden. The game stores a displaced instance, or a weaker but longer
        // one, and restores it when the stronger one ends; here that instance is simply lost.
        if (other.amplifier > this.amplifier)
        {
            this.amplifier = other.amplifier;
            this.duration = other.duration;
            changed = true;
        }
        else if (this.isShorterDurationThan(other) && other.amplifier == this.amplifier)
        {
            this.duration = other.duration;
            changed = true;
        }
        if (!other.ambient && this.ambient || changed)
        {
            this.ambient = other.ambient;
            changed = true;
        }
        if (other.visible != this.visible)
        {
            this.visible = other.visible;
            changed = true;
        }
        if (other.showIcon != this.showIcon)
        {
            this.showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    private boolean isShorterDurationThan(MobEffectInstance other)
    {
        return !this.m_267633_() && (this.duration < other.duration || other.m_267633_());
    }

    public MobEffect m_19544_()
    {
        return effect;
    }

    public int m_19557_()
    {
        return duration;
    }

    public int m_19564_()
    {
        return amplifier;
    }

    public boolean m_19571_()
    {
        return ambient;
    }

    public boolean m_19572_()
    {
        return visible;
    }

    public boolean m_19575_()
    {
        return showIcon;
    }

    public boolean m_267633_()
    {
        return this.duration == INFINITE_DURATION;
    }

    public boolean m_267577_(int ticks)
    {
        return !this.m_267633_() && this.duration <= ticks;
    }

    /** One tick: acts on the entity when due and counts the duration down; false once it has run out. */
    public boolean m_19552_(LivingEntity entity, Runnable onExpiration)
    {
        if (this.m_267633_() || this.duration > 0)
        {
            // An infinite effect is asked with duration 1, while the game passes the entity's tick
            // count. So infinite regeneration, poison or wither at low amplifiers never acts here,
            // and onExpiration is never run.
            if (this.effect.m_6584_(this.m_267633_() ? 1 : this.duration, this.amplifier)) this.m_19566_(entity);
            if (!this.m_267633_()) --this.duration;
        }
        return this.m_267633_() || this.duration > 0;
    }

    public void m_19566_(LivingEntity entity)
    {
        if (this.m_267633_() || this.duration > 0) this.effect.m_6742_(entity, this.amplifier);
    }

    public String m_19576_()
    {
        return this.effect.m_19481_();
    }

    public CompoundTag m_19555_(CompoundTag tag)
    {
        ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(this.effect);
        tag.m_128359_("forge:id", key == null ? "" : key.toString());
        tag.m_128405_("Amplifier", this.amplifier);
        tag.m_128405_("Duration", this.duration);
        tag.m_128379_("Ambient", this.ambient);
        tag.m_128379_("ShowParticles", this.visible);
        tag.m_128379_("ShowIcon", this.showIcon);
        return tag;
    }

    @Nullable
    public static MobEffectInstance m_19560_(CompoundTag tag)
    {
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(tag.m_128461_("forge:id")));
        if (effect == null) return null;
        // A missing ShowParticles or ShowIcon reads as false; the game defaults the first to true
        // and the second to the particle flag.
        return new MobEffectInstance(effect, tag.m_128451_("Duration"), Math.max(0, tag.m_128451_("Amplifier")), tag.m_128471_("Ambient"), tag.m_128471_("ShowParticles"), tag.m_128471_("ShowIcon"));
    }

    @Override
    public int compareTo(MobEffectInstance other)
    {
        // Orders by duration alone, so an infinite (-1) instance sorts first; the game's ordering
        // also weighs ambience and the effect itself.
        return Integer.compare(this.duration, other.duration);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof MobEffectInstance other)) return false;
        return this.duration == other.duration && this.amplifier == other.amplifier && this.ambient == other.ambient && this.effect.equals(other.effect);
    }

    @Override
    public int hashCode()
    {
        int result = this.effect.hashCode();
        result = 31 * result + this.duration;
        result = 31 * result + this.amplifier;
        return 31 * result + (this.ambient ? 1 : 0);
    }

    @Override
    public String toString()
    {
        return this.m_19576_() + (this.amplifier > 0 ? " x " + (this.amplifier + 1) : "") + ", Duration: " + (this.m_267633_() ? "infinite" : this.duration);
    }
}
