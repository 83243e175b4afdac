/*
 * Abstract base for jet fighters that supplies the tuning values AircraftEntity reads: engine
 * sounds and muffling, lift, speed, drag, turn rates, energy costs, slot layouts and impact damage
 * factors. It appends "jet" after the "plane" tag on the classification list, adds one item to the
 * inherited fuel map, and sizes a full fuel store from the number of fuel slots. Once throttle
 * passes 0.8 the afterburner counts as on, and each exhaust tick then spawns flame particles
 * around the exhaust position. Weapon cooldowns are taken from the load time of whatever item sits
 * in each ammunition slot.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.plane.jet;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.plane.AbstractPlaneEntity;
import com.gmail.rawlxxxviii.raws_aircraft.items.AmmunitionItem;
import com.gmail.rawlxxxviii.raws_aircraft.other.PassengerPositionData;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModItems;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModParticles;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModSounds;
import com.mojang.math.Vector3f;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class FighterPlaneEntity extends AbstractPlaneEntity {
    public FighterPlaneEntity(EntityType<? extends AircraftEntity> entityType, Level level) {
        super(entityType, level);
    }

    private boolean isLeftCannon = true;

    /**
     * Produces "plane" then "jet" on top of whatever AircraftEntity puts in the list;
     * Fmc24PlaneEntity adds its own tag after these.
     */
    public List<String> getClassificationList() {
        List<String> list = super.getClassificationList();
        list.add("jet");
        return list;
    }

    @Override
    public float getAircraftImpactDamageFactor() {
        return 2f;
    }

    /**
     * Together with getMaxSoundPitch this bounds the engine sound pitch to the range 0.6 to 1.8.
     */
    @Override
    public float getMinSoundPitch() {
        return 0.6f;
    }

    @Override
    public float getMaxSoundPitch() {
        return 1.8f;
    }

    @Override
    public SoundEvent getMonoEngineSound() {
        return ModSounds.JET_ENGINE_MONO.get();
    }

    @Override
    public SoundEvent getStereoEngineSound() {
        return ModSounds.JET_ENGINE_STEREO.get();
    }

    @Override
    public float getInsideEngineVolumeMuffle() {
        return 0.55f;
    }

    @Override
    public float getInsideEnginePitchMuffle() {
        return 0.8f;
    }

    /**
     * Paired with getMaxHeightLift, giving a height range of 150 to 450.
     */
    @Override
    public float getMinHeightLift() {
        return 150f;
    }

    @Override
    public float getMaxHeightLift() {
        return 450f;
    }

    @Override
    protected float getMaxSpeed() {
        return 4.5f;
    }

    @Override
    public float getGroundPitch() {
        return 0f;
    }

    @Override
    public double getCameraDistanceMultiplayer() {
        return 3.3d;
    }

    @Override
    public Vector3f getEntityRenderOffset() {
        return new Vector3f(0f, -0.525f, 0.4f);
    }

    @Override
    public float getVerticalPivotPointOffset() {
        return 2f;
    }

    @Override
    public List<PassengerPositionData> getRawPassengerPositions() {
        return List.of(
                new PassengerPositionData(new Vector3f(0f, -0.47500002f, 0.85f), new Vector3f(0f, 0.1f, 0.2f), 0.0F),
                new PassengerPositionData(new Vector3f(0f, -0.525f, -0.45f), new Vector3f(0f, 0.25f, 0.2f), 0.0F));
    }

    @Override
    public Vector3f getExhaustPosition() {
        return new Vector3f(0f, 1.2f, -7.3f);
    }

    @Override
    public boolean isAfterBurnerOn() {
        // Strictly greater than 0.8, so a throttle of exactly 0.8 leaves the afterburner off;
        // getEnergyCostAfterBurner and getEngineAfterburnerPushPower apply only to this state.
        return getThrottlePercentage() > 0.8f;
    }

    @Override
    protected void tickExhaustParticles() {
        // Nothing is spawned while the afterburner is off, so below the throttle threshold the
        // exhaust shows no flame.
        if (isAfterBurnerOn()) {
            // Subtracted before the yaw/roll transform and added back to the final Y coordinate
            float strangeOffsetY = 2f;
            double speed = getSpeed();
            Vector3f exhaustPosition = getExhaustPosition();
            // Spawns 125 particles in every tick that the afterburner is on.
            for (int i = 0; i < 125; i++) {
                // Each spawn point is the exhaust position offset by random values scaled by 0.42
                // on x, 0.12 on y and 1.5 backwards on z, plus speed * 0.005 on z, then rotated by
                // the aircraft's yaw and roll.
                Vector3f spawnPosition = transformPosByYawRoll(
                        new Vector3f(
                                (float) (exhaustPosition.m_122239_() + f_19796_.m_188583_() * 0.42f),
                                (float) (exhaustPosition.m_122260_() + f_19796_.m_188583_() * 0.12f) - strangeOffsetY,
                                (float) (exhaustPosition.m_122269_() - f_19796_.m_188501_() * 1.5f + speed * 0.005f)));
                // Translates the rotated local offset by the entity's position to get the world
                // spawn point.
                spawnPosition.m_122253_(new Vector3f((float) m_20185_(), (float) m_20186_(), (float) m_20189_()));
                // Particle velocity points along local z: with speed 3 the base value is -1.5 + 3
                // = 1.5 before the random term scaled by 1.2, so faster flight pushes the flame
                // forward in local space.
                Vector3f directionVector = new Vector3f(0f, 0f, -1.5f + (float) speed + (float) f_19796_.m_188583_() * 1.2f);
                Vec3 direction = new Vec3(transformPosByYawRoll(directionVector));
                // Adds strangeOffsetY back to y, undoing the 2 subtracted before the rotation;
                // without it every flame would spawn 2 blocks too low.
                f_19853_.m_6485_(
                        ModParticles.AFTERBURNER_FLAME.get(), true,
                        spawnPosition.m_122239_(), spawnPosition.m_122260_() + strangeOffsetY, spawnPosition.m_122269_(),
                        direction.m_7096_(), direction.m_7098_(), direction.m_7094_());
            }
        }
    }

    @Override
    public Map<ResourceLocation, Float> getValidFuelItems() {
        // Builds on the inherited fuel map, which must be mutable, and gives one extra item an
        // energy value of 4800.
        Map<ResourceLocation, Float> map = super.getValidFuelItems();
        map.put(ForgeRegistries.ITEMS.getKey(Items.f_42593_), 4800f);
        return map;
    }

    @Override
    public float getEnergyAmountConsideredAsFullFuelStorage() {
        // Scales with the number of fuel slots, e.g. 4 slots give 4 * 1200 * 64 * 0.75 = 230400.
        return (getFuelSlots().size() * 1200f) * 64f * 0.75f;
    }

    @Override
    protected float getMovementRetentionFactor() {
        return 0.87f;
    }

    @Override
    public int getInventorySlotColumns() {
        return 4;
    }

    @Override
    public int getInventorySlotPositionX() {
        return 53;
    }

    @Override
    public float getBaseEnergyCost() {
        return 3.5f;
    }

    @Override
    public float getAdditionalEnergyCostFullThrottle() {
        return 24f;
    }

    @Override
    public float getEnergyCostPassenger() {
        return 3f;
    }

    @Override
    public float getEnergyCostAfterBurner() {
        return 10f;
    }

    @Override
    public float getPassengerImpactDamageFactor() {
        return 0.25f;
    }

    @Override
    public float getStepUpSpeedThreshold() {
        return 0.3f;
    }

    @Override
    public float getThrottleReductionPerDamage() {
        return 0.85f;
    }

    @Override
    public float getEnginePushPower() {
        return 0.18f;
    }

    @Override
    public float getEngineAfterburnerPushPower() {
        return 0.09f;
    }

    @Override
    public float getEnginePushPowerPassengerReduction() {
        return 0.015f;
    }

    @Override
    protected float getPitchBaseTurnRate() {
        return 0.095f;
    }

    @Override
    protected float getRollBaseTurnRate() {
        return 0.14f;
    }

    @Override
    protected float getYawBaseTurnRateGround() {
        return 0.02f;
    }

    @Override
    protected float getYawBaseTurnRateAir() {
        return 0.035f;
    }

    @Override
    protected double getOnGroundBrakeDrag() {
        return 0.08d;
    }

    @Override
    protected double getAirBrakeDrag() {
        return 0.0008d;
    }

    @Override
    protected double getBaseDragGround() {
        return 0.0035d;
    }

    @Override
    protected double getBaseDragAir() {
        return 0.0014d;
    }

    @Override
    protected double getDragMultiplied() {
        return 0.0006d;
    }

    @Override
    protected double getDragQuad() {
        return 0.0005d;
    }

    /**
     * A new map is built on each call, so callers can change it without affecting later calls.
     */
    @Override
    public HashMap<Item, Integer> getRepairResourceItems() {
        HashMap<Item, Integer> map = new HashMap<>();
        map.put(ModItems.JET_REPAIR_PARTS.get(), 25);
        map.put(Items.f_42416_, 5);
        return map;
    }

    /**
     * Default layout of one column and two rows for both ammunition slot groups; subclasses may
     * change either dimension.
     */
    @Override
    public int getAmmunitionASlotRows() {
        return 2;
    }

    @Override
    public int getAmmunitionASlotColumns() {
        return 1;
    }

    @Override
    public int getAmmunitionBSlotRows() {
        return 2;
    }

    @Override
    public int getAmmunitionBSlotColumns() {
        return 1;
    }

    /**
     * Returns the load time of the item in ammunition slot A, or 0 when that item is not an
     * AmmunitionItem, which also covers a null item, so there is then no cooldown.
     */
    @Override
    public int getPrimaryActionCooldownTime() {
        Item item = getAmmunitionAItem();
        if (item instanceof AmmunitionItem) {
            AmmunitionItem ammunitionItem = (AmmunitionItem) item;
            return ammunitionItem.getLoadTime();
        }
        return 0;
    }

    @Override
    public int getSecondaryActionCooldownTime() {
        // Same rule as the primary cooldown, applied to ammunition slot B.
        Item item = getAmmunitionBItem();
        if (item instanceof AmmunitionItem) {
            AmmunitionItem ammunitionItem = (AmmunitionItem) item;
            return ammunitionItem.getLoadTime();
        }
        return 0;
    }

    /**
     * Default GUI width; Fmc24PlaneEntity narrows it to 268.
     */
    @Override
    public int getInventoryGuiWidth() {
        return 303;
    }

    @Override
    public float getLiftSpeedLower() {
        return 1.5f;
    }

    @Override
    public float getLiftSpeedUpper() {
        return 5.3f;
    }

    @Override
    protected float getLiftStrength() {
        return 3.55f;
    }
}
