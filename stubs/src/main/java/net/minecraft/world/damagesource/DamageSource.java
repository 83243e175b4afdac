// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * The cause of some damage: its damage type (1.20.1: a holder of a registered type, tested with tags;
 * 1.19.2: a bare message id with flags), the direct entity (the arrow) and the causing entity (the archer).
 */
public class DamageSource
{
    /** 1.19.2 DamageSource.CACTUS. */
    public static final DamageSource f_19314_ = new DamageSource("cactus");

    private final Holder<DamageType> type;
    /** The direct entity (the one that touched the victim). */
    @Nullable
    protected final Entity f_268595_;
    /** The causing entity (the one to credit). */
    @Nullable
    protected final Entity f_268569_;
    @Nullable
    private final Vec3 damageSourcePosition;
    private boolean explosion;
    private boolean magic;

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity, @Nullable Vec3 position)
    {
        this.type = type;
        this.f_268595_ = directEntity;
        this.f_268569_ = causingEntity;
        this.damageSourcePosition = position;
    }

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity)
    {
        this(type, directEntity, causingEntity, null);
    }

    public DamageSource(Holder<DamageType> type, Vec3 position)
    {
        this(type, null, null, position);
    }

    public DamageSource(Holder<DamageType> type, @Nullable Entity entity)
    {
        this(type, entity, entity);
    }

    public DamageSource(Holder<DamageType> type)
    {
        this(type, null, null, null);
    }

    /** 1.19.2: a source named by its message id, with no entity. */
    public DamageSource(String msgId)
    {
        this(Holder.m_205709_(new DamageType(msgId)), null, null, null);
    }

    /** 1.19.2: a source named by its message id, with a direct and a causing entity. */
    protected DamageSource(String msgId, @Nullable Entity directEntity, @Nullable Entity causingEntity)
    {
        this(Holder.m_205709_(new DamageType(msgId)), directEntity, causingEntity, null);
    }

    /** getEntity: the causing entity. */
    @Nullable
    public Entity m_7639_()
    {
        return f_268569_;
    }

    /** getDirectEntity. */
    @Nullable
    public Entity m_7640_()
    {
        return f_268595_;
    }

    public boolean m_269533_(TagKey<DamageType> tag)
    {
        return tag.contains(this.type.m_203334_());
    }

    public boolean m_276093_(ResourceKey<DamageType> key)
    {
        return this.type.m_203565_(key);
    }

    public DamageType m_269150_()
    {
        return type.m_203334_();
    }

    public Holder<DamageType> m_269415_()
    {
        return type;
    }

    public String m_19385_()
    {
        return type.m_203334_().msgId();
    }

    public float m_19377_()
    {
        return type.m_203334_().exhaustion();
    }

    public Component m_6157_(LivingEntity victim)
    {
        String key = "death.attack." + this.m_19385_();
        Entity credited = this.f_268569_ == null ? this.f_268595_ : this.f_268569_;
        if (credited == null) return Component.m_237110_(key, new Object[]{victim.m_5446_()});
        return Component.m_237110_(key, new Object[]{victim.m_5446_(), credited.m_5446_()});
    }

    public boolean m_19390_()
    {
        return this.m_7639_() instanceof Player player && player.m_150110_().f_35937_;
    }

    @Nullable
    public Vec3 m_7270_()
    {
        return this.damageSourcePosition;
    }

    @Nullable
    public Vec3 m_7271_()
    {
        if (this.damageSourcePosition != null) return this.damageSourcePosition;
        return this.f_268595_ != null ? this.f_268595_.m_20182_() : null;
    }

    /** 1.19.2 setExplosion. */
    public DamageSource m_19375_()
    {
        this.explosion = true;
        return this;
    }

    /** 1.19.2 isExplosion. */
    public boolean m_19372_()
    {
        return explosion;
    }

    /** 1.19.2 setMagic. */
    public DamageSource m_19389_()
    {
        this.magic = true;
        return this;
    }

    /** 1.19.2 isMagic. */
    public boolean m_19387_()
    {
        return magic;
    }

    @Override
    public String toString()
    {
        return "DamageSource (" + this.m_19385_() + ")";
    }
}
