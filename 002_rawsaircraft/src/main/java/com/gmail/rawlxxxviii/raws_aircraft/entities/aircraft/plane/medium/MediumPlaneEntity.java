/*
 * Supplies the shared tuning for medium planes as overrides of AbstractPlaneEntity getters: sound
 * and camera numbers, render and seat offsets, fuel and repair tables, inventory and fuel slot
 * layout, energy costs, turn rates, drag and lift. No state is kept in fields; collection getters
 * either build a new map or list or add to the one the parent returns. Concrete types such as
 * CessnaPlaneEntity add only health, item and a classification tag on top.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.plane.medium;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.plane.AbstractPlaneEntity;
import com.gmail.rawlxxxviii.raws_aircraft.other.PassengerPositionData;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModItems;
import com.mojang.math.Vector3f;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class MediumPlaneEntity extends AbstractPlaneEntity {

    public MediumPlaneEntity(EntityType<? extends AircraftEntity> entityTypeIn, Level worldIn) {
        super(entityTypeIn, worldIn);
    }

    @Override
    public float getMaxSoundPitch() {
        return 1.3f;
    }

    @Override
    public float getInsideEngineVolumeMuffle() {
        return 0.55f;
    }

    @Override
    public HashMap<TagKey<Item>, Integer> getRepairResourceItemTags() {
        // A new map is built on each call, so a caller that changes it cannot alter the next
        // result; the two tags map to 1 and 3, the same as in SmallPlaneEntity.
        HashMap<TagKey<Item>, Integer> repairItemTags = new HashMap<>();
        repairItemTags.put(ItemTags.f_13168_, 1);
        repairItemTags.put(ItemTags.f_13182_, 3);
        return repairItemTags;
    }

    @Override
    public float getInsideEnginePitchMuffle() {
        return 0.95f;
    }

    @Override
    public Vector3f getEntityRenderOffset() {
        return new Vector3f(0f, -0.98f, -0.4f);
    }

    @Override
    public float getVerticalPivotPointOffset() {
        return 2.3f;
    }

    @Override
    public Map<ResourceLocation, Float> getValidFuelItems() {
        // Starts from the parent's map and puts two item entries on top. Put replaces any value
        // the parent already had for the same registry key, so these values take precedence.
        Map<ResourceLocation, Float> ret = super.getValidFuelItems();
        ret.put(ForgeRegistries.ITEMS.getKey(Items.f_42398_), 99.96f);
        ret.put(ForgeRegistries.ITEMS.getKey(Items.f_41911_), 132F);
        return ret;
    }

    @Override
    public Map<TagKey<Item>, Float> getValidFuelItemTags() {
        Map<TagKey<Item>, Float> ret = super.getValidFuelItemTags();
        ret.put(ItemTags.f_13181_, 600f);
        ret.put(ItemTags.f_13168_, 200.04001f);
        return ret;
    }

    @Override
    public List<PassengerPositionData> getRawPassengerPositions() {
        // Four seats mirrored about the centre line by seatSpreadX: two at x ±0.5 and z 1.17, and
        // two at z -0.25 and y -0.2. Only the first seat has a non-zero second vector, and List.of
        // returns a list callers cannot modify.
        final float seatSpreadX = 0.5f;
        return List.of(
                new PassengerPositionData(new Vector3f(seatSpreadX, -0.275f, 1.17f), new Vector3f(0f, 0.22f, 0.2f), 0),
                new PassengerPositionData(new Vector3f(-seatSpreadX, -0.275f, 1.17f), new Vector3f(0, 0, 0), 0),
                new PassengerPositionData(new Vector3f(-seatSpreadX, -0.2f, -0.25f), new Vector3f(0, 0, 0), 0),
                new PassengerPositionData(new Vector3f(seatSpreadX, -0.2f, -0.25f), new Vector3f(0, 0, 0), 0)
        );
    }

    @Override
    public Vec3 m_7688_(LivingEntity entityLiving) {
        // The fixed local offset goes through transformPosByYawRoll first so the point turns with
        // the plane; its three components are then added to the three values read from this
        // entity.
        Vector3f vec = transformPosByYawRoll(new Vector3f(2.7F, 0.5F, 0.5F));
        return new Vec3(this.m_20185_() + (double)vec.m_122239_(), this.m_20186_() + (double)vec.m_122260_(), this.m_20189_() + (double)vec.m_122269_());
    }

    @Override
    public List<String> getClassificationList() {
        List<String> data = super.getClassificationList();
        data.add("medium_plane");
        return data;
    }

    @Override
    public int getFuelInfoPositionX() {
        return 199;
    }

    @Override
    public float getGroundPitch() {
        return 4.5f;
    }

    @Override
    public double getCameraDistanceMultiplayer() {
        return 3.9;
    }

    @Override
    protected float getMovementRetentionFactor() {
        return 0.84f;
    }

    @Override
    public int getInventorySlotRows() {
        return 4;
    }

    @Override
    public int getPlayerInventorySlotPositionY() {
        return 102;
    }

    @Override
    public float getBaseEnergyCost() {
        // Energy costs are a base of 3.5, 9 more at full throttle and 1.5 per passenger;
        // SmallPlaneEntity sets 2 and 5 but leaves the passenger cost to the parent.
        return 3.5f;
    }

    @Override
    public float getAdditionalEnergyCostFullThrottle() {
        return 9f;
    }

    @Override
    public float getEnergyCostPassenger() {
        return 1.5f;
    }

    @Override
    public float getPassengerImpactDamageFactor() {
        return 0.45F;
    }

    @Override
    public float getAircraftImpactDamageFactor() {
        return 2.1f;
    }

    @Override
    public float getStepUpSpeedThreshold() {
        return 0.5f;
    }

    @Override
    public float getThrottleReductionPerDamage() {
        return 0.85f;
    }

    @Override
    public float getEnginePushPower() {
        // At 0.14, push power is over four times the small plane's 0.032; this class also sets a
        // passenger reduction of 0.01, which SmallPlaneEntity does not override.
        return 0.14f;
    }

    @Override
    public float getEnginePushPowerPassengerReduction() {
        return 0.01f;
    }

    @Override
    protected float getPitchBaseTurnRate() {
        return 0.06f;
    }

    @Override
    protected float getRollBaseTurnRate() {
        return 0.06f;
    }

    @Override
    protected float getYawBaseTurnRateGround() {
        return 0.024f;
    }

    @Override
    protected float getYawBaseTurnRateAir() {
        return 0.022f;
    }

    /**
     * Each drag getter from here down is at most its SmallPlaneEntity counterpart, for example
     * ground brake 0.04 vs 0.1 and base ground drag 0.002 vs 0.006; only air brake drag is equal,
     * at 0.0008.
     */
    @Override
    protected double getOnGroundBrakeDrag() {
        return 0.04d;
    }

    @Override
    protected double getAirBrakeDrag() {
        return 0.0008d;
    }

    @Override
    protected double getBaseDragGround() {
        return 0.002d;
    }

    @Override
    protected double getBaseDragAir() {
        return 0.0011d;
    }

    @Override
    protected double getDragMultiplied() {
        return 0.0012d;
    }

    @Override
    protected double getDragQuad() {
        return 0.0022d;
    }

    @Override
    public HashMap<Item, Integer> getRepairResourceItems() {
        // A new map on each call: 20 medium repair parts and 5 of a Minecraft item, against 12 and
        // 3 for small planes.
        HashMap<Item, Integer> repairItems = new HashMap<>();
        repairItems.put(ModItems.MEDIUM_PLANE_REPAIR_PARTS.get(), 20);
        repairItems.put(Items.f_42416_, 5);
        return repairItems;
    }

    @Override
    public int getInventoryGuiWidth() {
        return 232;
    }

    @Override
    public int getInventoryGuiHeight() {
        return 184;
    }

    @Override
    public int getFuelSlotRows() {
        // 4 rows by 2 columns gives 8 fuel slots, double the small plane's 2 by 2.
        return 4;
    }

    @Override
    public int getFuelSlotColumns() {
        return 2;
    }

    @Override
    public ResourceLocation getInventoryGuiResourceLocation() {
        return new ResourceLocation("raws_aircraft", "textures/gui/medium_plane_inventory.png");
    }

    @Override
    public float getMinHeightLift() {
        // Lift values span 85 to 210 and 1.1 to 1.7 here, against 75 to 160 and 0.76 to 1.45 for
        // small planes; lift strength is lower, at 3.1 vs 4.3.
        return 85f;
    }

    @Override
    public float getMaxHeightLift() {
        return 210f;
    }

    @Override
    public float getLiftSpeedLower() {
        return 1.1f;
    }

    @Override
    public float getLiftSpeedUpper() {
        return 1.7f;
    }

    @Override
    protected float getLiftStrength() {
        return 3.1f;
    }

    @Override
    protected float getMaxSpeed() {
        return 2.0f;
    }
}
