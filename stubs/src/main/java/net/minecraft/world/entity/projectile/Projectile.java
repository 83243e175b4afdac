// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Something shot: its owner (by uuid), the shot (direction, speed, spread), rotation from motion, and hits. */
public abstract class Projectile extends Entity
{
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;
    private boolean leftOwner;
    private boolean hasBeenShot;

    protected Projectile(EntityType<? extends Projectile> type, Level level)
    {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner)
    {
        if (owner != null)
        {
            this.ownerUUID = owner.m_20148_();
            this.cachedOwner = owner;
        }
    }

    /** getOwner (the entity that shot this, found by uuid in a server level). */
    @Nullable
    public Entity m_19749_()
    {
        if (this.cachedOwner != null && !this.cachedOwner.m_213877_()) return this.cachedOwner;
        if (this.ownerUUID != null && this.m_9236_() instanceof ServerLevel serverLevel)
        {
            this.cachedOwner = serverLevel.m_8791_(this.ownerUUID);
            return this.cachedOwner;
        }
        return null;
    }

    /** 1.19.2 getOwner. */
    @Nullable
    public Entity m_37282_()
    {
        return this.m_19749_();
    }

    @Override
    public void m_8119_()
    {
        // This only sets the flag. In the game, the first tick also sends a projectile-shoot game
        // event naming the owner, and this stub never does.
        if (!this.hasBeenShot) this.hasBeenShot = true;
        if (!this.leftOwner) this.leftOwner = this.checkLeftOwner();
        super.m_8119_();
    }

    private boolean checkLeftOwner()
    {
        Entity owner = this.m_19749_();
        if (owner == null) return true;
        for (Entity e : this.m_9236_().m_6249_(this, this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0D), e -> !e.m_5833_() && e.m_6087_()))
        {
            if (e.m_20201_() == owner.m_20201_()) return false;
        }
        return true;
    }

    /** shoot: along the direction, at the speed, with a spread of inaccuracy; faces where it flies. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy)
    {
        double length = Math.sqrt(x * x + y * y + z * z);
        Vec3 direction = length < 1.0E-4D ? Vec3.f_82478_ : new Vec3(x / length, y / length, z / length);
        Vec3 motion = direction.m_82520_(this.f_19796_.m_188583_() * 0.0075D * (double) inaccuracy, this.f_19796_.m_188583_() * 0.0075D * (double) inaccuracy, this.f_19796_.m_188583_() * 0.0075D * (double) inaccuracy).m_82490_((double) velocity);
        this.m_20256_(motion);
        double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        this.m_146922_((float) (Math.atan2(motion.f_82479_, motion.f_82481_) * (180F / Math.PI)));
        this.m_146926_((float) (Math.atan2(motion.f_82480_, horizontal) * (180F / Math.PI)));
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
    }

    /** onHit: hands an entity or block hit on. */
    protected void m_6532_(HitResult result)
    {
        HitResult.Type type = result.m_6662_();
        if (type == HitResult.Type.ENTITY) this.m_5790_((EntityHitResult) result);
        else if (type == HitResult.Type.BLOCK) this.m_8060_((BlockHitResult) result);
    }

    protected void m_5790_(EntityHitResult result)
    {
    }

    /**
     * This is empty in this stub, so a block that is hit never reacts. In the game, this passes
     * the hit to the struck block's state.
     */
    protected void m_8060_(BlockHitResult result)
    {
    }

    /** canHitEntity: not spectators, only pickable live entities, and not the owner's vehicle before it left. */
    protected boolean m_5603_(Entity target)
    {
        if (target.m_5833_() || !target.m_6084_() || !target.m_6087_()) return false;
        Entity owner = this.m_19749_();
        return owner == null || this.leftOwner || owner.m_20201_() != target.m_20201_();
    }

    /** updateRotation: faces the direction of motion (turning smoothly). */
    protected void m_37283_()
    {
        Vec3 motion = this.m_20184_();
        double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        this.m_146926_(lerpRotation(this.f_19860_, (float) (Math.atan2(motion.f_82480_, horizontal) * (180F / Math.PI))));
        this.m_146922_(lerpRotation(this.f_19859_, (float) (Math.atan2(motion.f_82479_, motion.f_82481_) * (180F / Math.PI))));
    }

    protected static float lerpRotation(float from, float to)
    {
        while (to - from < -180.0F) from -= 360.0F;
        while (to - from >= 180.0F) from += 360.0F;
        return from + (to - from) * 0.2F;
    }

    @Override
    protected void m_7380_(CompoundTag tag)
    {
        // The owner is stored here as a UUID string under "Owner", and the string is parsed back
        // on load. The game stores it as an int-array UUID tag, so the two save formats differ.
        if (this.ownerUUID != null) tag.m_128359_("Owner", this.ownerUUID.toString());
        if (this.leftOwner) tag.m_128379_("LeftOwner", true);
        tag.m_128379_("HasBeenShot", this.hasBeenShot);
    }

    @Override
    protected void m_7378_(CompoundTag tag)
    {
        if (tag.m_128441_("Owner"))
        {
            this.ownerUUID = UUID.fromString(tag.m_128461_("Owner"));
            this.cachedOwner = null;
        }
        this.leftOwner = tag.m_128471_("LeftOwner");
        this.hasBeenShot = tag.m_128471_("HasBeenShot");
    }
}
