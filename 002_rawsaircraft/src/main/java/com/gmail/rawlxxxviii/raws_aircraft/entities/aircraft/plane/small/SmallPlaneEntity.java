/*
 * Holds the shared tuning for single-seat small planes as constant overrides of
 * AbstractPlaneEntity getters: render offsets, the seat, inventory and fuel slot layout, fuel and
 * repair tables, energy costs, drag, turn rates and lift. Collection getters build a new map or
 * list, or extend the parent's. Concrete types such as AlbatrossPlaneEntity add only health, item
 * and a classification tag.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.plane.small;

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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class SmallPlaneEntity extends AbstractPlaneEntity {

    public SmallPlaneEntity(EntityType<? extends AircraftEntity> entityTypeIn, Level worldIn) {
        super(entityTypeIn, worldIn);
    }

    @Override
    public Vector3f getEntityRenderOffset() {
        // The y and z offsets are positive here, whereas medium planes shift with (0, -0.98,
        // -0.4).
        return new Vector3f(0, 0.425f, 2f);
    }

    @Override
    public float getVerticalPivotPointOffset() {
        return 1.05f;
    }

    @Override
    public List<String> getClassificationList() {
        List<String> data = super.getClassificationList();
        data.add("small_plane");
        return data;
    }

    @Override
    public float getGroundPitch() {
        return 5.1f;
    }

    @Override
    public List<PassengerPositionData> getRawPassengerPositions() {
        // There is a single seat, so the list has one entry, and List.of makes it unmodifiable.
        return List.of(
                new PassengerPositionData(new Vector3f(0, -1.255f, -1.97f), new Vector3f(0, 0.05f, 0.2f), 0F)
        );
    }

    @Override
    public int getInventoryGuiWidth() {
        return 176;
    }

    /**
     * 2 rows by 2 columns gives 4 fuel slots, placed at 127, 41. This class also sets the fuel
     * info Y, which the medium class leaves to the parent.
     */
    @Override
    public int getFuelSlotRows() {
        return 2;
    }

    @Override
    public int getFuelSlotColumns() {
        return 2;
    }

    @Override
    public int getFuelSlotPositionX() {
        return 127;
    }

    @Override
    public int getFuelSlotPositionY() {
        return 41;
    }

    @Override
    public int getFuelInfoPositionX() {
        return 136;
    }

    @Override
    public int getFuelInfoPositionY() {
        return 21;
    }

    /**
     * Sets six inventory columns and leaves the row count to the parent; the medium class does the
     * reverse and sets 4 rows.
     */
    @Override
    public int getInventorySlotColumns() {
        return 6;
    }

    @Override
    public ResourceLocation getInventoryGuiResourceLocation() {
        return new ResourceLocation("raws_aircraft", "textures/gui/small_plane_inventory.png");
    }

    @Override
    public Map<ResourceLocation, Float> getValidFuelItems() {
        // Adds one item entry to the parent's map, with the same value the medium class uses; put
        // overrides any parent value for that key.
        Map<ResourceLocation, Float> ret = super.getValidFuelItems();
        ret.put(ForgeRegistries.ITEMS.getKey(Items.f_42398_), 99.96f);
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
    public float getBaseEnergyCost() {
        // Base energy 2 and full-throttle extra 5, against 3.5 and 9 for medium planes; the
        // passenger cost is inherited.
        return 2;
    }

    @Override
    public float getAdditionalEnergyCostFullThrottle() {
        return 5;
    }

    @Override
    public double getCameraDistanceMultiplayer() {
        return 1.6;
    }

    @Override
    public float getStepUpSpeedThreshold() {
        return 0.19F;
    }

    @Override
    public HashMap<Item, Integer> getRepairResourceItems() {
        HashMap<Item, Integer> repairItems = new HashMap<>();
        repairItems.put(ModItems.SMALL_PLANE_REPAIR_PARTS.get(), 12);
        repairItems.put(Items.f_42416_, 3);
        return repairItems;
    }

    @Override
    public float getPassengerImpactDamageFactor() {
        return 0.92f;
    }

    @Override
    public float getAircraftImpactDamageFactor() {
        return 1.8f;
    }

    /**
     * Of the two plane sizes, only small planes override the crash explosion radius, here 3.
     */
    @Override
    public float getCrashedExplosionRadius() {
        return 3;
    }

    @Override
    public HashMap<TagKey<Item>, Integer> getRepairResourceItemTags() {
        HashMap<TagKey<Item>, Integer> repairItemTags = new HashMap<>();
        repairItemTags.put(ItemTags.f_13168_, 1);
        repairItemTags.put(ItemTags.f_13182_, 3);
        return repairItemTags;
    }

    @Override
    public float getThrottleReductionPerDamage() {
        return 0.35f;
    }

    @Override
    protected float getPitchBaseTurnRate() {
        // Turn rates are higher than the medium plane's on every axis: pitch 0.08 vs 0.06, roll
        // 0.09 vs 0.06, ground yaw 0.029 vs 0.024, air yaw 0.025 vs 0.022.
        return 0.08f;
    }

    @Override
    protected float getRollBaseTurnRate() {
        return 0.09f;
    }

    @Override
    protected float getYawBaseTurnRateGround() {
        return 0.029f;
    }

    @Override
    protected float getYawBaseTurnRateAir() {
        return 0.025f;
    }

    @Override
    public float getEngineMasterVolume() {
        return 0.75F;
    }

    /**
     * Drag is higher than the medium plane's in every term except air brake drag, which both set
     * to 0.0008.
     */
    @Override
    protected double getOnGroundBrakeDrag() {
        return 0.1d;
    }

    @Override
    protected double getAirBrakeDrag() {
        return 0.0008d;
    }

    @Override
    protected double getBaseDragGround() {
        return 0.006d;
    }

    @Override
    protected double getBaseDragAir() {
        return 0.0031d;
    }

    @Override
    protected double getDragMultiplied() {
        return 0.002d;
    }

    @Override
    protected double getDragQuad() {
        return 0.0035d;
    }

    @Override
    public float getEnginePushPower() {
        return 0.032f;
    }

    @Override
    protected float getMovementRetentionFactor() {
        return 0.44f;
    }

    @Override
    public float getMinHeightLift() {
        // The lift range of 75 to 160 and speeds of 0.76 to 1.45 are below the medium plane's 85
        // to 210 and 1.1 to 1.7, while lift strength 4.3 is above its 3.1.
        return 75f;
    }

    @Override
    public float getMaxHeightLift() {
        return 160f;
    }

    @Override
    public float getLiftSpeedLower() {
        return 0.76f;
    }

    @Override
    public float getLiftSpeedUpper() {
        return 1.45f;
    }

    @Override
    protected float getLiftStrength() {
        return 4.3f;
    }

    @Override
    protected float getMaxSpeed() {
        return 2.1f;
    }
}
