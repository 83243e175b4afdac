/*
 * Helicopter-specific physics and tuning layered over the generic aircraft entity, which calls
 * these overrides during its tick. Most methods return fixed constants for damage, sound muffling,
 * energy cost, lift and drag, and the few computed methods combine them. Thrust comes from
 * getLift, which tickPush adds as a vector tilted by yaw and roll, so forward motion comes from
 * tilting. tickDrag damps horizontal and vertical velocity separately, and both push and drag pull
 * speed back toward getMaxSpeed. tickRotateMotion turns the heading toward the direction of travel
 * and adds a damage-driven yaw spin.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.helicopter;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;
import com.gmail.rawlxxxviii.raws_aircraft.other.PassengerPositionData;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModItems;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModSounds;
import com.gmail.rawlxxxviii.raws_aircraft.util.MathUtil;
import com.mojang.math.Quaternion;
import com.mojang.math.Vector3f;

import java.util.HashMap;
import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHelicopterEntity extends AircraftEntity {

    public AbstractHelicopterEntity(EntityType<? extends AircraftEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public List<String> getClassificationList() {
        // Appends to the list the superclass returns, so that list must be mutable; subclasses
        // append after "helicopter" in the same way.
        List<String> list = super.getClassificationList();
        list.add("helicopter");
        return list;
    }

    @Override
    public HashMap<Item, Integer> getRepairResourceItems() {
        // A new map is built on each call, so callers may change it without affecting later calls.
        HashMap<Item, Integer> map = new HashMap<>();
        map.put(ModItems.HELICOPTER_REPAIR_PARTS.get(), 18);
        map.put(Items.f_42416_, 4);
        map.put(Items.f_151052_.m_5456_(), 2);
        return map;
    }

    @Override
    protected float getYawMultiplier() {
        // Yaw control fades with horizontal speed over a 1.3 range: at rest the factor is 1, at
        // 0.65 it is about 0.505, and from 1.3 upward it stays at 0.01; the clamp keeps it within
        // 0..1.
        return Mth.m_14036_(Mth.m_14179_((float) getHorizontalSpeed() / 1.3f, 1, 0.01f), 0, 1);
    }

    // damage models (passengers and aircraft)
    @Override
    public float getRollDamageAngleThreshold() {
        return 8f;
    }

    @Override
    public float getPitchDamageAngleThresholdDown() {
        return 8;
    }

    @Override
    public float getThirdPersonPassengerVolumeMuffle() {
        return 0.9f;
    }

    @Override
    public float getInsideEngineVolumeMuffle() {
        return 0.95f;
    }

    @Override
    public float getInsideEnginePitchMuffle() {
        return 0.98f;
    }
    @Override
    public float getPassengerImpactDamageFactor() {
        return 0.9f;
    }

    @Override
    public float getAircraftImpactDamageFactor() {
        return 1.4f;
    }

    @Override
    public float getMinSpeedVerticalImpactDamage() {
        return 0.03f;
    }

    @Override
    public float getEngineTurnOffDamagePercentageThreshold() {
        return 0.13f;
    }

    // camera
    @Override
    public double getCameraDistanceMultiplayer() {
        return 3.5;
    }

    @Override
    public float getEnginePushPower() {
        // The passenger reduction term is multiplied by zero here, so this returns 0.125; getLift
        // subtracts the per-passenger reduction itself.
        return 0.125f - getEnginePushPowerPassengerReduction() * 0;
    }

    @Override
    public float getEnginePushPowerPassengerReduction() {
        // Works out to 0.0009375 of push power removed for each element of the m_20197_ list in
        // getLift.
        return 0.0078125f * 0.12f;
    }

    @Override
    public void tickThrottleControl() {
        // Submerged engines force the throttle to zero and skip player input for this tick.
        if (isEngineOffUnderFluid(getEyeInFluidType())) {
            setThrottle((byte) 0);
            return;
        }
        int additionMultiplier = 1;
        // Adds the input step to the throttle and clamps it between 0 and a ceiling lowered by
        // damage; a reduction percentage of 0.25 caps the throttle at 75.
        setThrottle((byte) Mth.m_14045_(getThrottle() + aircraftInput.getThrottle() * additionMultiplier, 0, (byte) (100 - 100 * getThrottleReductionPercentage())));
    }

    @Override
    public float getThrottleReductionPerDamage() {
        return 0.18f;
    }

    // lifts
    @Override
    public float getMinHeightLift() {
        return 150;
    }

    @Override
    public float getMaxHeightLift() {
        return 375;
    }

    // movement in air
    @Override
    protected float getMovementRetentionFactor() {
        return 0.26f;
    }

    // engine
    @Override
    public float getAdditionalEnergyCostFullThrottle() {
        return 22;
    }

    @Override
    public float getBaseEnergyCost() {
        return 2.5f;
    }

    @Override
    public float getEnergyCostPassenger() {
        return 1.4f;
    }

    @Override
    public float getEnergyCostPerDamage() {
        return 19;
    }

    public float getMalfunctionDeviationPerDamage() {
        return 13;
    }

    public float getMalfunctionLowerDamagePercentage() {
        return 0.35f;
    }

    @Override
    public List<PassengerPositionData> getRawPassengerPositions() {
        // Inside seats sit 0.5 to each side, and outside seats sit 1.55 out and 1.0 lower; the
        // last argument is -75 on the positive-x side and 75 on the negative-x side.
        float offsetXOutside = 1.55f;
        float offsetX = 0.5f;
        return List.of(
                new PassengerPositionData(new Vector3f(offsetX, -0.225f, 0.8f), new Vector3f(0, 0, 0), 0),
                new PassengerPositionData(new Vector3f(-offsetX, -0.225f, 0.8f), new Vector3f(0, 0, 0), 0),
                new PassengerPositionData(new Vector3f(offsetX, -0.225f, -0.4f), new Vector3f(0, 0, 0), 0),
                new PassengerPositionData(new Vector3f(-offsetX, -0.225f, -0.4f), new Vector3f(0, 0, 0), 0),
                new PassengerPositionData(new Vector3f(offsetXOutside, -1.225f, -0.2f), new Vector3f(0, 0, 0), -75),
                new PassengerPositionData(new Vector3f(-offsetXOutside, -1.225f, -0.2f), new Vector3f(0, 0, 0), 75),
                new PassengerPositionData(new Vector3f(offsetXOutside, -1.225f, 0.9f), new Vector3f(0, 0, 0), -75),
                new PassengerPositionData(new Vector3f(-offsetXOutside, -1.225f, 0.9f), new Vector3f(0, 0, 0), 75)
        );
    }

    @Override
    public float getLift() {
        // Lift is push power minus a per-passenger reduction, scaled by strength, eased throttle
        // and height multiplier, then capped by getMaxLift; with two passengers the base becomes
        // 0.125 - 2 * 0.0009375 = 0.123125.
        return (float) Math.min(
                (getEnginePushPower() - getEnginePushPowerPassengerReduction() * m_20197_().size()) *
                getLiftStrength() * MathUtil.easeOutQuad(getThrottlePercentage()) * getHeightLiftMultiplier(),
                getMaxLift());
    }

    @Override
    protected float getLiftStrength() {
        return 1;
    }

    @Override
    protected float getGroundPitch() {
        return 0;
    }

    @Override
    protected float getYawBaseTurnRateAir() {
        return 0.065f;
    }

    // stabilization
    @Override
    protected double getTouchFluidGravity() {
        return 0.08;
    }

    @Override
    protected float getRollBaseTurnRate() {
        return 0.04f;
    }

    @Override
    protected float getPitchBaseTurnRate() {
        return 0.035f;
    }

    @Override
    protected float getRollMultiplier() {
        // Throttle is clamped to at least 0.01 so control never reaches zero, and speed relative
        // to max lowers the factor from 1 toward 0.8; at full throttle and max speed it is 0.8.
        return Mth.m_14036_(getThrottlePercentage(), 0.01f, 1) * Mth.m_14179_((float) getSpeed() / getMaxSpeed(), 1, 0.8f);
    }

    @Override
    protected float getPitchMultiplier() {
        // Uses the same formula as getRollMultiplier, so pitch and roll respond identically.
        return Mth.m_14036_(getThrottlePercentage(), 0.01f, 1) * Mth.m_14179_((float) getSpeed() / getMaxSpeed(), 1, 0.8f);
    }

    // drags
    @Override
    protected double getAirBrakeDrag() {
        return 0;
    }

    @Override
    protected double getOnGroundBrakeDrag() {
        return 0;
    }

    @Override
    protected double getBaseDragGround() {
        return 0.111;
    }

    public float getVerticalDragMultiplied() {
        return 0.04f;
    }

    public float getVerticalDragQuad() {
        return 0.04f;
    }

    public float getVerticalBaseDrag() {
        return 0.05f;
    }

    @Override
    protected double getBaseDragAir() {
        return 0.011;
    }

    @Override
    protected double getDragMultiplied() {
        return 0.0027;
    }

    @Override
    protected double getDragQuad() {
        return 0.0035;
    }

    @Override
    protected double getBaseDragFluid() {
        return 0.11;
    }

    // motion to rotation
    @Override
    protected float getMotionToRotationFactor() {
        return 0.07f;
    }

    public double getVerticalDrag() {
        double verticalSpeed = this.m_20184_().m_7098_();
        // In fluid a flat 0.11 applies, and while m_20096_ is true it is 0; otherwise drag is
        // quadratic in vertical speed with a signed linear term. Rising at 0.5 gives 0.01 + 0.02 +
        // 0.05 = 0.08, and falling at 0.5 gives 0.01 - 0.02 + 0.05 = 0.04 before scaling by
        // getLiftRotationFactor.
        return isInFluidType() ? getBaseDragFluid() : m_20096_() ? 0 : ((verticalSpeed < 0 ? getLiftRotationFactor() : 1) *
                (verticalSpeed * verticalSpeed * getVerticalDragQuad() + verticalSpeed * getVerticalDragMultiplied() +
                        getVerticalBaseDrag()));
    }

    @Override
    protected float getSlowStepUp() {
        return 0.5f;
    }

    @Override
    public SoundEvent getMonoEngineSound() {
        return ModSounds.HELI_LOOP_MONO.get();
    }

    @Override
    public SoundEvent getStereoEngineSound() {
        return ModSounds.HELI_LOOP_STEREO.get();
    }

    @Override
    public float getFixedThirdPersonCameraPitch() {
        return 30;
    }

    @Override
    protected void tickDrag() {
        Vec3 deltaMovement = this.m_20184_();
        double speed = getSpeed();

        double brakeDrag = getBrakePercentage() * getBrakeDragStrength();
        double drag = speed * speed * getDragQuad() + speed * getDragMultiplied() + getBaseDrag();

        // Horizontal drag and brake drag are combined and clamped to 0..1, so the multiplier
        // cannot reverse or amplify motion.
        float dragMultiplier = 1.0F - (float) Mth.m_14008_((drag + brakeDrag) * getExtraDragSlowSpeedDragMultiplier(), 0.0, 1.0);
        // Vertical motion uses its own drag curve, so hovering and climbing are damped
        // independently of forward speed.
        float verticalDragMultiplier = 1.0F - (float) Mth.m_14008_(getVerticalDrag(), 0.0, 1.0);
        deltaMovement = new Vec3(deltaMovement.f_82479_ * dragMultiplier, deltaMovement.f_82480_ * verticalDragMultiplier, deltaMovement.f_82481_ * dragMultiplier);

        speed = deltaMovement.m_82553_();
        // Speed above the limit is only eased toward max by the lerp rate, not cut off in one
        // tick.
        if (speed > getMaxSpeed()) {
            double rate = getLerpToMaxSpeedMultiplier();
            speed = Mth.m_14139_(rate, speed, getMaxSpeed());
        }
        // Tiny residual motion is zeroed, which also avoids dividing by a near-zero length in the
        // rescale below; below the limit, the rescale factor is 1.
        if (speed < 0.001) {
            deltaMovement = Vec3.f_82478_;
        } else {
            deltaMovement = deltaMovement.m_82490_(speed / deltaMovement.m_82553_());
        }
        this.m_20256_(deltaMovement);
    }

    @Override
    protected Quaternion tickRotateMotion(Quaternion q) {
        float movementYawDegrees = MathUtil.getYaw(m_20184_());

        // Difference between the heading of travel and the value from m_146908_, wrapped into a
        // signed angle before use.
        float difference = (movementYawDegrees - this.m_146908_());
        float speedUpper = 1.3f;
        float speedMultiplier = 0;
        speedMultiplier = Mth.m_14036_((float) this.getSpeed() / speedUpper, 0, 1);

        // Steering toward the travel direction grows with the cube-eased speed fraction over a 1.3
        // range, so it is negligible when hovering and full at speed 1.3 or more.
        float movementAddition = Mth.m_14177_(difference) * (float) MathUtil.easeInCubic(speedMultiplier) * getMotionToRotationFactor();

        float movementRotationDrag = 1.0f - Mth.m_14036_((movementAddition * movementAddition * 0.05f + movementAddition * 0.03f), 0, 1);


        movementRotationDrag = 1;

        // The rotation is applied in degrees about the Vector3f.f_122225_ axis, composed onto the
        // incoming quaternion.
        q.m_80148_(new Quaternion(Vector3f.f_122225_, (movementAddition * movementRotationDrag), true));

        //autorotation
        float upperMalfunctionSpeed = 0.9f;
        // This is 1 at rest and 0 at speed 0.9 or more, so the damage spin is strongest while
        // hovering.
        float speedPercentageMultiplier = 1 - Mth.m_14036_((float) this.getSpeed() / upperMalfunctionSpeed, 0, 1);
        float malfunctionLowerDamagePercentage = getMalfunctionLowerDamagePercentage();
        float damagePercentage = (1 - getHealthPercentage());
        // No spin until damage exceeds 0.35 of health; at 50% health the multiplier is (0.5 -
        // 0.35) / 0.35, about 0.43. It is not capped at 1, so at 10% health it reaches about 1.57.
        float damageMalfunctionMultiplier = Math.max(damagePercentage - malfunctionLowerDamagePercentage, 0) / malfunctionLowerDamagePercentage;

        // The spin also scales with throttle, so cutting the throttle removes it.
        float malfunctionAmount = (float) MathUtil.easeInCubic(damageMalfunctionMultiplier) * getMalfunctionDeviationPerDamage() * getThrottlePercentage() * (float) MathUtil.easeInCubic(speedPercentageMultiplier);

        q.m_80148_(new Quaternion(Vector3f.f_122225_, malfunctionAmount, true));

        return q;
    }


    @Override
    protected void tickPush() {
        if (!isPowered()) {
            return;
        }
        Vec3 deltaMovement = this.m_20184_();

        // The lift vector points up in the aircraft's frame and is rotated by yaw and roll, so
        // tilting turns part of the lift into horizontal thrust.
        deltaMovement = deltaMovement.m_82549_(new Vec3(transformPosByYawRoll(new Vector3f(0, getLift(), 0))));

        double speed = deltaMovement.m_82553_();
        if (speed > getMaxSpeed()) {
            double rate = getLerpToMaxSpeedMultiplier();
            speed = Mth.m_14139_(rate, speed, getMaxSpeed());
        }
        // The guard skips the rescale when there is no motion, which would otherwise divide by
        // zero.
        if (deltaMovement.m_82553_() > 0) {
            deltaMovement = deltaMovement.m_82490_(speed / deltaMovement.m_82553_());
        }
        this.m_20256_(deltaMovement);
    }

    @Override
    public Vec3 m_7688_(LivingEntity livingEntity) {
        // The local offset (2.5, 1.5, 0.5) is rotated with the aircraft and added to the entity's
        // coordinates, so the returned point stays fixed relative to the airframe as it turns.
        Vector3f position = transformPosByYawRoll(new Vector3f(2.5f, 1.5f, 0.5f));
        return new Vec3(this.m_20185_() + position.m_122239_(), this.m_20186_() + position.m_122260_(), this.m_20189_() + position.m_122269_());
    }
}
