/*
 * Base class for fired rounds and dropped bombs. On each step it applies gravity, an acceleration
 * factor and a speed cap to its velocity, moves, tests for hits, and counts life up toward a
 * lifetime fixed at construction. Entity hits, block hits and running out of life all end in
 * destroy, which on the ServerLevel branch explodes when getExplosionRange is positive and then
 * removes the entity. Subclasses tune flight, sound, particles, lifetime and blast by overriding
 * small getters rather than the step logic. Life and lifetime are saved and loaded.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.projectile;

import com.mojang.math.Vector3f;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.IndirectEntityDamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AmmunitionProjectileEntity extends Projectile implements ItemSupplier
{
    /**
     * Steps taken so far. It stays zero until the first step finishes, which is how the step
     * method knows to run the spawn effects.
     */
    protected int life;
    /**
     * Step count after which the projectile is destroyed. It is set once in the constructor and
     * restored from saved data.
     */
    protected int lifetime;

    /**
     * Holds life plus the partial tick at the moment a fly particle was last recorded.
     * getTimeSinceLastParticle measures from this value.
     */
    private float lastParticleSpawnedAtLifeTime = 0;

    public AmmunitionProjectileEntity(EntityType<? extends AmmunitionProjectileEntity> entityType, Level level)
    {
        super(entityType, level);
        // These overridable getters run during construction, before any subclass fields are
        // initialized, so their overrides must return constants, as every shown subclass does. A
        // random extra bounded by the variance is added only when the variance is positive. For
        // BulletEntity that is 50 plus a draw bounded by 20.
        int variance = getLifeTimeVarianceTicks();
        this.lifetime = getLifeTimeTicks() + (variance > 0 ? f_19796_.m_188503_(variance) : 0);

    }

    public Vec3 getRenderOffset()
    {
        return new Vec3(0, 0, 0);
    }

    public Vector3f getRenderScale()
    {
        return new Vector3f(1, 1, 1);
    }

    public float getTimeSinceLastParticle(float partialTicks)
    {
        // Example: life 10, partialTicks 0.5 and a last mark of 9.2 give 1.3.
        return this.life + partialTicks - this.lastParticleSpawnedAtLifeTime;
    }

    public void setTimeSinceLastParticle(float partialTicks)
    {
        // Records the current interpolated life, so later getTimeSinceLastParticle calls measure
        // from this point.
        this.lastParticleSpawnedAtLifeTime = this.life + partialTicks;
    }

    public float getTimeToSpawnParticle()
    {
        return 0.00003f;
    }

    @Nullable
    public ParticleOptions getFlyParticleOptions()
    {
        return null;
    }

    @Nullable
    public ParticleOptions getSpawnParticleOptions()
    {
        return null;
    }

    @Override
    protected void m_8097_() {

    }

    @Override
    public @NotNull ItemStack m_7846_() {
        return ItemStack.f_41583_;
    }

    public float getLaunchSpeed()
    {
        return 0.0F;
    }

    public float getLaunchDirectionRandomness() {
        return 0;
    }

    /**
     * Accepts any distance argument below 4096, and every subclass uses the same cutoff.
     */
    @Override
    public boolean m_6783_(double pDistance) {
        return pDistance < 4096.0D;
    }

    @Override
    public boolean m_6000_(double pX, double pY, double pZ)
    {
        return super.m_6000_(pX, pY, pZ);
    }

    public double getAccelerationFactor()
    {
        return 1;
    }

    public double getGravity()
    {
        return 0.08f;
    }

    public double getMaxSpeed()
    {
        return 3;
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();

        // Spawn effects run only in the first step, while life is still 0. The fire sound is
        // skipped when m_20067_ is true.
        if(this.life == 0)
        {
            onSpawn();
            if(!this.m_20067_())
            {
                this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.getFireSound(), SoundSource.AMBIENT, 3.0f, this.getFireSoundPitch());
            }
        }

        // Gravity is subtracted from the vertical component before scaling, and then the result is
        // capped. For example, a velocity of length 40 with getMaxSpeed 30 is normalized and
        // scaled back to length 30, keeping its direction.
        m_20334_(this.m_20184_().m_7096_(), this.m_20184_().m_7098_() - this.getGravity(), this.m_20184_().m_7094_());
        this.m_20256_(this.m_20184_().m_82490_(getAccelerationFactor()));
        if(this.m_20184_().m_82553_() > this.getMaxSpeed())
            this.m_20256_(this.m_20184_().m_82541_().m_82490_(this.getMaxSpeed()));

        Vec3 velocity = this.m_20184_();

        // The velocity read before m_6478_ is written back afterwards. Anything the move leaves in
        // the velocity is overwritten, so the next step starts from the capped value.
        this.m_6478_(MoverType.SELF, velocity);
        this.m_20256_(velocity);

        // Candidates pass through the m_5603_ filter, and the hit result is ignored while f_19794_
        // is true.
        HitResult hitresult = ProjectileUtil.m_37294_(this, (entity) -> {return this.m_5603_(entity);});
        if (!this.f_19794_)
        {
            this.m_6532_(hitresult);
            this.f_19812_ = true;
        }

        this.m_37283_();
        // Life grows on both sides, but only the branch where f_46443_ is false destroys on
        // expiry. With a lifetime of 60, the projectile is destroyed in the step where life
        // reaches 61.
        life++;
        if(!this.f_19853_.f_46443_ && life > this.lifetime)
            this.destroy();

    }

    protected void onSpawn()
    {
        // Particles are created only when f_46443_ is true.
        if(this.f_19853_.f_46443_)
            createSpawnParticles();
    }

    protected void createSpawnParticles()
    {
        // Null options mean no particles. That is the case for the base class and for BombEntity.
        ParticleOptions options = this.getSpawnParticleOptions();
        if(options == null)
            return;
        // The count getter is called on every loop check. Each particle gets its own position
        // offset and velocity: every axis multiplies a fresh m_188583_ draw by the spread or move
        // vector, so with spread 0.5 a draw of 1.0 puts the particle 0.5 off on that axis.
        for(int i = 0; i < this.getSpawnParticleCount(); i++)
        {
            Vector3f vec = this.getSpawnParticleMoveVector();
            Vector3f posSpread = this.getSpawnParticlePositionSpreadVector();
            this.f_19853_.m_7106_(
                    options,
                    this.m_20185_() + this.f_19853_.f_46441_.m_188583_() * ((double)posSpread.m_122239_()), this.m_20186_() + this.f_19853_.f_46441_.m_188583_() * ((double)posSpread.m_122260_()), this.m_20189_() + this.f_19853_.f_46441_.m_188583_() * ((double)posSpread.m_122269_()),
                    this.f_19853_.f_46441_.m_188583_() * ((double)vec.m_122239_()), this.f_19853_.f_46441_.m_188583_() * ((double)vec.m_122260_()), this.f_19853_.f_46441_.m_188583_() * ((double)vec.m_122269_()));
        }
    }

    public int getSpawnParticleCount()
    {
        return 10;
    }

    public Vector3f getSpawnParticlePositionSpreadVector()
    {
        return new Vector3f(0.5f, 0.5f, 0.5f);
    }

    public Vector3f getSpawnParticleMoveVector()
    {
        return new Vector3f(0.1f, 0.1f, 0.1f);
    }

    protected float getFireSoundPitch()
    {
        return 1;
    }

    protected SoundEvent getFireSound()
    {
        return SoundEvents.f_11932_;
    }

    @Override
    protected void m_6532_(HitResult pResult) {

        // Misses always go to super. Real hits go to super only when
        // ForgeEventFactory.onProjectileImpact returns false, so a listener that cancels the
        // impact event stops the hit from being handled.
        if (pResult.m_6662_() == HitResult.Type.MISS || !ForgeEventFactory.onProjectileImpact(this, pResult)) {
            super.m_6532_(pResult);
        }
    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        // The parent handling runs first, and then destroy, which may explode.
        super.m_5790_(pResult);

        if (!this.f_19853_.f_46443_)
        {
            this.destroy();
        }
    }

    protected int getLifeTimeTicks()
    {
        return 60;
    }

    protected int getLifeTimeVarianceTicks()
    {
        return 0;
    }

    protected float getExplosionRange()
    {
        return 0;
    }

    /**
     * True for any positive range. The base returns 0, but every shown subclass returns a positive
     * range, so all of them explode, bullets included.
     */
    protected boolean isExplosive()
    {
        return this.getExplosionRange() > 0;
    }

    @Override
    protected void m_8060_(BlockHitResult blockHitResult)
    {
        // The hit block's state is notified through m_60682_ first. Because destroy runs before
        // super, the parent block handling still executes after destroy has called m_146870_.
        BlockPos pos = new BlockPos(blockHitResult.m_82425_());
        this.f_19853_.m_8055_(pos).m_60682_(this.f_19853_, pos, this);
        if (!this.f_19853_.m_5776_()) {
            this.destroy();
        }
        super.m_8060_(blockHitResult);
    }

    protected void destroy()
    {
        // Explosion and removal happen only when f_46443_ is false and the level is a ServerLevel;
        // otherwise destroy does nothing.
        if(!this.f_19853_.f_46443_ && this.f_19853_ instanceof ServerLevel serverLevel)
        {
            if(this.isExplosive())
                this.explode();
            this.m_146870_();
        }
    }

    protected void explode()
    {
        if(!this.f_19853_.f_46443_ && this.f_19853_ instanceof ServerLevel serverLevel)
        {
            // Breaks blocks within getExplosionRange, sends entity event 17, and emits a game
            // event tied to m_37282_ before dealing the extra line-of-sight damage.
            serverLevel.m_46511_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.getExplosionRange(), Explosion.BlockInteraction.BREAK);
            this.f_19853_.m_7605_(this, (byte)17);
            this.m_146852_(GameEvent.f_157812_, this.m_37282_());
            dealExplosionDamage();
        }
    }

    protected void dealExplosionDamage()
    {
        // This radius is fixed at 5 whatever getExplosionRange returns. A 0.2 bullet blast and a
        // 12 bomb blast therefore reach the same entities here.
        double radius = 5;
        Vec3 thisPos = this.m_20182_();
        List<LivingEntity> list = this.f_19853_.m_45976_(LivingEntity.class, this.m_20191_().m_82400_(radius));
        for(LivingEntity e : list)
        {
            // Entities whose m_20280_ value exceeds 25, which is 5 times 5, are skipped even
            // though the inflated box returned them.
            if(this.m_20280_(e) > 25)
                continue;
            // damage only entities with a clear line of sight at feet or mid height
            boolean visible = false;
            for(int i = 0; i < 2; i++)
            {
                // Two rays are cast: i = 0 aims at m_20227_(0) and i = 1 aims at m_20227_(0.5).
                // One unblocked ray is enough.
                Vec3 iPos = new Vec3(e.m_20185_(), e.m_20227_(0.5 * i), e.m_20189_());
                HitResult hit = this.f_19853_.m_45547_(new ClipContext(thisPos, iPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
                if(hit.m_6662_() == HitResult.Type.MISS)
                {
                    visible = true;
                    break;
                }
            }
            if(!visible)
                continue;

            // With d from m_20270_, damage falls from 5 at d = 0 to 0 at d = 5. At d = 2.5 it is 5
            // * sqrt(0.5), about 3.54.
            float damage = 5 * (float)Math.sqrt((radius - this.m_20270_(e)) / radius);
            e.m_6469_(getDamageSource(this, this.m_37282_()), damage);
        }
    }

    public DamageSource getDamageSource(Entity thisEntity, Entity parentEntity)
    {
        // The id joins a fixed prefix with the key from EntityType.m_20613_, so each projectile
        // type gets its own id. Explosive types also get m_19375_ applied.
        var out = new IndirectEntityDamageSource("aircraft_projectile_" + EntityType.m_20613_(this.m_6095_()), thisEntity, parentEntity);
        if(this.isExplosive())
            out.m_19375_();
        return out;
    }

    @Override //handleEntityEvent
    public void m_7822_(byte pId)
    {
        // Id 17 is the event that explode sends. This branch adds nothing, and every id still
        // reaches super.
        if (pId == 17 && this.f_19853_.f_46443_)
        {
        }
        super.m_7822_(pId);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);

        // Saving both counters keeps a reloaded projectile from restarting its life or drawing a
        // new random lifetime.
        tag.m_128405_("Life", this.life);
        tag.m_128405_("LifeTime", this.lifetime);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);

        this.life = tag.m_128451_("Life");
        this.lifetime = tag.m_128451_("LifeTime");
    }

    @Override
    public boolean m_6097_()
    {
        return false;
    }
}
