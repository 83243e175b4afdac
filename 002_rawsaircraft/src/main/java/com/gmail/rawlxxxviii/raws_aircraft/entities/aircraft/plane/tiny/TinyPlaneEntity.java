/*
 * Supplies the fixed tuning values for the tiny plane family: engine sounds and pitch range,
 * render and passenger offsets, inventory screen layout, repair costs, crash values, and the turn,
 * drag and lift constants that the parent classes consume. Every method returns a constant or a
 * freshly built object, so the class keeps no state of its own. Concrete planes such as
 * MercatorPlaneEntity supply health and item, and can extend the classification list after the
 * "tiny_plane" tag.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.plane.tiny;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.plane.AbstractPlaneEntity;
import com.gmail.rawlxxxviii.raws_aircraft.other.PassengerPositionData;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModItems;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModSounds;
import com.mojang.math.Vector3f;

import java.util.HashMap;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class TinyPlaneEntity extends AbstractPlaneEntity
{
    public TinyPlaneEntity(EntityType<? extends AircraftEntity> entityType, Level level)
    {
        super(entityType, level);
    }

    @Override
    public SoundEvent getMonoEngineSound() { return ModSounds.HEAVY_ENGINE_MONO.get(); }

    @Override
    public SoundEvent getStereoEngineSound() { return ModSounds.HEAVY_ENGINE_STEREO.get(); }

    @Override
    public float getInsideEngineVolumeMuffle() { return 0.6f; }

    @Override
    public float getInsideEnginePitchMuffle() { return 0.65f; }

    @Override
    public float getMaxSoundPitch() { return 2.1f; }

    /**
     * Together with getMaxSoundPitch this gives a pitch range of 1.2 to 2.1, with the minimum kept
     * below the maximum.
     */
    @Override
    public float getMinSoundPitch()
    {
        return 1.2f;
    }

    @Override
    public float getVerticalPivotPointOffset()
    {
        return 0.7f;
    }

    @Override
    public Vector3f getEntityRenderOffset() {
        // A new vector is built on each call, so a caller that changes it does not affect later
        // results.
        return new Vector3f(0.0f, 0.74f, 0.40f);
    }

    @Override
    public List<PassengerPositionData> getRawPassengerPositions() {
        // There is one seat. List.of makes the list immutable, so a subclass that wants more seats
        // must return a new list rather than add to this one.
        return List.of(
                new PassengerPositionData(new Vector3f(0, -1.785f, -0.65f), new Vector3f(0, -0.1f, 0.3f), 0.0f)
        );
    }

    @Override
    public List<String> getClassificationList()
    {
        // Builds on the parent's list, so super must return a mutable list; MercatorPlaneEntity
        // appends after this tag.
        List<String> out = super.getClassificationList();
        out.add("tiny_plane");
        return out;
    }

    @Override
    public Vec3 m_7688_(LivingEntity passenger)
    {
        // The passenger argument is ignored. Every passenger gets the same point: the offset (1.5,
        // 0.5, 0.5) turned by the plane's yaw and roll, then added to the entity's m_20185_,
        // m_20186_ and m_20189_ coordinates.
        Vector3f pos = transformPosByYawRoll(new Vector3f(1.5f, 0.5f, 0.5f));
        return new Vec3(
            this.m_20185_() + pos.m_122239_(),
            this.m_20186_() + pos.m_122260_(),
            this.m_20189_() + pos.m_122269_()
        );
    }

    @Override
    public float getGroundPitch()
    {
        return 6;
    }

    /**
     * Screen layout for the tiny plane inventory texture. The screen is 176 wide, with a single
     * fuel slot at (145, 41) and its info at (145, 21) above it. A 2 by 2 storage grid starts at
     * (15, 41).
     */
    @Override
    public int getInventoryGuiWidth() {
        return 176;
    }

    @Override
    public int getFuelSlotRows() {
        return 1;
    }

    @Override
    public int getFuelSlotColumns() {
        return 1;
    }

    @Override
    public int getFuelSlotPositionX() {
        return 145;
    }

    @Override
    public int getFuelSlotPositionY() {
        return 41;
    }

    @Override
    public int getInventorySlotPositionX() {
        return 15;
    }
    @Override
    public int getInventorySlotPositionY() {
        return 41;
    }

    @Override
    public int getFuelInfoPositionX() {
        return 145;
    }

    @Override
    public int getFuelInfoPositionY() {
        return 21;
    }

    @Override
    public int getInventorySlotColumns() {
        return 2;
    }

    @Override
    public int getInventorySlotRows() {
        return 2;
    }

    @Override
    public ResourceLocation getInventoryGuiResourceLocation() {
        return new ResourceLocation("raws_aircraft", "textures/gui/tiny_plane_inventory.png");
    }

    @Override
    public float getAdditionalEnergyCostFullThrottle() {
        return 12.0F;
    }

    @Override
    public double getCameraDistanceMultiplayer() {
        return 1.2d;
    }

    @Override
    public float getStepUpSpeedThreshold() {
        return 0.1f;
    }

    @Override
    public HashMap<Item, Integer> getRepairResourceItems() {
        // A new map is built on each call, so callers can change it freely. It lists 18
        // TINY_PLANE_REPAIR_PARTS and 4 of Items.f_42416_.
        HashMap<Item, Integer> out = new HashMap<>();
        out.put(ModItems.TINY_PLANE_REPAIR_PARTS.get(), 18);
        out.put(Items.f_42416_, 4);
        return out;
    }

    @Override
    public float getPassengerImpactDamageFactor() {
        return 0.71f;
    }

    @Override
    public float getCrashedExplosionRadius() {
        return 3;
    }

    @Override
    public float getThrottleReductionPerDamage() {
        return 0.75f;
    }

    @Override
    public float getEnginePushPower() {
        return 0.038F;
    }

    /**
     * Roll turns fastest at 0.16 and pitch at 0.095. Yaw is slower in the air (0.03) than on the
     * ground (0.045).
     */
    @Override
    protected float getPitchBaseTurnRate() {
        return 0.095f;
    }

    @Override
    protected float getRollBaseTurnRate() {
        return 0.16f;
    }

    @Override
    protected float getYawBaseTurnRateGround() {
        return 0.045f;
    }

    @Override
    protected float getYawBaseTurnRateAir() {
        return 0.03f;
    }

    /**
     * The ground brake (0.1) is far stronger than the air brake (0.0015), and base drag on the
     * ground (0.007) exceeds base drag in the air (0.0024).
     */
    @Override
    protected double getOnGroundBrakeDrag() {
        return 0.1D;
    }

    @Override
    protected double getAirBrakeDrag() {
        return 0.0015D;
    }

    @Override
    protected double getBaseDragGround() {
        return 0.007D;
    }

    @Override
    protected double getBaseDragAir() {
        return 0.0024d;
    }

    @Override
    protected double getDragMultiplied() {
        return 0.0021D;
    }

    @Override
    protected double getDragQuad() {
        return 0.0036d;
    }

    @Override
    protected float getLiftStrength() {
        return 5.0f;
    }

    /**
     * Height bounds 65 to 130 and speed bounds 0.95 to 2.33 each form a pair whose lower value is
     * below its upper value.
     */
    @Override
    public float getMinHeightLift() {
        return 65;
    }

    @Override
    public float getMaxHeightLift() {
        return 130;
    }

    @Override
    public float getLiftSpeedLower() {
        return 0.95f;
    }

    @Override
    public float getLiftSpeedUpper() {
        return 2.33f;
    }

    @Override
    protected float getMovementRetentionFactor() {
        return 0.31f;
    }
}
