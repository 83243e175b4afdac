/*
 * Simulates a rideable, fuel-burning aircraft entity whose shared state lives in synced entity
 * data: health, energy, the five control bytes, the rotation quaternion Q and the paint. It also
 * keeps plain fields for interpolation, cooldowns and deconstruction. Each tick m_8119_ runs the
 * server-only control, fuel and deconstruction steps. Then, on the server or on a client for which
 * m_6109_() holds, it runs pitch, yaw, roll, thrust, drag, lift and gravity, moves the entity and
 * folds the angle changes into Q. Other clients only ease position and Q_Client toward the synced
 * values. A single ItemStackHandler holds inventory, fuel, ammunition A and ammunition B slots in
 * that order. The many small getters are tuning values that subclasses override to shape each
 * aircraft type.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft;

import com.gmail.rawlxxxviii.raws_aircraft.client.EngineSound;
import com.gmail.rawlxxxviii.raws_aircraft.config.ClientConfig;
import com.gmail.rawlxxxviii.raws_aircraft.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.AmmunitionProjectileEntity;
import com.gmail.rawlxxxviii.raws_aircraft.items.AbstractAmmunitionProjectileItem;
import com.gmail.rawlxxxviii.raws_aircraft.items.AircraftItem;
import com.gmail.rawlxxxviii.raws_aircraft.items.AircraftWrenchItem;
import com.gmail.rawlxxxviii.raws_aircraft.menu.AircraftInventoryContainerMenu;
import com.gmail.rawlxxxviii.raws_aircraft.network.PacketHandler;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.RotationPacket_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.other.AircraftInput;
import com.gmail.rawlxxxviii.raws_aircraft.other.PassengerPositionData;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModDataSerializers;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModEntities;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModSounds;
import com.gmail.rawlxxxviii.raws_aircraft.util.ColorLayer;
import com.gmail.rawlxxxviii.raws_aircraft.util.MathUtil;
import com.gmail.rawlxxxviii.raws_aircraft.util.NumbersFormat;
import com.mojang.math.Quaternion;
import com.mojang.math.Vector3f;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

/**
 * Subclasses must supply getItem and getInventoryGuiResourceLocation, and should return seats from
 * getRawPassengerPositions, because m_7310_ admits no rider while that list is empty. The
 * constructor calls calculateMaxEnergyPossibleInFuelSlots, so subclass overrides of the fuel maps
 * and slot counts run before subclass fields are assigned.
 */
@SuppressWarnings("unused")
public abstract class AircraftEntity extends Entity implements MenuProvider {

    /**
     * Used for every impact and crash hit on the aircraft and its passengers. m_6469_ compares the
     * source against this exact instance to decide whether a lethal hit also triggers the crash
     * explosion.
     */
    public static final DamageSource DAMAGE_SOURCE_PLANE_CRASH = new DamageSource("aircraft_crash");
    /**
     * Matches the 1200 energy per item that getValidFuelItems and getValidFuelItemTags assign by
     * default.
     */
    public static final float COAL_ENERGY_EQUIVALENT = 1200;
    /**
     * MAX_ENERGY holds the energy of the last item burned, not a tank capacity. tryConsumeFuelItem
     * sets it to that item's value, and tickFuel sets it to 1 once no fuel is left.
     */
    public static final EntityDataAccessor<Float> MAX_ENERGY = SynchedEntityData.m_135353_(AircraftEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Energy left from the item currently burning. tickFuel subtracts getEnergyCost() from it each
     * server tick and refills it from the fuel slots when it drops to zero or below.
     */
    public static final EntityDataAccessor<Float> ENERGY = SynchedEntityData.m_135353_(AircraftEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Sum of energy in all fuel slot stacks. It is recalculated on the server by
     * tickCalculateFuelSlots every TICK_COUNT_FOR_SYNC_ENERGY_IN_FUEL_SLOTS ticks rather than
     * every tick.
     */
    public static final EntityDataAccessor<Float> ENERGY_IN_FUEL_SLOTS = SynchedEntityData.m_135353_(AircraftEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Registry id string of the last consumed fuel item. getBurningFuelItem maps ids that no
     * longer resolve to Items.f_41852_.
     */
    public static final EntityDataAccessor<String> BURNING_FUEL_ITEM = SynchedEntityData.m_135353_(AircraftEntity.class, EntityDataSerializers.f_135030_);
    public static final EntityDataAccessor<Integer> MAX_HEALTH = SynchedEntityData.m_135353_(AircraftEntity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> HEALTH = SynchedEntityData.m_135353_(AircraftEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Set to 20 by m_6469_ on every damage attempt, accepted or not. It is counted down by one per
     * client tick in m_8119_.
     */
    public static final EntityDataAccessor<Integer> TIME_SINCE_HIT = SynchedEntityData.m_135353_(AircraftEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Authoritative rotation of the aircraft. Q and COLOR_LAYERS use the mod's own serializers,
     * passed through a raw EntityDataSerializer cast because the registry objects are not typed to
     * these value types.
     */
    public static final EntityDataAccessor<Quaternion> Q = SynchedEntityData.m_135353_(AircraftEntity.class, (EntityDataSerializer) ModDataSerializers.QUATERNION_SERIALIZER.get());
    /**
     * One Color per paint layer. Its length must equal the type's default color list, or m_7378_
     * discards a saved array and falls back to getInitialColorLayers.
     */
    public static final EntityDataAccessor<List<Color>> COLOR_LAYERS = SynchedEntityData.m_135353_(AircraftEntity.class, (EntityDataSerializer) ModDataSerializers.COLOR_LIST_SERIALIZER.get());
    public static final EntityDataAccessor<Integer> PATTERN_INDEX = SynchedEntityData.m_135353_(AircraftEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Control state kept as signed bytes. The setters hold throttle and brake to 0..100 and pitch,
     * yaw and roll to -100..100, so every value fits in a byte.
     */
    public static final EntityDataAccessor<Byte> THROTTLE_CONTROL = SynchedEntityData.m_135353_(AircraftEntity.class, EntityDataSerializers.f_135027_);
    public static final EntityDataAccessor<Byte> PITCH_CONTROL = SynchedEntityData.m_135353_(AircraftEntity.class, EntityDataSerializers.f_135027_);
    public static final EntityDataAccessor<Byte> YAW_CONTROL = SynchedEntityData.m_135353_(AircraftEntity.class, EntityDataSerializers.f_135027_);
    public static final EntityDataAccessor<Byte> ROLL_CONTROL = SynchedEntityData.m_135353_(AircraftEntity.class, EntityDataSerializers.f_135027_);
    public static final EntityDataAccessor<Byte> BRAKE_CONTROL = SynchedEntityData.m_135353_(AircraftEntity.class, EntityDataSerializers.f_135027_);
    public static final byte MAX_THROTTLE_VALUE = 100;
    public static final byte MIN_THROTTLE_VALUE = 0;
    public static final byte MAX_PITCH_VALUE = 100;
    public static final byte MIN_PITCH_VALUE = -100;
    public static final byte MAX_YAW_VALUE = 100;
    public static final byte MIN_YAW_VALUE = -100;
    public static final byte MAX_ROLL_VALUE = 100;
    public static final byte MIN_ROLL_VALUE = -100;
    public static final byte MAX_BRAKE_VALUE = 100;
    public static final byte MIN_BRAKE_VALUE = 0;
    /**
     * With 5, the energy in the fuel slots is recalculated on one server tick out of every five.
     */
    private static final int TICK_COUNT_FOR_SYNC_ENERGY_IN_FUEL_SLOTS = 5;
    /**
     * Rotation used on the client side. A controlling client copies the new Q into it each tick,
     * while other clients let tickLerp ease it toward the synced Q. transformPosByYawRoll reads it
     * when placing passengers, pushing and firing.
     */
    public Quaternion Q_Client = new Quaternion(Quaternion.f_80118_);
    /**
     * Value Q_Client had before its latest change. It is set from Q_Client immediately before each
     * update in m_8119_, tickLerp and m_7350_.
     */
    public Quaternion Q_Prev = new Quaternion(Quaternion.f_80118_);
    /**
     * Cycles 0..4. The fuel slot energy is recalculated whenever it is 0.
     */
    private int energyInFuelSlotsSyncTickCounter = 0;
    /**
     * Motion vector at the end of the previous tick. It stays null until the first tick finishes,
     * and getAcceleration returns 0 while it is null.
     */
    @Nullable
    protected Vec3 lastDeltaMovement = null;
    /**
     * Afterburner state from the previous tick. m_8119_ compares it with isAfterBurnerOn() so the
     * switch sounds play only on a change.
     */
    private boolean wasAfterburnerOn;
    /**
     * Grace counter that keeps getOnGround() true for a few ticks after f_19861_ clears, until it
     * falls to 1 or below.
     */
    private int onGroundTicks;
    /**
     * Fixed at construction from the fuel maps and fuel slot count. Later overrides returning
     * different maps do not change it.
     */
    private float maxEnergyPossibleInFuelSlots;
    /**
     * Roll in degrees. It is changed by tickRoll and then rederived from the quaternion in
     * tickDeltaRotation, so the decomposed value is what persists between ticks.
     */
    public float rotationRoll;
    public float prevRotationRoll;
    /**
     * Advanced by the throttle fraction each powered client tick and never wrapped. The Old/New
     * pair gives a previous and current value.
     */
    public float propellerRotationOld;
    public float propellerRotationNew;
    /**
     * Yaw, in degrees, that this tick hands to passengers through the applyYaw methods. Its
     * magnitude is at most 3 per tick, and the rest is carried in deltaRotationLeft.
     */
    public float deltaRotation;
    private float deltaRotationLeft;
    private int deltaRotationTicks;
    /**
     * After an accepted hit, m_6469_ rejects all further damage for 10 ticks. m_8119_ decrements
     * it once per tick.
     */
    private int damageTimeout;
    private int notMovingTime;
    /**
     * Remaining interpolation steps. lerpStepsQ uses -1 as idle and 0 as "snap Q_Client to Q once
     * on the next tickLerp".
     */
    private int lerpSteps;
    private int lerpStepsQ;
    /**
     * Target position set by m_6453_. tickLerp moves toward it over lerpSteps ticks.
     */
    private double lerpX;
    private double lerpY;
    private double lerpZ;
    /**
     * Ticks left before the primary or secondary action may fire again. The setters keep both
     * within 0 and their configured cooldown time.
     */
    private int primaryActionCooldown = 0;
    private int secondaryActionCooldown = 0;
    /**
     * Progress toward getMaxDeconstructionValue(). tryDeconstruct raises it, and
     * tickDeconstruction lets it decay or clears it.
     */
    private float deconstructionPhase = 0;
    /**
     * Limits the deconstruction chat message and sound to one every 10 ticks while progress still
     * counts on each use.
     */
    private int deconstructionSoundCooldown = 0;
    /**
     * Ticks after a successful repair during which tryDeconstruct refuses to start. Without it,
     * using up the last repair item in the off hand would let the very next wrench click begin
     * deconstruction.
     */
    private int deconstructionCooldownAfterRepair = 0;
    /**
     * Created on first use by getItemHandler and invalidated in invalidateCaps when it exists.
     */
    private LazyOptional<ItemStackHandler> itemHandlerLazyOptional = null;
    /**
     * Pilot input read on the server by the control ticks and tickAction. It is reset when the
     * throttle runs out with no ServerPlayer driver.
     */
    public final AircraftInput aircraftInput = new AircraftInput();
    /**
     * Updated by tickForceRenderCheck. It is true while the given player is closer than
     * getDistanceToForceRender().
     */
    private boolean isForceRendered = false;


    /**
     * On the client, f_19811_ takes its value from ClientConfig.isAircraftCullingDisabled. The
     * maximum possible fuel slot energy is computed once, here.
     */
    public AircraftEntity(EntityType<? extends AircraftEntity> entityTypeIn, Level level) {
        super(entityTypeIn, level);
        if (level.f_46443_) {
            this.f_19811_ = ClientConfig.isAircraftCullingDisabled.get();
        }
        this.maxEnergyPossibleInFuelSlots = calculateMaxEnergyPossibleInFuelSlots();
    }

    /**
     * Creates the handler on first call with getTotalSlotCount() slots. Every later call returns
     * the same LazyOptional, so a capability handed out earlier and this accessor share one
     * inventory.
     */
    public LazyOptional<ItemStackHandler> getItemHandler() {
        if (this.itemHandlerLazyOptional == null) {
            this.itemHandlerLazyOptional = LazyOptional.of(() -> new ItemStackHandler(this.getTotalSlotCount()));
        }
        return this.itemHandlerLazyOptional;
    }

    /**
     * Both MAX_HEALTH and HEALTH start at getInitialMaxHealth(), so a new aircraft spawns
     * undamaged. All controls start at 0, and BURNING_FUEL_ITEM starts as the id "minecraft:air".
     */
    protected void m_8097_() {
        this.f_19804_.m_135372_(PATTERN_INDEX, this.getInitialTextureSkinIndex());
        this.f_19804_.m_135372_(MAX_HEALTH, this.getInitialMaxHealth());
        this.f_19804_.m_135372_(HEALTH, this.getInitialMaxHealth());
        this.f_19804_.m_135372_(Q, Quaternion.f_80118_);
        this.f_19804_.m_135372_(COLOR_LAYERS, this.getInitialColorLayers());
        this.f_19804_.m_135372_(TIME_SINCE_HIT, 0);
        this.f_19804_.m_135372_(THROTTLE_CONTROL, MIN_THROTTLE_VALUE);
        this.f_19804_.m_135372_(PITCH_CONTROL, (byte) 0);
        this.f_19804_.m_135372_(YAW_CONTROL, (byte) 0);
        this.f_19804_.m_135372_(ROLL_CONTROL, (byte) 0);
        this.f_19804_.m_135372_(BRAKE_CONTROL, (byte) 0);
        this.f_19804_.m_135372_(MAX_ENERGY, 0F);
        this.f_19804_.m_135372_(ENERGY, 0F);
        this.f_19804_.m_135372_(ENERGY_IN_FUEL_SLOTS, 0F);
        this.f_19804_.m_135372_(BURNING_FUEL_ITEM, "minecraft:air");
    }

    /**
     * Reads back the keys written by m_7380_. A key that is absent leaves the default from m_8097_
     * in place, so older or partial tags still load.
     */
    public void m_7378_(CompoundTag compoundTag) {
        // MAX_HEALTH always comes from the type, not the tag. Saved health is capped at it, so a
        // saved 250 on a type with 200 loads as 200.
        int maxHealth = getInitialMaxHealth();
        this.f_19804_.m_135381_(MAX_HEALTH, maxHealth);
        if (compoundTag.m_128441_("health")) {
            this.f_19804_.m_135381_(HEALTH, Math.min(maxHealth, compoundTag.m_128451_("health")));
        }
        if (compoundTag.m_128441_("throttle")) {
            this.f_19804_.m_135381_(THROTTLE_CONTROL, compoundTag.m_128445_("throttle"));
        }
        // Caps the skin index at the last pattern. For example, a saved 5 on a type with 3
        // patterns loads as 2.
        if (compoundTag.m_128441_("texture_skin")) {
            this.f_19804_.m_135381_(PATTERN_INDEX, Math.min(getPatternCount() - 1, compoundTag.m_128451_("texture_skin")));
        }
        if (compoundTag.m_128441_("color_layers")) {
            // Saved colors are accepted only when their count equals the type's default layer
            // count. new Color(int) reads RGB only, so the loaded colors are fully opaque.
            int[] tagColors = compoundTag.m_128465_("color_layers");
            List<ColorLayer> defaultColors = ModEntities.DEFAULT_AIRCRAFT_COLORS_MAP.get(this.m_6095_());
            if (tagColors.length == defaultColors.size()) {
                List<Color> rgbaVectors = new ArrayList<>();
                for (int colorRgb : tagColors) {
                    rgbaVectors.add(new Color(colorRgb));
                }
                this.f_19804_.m_135381_(COLOR_LAYERS, rgbaVectors);
            } else {
                this.f_19804_.m_135381_(COLOR_LAYERS, getInitialColorLayers());
            }
        }
        // Q is not written by m_7380_. It is rebuilt from the stored pitch and yaw in degrees with
        // zero roll, so a loaded aircraft is always level in roll.
        this.setQ(new Quaternion(this.m_146909_(), this.m_146908_(), 0, true));
        if (compoundTag.m_128441_("inventory")) {
            this.getItemHandler().ifPresent((itemHandler) -> {
                CompoundTag nbt = compoundTag.m_128469_("inventory");
                // "Size" is the slot count recorded when the handler was serialized. An equal
                // count restores the handler directly.
                int size = nbt.m_128451_("Size");
                int totalSlotCount = this.getTotalSlotCount();
                if (size == totalSlotCount) {
                    itemHandler.deserializeNBT(nbt);
                } else {
                    // Any other count resizes the handler to the current layout first. For
                    // example, a saved 39-slot handler loads into a type that now has 43 slots.
                    itemHandler.setSize(totalSlotCount);

                    // Stacks are copied by their Slot tag, whether the saved handler was larger
                    // or smaller. Stacks whose slot no longer exists are dropped into the world
                    // at the aircraft.
                    if (size != totalSlotCount) {
                        // 10 = compound tag type
                        ListTag tagList = nbt.m_128437_("Items", 10);

                        for (int i = 0; i < tagList.size(); ++i) {
                            CompoundTag itemTags = tagList.m_128728_(i);
                            int slot = itemTags.m_128451_("Slot");
                            ItemStack itemStack = ItemStack.m_41712_(itemTags);

                            if (slot >= 0 && slot < itemHandler.getSlots()) {
                                itemHandler.setStackInSlot(slot, itemStack);
                            } else {
                                this.m_19983_(itemStack);
                            }
                        }
                    }
                }
            });
        }
        // Energy values are restored as saved, with no check against the fuel slot contents.
        // tickCalculateFuelSlots corrects ENERGY_IN_FUEL_SLOTS within five server ticks.
        if (compoundTag.m_128441_("max_energy")) {
            this.f_19804_.m_135381_(MAX_ENERGY, compoundTag.m_128457_("max_energy"));
        }
        if (compoundTag.m_128441_("energy")) {
            this.f_19804_.m_135381_(ENERGY, compoundTag.m_128457_("energy"));
        }
        if (compoundTag.m_128441_("energy_in_fuel_slots")) {
            this.f_19804_.m_135381_(ENERGY_IN_FUEL_SLOTS, compoundTag.m_128457_("energy_in_fuel_slots"));
        }
        if (compoundTag.m_128441_("burning_fuel_item")) {
            this.f_19804_.m_135381_(BURNING_FUEL_ITEM, compoundTag.m_128461_("burning_fuel_item"));
        }
    }

    /**
     * Writes the inventory, controls, health, energy, skin and colors. getInstanceItemStack reuses
     * this output as the item's EntityTag, so keys added here also travel with a picked-up
     * aircraft.
     */
    public void m_7380_(CompoundTag compound) {
        this.getItemHandler().ifPresent((itemHandler) -> {
            compound.m_128365_("inventory", itemHandler.serializeNBT());
        });
        // The throttle byte is stored with m_128405_ and read back in m_7378_ with m_128445_.
        compound.m_128405_("throttle", this.f_19804_.m_135370_(THROTTLE_CONTROL));
        compound.m_128405_("health", this.f_19804_.m_135370_(HEALTH));
        compound.m_128405_("max_health", this.f_19804_.m_135370_(MAX_HEALTH));

        compound.m_128350_("max_energy", this.f_19804_.m_135370_(MAX_ENERGY));
        compound.m_128350_("energy", this.f_19804_.m_135370_(ENERGY));
        compound.m_128350_("energy_in_fuel_slots", this.f_19804_.m_135370_(ENERGY_IN_FUEL_SLOTS));
        compound.m_128359_("burning_fuel_item", this.f_19804_.m_135370_(BURNING_FUEL_ITEM));

        compound.m_128405_("texture_skin", this.f_19804_.m_135370_(PATTERN_INDEX));
        // Colors are stored as ints from getRGB(). getItemColor reads the same array from an
        // item's EntityTag to tint the aircraft item.
        List<Color> colors = this.f_19804_.m_135370_(COLOR_LAYERS);
        int[] arr = new int[colors.size()];
        for (int i = 0; i < colors.size(); i++) {
            arr[i] = colors.get(i).getRGB();
        }
        compound.m_128385_("color_layers", arr);
    }

    /**
     * Item whose default stack getInstanceItemStack fills with this aircraft's saved data.
     */
    @SuppressWarnings("SameReturnValue")
    protected abstract Item getItem();

    public abstract ResourceLocation getInventoryGuiResourceLocation();

    public SoundEvent getMonoEngineSound() {
        return ModSounds.LIGHT_ENGINE_MONO.get();
    }

    public SoundEvent getStereoEngineSound() {
        return ModSounds.LIGHT_ENGINE_STEREO.get();
    }

    public float getFixedThirdPersonCameraPitch() {
        return 20F;
    }

    /**
     * With the defaults, 75% of the maximum possible slot energy. For 921,600 possible energy that
     * is 691,200.
     */
    public float getEnergyAmountConsideredAsFullFuelStorage() {
        return this.getMaxEnergyPossibleInFuelSlots() * this.getEnergyInFuelSlotPercentageConsideredAsFullFuelStorage();
    }

    public float getEnergyInFuelSlotPercentageConsideredAsFullFuelStorage() {
        return 0.75F;
    }

    public float getThirdPersonPassengerVolumeMuffle() {
        return 0.8F;
    }

    public float getInsideEngineVolumeMuffle() {
        return 1F;
    }

    public float getInsideEnginePitchMuffle() {
        return 1F;
    }

    @SuppressWarnings("SameReturnValue")
    protected SoundEvent getBigImpactSound() {
        return ModSounds.BIG_IMPACT.get();
    }

    @SuppressWarnings("SameReturnValue")
    protected SoundEvent getAfterburnerSwitchOnSound() {
        return ModSounds.RELEASE_CLICK.get();
    }

    protected float getAfterburnerSwitchOnSoundVolume() {
        return 1F;
    }

    protected float getAfterburnerSwitchOnSoundPitch() {
        return 1.1F;
    }

    @SuppressWarnings("SameReturnValue")
    protected SoundEvent getAfterburnerSwitchOffSound() {
        return ModSounds.RELEASE_CLICK.get();
    }

    protected float getAfterburnerSwitchOffSoundVolume() {
        return 1F;
    }

    protected float getAfterburnerSwitchOffSoundPitch() {
        return 0.9F;
    }

    @SuppressWarnings("SameReturnValue")
    protected SoundEvent getSmallImpactSound() {
        return ModSounds.SMALL_IMPACT.get();
    }

    @SuppressWarnings("SameReturnValue")
    protected SoundEvent getNoDamageImpactSound() {
        return SoundEvents.f_12319_;
    }

    @SuppressWarnings("SameReturnValue")
    protected SoundEvent getConsumeFuelSound() {
        return ModSounds.CONSUME_FUEL.get();
    }

    @SuppressWarnings("SameReturnValue")
    protected SoundEvent getRepairSound() {
        return ModSounds.WRENCH.get();
    }

    @SuppressWarnings("SameReturnValue")
    protected SoundEvent getRepairCompletedSound() {
        return ModSounds.ANVIL_LAST_HIT.get();
    }

    @SuppressWarnings("SameReturnValue")
    protected SoundEvent getDeconstructSound() {
        return ModSounds.DECONSTRUCT.get();
    }

    @SuppressWarnings("SameReturnValue")
    protected SoundEvent getDeconstructFinishedSound() {
        return SoundEvents.f_11664_;
    }

    /**
     * isInWhitelistedDimension compares the level's dimension location against these ids. Outside
     * them isPowered() is false, so there is no thrust, no propeller motion and no engine sound.
     */
    public List<String> getWhiteListedDimensions() {
        return List.of("minecraft:overworld", "minecraft:the_nether");
    }

    /**
     * Inverted by canBeRiddenUnderFluidType. The default false lets riders stay in any fluid.
     */
    public boolean isEjectWhenInFluid(FluidType type, Entity rider) {
        return false;
    }

    /**
     * Any fluid type other than air at eye level makes tickThrottleControl hold the throttle at 0.
     */
    public boolean isEngineOffUnderFluid(@NotNull FluidType type) {
        return !type.isAir();
    }

    public float getShadowSize() {
        return this.m_20205_() * 0.6F;
    }

    public Vector3f getEntityRenderOffset() {
        return new Vector3f();
    }

    /**
     * Entry i is the seat of the i-th passenger. The list size is the passenger limit used by
     * m_7310_, and an empty list admits nobody.
     */
    public List<PassengerPositionData> getRawPassengerPositions() {
        return List.of();
    }

    /**
     * tickYawControl blends between these two by how far the yaw control is already deflected. At
     * 0 deflection each input step adds 8 before drag, and near full deflection up to 23.
     */
    public float getYawAdditionMultiplierLower() {
        return 8F;
    }

    public float getYawAdditionMultiplierUpper() {
        return 23F;
    }

    /**
     * Per-tick step size for pitch and roll control input before handle drag. With 11 and a handle
     * drag of 0.05, one input step adds (byte) 10.45 = 10.
     */
    public float getPitchAdditionMultiplier() {
        return 11F;
    }

    public float getRollAdditionMultiplier() {
        return 11F;
    }

    public float getDistanceToForceRender() {
        return 15;
    }

    protected int getInitialTextureSkinIndex() {
        return 0;
    }

    public float getMinSoundPitch() {
        return 0.7F;
    }

    public float getMaxSoundPitch() {
        return 1.5F;
    }

    /**
     * Thrust added along the nose each powered tick at full throttle. It is scaled by the throttle
     * fraction and reduced per passenger by getEnginePushPowerPassengerReduction().
     */
    public float getEnginePushPower() {
        return 0.023F;
    }

    public float getEngineAfterburnerPushPower() {
        return 0F;
    }

    public float getEnginePushPowerPassengerReduction() {
        return 0F;
    }

    /**
     * Degrees per tick for each control unit, before the speed multiplier. Full pitch control 100
     * at max speed turns 100 × 0.09 = 9 degrees per tick.
     */
    protected float getPitchBaseTurnRate() {
        return 0.09F;
    }

    protected float getRollBaseTurnRate() {
        return 0.12F;
    }

    /**
     * Yaw rate picked by getYawBaseTurnRate depending on m_20096_(). Full yaw control at rest on
     * the ground gives 100 × 0.03 × 0.7 = 2.1 degrees per tick.
     */
    protected float getYawBaseTurnRateGround() {
        return 0.03F;
    }

    protected float getYawBaseTurnRateAir() {
        return 0.035F;
    }

    /**
     * Ground brake drag is scaled by (1 − block friction), so a slippery block brakes less. Air
     * braking uses the small flat value.
     */
    protected double getOnGroundBrakeDrag() {
        return 0.13;
    }

    protected double getAirBrakeDrag() {
        return 0.0005;
    }

    /**
     * getBaseDrag picks one of these three. The fluid value wins over ground and air.
     */
    protected double getBaseDragFluid() {
        return 0.055;
    }

    protected double getBaseDragGround() {
        return 0.011;
    }

    protected double getBaseDragAir() {
        return 0.002;
    }

    /**
     * Speed-dependent drag terms in tickDrag. At speed 2, the quadratic term gives 0.01 and the
     * linear term 0.002.
     */
    protected double getDragMultiplied() {
        return 0.001;
    }

    protected double getDragQuad() {
        return 0.0025;
    }

    /**
     * getGravity picks one of these per tick: fully under fluid, touching fluid, or in air.
     */
    protected double getAirGravity() {
        return 0.08;
    }

    protected double getUnderFluidGravity() {
        return 0.01;
    }

    protected double getTouchFluidGravity() {
        return 0.04;
    }

    /**
     * Pitch, in degrees, that tickPitch eases toward by 10% per tick while on the ground.
     */
    protected float getGroundPitch() {
        return 5F;
    }

    /**
     * Used by tickRotateMotion. The first scales how strongly motion pitch is pulled toward the
     * nose, and the second how far Q turns toward the motion direction each tick.
     */
    protected float getPitchToMotionFactor() {
        return 0.2F;
    }

    protected float getMotionToRotationFactor() {
        return 0.14F;
    }

    /**
     * Above this speed the smaller fast step height is used. At or below it the larger slow one
     * applies.
     */
    public float getStepUpSpeedThreshold() {
        return 0.13F;
    }

    /**
     * Terms of getEnergyCost. The base cost is charged on every tick with throttle above zero,
     * however little.
     */
    public float getBaseEnergyCost() {
        return 1.5F;
    }

    public float getAdditionalEnergyCostFullThrottle() {
        return 4F;
    }

    public float getEnergyCostPassenger() {
        return 1.0F;
    }

    public float getEnergyCostAfterBurner() {
        return 0F;
    }

    public float getEnergyCostPerDamage() {
        return 4F;
    }

    /**
     * When true, tickPush adds getEngineAfterburnerPushPower() and getEnergyCost adds
     * getEnergyCostAfterBurner(). Switching it also plays the afterburner sounds in m_8119_.
     */
    public boolean isAfterBurnerOn() {
        return false;
    }

    protected float getSlowStepUp() {
        return 1.2F;
    }

    protected float getFastStepUp() {
        return 0.5F;
    }

    /**
     * Used both as the starting health and as the cap applied in m_7378_.
     */
    protected int getInitialMaxHealth() {
        return 200;
    }

    protected int getPatternCount() {
        return ModEntities.AIRCRAFT_PATTERNS_MAP.get(this.m_6095_()).size();
    }

    /**
     * Stream.toList() returns an unmodifiable list. setColorLayer therefore builds a new list
     * instead of changing this one.
     */
    public List<Color> getInitialColorLayers() {
        return ModEntities.DEFAULT_AIRCRAFT_COLORS_MAP.get(this.m_6095_()).stream().map(ColorLayer::getColor).toList();
    }

    /**
     * Upper bound on the length of the motion vector per tick. tickPush and tickDrag pull faster
     * motion toward it rather than cutting it off.
     */
    protected float getMaxSpeed() {
        return 3F;
    }

    /**
     * getLift is zero at or below the lower speed and reaches its full factor at the upper speed,
     * which defaults to getMaxSpeed().
     */
    public float getLiftSpeedLower() {
        return 1F;
    }

    public float getLiftSpeedUpper() {
        return getMaxSpeed();
    }

    /**
     * Lift at full factor is 1.9 degrees added to the motion pitch in tickRotateMotion, never more
     * than getMaxLift().
     */
    protected float getLiftStrength() {
        return 1.9F;
    }

    protected float getMaxLift() {
        return 6F;
    }

    public double getCameraDistanceMultiplayer() {
        return 1.7;
    }

    /**
     * Added to every seat position in m_7332_ before the rotation, so seats are rotated about a
     * point half the height of m_20206_() above the base.
     */
    public Vector3f getPivotPointOffset() {
        return new Vector3f(0, this.getVerticalPivotPointOffset(), 0);
    }

    public Vector3f getThirdPersonCameraOffset() {
        return new Vector3f(0F, 1F, -5F);
    }

    public float getVerticalPivotPointOffset() {
        return this.m_20206_() / 2F;
    }

    /**
     * m_7840_ notifies the block landed on only when the fall distance is above this value.
     */
    public float getFallDamageFallDistanceThreshold() {
        return 1.4F;
    }

    /**
     * takeImpactDamage treats damage up to this value as a bump: it plays the no-damage sound and
     * changes nothing.
     */
    public float getDamageThresholdToTakeActualDamage() {
        return 3F;
    }

    /**
     * Below this speed m_7840_ only accumulates fall distance and applies no landing handling.
     */
    public double getMinSpeedToTakeFallDamage() {
        return 0.05;
    }

    /**
     * Roll or pitch beyond these angles raises impact damage through getFallDamageAngleMultiplier.
     * Nose-up pitch tolerates 20 degrees and nose-down 9.
     */
    public float getRollDamageAngleThreshold() {
        return 11F;
    }

    public float getPitchDamageAngleThresholdDown() {
        return 9F;
    }

    public float getPitchDamageAngleThresholdUp() {
        return 20F;
    }

    /**
     * Scales the speed-based damage factor. A vertical hit at speed 1 deals 16 before angle terms.
     */
    public float getFallDamageMultiplier() {
        return 16F;
    }

    public float horizontalImpactDamageMultiplier() {
        return 18F;
    }

    public float getMinSpeedDiffForHorizontalImpactDamage() {
        return 0.15F;
    }

    public float getMinSpeedVerticalImpactDamage() {
        return 0.15F;
    }

    /**
     * An impact worth more than 5% of max health shuts the engine off. At 200 health that is any
     * impact above 10.
     */
    public float getEngineTurnOffDamagePercentageThreshold() {
        return 0.05F;
    }

    /**
     * Passengers take 35% of the impact damage, and only when that share exceeds 1.
     */
    public float getPassengerDamageThreshold() {
        return 1F;
    }

    public float getPassengerImpactDamageFactor() {
        return 0.35F;
    }

    public float getAircraftImpactDamageFactor() {
        return 1F;
    }

    /**
     * Each lost fraction of health lowers the reachable throttle. At half health the cap is 100 −
     * 100 × 0.5 × 0.65, so 67 after the byte cast.
     */
    public float getThrottleReductionPerDamage() {
        return 0.65F;
    }

    /**
     * Damage fraction at which each impact sound reaches full volume. For example, 0.2 of max
     * health plays the big impact sound at full volume.
     */
    protected float getSmallImpactDamagePercentageForMaxVolume() {
        return 0.15F;
    }

    protected float getBigImpactDamagePercentageForMaxVolume() {
        return 0.2F;
    }

    protected float getMinVolumeSmallImpactSound() {
        return 0.15F;
    }

    protected float getMinVolumeBigImpactSound() {
        return 0.25F;
    }

    protected float getSmallImpactSoundMasterVolume() {
        return 0.6F;
    }

    protected float getBigImpactSoundMasterVolume() {
        return 0.8F;
    }

    protected float getNoDamageImpactSoundMasterVolume() {
        return 0.15F;
    }

    protected float getConsumeFuelSoundMasterVolume() {
        return 0.55F;
    }

    /**
     * 3 rows × 4 columns gives 12 fuel slots. They follow directly after the inventory slots.
     */
    public int getFuelSlotRows() {
        return 3;
    }

    public float getEngineMasterVolume() {
        return 0.9F;
    }

    public int getFuelSlotColumns() {
        return 4;
    }

    /**
     * With zero rows and columns there are no ammunition slots, and getFirstAmmunitionASlotIndex
     * returns -1.
     */
    public int getAmmunitionASlotRows() {
        return 0;
    }

    public int getAmmunitionASlotColumns() {
        return 0;
    }

    public int getAmmunitionBSlotRows() {
        return 0;
    }

    public int getAmmunitionBSlotColumns() {
        return 0;
    }

    public int getAmmunitionASlotPositionX() {
        return 279;
    }

    public int getAmmunitionASlotPositionY() {
        return 23;
    }

    public int getAmmunitionAInfoPositionX() {
        return 279;
    }

    public int getAmmunitionAInfoPositionY() {
        return 4;
    }

    public int getAmmunitionBSlotPositionX() {
        return 279;
    }

    public int getAmmunitionBSlotPositionY() {
        return 91;
    }

    public int getAmmunitionBInfoPositionX() {
        return 279;
    }

    public int getAmmunitionBInfoPositionY() {
        return 72;
    }

    /**
     * 3 rows plus getExtraInventorySlotScrollRows() rows, each of 9 columns, give 27 inventory
     * slots by default.
     */
    public int getInventorySlotRows() {
        return 3;
    }

    public List<String> getClassificationList() {
        return List.of("aircraft");
    }

    public int getExtraInventorySlotScrollRows() {
        return 0;
    }

    public int getTotalInventorySlotRows() {
        return this.getInventorySlotRows() + this.getExtraInventorySlotScrollRows();
    }

    public int getInventorySlotColumns() {
        return 9;
    }

    public int getInventorySlotPositionX() {
        return 8;
    }

    public int getInventorySlotPositionY() {
        return 23;
    }

    public int getPlayerInventorySlotPositionX() {
        return 8;
    }

    public int getPlayerInventorySlotPositionY() {
        return 84;
    }

    public int getInventoryGuiWidth() {
        return 303;
    }

    public int getInventoryGuiHeight() {
        return 166;
    }

    public int getFuelSlotPositionX() {
        return 190;
    }

    public int getFuelSlotPositionY() {
        return 23;
    }

    public int getFuelInfoPositionX() {
        return 216;
    }

    public int getFuelInfoPositionY() {
        return 4;
    }

    public int getInventoryTitlePositionX() {
        return 88;
    }

    public int getInventoryTitlePositionY() {
        return 8;
    }

    /**
     * Used for gradually reducing aircraft speed if aircraft speed exceeds max speed
     *
     * @return (0; 1]
     */
    public float getLerpToMaxSpeedMultiplier() {
        // Fraction of the gap to getMaxSpeed() closed per tick when too fast. Speed 3.5 with max 3
        // becomes 3.5 + 0.04 × (3 − 3.5) = 3.48.
        return 0.04F;
    }

    /**
     * With no ServerPlayer driver, m_8119_ lowers the throttle by this much per tick. A throttle
     * of 40 therefore reaches zero after 40 ticks.
     */
    public byte getWithoutPilotThrottleReduction() {
        return 1;
    }

    /**
     * tickMovementRetention moves motion this fraction of the way back toward the motion at the
     * start of the tick.
     */
    protected float getMovementRetentionFactor() {
        return 0.24F;
    }

    /**
     * getHeightLiftMultiplier gives full lift at or below height 70 and none at or above 190.
     */
    public float getMinHeightLift() {
        return 70F;
    }

    public float getMaxHeightLift() {
        return 190F;
    }

    public Vector3f getExhaustPosition() {
        return new Vector3f(0, 0, 0);
    }

    /**
     * A new map is built on every call, and getEnergyFromStack may call this twice per stack. Keys
     * are registry ids of exact items.
     */
    public Map<ResourceLocation, Float> getValidFuelItems() {
        Map<ResourceLocation, Float> map = new HashMap<>();
        map.put(ForgeRegistries.ITEMS.getKey(Items.f_42413_), 1200F);
        map.put(ForgeRegistries.ITEMS.getKey(Items.f_42414_), 960F); //Formula: 1200 x 0.8
        return map;
    }

    /**
     * Tag entries apply only when no exact item entry matches the stack.
     */
    public Map<TagKey<Item>, Float> getValidFuelItemTags() {
        Map<TagKey<Item>, Float> map = new HashMap<>();
        map.put(ItemTags.f_13160_, 1200F);
        return map;
    }

    /**
     * An exact item id match wins. Otherwise the first matching tag in HashMap iteration order
     * supplies the value, so a stack in two listed tags gets an unspecified one of them. Anything
     * else yields 0.
     */
    public float getEnergyFromStack(ItemStack itemStack) {
        if (getValidFuelItems().containsKey(ForgeRegistries.ITEMS.getKey(itemStack.m_41720_()))) {
            return getValidFuelItems().get(ForgeRegistries.ITEMS.getKey(itemStack.m_41720_()));
        }
        Map<TagKey<Item>, Float> validFuelItemTags = this.getValidFuelItemTags();
        List<TagKey<Item>> tagList = new ArrayList<>(validFuelItemTags.keySet()).stream().filter(itemStack::m_204117_).toList();
        if (!tagList.isEmpty()) {
            return validFuelItemTags.get(tagList.get(0));
        }
        return 0;
    }

    /**
     * Any stack worth more than zero energy counts as fuel.
     */
    public boolean isValidFuelItem(ItemStack itemStack) {
        return getEnergyFromStack(itemStack) > 0;
    }

    /**
     * Both default to false, so a type without ammunition accepts none.
     */
    public boolean isValidAmmunitionAItem(ItemStack ammoItemStack) {
        return false;
    }

    public boolean isValidAmmunitionBItem(ItemStack ammoItemStack) {
        return false;
    }

    @Nullable
    public Item getAmmunitionAIconItem() {
        return null;
    }

    @Nullable
    public Item getAmmunitionBIconItem() {
        return null;
    }

    /**
     * Each deconstruct use adds 3 × the wrench multiplier and progress decays by 0.05 per server
     * tick. At multiplier 1 and 200 max health, 67 uses finish it if the decay between uses stays
     * small.
     */
    protected float getDeconstructionFalloff() {
        return 0.05F;
    }

    protected float getDeconstructionSpeed() {
        return 3F;
    }

    //Client particle spawn thresholds
    public float getMinorDamageParticleThreshold() {
        // These thresholds are cumulative in tickParticles. Below 75% health minor particles
        // spawn, below 65% major ones are added, and below 25% critical ones as well, every client
        // tick.
        return 0.75F;
    }

    public float getMajorDamageParticleThreshold() {
        return 0.65F;
    }

    public float getCriticalDamageParticleThreshold() {
        return 0.25F;
    }

    /**
     * A lethal crash explodes with this radius. Each passenger then takes a random amount between
     * the minimum 6 and maximum 36.
     */
    public float getCrashedExplosionRadius() {
        return 8F;
    }

    public float getCrashedExplosionPassengerMinimumDamage() {
        return 6F;
    }

    public float getCrashedExplosionPassengerMaximumDamage() {
        return 36F;
    }

    /**
     * Ticks between repeated primary and secondary actions while the input stays held.
     */
    public int getPrimaryActionCooldownTime() {
        return 30;
    }

    public int getSecondaryActionCooldownTime() {
        return 100;
    }

    public boolean isPilotAttackDisabled() {
        return true;
    }

    private int getDeconstructionSoundCooldownTime() {
        return 10;
    }

    private int getDeconstructionCooldownAfterRepairTime() {
        return 30;
    }

    /**
     * Both maps default to empty, so no item counts as a repair resource. A sneaking wrench use on
     * such a type always goes to tryDeconstruct.
     */
    public HashMap<Item, Integer> getRepairResourceItems() {
        return new HashMap<>();
    }

    public HashMap<TagKey<Item>, Integer> getRepairResourceItemTags() {
        return new HashMap<>();
    }

    //Damage management
    public boolean m_6673_(DamageSource source) {
        // m_6469_ ignores any source whose m_19385_() id equals that of DamageSource.f_19314_, or
        // for which m_19387_() holds.
        return source.m_19385_().equals(DamageSource.f_19314_.m_19385_()) || source.m_19387_();
    }

    //Client
    public void createMinorDamageParticles() {
        // Each call spawns one particle near the aircraft with randomized horizontal offsets of up
        // to 1/3 either side of a fixed 0.7 shift, a height of up to 2 above the position, and an
        // upward velocity of 0.07.
        RandomSource random = this.f_19853_.m_213780_();
        this.f_19853_.m_6485_(ParticleTypes.f_123762_, true, this.m_20185_() + 0.7 + random.m_188500_() / 3 * (random.m_188499_() ? 1 : -1), this.m_20186_() + random.m_188500_() + random.m_188500_(), this.m_20189_() + 0.7 + random.m_188500_() / 3 * (random.m_188499_() ? 1 : -1), 0, 0.07, 0);
    }

    //Client
    public void createMajorDamageParticles() {
        // Same placement as the minor particles but with a 0.5 shift.
        RandomSource random = this.f_19853_.m_213780_();
        this.f_19853_.m_6485_(ParticleTypes.f_123777_, true, this.m_20185_() + 0.5 + random.m_188500_() / 3 * (random.m_188499_() ? 1 : -1), this.m_20186_() + random.m_188500_() + random.m_188500_(), this.m_20189_() + 0.5 + random.m_188500_() / 3 * (random.m_188499_() ? 1 : -1), 0, 0.07, 0);
    }

    //Client
    public void createCriticalDamageParticles() {
        RandomSource random = this.f_19853_.m_213780_();
        // Critical damage spawns two particle kinds per call at independently randomized spots.
        this.f_19853_.m_6485_(ParticleTypes.f_123778_, true, this.m_20185_() + 0.5 + random.m_188500_() / 3 * (random.m_188499_() ? 1 : -1), this.m_20186_() + random.m_188500_() + random.m_188500_(), this.m_20189_() + 0.5 + random.m_188500_() / 3 * (random.m_188499_() ? 1 : -1), 0, 0.07, 0);
        this.f_19853_.m_6485_(ParticleTypes.f_123744_, true, this.m_20185_() + 0.5 + random.m_188500_() / 3 * (random.m_188499_() ? 1 : -1), this.m_20186_() + random.m_188500_() + random.m_188500_(), this.m_20189_() + 0.5 + random.m_188500_() / 3 * (random.m_188499_() ? 1 : -1), 0, 0.07, 0);
    }

    /**
     * The stack's EntityTag is the full m_7380_ output plus "Used" set to true, so placing the
     * item again restores inventory, energy, health and paint.
     */
    public ItemStack getInstanceItemStack() {
        ItemStack itemStack = this.getItem().m_7968_();
        CompoundTag compound = new CompoundTag();
        m_7380_(compound);
        compound.m_128405_("health", this.f_19804_.m_135370_(HEALTH));
        compound.m_128379_("Used", true);
        itemStack.m_41700_("EntityTag", compound);
        return itemStack;
    }

    /**
     * Lists "Accepted fuel", then one line per exact item that still resolves in the registry,
     * then one "# " line per tag using the path of its location. Each line shows its energy
     * rounded to one decimal.
     */
    public List<Component> getFuelInfo() {
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237113_("Accepted fuel").m_130940_(ChatFormatting.BLUE));
        Map<ResourceLocation, Float> validItems = getValidFuelItems();
        if (!validItems.isEmpty()) {
            validItems.forEach((validItem, value) -> {
                Item item = ForgeRegistries.ITEMS.getValue(validItem);
                if (item != null) {
                    list.add((Component.m_237113_("- ").m_7220_(item.m_41466_()).m_130940_(ChatFormatting.GRAY).m_7220_(Component.m_237113_(" " + NumbersFormat.round(value, 1) + " ").m_130940_(ChatFormatting.DARK_AQUA))));
                }
            });
        }
        Map<TagKey<Item>, Float> tagKeys = getValidFuelItemTags();
        if (!tagKeys.isEmpty()) {
            tagKeys.forEach((tag, value) -> {
                list.add(Component.m_237113_("# " + tag.f_203868_().m_135815_()).m_130940_(ChatFormatting.GRAY).m_7220_(Component.m_237113_(" " + NumbersFormat.round(value, 1) + " ").m_130940_(ChatFormatting.DARK_AQUA)));
            });
        }
        return list;
    }

    public List<Component> getAmmunitionAInfo() {
        return List.of();
    }

    public List<Component> getAmmunitionBInfo() {
        return List.of();
    }

    /**
     * The slot counts are products of rows and columns, so a type can remove a range by returning
     * zero for either.
     */
    public int getFuelSlotCount() {
        return this.getFuelSlotRows() * this.getFuelSlotColumns();
    }

    public int getInventorySlotCount() {
        return this.getTotalInventorySlotRows() * this.getInventorySlotColumns();
    }

    public int getAmmunitionASlotCount() {
        return this.getAmmunitionASlotColumns() * this.getAmmunitionASlotRows();
    }

    public int getAmmunitionBSlotCount() {
        return this.getAmmunitionBSlotColumns() * this.getAmmunitionBSlotRows();
    }

    //Assumes order of ranges: inventory, fuel, ammunition a, ammunition b
    public int getFirstInventorySlotIndex() {
        // With the defaults the inventory is 0–26, fuel is 27–38, and both ammunition ranges are
        // empty and report -1. A type with 4 ammunition A slots would place them at 39–42.
        if (this.getInventorySlotCount() == 0) {
            return -1;
        }
        return 0;
    }

    public int getFirstFuelSlotIndex() {
        if (this.getFuelSlotCount() == 0) {
            return -1;
        }
        return this.getInventorySlotCount();
    }

    public int getFirstAmmunitionASlotIndex() {
        if (this.getAmmunitionASlotCount() == 0) {
            return -1;
        }
        return this.getFuelSlotCount() + this.getInventorySlotCount();
    }

    public int getFirstAmmunitionBSlotIndex() {
        if (this.getAmmunitionBSlotCount() == 0) {
            return -1;
        }
        return this.getFuelSlotCount() + this.getInventorySlotCount() + this.getAmmunitionASlotCount();
    }

    /**
     * Each list is the consecutive range from the first index, and it is empty when the count is
     * zero. It is rebuilt on every call.
     */
    public ArrayList<Integer> getInventorySlots() {
        ArrayList<Integer> list = new ArrayList<>();
        if (this.getInventorySlotCount() == 0) {
            return list;
        }
        for (int i = this.getFirstInventorySlotIndex(); i < this.getFirstInventorySlotIndex() + this.getInventorySlotCount(); i++) {
            list.add(i);
        }
        return list;
    }

    public ArrayList<Integer> getFuelSlots() {
        ArrayList<Integer> list = new ArrayList<>();
        if (this.getFuelSlotCount() == 0) {
            return list;
        }
        for (int i = this.getFirstFuelSlotIndex(); i < this.getFirstFuelSlotIndex() + this.getFuelSlotCount(); i++) {
            list.add(i);
        }
        return list;
    }

    public ArrayList<Integer> getAmmunitionASlots() {
        ArrayList<Integer> list = new ArrayList<>();
        if (this.getAmmunitionASlotCount() == 0) {
            return list;
        }
        for (int i = this.getFirstAmmunitionASlotIndex(); i < this.getFirstAmmunitionASlotIndex() + this.getAmmunitionASlotCount(); i++) {
            list.add(i);
        }
        return list;
    }

    public ArrayList<Integer> getAmmunitionBSlots() {
        ArrayList<Integer> list = new ArrayList<>();
        if (this.getAmmunitionBSlotCount() == 0) {
            return list;
        }
        for (int i = this.getFirstAmmunitionBSlotIndex(); i < this.getFirstAmmunitionBSlotIndex() + this.getAmmunitionBSlotCount(); i++) {
            list.add(i);
        }
        return list;
    }

    protected float getPitchMultiplier() {
        // Speed over max speed, held between 0.01 and 1. A resting aircraft turns its pitch and
        // roll at 1% of the full rate.
        return (float) Mth.m_14008_(this.getSpeed() / this.getMaxSpeed(), 0.01F, 1F);
    }

    protected float getRollMultiplier() {
        return (float) Mth.m_14008_(this.getSpeed() / this.getMaxSpeed(), 0.01F, 1F);
    }

    protected float getYawMultiplier() {
        // Blends from 0.7 at rest to 0.5 at max speed. Yaw is easiest on slow taxiing and stiffer
        // in fast flight.
        return (float) Mth.m_14139_(this.getSpeed() / this.getMaxSpeed(), 0.7F, 0.5F);
    }

    /**
     * Zero at zero throttle. At full throttle with one passenger, full health and no afterburner
     * it is multiplier × (1 × (4 + 1) + 0 + 0 + 1.5) = 6.5 × the global multiplier. At half health
     * 2 more is added.
     */
    public float getEnergyCost() {
        float throttlePercentage = this.getThrottlePercentage();
        if (throttlePercentage > 0) {
            return ServerConfig.globalEnergyCostMultiplier.get().floatValue() * (this.getThrottlePercentage() * (this.getAdditionalEnergyCostFullThrottle() + this.m_20197_().size() * this.getEnergyCostPassenger()) + this.getEnergyCostPerDamage() * (1F - this.getHealthPercentage()) + (this.isAfterBurnerOn() ? this.getEnergyCostAfterBurner() : 0) + this.getBaseEnergyCost());
        }
        return 0;
    }

    /**
     * Hooks run by tickAction on the server when the cooldown is zero and the matching input is
     * held. Both are empty by default.
     */
    protected void primaryAction(ServerPlayer serverPlayer) {
    }

    protected void secondaryAction(ServerPlayer serverPlayer) {
    }
    //General

    public int getTotalSlotCount() {
        // Size of the item handler created by getItemHandler, and the size m_7378_ compares saved
        // inventories against.
        return this.getInventorySlotCount() + this.getFuelSlotCount() + this.getAmmunitionASlotCount() + this.getAmmunitionBSlotCount();
    }

    public boolean isPassenger(Entity entity) {
        return this.m_20197_().contains(entity);
    }

    public boolean isPilot(Entity entity) {
        // The first passenger is the pilot, the same entity m_6688_ returns.
        List<Entity> passengers = this.m_20197_();
        return !passengers.isEmpty() && passengers.get(0).equals(entity);
    }

    public float getStepUp() {
        // Uses the higher step when slow, so a taxiing aircraft climbs block edges and a fast one
        // does not.
        return this.getSpeed() > getStepUpSpeedThreshold() ? getFastStepUp() : getSlowStepUp();
    }

    public Quaternion getQ() {
        // Returns a copy because m_8119_ changes the returned quaternion in place with m_80148_.
        // The synced value stays untouched until setQ.
        return new Quaternion(this.f_19804_.m_135370_(Q));
    }

    public void setQ(Quaternion q) {
        // Stores the given instance as the synced value. m_8119_ passes a freshly normalized
        // quaternion each tick.
        this.f_19804_.m_135381_(Q, q);
    }

    public Quaternion getQ_Client() {
        return new Quaternion(this.Q_Client);
    }

    public void setQ_Client(Quaternion q) {
        this.Q_Client = q;
    }

    public Quaternion getQ_Prev() {
        return Q_Prev.m_80161_();
    }

    public void setQ_prev(Quaternion q) {
        this.Q_Prev = q;
    }

    public void setHealth(int health) {
        // Holds health within 0 and getMaxHealth(). A drop to -5 stores 0, which m_6469_ then
        // treats as destroyed.
        this.f_19804_.m_135381_(HEALTH, Mth.m_14045_(health, 0, this.getMaxHealth()));
    }

    public int getHealth() {
        return this.f_19804_.m_135370_(HEALTH);
    }

    public int getPatternIndex() {
        return this.f_19804_.m_135370_(PATTERN_INDEX);
    }

    public float getHealthPercentage() {
        return (float) this.getHealth() / this.getMaxHealth();
    }

    public int getMaxHealth() {
        return this.f_19804_.m_135370_(MAX_HEALTH);
    }

    public List<Color> getColorLayers() {
        return this.f_19804_.m_135370_(COLOR_LAYERS);
    }

    public float getMaxEnergy() {
        return this.f_19804_.m_135370_(MAX_ENERGY);
    }

    public float getEnergy() {
        return this.f_19804_.m_135370_(ENERGY);
    }

    /**
     * Total energy contained in fuel slots.
     *
     * @return Energy
     */
    public float getEnergyInFuelSlots() {
        return this.f_19804_.m_135370_(ENERGY_IN_FUEL_SLOTS);
    }

    public Item getBurningFuelItem() {
        // The stored string is turned back into a registry lookup. Ids that no longer resolve give
        // Items.f_41852_.
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(this.f_19804_.m_135370_(BURNING_FUEL_ITEM)));
        if (item == null) {
            return Items.f_41852_;
        }
        return item;
    }

    public byte getThrottle() {
        // Holds the stored byte within 0..100 on read as well, so the value is safe even when it
        // was set directly through the data accessor.
        return Mth.m_144847_(this.f_19804_.m_135370_(THROTTLE_CONTROL), MIN_THROTTLE_VALUE, MAX_THROTTLE_VALUE);
    }

    public float getThrottlePercentage() {
        // For example, a throttle of 50 gives 0.5.
        return this.getThrottle() / (float) MAX_THROTTLE_VALUE;
    }

    public void setThrottle(byte value) {
        this.f_19804_.m_135381_(THROTTLE_CONTROL, Mth.m_144847_(value, MIN_THROTTLE_VALUE, MAX_THROTTLE_VALUE));
    }

    public byte getPitchUp() {
        return this.f_19804_.m_135370_(PITCH_CONTROL);
    }

    public void setPitchUp(byte value) {
        this.f_19804_.m_135381_(PITCH_CONTROL, Mth.m_144847_(value, MIN_PITCH_VALUE, MAX_PITCH_VALUE));
    }

    public byte getYawRight() {
        return this.f_19804_.m_135370_(YAW_CONTROL);
    }

    public void setYawRight(byte value) {
        this.f_19804_.m_135381_(YAW_CONTROL, Mth.m_144847_(value, MIN_YAW_VALUE, MAX_YAW_VALUE));
    }

    public byte getRollRight() {
        return this.f_19804_.m_135370_(ROLL_CONTROL);
    }

    public void setRollRight(byte value) {
        this.f_19804_.m_135381_(ROLL_CONTROL, Mth.m_144847_(value, MIN_ROLL_VALUE, MAX_ROLL_VALUE));
    }

    public byte getBrake() {
        return this.f_19804_.m_135370_(BRAKE_CONTROL);
    }

    public float getBrakePercentage() {
        return this.getBrake() / (float) MAX_BRAKE_VALUE;
    }

    public void setBrake(byte value) {
        this.f_19804_.m_135381_(BRAKE_CONTROL, Mth.m_144847_(value, MIN_BRAKE_VALUE, MAX_BRAKE_VALUE));
    }

    public void setEnergy(float value) {
        this.f_19804_.m_135381_(ENERGY, value);
    }

    public void setEnergyInFuelSlots(float value) {
        this.f_19804_.m_135381_(ENERGY_IN_FUEL_SLOTS, value);
    }

    public void setMaxEnergy(float value) {
        this.f_19804_.m_135381_(MAX_ENERGY, value);
    }

    public void setBurningFuelItem(Item item) {
        // Items without a registry key leave the stored id unchanged.
        ResourceLocation resourceLocation = ForgeRegistries.ITEMS.getKey(item);
        if (resourceLocation == null) {
            return;
        }
        this.f_19804_.m_135381_(BURNING_FUEL_ITEM, resourceLocation.toString());
    }

    public void setColorLayers(List<Color> list) {
        this.f_19804_.m_135381_(COLOR_LAYERS, list);
    }

    @Nullable
    public Color getColorLayer(int index) {
        // Out-of-range indexes give null rather than throwing.
        List<Color> list = this.f_19804_.m_135370_(COLOR_LAYERS);
        if (index >= 0 && index < list.size()) {
            return list.get(index);
        }
        return null;
    }

    public void setColorLayer(int index, Color newColor) {
        // Builds a new list with one element replaced. The stored list can be unmodifiable, since
        // getInitialColorLayers returns Stream.toList() output.
        List<Color> colorLayers = this.getColorLayers();
        if (index < 0 || index >= colorLayers.size()) {
            return;
        }
        List<Color> newList = new ArrayList<>();
        for (int i = 0; i < colorLayers.size(); i++) {
            if (i == index) {
                newList.add(newColor);
            } else {
                newList.add(colorLayers.get(i));
            }
        }
        this.setColorLayers(newList);
    }

    public void setPatternIndex(int index) {
        // For example, -1 becomes 0, and 9 with 3 patterns becomes 2.
        int clampedIndex = Mth.m_14045_(index, 0, this.getPatternCount() - 1);
        this.f_19804_.m_135381_(PATTERN_INDEX, clampedIndex);
    }

    public ItemStack getPickedResult(HitResult target) {
        return this.getInstanceItemStack();
    }

    public boolean isPowered() {
        // Gates thrust, propeller motion and engine sound. It requires m_6084_() and a whitelisted
        // dimension.
        return this.m_6084_() && this.isInWhitelistedDimension();
    }

    public boolean isInWhitelistedDimension() {
        // Builds a ResourceLocation from each listed string and compares it with the current
        // dimension's location. The first match ends the search.
        return this.getWhiteListedDimensions().stream().anyMatch(x -> this.f_19853_.m_46472_().m_135782_().equals(new ResourceLocation(x)));
    }

    protected boolean m_7310_(@NotNull Entity passenger) {
        // Accepts another rider only while riders are fewer than seats. With 2 seats the third is
        // refused.
        return this.m_20197_().size() < this.getRawPassengerPositions().size();
    }

    public boolean tryRepair(ItemStack toolItemStack, ItemStack resourceItemStack, ServerPlayer serverPlayer) {
        // Repair needs missing health, throttle at zero, exactly zero speed and a wrench in the
        // tool stack. Any other case returns false without consuming anything.
        if (this.getHealth() < this.getMaxHealth() && this.getThrottle() <= 0 && !(this.getSpeed() > 0) && toolItemStack.m_41720_() instanceof AircraftWrenchItem aircraftWrenchItem) {
            int repairValue = this.getRepairValue(resourceItemStack);
            if (repairValue > 0) {
                resourceItemStack.m_41774_(1);
                aircraftWrenchItem.onRepairSuccess(toolItemStack, serverPlayer);
                // One resource item is used per call. A value of 20 with a wrench multiplier of
                // 1.5 heals 30, and setHealth stops it at max health.
                this.repair((int) (repairValue * aircraftWrenchItem.getRepairAmountMultiplier()));

                if (this.getHealth() < this.getMaxHealth()) {
                    serverPlayer.m_213846_(Component.m_237113_("Repairing " + this.getHealth() + " / " + this.getMaxHealth()).m_130940_(ChatFormatting.GRAY));
                    this.m_216990_(this.getRepairSound());
                } else {
                    serverPlayer.m_213846_(Component.m_237113_("Fully repaired").m_130940_(ChatFormatting.GREEN));
                    this.m_216990_(this.getRepairCompletedSound());
                }
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    protected void onAfterburnerToggledOn() {
        this.m_5496_(this.getAfterburnerSwitchOnSound(), this.getAfterburnerSwitchOnSoundVolume(), this.getAfterburnerSwitchOnSoundPitch());
    }

    protected void onAfterburnerToggledOff() {
        this.m_5496_(this.getAfterburnerSwitchOffSound(), this.getAfterburnerSwitchOffSoundVolume(), this.getAfterburnerSwitchOffSoundPitch());
    }

    public boolean isRepairResourceItem(ItemStack itemStack) {
        return this.getRepairValue(itemStack) > 0;
    }

    /**
     * Health points repaired if item is used by player.
     */
    public int getRepairValue(ItemStack itemStack) {
        HashMap<Item, Integer> repairResourceItems = this.getRepairResourceItems();
        if (repairResourceItems.containsKey(itemStack.m_41720_())) {
            return repairResourceItems.get(itemStack.m_41720_());
        } else {
            HashMap<TagKey<Item>, Integer> map = this.getRepairResourceItemTags();
            ArrayList<TagKey<Item>> tags = new ArrayList<>(map.keySet());
            List<TagKey<Item>> foundTags = tags.stream().filter(itemStack::m_204117_).toList();
            if (!foundTags.isEmpty()) {
                return map.get(foundTags.get(0));
            }
            return 0;
        }
    }

    public boolean tryDeconstruct(ItemStack toolItemStack, ServerPlayer serverPlayer) {
        // Refused right after a repair, with throttle above zero, while moving, or without a
        // wrench. The wrench's onDeconstructSuccess runs on every accepted use, including the
        // finishing one.
        if (this.deconstructionCooldownAfterRepair > 0 || this.getThrottle() > 0 || this.getSpeed() > 0 || !(toolItemStack.m_41720_() instanceof AircraftWrenchItem aircraftWrenchItem)) {
            return false;
        }
        float newValue = this.deconstructionPhase + this.getDeconstructionSpeed() * aircraftWrenchItem.getDeconstructSpeedMultiplier();
        aircraftWrenchItem.onDeconstructSuccess(toolItemStack, serverPlayer);
        // Reaching the maximum drops the inventory and the aircraft item, then removes the entity
        // with m_6074_().
        if (newValue >= this.getMaxDeconstructionValue()) {
            this.dropItemsOnDeconstruct();
            this.m_216990_(this.getDeconstructFinishedSound());
            serverPlayer.m_213846_(Component.m_237113_("Deconstructing complete").m_130940_(ChatFormatting.GOLD));
            this.m_6074_();
        } else {
            // Stores progress below the maximum. The chat message and sound are throttled, but
            // progress is not.
            this.deconstructionPhase = Mth.m_14036_(newValue, 0, this.getMaxDeconstructionValue());
            if (this.deconstructionSoundCooldown <= 0) {
                serverPlayer.m_213846_(Component.m_237113_("Deconstructing " + (int) this.getDeconstructionPhase() + " / " + (int) this.getMaxDeconstructionValue()).m_130940_(ChatFormatting.DARK_AQUA));
                this.m_216990_(this.getDeconstructSound());
                this.deconstructionSoundCooldown = this.getDeconstructionSoundCooldownTime();
            }
        }
        return true;
    }

    private void repair(int amount) {
        this.setHealth(this.getHealth() + amount);
    }

    /**
     * Interactions logic:
     * Aircraft Wrench in main hand + shift -> repair (resource in off hand) or deconstruction
     * Shift -> eject passengers if none of them is a player
     * Otherwise -> mount
     */
    @NotNull
    public InteractionResult m_6096_(@NotNull Player player, @NotNull InteractionHand hand) {
        // The client returns at once without side effects. The server makes all repair,
        // deconstruct, eject and mount decisions.
        if (this.f_19853_.f_46443_) {
            return (player.m_20201_() == this.m_20201_()) ? InteractionResult.FAIL : InteractionResult.SUCCESS;
        } else {
            if (player.m_20163_()) {
                // Repair and deconstruction apply only to a wrench in the main hand. A repair
                // resource in the off hand chooses repair over deconstruction.
                if (hand == InteractionHand.MAIN_HAND && player.m_21120_(hand).m_41720_() instanceof AircraftWrenchItem) {
                    if (player instanceof ServerPlayer serverPlayer) {
                        ItemStack mainHandItemStack = player.m_21120_(InteractionHand.MAIN_HAND);
                        ItemStack offHandItemStack = player.m_21120_(InteractionHand.OFF_HAND);
                        if (this.isRepairResourceItem(offHandItemStack)) {
                            if (this.tryRepair(mainHandItemStack, offHandItemStack, serverPlayer)) {
                                // Starts the post-repair block on deconstruction only when a
                                // repair actually happened.
                                this.deconstructionCooldownAfterRepair = this.getDeconstructionCooldownAfterRepairTime();
                                return InteractionResult.SUCCESS;
                            }
                        } else {
                            if (this.tryDeconstruct(mainHandItemStack, serverPlayer)) {
                                return InteractionResult.SUCCESS;
                            }
                        }
                    }
                }
                // When repair or deconstruction fails or does not apply, a sneaking use ejects all
                // riders, but only if none of them is a Player.
                if (this.m_20197_().stream().noneMatch(x -> x instanceof Player)) {
                    this.m_20153_();
                    return InteractionResult.SUCCESS;
                }
                return InteractionResult.PASS;
            } else {
                // A non-sneaking use tries to mount the player. It fails when m_7310_ finds no
                // free seat.
                if (player.m_20329_(this)) {
                    return InteractionResult.CONSUME;
                }
                return InteractionResult.FAIL;
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage from a Player for whom m_20363_ holds is ignored entirely, before TIME_SINCE_HIT
        // is touched.
        if (source.m_7640_() instanceof Player playerCaster && this.m_20363_(playerCaster)) {
            return false;
        } else {
            // The hit timer is set even when the damage is then rejected.
            setTimeSinceHit(20);
            if (this.m_6673_(source) || damageTimeout > 0) {
                return false;
            } else if (!this.f_19853_.f_46443_ && !this.m_213877_()) {
                // Damage is truncated to whole health: 200 − 16.7 stores 183. damageTimeout then
                // blocks the next 10 ticks of damage.
                setHealth((int) (getHealth() - amount));
                damageTimeout = 10;
                // A Player source for which m_7500_() holds removes the aircraft at once.
                // dropItemsOnDestroy is not called, so its contents are not dropped.
                if (source.m_7640_() instanceof Player playerCaster && playerCaster.m_7500_()) {
                    this.m_6074_();
                } else if (this.getHealth() <= 0) {
                    // Only a lethal hit from DAMAGE_SOURCE_PLANE_CRASH explodes and hurts
                    // passengers. Other lethal damage just drops items and removes the entity.
                    if (source == DAMAGE_SOURCE_PLANE_CRASH && this.getCrashedExplosionRadius() > 0) {
                        this.explode(this.getCrashedExplosionRadius());
                        this.m_20197_().forEach(this::damagePassengersOnCrashExplode);
                    }
                    this.dropItemsOnDestroy();
                    this.m_6074_();
                }
                return true;
            } else {
                return false;
            }
        }
    }

    //Server
    protected void damagePassengersOnCrashExplode(Entity passenger) {
        // Damage is picked uniformly from a random float between the configured minimum and
        // maximum, 6 to 36 by default.
        float dmg = Mth.m_14179_(this.f_19853_.f_46441_.m_188501_(), this.getCrashedExplosionPassengerMinimumDamage(), this.getCrashedExplosionPassengerMaximumDamage());
        passenger.m_6469_(DAMAGE_SOURCE_PLANE_CRASH, dmg);
    }

    /**
     * Server only, since the level is cast to ServerLevel. Two particle bursts are spawned, then
     * an explosion of the given radius that breaks blocks.
     */
    protected void explode(float radius) {
        ((ServerLevel) this.f_19853_).m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 15, 1, 1, 1, 2);
        ((ServerLevel) this.f_19853_).m_8767_(ParticleTypes.f_123759_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 20, 1, 1, 1, 1);
        this.f_19853_.m_46511_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), radius, Explosion.BlockInteraction.BREAK);
    }

    /**
     * Drops a copy of each slot's stack and then zeroes the original, so the handler is left
     * empty.
     */
    protected void dropItemsOnDestroy() {
        this.getItemHandler().ifPresent((itemHandler) -> {
            for (int i = 0; i < itemHandler.getSlots(); i++) {
                ItemStack itemStack = itemHandler.getStackInSlot(i);
                this.m_19983_(itemStack.m_41777_());
                itemStack.m_41764_(0);
            }
        });
        // When the config allows it, health is set to 1 first, so the dropped aircraft item
        // carries 1 health.
        if (ServerConfig.dropAircraftItemOnDestroy.get()) {
            this.setHealth(1);
            this.m_19983_(this.getInstanceItemStack());
        }
    }

    /**
     * Unlike destruction, the aircraft item is always dropped, with the current health and
     * contents stored in its EntityTag.
     */
    protected void dropItemsOnDeconstruct() {
        this.getItemHandler().ifPresent((itemHandler) -> {
            for (int i = 0; i < itemHandler.getSlots(); i++) {
                ItemStack itemStack = itemHandler.getStackInSlot(i);
                this.m_19983_(itemStack.m_41777_());
                itemStack.m_41764_(0);
            }
        });
        this.m_19983_(this.getInstanceItemStack());
    }

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Exposes the same lazily created handler used by the inventory methods, so automation and
        // the GUI see one inventory.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return this.getItemHandler().cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // The handler is created lazily and may not exist yet
        if (this.itemHandlerLazyOptional != null) {
            this.itemHandlerLazyOptional.invalidate();
        }
    }

    /**
     * MathUtil.distanceToSqr of this tick's and last tick's motion. tickMove compares it with
     * getMinSpeedDiffForHorizontalImpactDamage() to detect a sudden stop.
     */
    public double getAcceleration() {
        if (this.lastDeltaMovement == null) {
            return 0;
        }
        return MathUtil.distanceToSqr(this.m_20184_(), lastDeltaMovement);
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    /**
     * Length of the current motion vector, used throughout as the aircraft's speed.
     */
    public double getSpeed() {
        return this.m_20184_().m_82553_();
    }

    //Client
    private void tickEngineSound() {
        // Asks EngineSound to play only while powered with throttle above zero.
        if (this.isPowered() && this.getThrottle() > 0) {
            EngineSound.tryToPlay(this);
        }
    }

    protected void tickParticles() {
        // Health fraction compared against three thresholds. Lower health spawns every lower
        // tier's particles too, plus the exhaust hook.
        float percentage = (float) this.getHealth() / this.getMaxHealth();
        if (percentage < getMinorDamageParticleThreshold()) {
            this.createMinorDamageParticles();
        }
        if (percentage < getMajorDamageParticleThreshold()) {
            this.createMajorDamageParticles();
        }
        if (percentage < getCriticalDamageParticleThreshold()) {
            this.createCriticalDamageParticles();
        }
        this.tickExhaustParticles();
    }

    //Client
    protected void tickExhaustParticles() {

    }

    //Client
    protected void tickPropellerRotation() {
        // Keeps the old value before advancing. The new value grows by the throttle fraction, for
        // example 0.5 per tick at half throttle.
        this.propellerRotationOld = this.propellerRotationNew;
        if (this.isPowered()) {
            float amount = 1F;
            this.propellerRotationNew = this.propellerRotationNew + amount * this.getThrottlePercentage();
        }
    }

    @Override
    @SuppressWarnings({"ConstantConditions", "unchecked"})
    public void m_8119_() {
        // The engine sound check runs before super.m_8119_(). The start-of-tick motion is copied
        // so tickMovementRetention can blend back toward it later.
        if (this.f_19853_.f_46443_) {
            tickEngineSound();
        }
        super.m_8119_();
        Vec3 currentMotion = this.m_20184_();
        Vec3 initialDeltaMovement = new Vec3(currentMotion.f_82479_, currentMotion.f_82480_, currentMotion.f_82481_);

        //Player rotation update
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
        // The previous yaw, pitch and roll are recorded before any change this tick.
        this.prevRotationRoll = this.rotationRoll;

        //Client effects
        if (this.f_19853_.f_46443_) {
            tickPropellerRotation();
            tickParticles();
            if (getTimeSinceHit() > 0) {
                setTimeSinceHit(getTimeSinceHit() - 1);
            }
            // A client that does not control the aircraft only interpolates. It zeroes motion,
            // derives angles from Q_Client and returns before any physics, so only the server and
            // a controlling client simulate.
            if (!this.m_6109_()) {
                tickLerp();
                this.m_20256_(Vec3.f_82478_);
                tickDeltaRotation(this.getQ_Client());
                return;
            }
        }

        //Rotation control
        Quaternion q;
        // A controlling client works from its own Q_Client, and the server from the synced Q. The
        // Euler angles taken now are the baseline for the deltas applied to q at the end of the
        // tick.
        if (this.f_19853_.f_46443_) {
            q = this.getQ_Client();
        } else {
            q = this.getQ();
        }
        MathUtil.EulerAngles anglesOld = MathUtil.toEulerAngles(q).copy();

        //Server ticks
        tickOnGround();
        if (!this.f_19853_.f_46443_) {
            // Controls update only with a ServerPlayer driver. Without one the throttle decays,
            // and reaching zero turns the engine off and clears aircraftInput.
            if (this.m_6688_() instanceof ServerPlayer) {
                tickBrakeControl();
                tickThrottleControl();
                tickYawControl();
                tickPitchControl();
                tickRollControl();
            } else {
                int newThrottle = this.getThrottle() - this.getWithoutPilotThrottleReduction();
                if (newThrottle <= 0) {
                    this.turnOffEngine();
                    this.aircraftInput.reset();
                } else {
                    this.setThrottle((byte) Math.max(this.getThrottle() - this.getWithoutPilotThrottleReduction(), 0));
                }
            }
            // Fuel runs after the throttle control so the cost reflects this tick's throttle.
            this.tickFuel();
            this.tickCalculateFuelSlots();
            this.tickDeconstruction();
        }

        //Tick physics and prepare new rotation
        this.f_19793_ = this.getStepUp();
        this.tickPitch();
        this.tickYaw();
        this.tickRoll();
        this.tickPush();
        this.tickMovementRetention(initialDeltaMovement);
        this.tickDrag();
        q = this.tickRotateMotion(q);
        this.m_20256_(this.m_20184_().m_82520_(0, -this.getGravity(), 0));
        this.m_20090_();
        this.tickMove();

        //Apply new rotation
        q.m_80148_(new Quaternion(Vector3f.f_122227_, (float) (this.rotationRoll - anglesOld.roll), true));
        q.m_80148_(new Quaternion(Vector3f.f_122222_, (float) (this.m_146909_() - anglesOld.pitch), true));
        q.m_80148_(new Quaternion(Vector3f.f_122225_, (float) (this.m_146908_() - anglesOld.yaw), true));
        q = MathUtil.normalizeQuaternion(q);
        this.setQ_prev(this.getQ_Client());
        this.setQ(q);
        // Rederives pitch, yaw and roll from the final q. The stored angles therefore always match
        // the quaternion at the end of the tick.
        tickDeltaRotation(q);
        // A controlling client keeps q locally and sends it to the server in a
        // RotationPacket_C2S_Packet. On the server a ServerPlayer driver has f_8906_.f_9739_ reset
        // to 0 instead.
        if (this.f_19853_.f_46443_ && this.m_6109_()) {
            this.setQ_Client(q);
            PacketHandler.sendToServer(new RotationPacket_C2S_Packet(this.getQ()));
        } else if (this.m_6688_() instanceof ServerPlayer serverPlayer) {
            serverPlayer.f_8906_.f_9739_ = 0;
        }

        //Tick logic
        if (damageTimeout > 0) {
            damageTimeout -= 1;
        }

        //Interpolation
        this.tickLerp();

        //Other
        if (!this.f_19853_.f_46443_ && this.m_6688_() instanceof ServerPlayer serverPlayer) {
            tickAction(serverPlayer);
        }

        //Afterburner sounds
        boolean isAfterburnerOn = this.isAfterBurnerOn();
        // The afterburner sounds play only on the tick the state changes.
        if (isAfterburnerOn != this.wasAfterburnerOn) {
            if (isAfterburnerOn) {
                this.onAfterburnerToggledOn();
            } else {
                this.onAfterburnerToggledOff();
            }
        }
        this.wasAfterburnerOn = isAfterburnerOn;
        // Saved last so the next tick's getAcceleration compares against this tick's final motion.
        this.lastDeltaMovement = this.m_20184_();
    }

    protected void tickMove() {
        // After moving, a horizontal collision flagged by f_19862_ turns the change in motion into
        // damage. For example, 0.5 gives 0.5^1.75 ≈ 0.297 × 18 ≈ 5.35, times 1.2 at level flight ≈
        // 6.42.
        this.m_6478_(MoverType.SELF, this.m_20184_());
        if (!this.f_19853_.f_46443_ && this.f_19862_) {
            double acceleration = this.getAcceleration();
            if (acceleration > this.getMinSpeedDiffForHorizontalImpactDamage()) {
                float damage = this.getCalculatedDamageFactor((float) acceleration) * this.horizontalImpactDamageMultiplier();
                this.takeImpactDamage(damage * 1.2F + damage * this.getFallDamageAngleMultiplier() * 0.25F);
            }
        }
    }

    public int getPrimaryActionCooldown() {
        return this.primaryActionCooldown;
    }

    public int getSecondaryActionCooldown() {
        return this.secondaryActionCooldown;
    }

    public void setPrimaryActionCooldown(int value) {
        // Clamping at 0 is what lets tickAction decrement every tick without going negative.
        this.primaryActionCooldown = Mth.m_14045_(value, 0, this.getPrimaryActionCooldownTime());
    }

    public void setSecondaryActionCooldown(int value) {
        this.secondaryActionCooldown = Mth.m_14045_(value, 0, this.getSecondaryActionCooldownTime());
    }

    public void resetActionCooldowns() {
        this.primaryActionCooldown = this.getPrimaryActionCooldownTime();
        this.secondaryActionCooldown = this.getSecondaryActionCooldownTime();
    }

    /**
     * Override methods primaryAction and secondaryAction in each class for actions
     *
     * @param serverPlayer - player managing the aircraft
     */
    protected void tickAction(ServerPlayer serverPlayer) {
        // Both cooldowns tick down first. An action fires when its cooldown is 0 and its input is
        // held, then restarts the cooldown, so held input fires once every 30 or 100 ticks.
        this.setPrimaryActionCooldown(this.getPrimaryActionCooldown() - 1);
        this.setSecondaryActionCooldown(this.getSecondaryActionCooldown() - 1);
        if (this.getPrimaryActionCooldown() == 0 && this.aircraftInput.isPrimaryAction()) {
            this.setPrimaryActionCooldown(this.getPrimaryActionCooldownTime());
            this.primaryAction(serverPlayer);
        }
        if (this.getSecondaryActionCooldown() == 0 && this.aircraftInput.isSecondaryAction()) {
            this.setSecondaryActionCooldown(this.getSecondaryActionCooldownTime());
            this.secondaryAction(serverPlayer);
        }
    }

    /**
     * Tick throttle before calling this
     */
    protected void tickFuel() {
        // No cost means no drain: zero throttle burns nothing.
        float fuelCost = this.getEnergyCost();
        if (fuelCost <= 0) {
            return;
        }
        float energy = this.getEnergy();
        // Cost is subtracted first. The loop then burns items until energy is positive again. For
        // example, energy 3 minus 6.5 is -3.5, and burning one 1200 item gives 1196.5.
        this.setEnergy(energy - fuelCost);
        //Try consuming fuel if energy 0 or below
        while (this.getEnergy() <= 0) {
            //Can't find a fuel item -> reset energy
            if (!this.tryConsumeFuelItem()) {
                // With no fuel found, MAX_ENERGY is set to 1, energy to 0 and the burning item to
                // Items.f_41852_. The throttle then drops to 0.
                this.setMaxEnergy(1F);
                this.setEnergy(0F);
                this.setBurningFuelItem(Items.f_41852_);
                break;
            }
            this.playConsumeFuelSound();
        }
        //Failed to find a fuel item -> turn engine off
        if (this.getEnergy() <= 0) {
            this.setThrottle((byte) 0);
        }
    }

    protected void tickCalculateFuelSlots() {
        // Recalculates on counter 0 and then advances it. The counter wraps at
        // TICK_COUNT_FOR_SYNC_ENERGY_IN_FUEL_SLOTS, so the sum refreshes on ticks 0, 5, 10 and so
        // on.
        if (this.energyInFuelSlotsSyncTickCounter == 0) {
            this.setEnergyInFuelSlots(this.calculateEnergyInFuelSlots());
        }
        this.energyInFuelSlotsSyncTickCounter = this.energyInFuelSlotsSyncTickCounter + 1;
        if (this.energyInFuelSlotsSyncTickCounter >= TICK_COUNT_FOR_SYNC_ENERGY_IN_FUEL_SLOTS) {
            this.energyInFuelSlotsSyncTickCounter = 0;
        }
    }

    /**
     * Finds the highest possible value and uses it as if all options were in the fuel slots
     *
     * @return maxEnergy
     */
    private float calculateMaxEnergyPossibleInFuelSlots() {
        // Each exact item counts as its max stack size times its energy, while each tag is assumed
        // to stack to 64. The largest per-stack value times the fuel slot count is the maximum.
        // With the default tag, one stack is 64 × 1200 = 76,800 and 12 slots give 921,600, unless
        // an item entry is larger.
        Map<ResourceLocation, Float> validItemValues = this.getValidFuelItems();
        Map<TagKey<Item>, Float> validTagValues = this.getValidFuelItemTags();
        List<Float> options = new ArrayList<>();
        validItemValues.forEach((x, energy) -> {
            Item item = ForgeRegistries.ITEMS.getValue(x);
            if (item == null) {
                return;
            }
            int stackSize = item.getMaxStackSize(new ItemStack(item));
            float maxEnergyPerStack = stackSize * energy;
            options.add(maxEnergyPerStack);
        });
        validTagValues.forEach((x, energy) -> {
            int stackSize = 64;
            float maxEnergyPerStack = stackSize * energy;
            options.add(maxEnergyPerStack);
        });
        // Collections.max throws on an empty list, so a type must list at least one fuel item or
        // tag.
        Float highestPossibleValuePerStack = Collections.max(options);
        return this.getFuelSlotCount() * highestPossibleValuePerStack;
    }

    /**
     * Works on server only
     *
     * @return fuel in fuel slots
     */
    private float calculateEnergyInFuelSlots() {
        // An AtomicReference carries the handler out of the ifPresent lambda, since a lambda
        // cannot assign a local variable.
        AtomicReference<ItemStackHandler> itemHandler = new AtomicReference<>(null);
        this.getItemHandler().ifPresent(itemHandler::set);
        if (itemHandler.get() == null) {
            return 0;
        }
        float total = 0;
        for (Integer slot : this.getFuelSlots()) {
            ItemStack stack = itemHandler.get().getStackInSlot(slot);
            // Sums energy per item times stack count. For example, 10 items worth 1200 plus 5
            // worth 960 make 16,800.
            total = total + this.getEnergyFromStack(stack) * stack.m_41613_();
        }
        return total;
    }

    public float getMaxEnergyPossibleInFuelSlots() {
        return this.maxEnergyPossibleInFuelSlots;
    }

    /**
     * Used for deconstruction
     *
     * @return deconstructionPhase
     */
    protected float getDeconstructionPhase() {
        return this.deconstructionPhase;
    }

    protected float getMaxDeconstructionValue() {
        return this.getMaxHealth();
    }

    /**
     * Updates deconstruction values
     */
    protected void tickDeconstruction() {
        // Both cooldowns count down to 0. Progress resets to 0 while moving or throttled, and
        // otherwise loses 0.05 per tick, so slow clicking never finishes.
        this.deconstructionSoundCooldown = Math.max(0, this.deconstructionSoundCooldown - 1);
        this.deconstructionCooldownAfterRepair = Math.max(0, this.deconstructionCooldownAfterRepair - 1);
        this.deconstructionPhase = this.getSpeed() > 0 || this.getThrottle() > 0 ? 0 : Math.max(0, this.deconstructionPhase - this.getDeconstructionFalloff());
    }

    /**
     * Tries to consume the first available valid item.
     *
     * @return true if any item was consumed, false otherwise
     */
    protected boolean tryConsumeFuelItem() {
        // Scans fuel slots in index order and burns one item from the first stack worth energy.
        // MAX_ENERGY and BURNING_FUEL_ITEM then describe that item.
        AtomicReference<ItemStackHandler> itemHandler = new AtomicReference<>(null);
        this.getItemHandler().ifPresent(itemHandler::set);
        if (itemHandler.get() == null) {
            return false;
        }
        for (Integer slot : this.getFuelSlots()) {
            ItemStack stack = itemHandler.get().getStackInSlot(slot);
            float energy = this.getEnergyFromStack(stack);
            if (energy > 0) {
                this.setEnergy(this.getEnergy() + energy);
                this.setMaxEnergy(energy);
                this.setBurningFuelItem(stack.m_41720_());
                // Removes one item from the slot for real, since the last argument to extractItem
                // is false.
                itemHandler.get().extractItem(slot, 1, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Tries to consume the first stack available.
     *
     * @return consumed stack
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    protected ItemStack tryConsumeAmmunitionAItem() {
        // Takes one item from the first non-empty ammunition A slot, whatever its item. It returns
        // ItemStack.f_41583_ when the range is empty or absent.
        AtomicReference<ItemStackHandler> itemHandler = new AtomicReference<>(null);
        this.getItemHandler().ifPresent(itemHandler::set);
        if (itemHandler.get() == null) {
            return ItemStack.f_41583_;
        }
        for (Integer slot : this.getAmmunitionASlots()) {
            ItemStack stack = itemHandler.get().getStackInSlot(slot);
            if (stack.m_41613_() > 0) {
                return itemHandler.get().extractItem(slot, 1, false);
            }
        }
        return ItemStack.f_41583_;
    }

    @Nullable
    protected Item getAmmunitionAItem() {
        // Looks at the first non-empty ammunition A slot without removing anything. It returns
        // null when none is found.
        AtomicReference<ItemStackHandler> itemHandler = new AtomicReference<>(null);
        this.getItemHandler().ifPresent(itemHandler::set);
        if (itemHandler.get() == null) {
            return null;
        }
        for (Integer slot : this.getAmmunitionASlots()) {
            ItemStack stack = itemHandler.get().getStackInSlot(slot);
            if (stack.m_41613_() > 0) {
                return stack.m_41720_();
            }
        }
        return null;
    }

    @Nullable
    protected Item getAmmunitionBItem() {
        AtomicReference<ItemStackHandler> itemHandler = new AtomicReference<>(null);
        this.getItemHandler().ifPresent(itemHandler::set);
        if (itemHandler.get() == null) {
            return null;
        }
        for (Integer slot : this.getAmmunitionBSlots()) {
            ItemStack stack = itemHandler.get().getStackInSlot(slot);
            if (stack.m_41613_() > 0) {
                return stack.m_41720_();
            }
        }
        return null;
    }

    protected boolean canConsumeAmmunitionAItem() {
        // Same scan as tryConsumeAmmunitionAItem, reporting only whether an item could be taken.
        AtomicReference<ItemStackHandler> itemHandler = new AtomicReference<>(null);
        this.getItemHandler().ifPresent(itemHandler::set);
        if (itemHandler.get() == null) {
            return false;
        }
        for (Integer slot : this.getAmmunitionASlots()) {
            ItemStack stack = itemHandler.get().getStackInSlot(slot);
            if (stack.m_41613_() > 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    protected ItemStack tryConsumeAmmunitionBItem() {
        // Ammunition B counterpart of tryConsumeAmmunitionAItem. It takes one item from the first
        // non-empty B slot.
        AtomicReference<ItemStackHandler> itemHandler = new AtomicReference<>(null);
        this.getItemHandler().ifPresent(itemHandler::set);
        if (itemHandler.get() == null) {
            return ItemStack.f_41583_;
        }
        for (Integer slot : this.getAmmunitionBSlots()) {
            ItemStack stack = itemHandler.get().getStackInSlot(slot);
            if (stack.m_41613_() > 0) {
                return itemHandler.get().extractItem(slot, 1, false);
            }
        }
        return ItemStack.f_41583_;
    }

    protected boolean canConsumeAmmunitionBItem() {
        AtomicReference<ItemStackHandler> itemHandler = new AtomicReference<>(null);
        this.getItemHandler().ifPresent(itemHandler::set);
        if (itemHandler.get() == null) {
            return false;
        }
        for (Integer slot : this.getAmmunitionBSlots()) {
            ItemStack stack = itemHandler.get().getStackInSlot(slot);
            if (stack.m_41613_() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Updates rotation variables for Yaw, Pitch, Roll
     */
    protected void tickDeltaRotation(Quaternion q) {
        // Decomposes q into the pitch, yaw and roll fields. It then splits the yaw change since
        // the previous tick into a share of at most 3 degrees per tick for passengers.
        MathUtil.EulerAngles angles = MathUtil.toEulerAngles(q);
        this.m_146926_((float) angles.pitch);
        this.m_146922_((float) angles.yaw);
        this.rotationRoll = (float) angles.roll;
        float d = (float) MathUtil.wrapSubtractDegrees(this.f_19859_, this.m_146908_());
        // When roll crosses from at most 90 to 90 or more, this tick's yaw change is not passed on
        // to passengers.
        if (this.rotationRoll >= 90 && this.prevRotationRoll <= 90) {
            d = 0;
        }
        int diff = 3;
        this.deltaRotationTicks = Math.min(10, Math.max((int) Math.abs(deltaRotationLeft) * 5, deltaRotationTicks));
        // The leftover decays by 30% per tick before the new change is added. From 0 with a 5
        // degree turn, passengers get 3 and keep 2; on the next still tick 2 decays to 1.4, which
        // is then handed over in full.
        this.deltaRotationLeft = deltaRotationLeft * 0.7F;
        this.deltaRotationLeft = this.deltaRotationLeft + d;
        deltaRotationLeft = Mth.m_14177_(this.deltaRotationLeft);
        deltaRotation = Math.min(Math.abs(deltaRotationLeft), diff) * Math.signum(deltaRotationLeft);
        deltaRotationLeft = deltaRotationLeft - deltaRotation;
        if (!(this.deltaRotation > 0)) {
            deltaRotationTicks = deltaRotationTicks - 1;
        }
    }

    @SuppressWarnings("deprecation")
    protected float getYawBaseTurnRate() {
        // m_20096_() picks the ground yaw rate over the air rate.
        return this.m_20096_() ? this.getYawBaseTurnRateGround() : this.getYawBaseTurnRateAir();
    }

    public float getBlockFrictionMultiplier() {
        // Friction of the block one below the aircraft's position, as reported by that block state
        // for this entity.
        BlockPos pos = new BlockPos(this.m_20185_(), this.m_20186_() - 1, this.m_20189_());
        return this.f_19853_.m_8055_(pos).getFriction(this.f_19853_, pos, this);
    }

    public boolean canBrake() {
        return this.getBrakeDragStrength() > 0;
    }

    public double getBrakeDragStrength() {
        // On the ground the brake is weaker on slippery blocks. At friction 0.6 full brake adds
        // 0.13 × 0.4 = 0.052 drag per tick, and canBrake is false once friction reaches 1.
        return this.m_20096_() ? this.getOnGroundBrakeDrag() * (1 - this.getBlockFrictionMultiplier()) : this.getAirBrakeDrag();
    }

    public double getBaseDrag() {
        return this.isInFluidType() ? this.getBaseDragFluid() : (this.m_20096_() ? this.getBaseDragGround() : this.getBaseDragAir());
    }

    /**
     * Boosts drag for slow speeds on ground
     * Affects braking and throttle drag
     *
     * @return [1; 10]
     */
    public double getExtraDragSlowSpeedDragMultiplier() {
        // Only on the ground, only below speed 0.2, and only when idle or braking. Speed 0.1 gives
        // factor 0.5 and a multiplier of 5.5, halfway from 1 to 10, so the aircraft settles to a
        // stop instead of creeping.
        if (!this.m_20096_()) {
            return 1;
        }
        float speedThreshold = 0.2F;
        double speed = this.getSpeed();
        if (speed < speedThreshold && (this.getThrottle() == 0 || this.getBrakePercentage() > 0)) {
            double factor = Math.max(speedThreshold - speed, 0) / speedThreshold;
            return Mth.m_14139_(factor, 1, 10);
        }
        return 1;
    }

    public boolean isUnderFluid() {
        // Checks the fluid type at eye level, while isInFluidType covers any contact.
        return !this.getEyeInFluidType().isAir();
    }

    public double getGravity() {
        // Full immersion wins over mere contact, which wins over air: 0.01, then 0.04, then 0.08
        // per tick.
        return this.isUnderFluid() ? this.getUnderFluidGravity() : (this.isInFluidType() ? this.getTouchFluidGravity() : this.getAirGravity());
    }

    /**
     * A multiplier based on an aircraft's pitch, roll and height.
     *
     * @return [0; 1]
     */
    protected float getLiftRotationFactor() {
        // Steeper pitch or roll cuts lift: pitch 45 gives 0.55 and roll 30 gives 0.7. The smaller
        // of the two is then scaled by height.
        float pitchFactor = 1 - (Math.abs(this.m_146909_()) * 0.9F / 90);
        float rollFactor = 1 - Mth.m_14036_(Math.abs(this.rotationRoll) * 0.9F / 90, 0, 1);
        return Math.min(pitchFactor, rollFactor) * this.getHeightLiftMultiplier();
    }

    public float getHeightLiftMultiplier() {
        float minHeight = this.getMinHeightLift();
        float maxHeight = this.getMaxHeightLift();
        // Height is held between 70 and 190. At y 130 the result is 1 − 60/120 = 0.5.
        float currentHeight = Mth.m_14036_((float) this.m_20186_(), minHeight, maxHeight);
        float heightPercentage = (currentHeight - minHeight) / (maxHeight - minHeight);
        return 1 - heightPercentage;
    }

    public double getHorizontalSpeed() {
        return this.m_20184_().m_165924_();
    }

    public float getLift() {
        float liftSpeedLower = this.getLiftSpeedLower();
        float liftSpeedUpper = this.getLiftSpeedUpper();
        // Speed is held between the lift speed bounds and mapped to 0..1. At speed 2 between 1 and
        // 3 that is 0.5, giving 0.5 × 1 × 1.9 = 0.95 degrees at full factor, capped by
        // getMaxLift().
        double cSpeed = Mth.m_14008_(this.getSpeed(), liftSpeedLower, liftSpeedUpper);
        double x = (cSpeed - liftSpeedLower) / (liftSpeedUpper - liftSpeedLower);
        return (float) Math.min(x * this.getLiftRotationFactor() * this.getLiftStrength(), this.getMaxLift());
    }

    /**
     * Updates variable related to aircraft's contact with ground
     */
    protected void tickOnGround() {
        // Leaving the ground only counts the grace counter down. While grounded it cycles from 5
        // downward, so getOnGround() stays true for a few ticks after f_19861_ clears.
        if (!this.getOnGround()) {
            onGroundTicks = onGroundTicks - 1;
            return;
        }
        if (this.m_20184_().m_82556_() < 0.01 && this.getOnGround()) {
            this.notMovingTime++;
        } else {
            this.notMovingTime = 0;
        }
        if (this.notMovingTime > 200 && this.getHealth() < this.getMaxHealth() && this.m_6688_() instanceof Player) {
            this.notMovingTime = 100;
        }
        if (onGroundTicks < 0) {
            onGroundTicks = 5;
        } else {
            onGroundTicks = onGroundTicks - 1;
        }
    }

    /**
     * Makes relPos relative to entity's yaw and roll
     *
     * @param relPos position relative to entity
     * @return relPos relative to entity's yaw and roll
     */
    public Vector3f transformPosByYawRoll(Vector3f relPos) {
        // Rotates relPos in place by Q_Client with yaw and roll negated, and returns the same
        // vector. Callers must pass a vector they do not need unrotated.
        MathUtil.EulerAngles angles = MathUtil.toEulerAngles(this.getQ_Client());
        angles.yaw = -angles.yaw;
        angles.roll = -angles.roll;
        relPos.m_122251_(MathUtil.toQuaternion(angles.yaw, angles.pitch, angles.roll));
        return relPos;
    }

    /**
     * Makes relPos relative to entity's yaw
     *
     * @param relPos position relative to entity
     * @return relPos relative to entity's yaw
     */
    public Vector3f transformPosByYaw(Vector3f relPos) {
        MathUtil.EulerAngles angles = MathUtil.toEulerAngles(this.getQ_Client());
        // Negates only the yaw. Pitch and roll enter the rotation exactly as decomposed from
        // Q_Client.
        angles.yaw = -angles.yaw;
        relPos.m_122251_(MathUtil.toQuaternion(angles.yaw, angles.pitch, angles.roll));
        return relPos;
    }

    @Nullable
    public Entity m_6688_() {
        // The first passenger is the controller, or null with no riders.
        List<Entity> list = this.m_20197_();
        return list.isEmpty() ? null : list.get(0);
    }

    protected boolean m_7341_(@NotNull Entity entity) {
        // Returns true only for players.
        return entity instanceof Player;
    }

    public boolean canBeRiddenUnderFluidType(FluidType type, Entity rider) {
        // Riders stay aboard in a fluid unless isEjectWhenInFluid says otherwise.
        return !this.isEjectWhenInFluid(type, rider);
    }

    public boolean m_5829_() {
        return true;
    }

    @NotNull
    public Packet<?> m_5654_() {
        // Uses Forge's spawn packet, which m_8097_ defaults and the synced accessors rely on to
        // appear on clients.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        // When Q changes on a client that does not control the aircraft, the first update
        // (f_19803_) snaps Q_Client and Q_Prev. Later updates start a 10-step blend in tickLerp.
        if (Q.equals(key)) {
            if (this.f_19853_.m_5776_() && !this.m_6109_()) {
                if (this.f_19803_) {
                    this.lerpStepsQ = 0;
                    this.setQ_Client(this.getQ());
                    this.setQ_prev(this.getQ());
                } else {
                    this.lerpStepsQ = 10;
                }
            }
        }
    }

    //Item colours
    public static int getItemColor(ItemStack itemStack, int tintIndex) {
        // Tint index 0 gets -1. Index n uses color layer n − 1, taken from the item's saved colors
        // when present and otherwise from the type's defaults, so index 2 reads layer 1.
        // Out-of-range layers also give -1.
        if (tintIndex == 0 || !(itemStack.m_41720_() instanceof AircraftItem aircraftItem)) {
            return -1;
        }
        tintIndex--;
        CompoundTag entityTag = itemStack.m_41737_("EntityTag");
        if (entityTag != null && entityTag.m_128441_("color_layers")) {
            int[] tagIntArray = entityTag.m_128465_("color_layers");
            for (int i = 0; i < tagIntArray.length; i++) {
                if (i == tintIndex) {
                    Color newColor = new Color(tagIntArray[i]);
                    return newColor.getRGB();
                }
            }
        } else {
            List<ColorLayer> colors = AircraftEntity.getDefaultColors(aircraftItem.getEntityType());
            for (int i = 0; i < colors.size(); i++) {
                if (i == tintIndex) {
                    return colors.get(i).getColor().getRGB();
                }
            }
        }
        return -1;
    }

    public static int getPaintCost(EntityType<? extends Entity> entityType) {
        // Lookups in ModEntities maps by entity type, used where only the type and no entity is at
        // hand.
        return ModEntities.AIRCRAFT_PAINT_COST_MAP.get(entityType);
    }

    public static List<String> getTextureLayers(EntityType<? extends Entity> entityType) {
        return ModEntities.AIRCRAFT_PATTERNS_MAP.get(entityType);
    }

    public static List<ColorLayer> getDefaultColors(EntityType<? extends Entity> entityType) {
        return ModEntities.DEFAULT_AIRCRAFT_COLORS_MAP.get(entityType);
    }

    protected void m_7840_(double y, boolean onGroundIn, @NotNull BlockState state, @NotNull BlockPos pos) {
        double speed = this.getSpeed();
        // Slow contact, or airborne and not on water, only accumulates fall distance, and only
        // while moving down. Otherwise a fall past the threshold notifies the block using speed in
        // place of distance; then m_183634_() is called.
        if (speed <= this.getMinSpeedToTakeFallDamage() || !onGroundIn && !this.isOnWater()) {
            if (y < 0) {
                this.f_19789_ -= (float) y;
            }
            return;
        }
        if (this.f_19789_ > this.getFallDamageFallDistanceThreshold()) {
            state.m_60734_().m_142072_(this.f_19853_, state, pos, this, (float) speed);
            this.f_19853_.m_214171_(GameEvent.f_157770_, m_20318_(1), GameEvent.Context.m_223719_(this, this.m_20075_()));
        }
        this.m_183634_();
    }

    public void sendPilotMessage(Component messageComponent) {
        // Sends the message to m_146895_() and does nothing when that is null.
        Entity pilot = this.m_146895_();
        if (pilot == null) {
            return;
        }
        pilot.m_213846_(messageComponent);
    }

    public boolean m_142535_(float speed, float blockDamageMultiplier, @NotNull DamageSource source) {
        // Applies the aircraft's own impact damage and always returns false. The vertical
        // component and the full speed each go through speed^1.75 × block multiplier × 16; the
        // second is weighted by the angle multiplier × 1.4.
        if (this.f_19853_.f_46443_ || !this.m_6084_()) {
            return false;
        }
        float verticalSpeed = (float) Math.abs(this.m_20184_().m_7098_());
        if (speed >= this.getMinSpeedVerticalImpactDamage()) {
            float verticalDamage = this.getCalculatedDamageFactor(verticalSpeed) * blockDamageMultiplier * this.getFallDamageMultiplier();
            float damage = this.getCalculatedDamageFactor(speed) * blockDamageMultiplier * this.getFallDamageMultiplier();
            this.takeImpactDamage(verticalDamage + damage * this.getFallDamageAngleMultiplier() * 1.4F);
        }
        return false;
    }

    public float getCalculatedDamageFactor(float speed) {
        // Grows faster than speed: 1 gives 1, 2 gives about 3.36, 0.5 gives about 0.30.
        return (float) Math.pow(speed, 1.75);
    }

    public void takeImpactDamage(float damage) {
        // Example with 16 damage at 200 max health: 0.08 of health exceeds 0.05, so the engine
        // stops and the big sound plays at 0.25 + 0.75 × 0.4 = 0.55 before its master volume. Each
        // passenger then takes 5.6 and the aircraft 16 through m_6469_.
        if (this.f_19853_.f_46443_ || !this.m_6084_()) {
            return;
        }
        if (damage <= this.getDamageThresholdToTakeActualDamage()) {
            this.playNoDamageImpactSound();
            return;
        }
        float damagePercent = damage / this.getMaxHealth();
        if (damagePercent > this.getEngineTurnOffDamagePercentageThreshold()) {
            this.turnOffEngine();
            this.playTakeBigImpactDamageSound(Mth.m_14179_(Math.min(damagePercent / this.getBigImpactDamagePercentageForMaxVolume(), 1), this.getMinVolumeBigImpactSound(), 1));
        }
        this.playTakeSmallImpactDamageSound(Mth.m_14179_(Math.min(damagePercent / this.getSmallImpactDamagePercentageForMaxVolume(), 1), this.getMinVolumeSmallImpactSound(), 1));
        //Passengers
        float passengerDamage = damage * this.getPassengerImpactDamageFactor();
        if (passengerDamage > this.getPassengerDamageThreshold()) {
            for (Entity entity : this.m_20197_()) {
                entity.m_6469_(DAMAGE_SOURCE_PLANE_CRASH, passengerDamage);
            }
        }
        //Aircraft
        float aircraftDamage = damage * this.getAircraftImpactDamageFactor();
        this.m_6469_(DAMAGE_SOURCE_PLANE_CRASH, aircraftDamage);
    }

    private void playConsumeFuelSound() {
        // All four sound helpers play only on the server.
        if (this.f_19853_.f_46443_) {
            return;
        }
        this.m_5496_(this.getConsumeFuelSound(), this.getConsumeFuelSoundMasterVolume(), 1F);
    }

    private void playNoDamageImpactSound() {
        if (this.f_19853_.f_46443_) {
            return;
        }
        this.m_5496_(this.getNoDamageImpactSound(), this.getNoDamageImpactSoundMasterVolume(), 1F);
    }

    private void playTakeBigImpactDamageSound(float volume) {
        if (this.f_19853_.f_46443_) {
            return;
        }
        this.m_5496_(this.getBigImpactSound(), volume * this.getBigImpactSoundMasterVolume(), 1F);
    }

    private void playTakeSmallImpactDamageSound(float volume) {
        if (this.f_19853_.f_46443_) {
            return;
        }
        this.m_5496_(this.getSmallImpactSound(), volume * this.getSmallImpactSoundMasterVolume(), 1F);
    }

    public float getFallDamageRollMultiplier() {
        // Roll beyond 11 degrees scales toward 1 at 180. For example, roll 56 gives 45 / 169 ≈
        // 0.27.
        float angleThreshold = this.getRollDamageAngleThreshold();
        return Math.max(0, Math.abs(this.rotationRoll) - angleThreshold) / (180 - angleThreshold);
    }

    public float getFallDamagePitchMultiplier() {
        // Positive pitch uses the 20 degree threshold and other pitch the 9 degree one. Pitch 29
        // gives 9 / 160 ≈ 0.056.
        float angleThreshold = this.m_146909_() > 0 ? this.getPitchDamageAngleThresholdUp() : this.getPitchDamageAngleThresholdDown();
        return Math.max(0, Math.abs(this.m_146909_()) - angleThreshold) / (180 - angleThreshold);
    }

    public float getFallDamageAngleMultiplier() {
        // Sum of roll and pitch terms. A level aircraft gets 0, so the angle-weighted damage parts
        // vanish.
        return this.getFallDamageRollMultiplier() + this.getFallDamagePitchMultiplier();
    }

    public boolean getOnGround() {
        // True while f_19861_ holds or during the grace ticks kept by tickOnGround.
        return this.f_19861_ || onGroundTicks > 1;
    }

    public boolean isOnWater() {
        // Tests for the water tag at the block 0.4 above the aircraft's position.
        return this.f_19853_.m_8055_(new BlockPos(this.m_20182_().m_82520_(0, 0.4, 0))).m_60819_().m_205070_(FluidTags.f_13131_);
    }

    /**
     * Updates entity's position when riding an aircraft
     *
     * @param passenger Entity to update
     */
    @Override
    public void m_7332_(@NotNull Entity passenger) {
        // On the server, riders for whom m_20363_ holds get the aircraft's yaw first. Then every
        // seated passenger is placed at seat + pivot + render offset, rotated by Q_Client and
        // added to the aircraft's position.
        super.m_7332_(passenger);
        if (this.m_20363_(passenger)) {
            if (!this.f_19853_.f_46443_) {
                applyYawToEntity(passenger);
            }
        }
        //Positioning
        PassengerPositionData positionData = this.getPassengerPositionData(passenger);
        if (positionData == null) {
            return;
        }
        Vector3f position = positionData.getPosition();
        position.m_122253_(this.getPivotPointOffset());
        position.m_122253_(this.getEntityRenderOffset());
        Vector3f transformedPos = this.transformPosByYawRoll(new Vector3f(position.m_122239_(), position.m_122260_(), position.m_122269_()));
        passenger.m_6034_(this.m_20185_() + transformedPos.m_122239_(), this.m_20186_() + transformedPos.m_122260_(), this.m_20189_() + transformedPos.m_122269_());
    }

    @Nullable
    public PassengerPositionData getPassengerPositionData(Entity passenger) {
        // A passenger's seat is the entry at its index in the passenger list. Non-passengers and
        // riders beyond the seat list get null.
        int index = this.m_20197_().indexOf(passenger);
        List<PassengerPositionData> positions = this.getRawPassengerPositions();
        if (index == -1 || index >= positions.size()) {
            return null;
        }
        return positions.get(index);
    }

    @Nullable
    public PassengerPositionData getPassengerPositionDataOfFirstAvailableSeat() {
        // The next seat is the one at the current passenger count. It is null when every seat is
        // taken.
        List<PassengerPositionData> positions = this.getRawPassengerPositions();
        int index = this.m_20197_().size();
        if (index >= positions.size()) {
            return null;
        }
        return positions.get(index);
    }

    public Vector3f getPassengerFirstPersonEyeOffset(Entity passenger) {
        // A zero vector when the entity has no seat.
        PassengerPositionData positionData = this.getPassengerPositionData(passenger);
        if (positionData == null) {
            return new Vector3f();
        }
        return positionData.getFirstPersonEyeOffset();
    }

    public void applyYawToEntity(Entity entityToUpdate) {
        // Turns the passenger by this tick's deltaRotation, then sets its m_5618_ value to the
        // aircraft yaw plus the seat's yaw. The passenger's own yaw set by m_146922_ is left
        // alone.
        PassengerPositionData positionData = this.getPassengerPositionData(entityToUpdate);
        if (positionData == null) {
            return;
        }
        float yawAddition = positionData.getYaw();
        entityToUpdate.m_5616_(entityToUpdate.m_6080_() + this.deltaRotation);
        entityToUpdate.f_19859_ += this.deltaRotation;
        entityToUpdate.m_5618_(this.m_146908_() + yawAddition);
        entityToUpdate.m_5616_(entityToUpdate.m_146908_());
    }

    public void applyFullYawToEntity(Entity entityToUpdate) {
        // Like applyYawToEntity, but also sets the passenger's yaw to aircraft yaw plus seat yaw,
        // and copies this aircraft's f_19859_ into the passenger's.
        PassengerPositionData positionData = this.getPassengerPositionData(entityToUpdate);
        if (positionData == null) {
            return;
        }
        float yawAddition = positionData.getYaw();
        entityToUpdate.m_5616_(entityToUpdate.m_6080_() + this.deltaRotation);
        entityToUpdate.f_19859_ += this.deltaRotation;
        entityToUpdate.m_5618_(this.m_146908_() + yawAddition);
        entityToUpdate.m_5616_(entityToUpdate.m_146908_());
        entityToUpdate.m_146922_(this.m_146908_() + yawAddition);
        entityToUpdate.f_19859_ = f_19859_;
    }

    public void applyYawToOtherEntity(Entity entityToUpdate) {
        // Same as applyFullYawToEntity except the passenger's f_19859_ keeps its shifted value.
        PassengerPositionData positionData = this.getPassengerPositionData(entityToUpdate);
        if (positionData == null) {
            return;
        }
        float yawAddition = positionData.getYaw();
        entityToUpdate.m_5616_(entityToUpdate.m_6080_() + this.deltaRotation);
        entityToUpdate.f_19859_ += this.deltaRotation;
        entityToUpdate.m_5618_(this.m_146908_() + yawAddition);
        entityToUpdate.m_5616_(entityToUpdate.m_146908_());
        entityToUpdate.m_146922_(this.m_146908_() + yawAddition);
    }

    /**
     * Position where a dismounting passenger is placed
     *
     * @param livingEntity Passenger that dismounts
     * @return Dismount position
     */
    public Vec3 m_7688_(LivingEntity livingEntity) {
        // At the aircraft's x and z, at height m_20191_().f_82292_.
        return new Vec3(this.m_20185_(), this.m_20191_().f_82292_, this.m_20189_());
    }

    public void turnOffEngine() {
        // Zeroes throttle, pitch, yaw and roll but leaves the brake as it is.
        this.setThrottle((byte) 0);
        this.setPitchUp((byte) 0);
        this.setYawRight((byte) 0);
        this.setRollRight((byte) 0);
    }

    //Interpolation
    private void tickLerp() {
        // The controlling side clears both step counts and calls m_217006_ at the current
        // position, so it never drifts toward a stale target.
        if (this.m_6109_()) {
            this.lerpSteps = 0;
            this.lerpStepsQ = 0;
            this.m_217006_(this.m_20185_(), this.m_20186_(), this.m_20189_());
            return;
        }
        if (this.lerpSteps > 0) {
            // Moves 1/lerpSteps of the remaining gap: 1/10, then 1/9 of what is left, and so on,
            // landing exactly on the target at the last step.
            double newX = this.m_20185_() + (this.lerpX - this.m_20185_()) / this.lerpSteps;
            double newY = this.m_20186_() + (this.lerpY - this.m_20186_()) / this.lerpSteps;
            double newZ = this.m_20189_() + (this.lerpZ - this.m_20189_()) / this.lerpSteps;
            this.lerpSteps--;
            this.m_6034_(newX, newY, newZ);
        }
        // Q_Client moves toward Q by 1/lerpStepsQ per tick. At 0 it snaps to Q once and goes to
        // -1, where it stays idle until m_7350_ sets it again.
        if (this.lerpStepsQ > 0) {
            this.setQ_prev(this.getQ_Client());
            this.setQ_Client(MathUtil.lerpQ(1F / this.lerpStepsQ, this.getQ_Client(), this.getQ()));
            this.lerpStepsQ--;
        } else if (this.lerpStepsQ == 0) {
            this.setQ_prev(this.getQ_Client());
            this.setQ_Client(this.getQ());
            this.lerpStepsQ--;
        }
    }

    //Client
    public void m_6453_(double x, double y, double z, float yaw, float pitch, int posRotationIncrements, boolean teleport) {
        // An unchanged position is ignored. Otherwise a 10-step move toward it starts; the
        // rotation arguments are unused because rotation arrives through Q.
        if (x == this.m_20185_() && y == this.m_20186_() && z == this.m_20189_()) {
            return;
        }
        this.lerpX = x;
        this.lerpY = y;
        this.lerpZ = z;
        this.lerpSteps = 10;
    }

    public void m_19890_(double x, double y, double z, float yaw, float pitch) {
        // x and z are held to ±3.0E7, and the same values go to f_19790_..f_19792_. Yaw and pitch
        // are reduced modulo 360 and copied into the previous-rotation fields, so no rotation
        // blend follows.
        double clampedX = Mth.m_14008_(x, -3.0E7D, 3.0E7D);
        double clampedZ = Mth.m_14008_(z, -3.0E7D, 3.0E7D);
        this.f_19790_ = clampedX;
        this.f_19791_ = y;
        this.f_19792_ = clampedZ;
        this.m_6034_(clampedX, y, clampedZ);
        this.m_146922_(yaw % 360.0F);
        this.m_146926_(pitch % 360.0F);
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
    }

    @Override
    protected void m_20348_(Entity passenger) {
        // On the controlling side, a pending position interpolation is finished at once by jumping
        // to its target.
        super.m_20348_(passenger);
        if (this.m_6109_()) {
            if (this.lerpSteps > 0) {
                this.lerpSteps = 0;
                this.m_19890_(this.lerpX, this.lerpY, this.lerpZ, this.m_146908_(), this.m_146909_());
            }
        }
    }

    public void setTimeSinceHit(int timeSinceHit) {
        this.f_19804_.m_135381_(TIME_SINCE_HIT, timeSinceHit);
    }

    public int getTimeSinceHit() {
        return this.f_19804_.m_135370_(TIME_SINCE_HIT);
    }

    public void tickBrakeControl() {
        // The step grows with the current brake: 4 up to 35%, 8 up to 67%, then 11. From 0 holding
        // the brake goes 4, 8 … 36 in nine ticks, then rises by 8.
        int additionMultiplier = 4;
        if (this.getBrakePercentage() > 0.67F) {
            additionMultiplier = 11;
        } else if (this.getBrakePercentage() > 0.35F) {
            additionMultiplier = 8;
        }
        this.setBrake((byte) Mth.m_14045_(this.getBrake() + (this.aircraftInput.isBraking() ? 1 : -1) * additionMultiplier, MIN_BRAKE_VALUE, MAX_BRAKE_VALUE));
    }

    public boolean isForceRendered() {
        return isForceRendered;
    }

    public void tickForceRenderCheck(Player player) {
        // m_20270_(player) is compared with getDistanceToForceRender(), 15 by default.
        this.isForceRendered = this.m_20270_(player) < this.getDistanceToForceRender();
    }

    public void tickThrottleControl() {
        // Any non-air fluid at eye level forces throttle 0 every tick.
        if (isEngineOffUnderFluid(this.getEyeInFluidType())) {
            this.setThrottle((byte) 0);
            return;
        }
        // The step grows with throttle: 1 up to 40%, 2 up to 60%, then 3. The top is reduced by
        // damage, so a half-health aircraft stops at 67.
        int additionMultiplier = 1;
        if (this.getThrottlePercentage() > 0.6F) {
            additionMultiplier = 3;
        } else if (this.getThrottlePercentage() > 0.4F) {
            additionMultiplier = 2;
        }
        this.setThrottle((byte) Mth.m_14045_(this.getThrottle() + this.aircraftInput.getThrottle() * additionMultiplier, MIN_THROTTLE_VALUE, (byte) (MAX_THROTTLE_VALUE - 100 * this.getThrottleReductionPercentage())));
    }

    public float getThrottleReductionPercentage() {
        // Lost health fraction times 0.65. Full health gives 0, and zero health gives 0.65.
        return (1 - this.getHealthPercentage()) * this.getThrottleReductionPerDamage();
    }

    public void tickYawControl() {
        // Deflection is added in steps scaled by how far it already is, then shrinks each tick by
        // handle and speed drag, so it returns to 0 without input. From 0 at rest with input 1:
        // (byte)(8 × 0.94) = 7, 7 × 0.94 = 6.58, stored as 6. The upper limit falls to 70 at max
        // speed.
        float clampedSpeedPercentage = (float) Math.min(this.getSpeed() / this.getMaxSpeed(), 1F);
        float speedYawMultiplierInfluence = 0.3F;
        float maxYawMultiplier = 1 - clampedSpeedPercentage * speedYawMultiplierInfluence;
        float yawPercentage = Math.abs(this.getYawRight()) / (float) MAX_YAW_VALUE;
        float handleDrag = 0.06F + yawPercentage * 0.05F;
        float speedDrag = clampedSpeedPercentage * 0.22F;
        float additionMultiplier = Mth.m_14179_(yawPercentage, this.getYawAdditionMultiplierLower(), this.getYawAdditionMultiplierUpper());
        byte addition = (byte) (this.aircraftInput.getYaw() * additionMultiplier * (1 - handleDrag));
        float newValue = (byte) Mth.m_14045_(this.getYawRight() + addition, MIN_YAW_VALUE, MAX_YAW_VALUE);
        newValue = newValue * (1 - (speedDrag + handleDrag));
        if (Math.abs(newValue) < 0.01) {
            newValue = 0;
        }
        this.setYawRight((byte) Mth.m_14036_(newValue, MIN_YAW_VALUE, (byte) (MAX_YAW_VALUE * maxYawMultiplier)));
    }

    public void tickPitchControl() {
        // Same scheme as yaw with step 11 and weaker speed drag. From 0 at rest with input 1:
        // (byte)(11 × 0.95) = 10, then 10 × 0.95 = 9.5, stored as 9.
        float clampedSpeedPercentage = (float) Math.min(this.getSpeed() / this.getMaxSpeed(), 1.0F);
        float speedPitchMultiplierInfluence = 0.3F;
        float maxPitchMultiplier = 1 - clampedSpeedPercentage * speedPitchMultiplierInfluence;
        float pitchPercentage = Math.abs(this.getPitchUp()) / (float) MAX_PITCH_VALUE;
        float handleDrag = 0.05F + pitchPercentage * 0.06F;
        float speedDrag = clampedSpeedPercentage * 0.06F;
        byte addition = (byte) (this.aircraftInput.getPitch() * this.getPitchAdditionMultiplier() * (1 - handleDrag));
        float newValue = (byte) Mth.m_14045_(this.getPitchUp() + addition, MIN_PITCH_VALUE, MAX_PITCH_VALUE);
        newValue = newValue * (1 - (speedDrag + handleDrag));
        if (Math.abs(newValue) < 0.01) {
            newValue = 0;
        }
        this.setPitchUp((byte) Mth.m_14036_(newValue, MIN_PITCH_VALUE, (byte) (MAX_PITCH_VALUE * maxPitchMultiplier)));
    }

    public void tickRollControl() {
        // Same scheme with step 11, stronger handle drag and little speed drag. From 0 at rest:
        // (byte)(11 × 0.93) = 10, then 10 × 0.93 = 9.3, stored as 9. The upper limit only shrinks
        // to 85.
        float clampedSpeedPercentage = (float) Math.min(this.getSpeed() / this.getMaxSpeed(), 1.0F);
        float speedRollMultiplierInfluence = 0.15F;
        float maxRollMultiplier = 1 - clampedSpeedPercentage * speedRollMultiplierInfluence;
        float rollPercentage = Math.abs(this.getRollRight()) / (float) MAX_ROLL_VALUE;
        float handleDrag = 0.07F + rollPercentage * 0.08F;
        float speedDrag = clampedSpeedPercentage * 0.02F;
        byte addition = (byte) (this.aircraftInput.getRoll() * this.getRollAdditionMultiplier() * (1 - handleDrag));
        float newValue = (byte) Mth.m_14045_(this.getRollRight() + addition, MIN_ROLL_VALUE, MAX_ROLL_VALUE);
        newValue = newValue * (1 - (speedDrag + handleDrag));
        if (Math.abs(newValue) < 0.01) {
            newValue = 0;
        }
        this.setRollRight((byte) Mth.m_14036_(newValue, MIN_ROLL_VALUE, (byte) (MAX_ROLL_VALUE * maxRollMultiplier)));
    }

    protected void tickPitch() {
        // On the ground, pitch first eases 10% toward the ground pitch. The control then adds
        // pitchUp × rate × speed multiplier, so a resting aircraft barely pitches.
        if (this.getOnGround()) {
            this.m_146926_(MathUtil.lerpAngle(0.1F, this.m_146909_(), this.getGroundPitch()));
        }
        this.m_146926_(this.m_146909_() + this.getPitchUp() * this.getPitchBaseTurnRate() * this.getPitchMultiplier());
    }

    protected void tickYaw() {
        // Yaw changes by yawRight × ground or air rate × speed multiplier.
        this.m_146922_(this.m_146908_() + this.getYawRight() * this.getYawBaseTurnRate() * this.getYawMultiplier());
    }

    protected void tickRoll() {
        // On the ground, roll eases 10% toward level first. Positive roll control then lowers
        // rotationRoll.
        if (this.getOnGround()) {
            this.rotationRoll = MathUtil.lerpAngle(0.1F, this.rotationRoll, 0);
        }
        this.rotationRoll = rotationRoll - this.getRollRight() * this.getRollBaseTurnRate() * this.getRollMultiplier();
    }

    protected void tickPush() {
        // Without power there is no thrust. Otherwise thrust along the nose is (0.023 − reduction
        // × passengers) × throttle, plus the afterburner term. The new motion keeps its direction
        // while speed above max is pulled 4% toward it.
        if (!this.isPowered()) {
            return;
        }
        //Apply push
        float push = (this.getEnginePushPower() - this.getEnginePushPowerPassengerReduction() * this.m_20197_().size()) * this.getThrottlePercentage() + (this.isAfterBurnerOn() ? this.getEngineAfterburnerPushPower() : 0);
        Vec3 deltaMovement = this.m_20184_();
        deltaMovement = deltaMovement.m_82549_(new Vec3(this.transformPosByYawRoll(new Vector3f(0, 0, push))));
        double speed = deltaMovement.m_82553_();
        if (speed > this.getMaxSpeed()) {
            speed = Mth.m_14139_(this.getLerpToMaxSpeedMultiplier(), speed, this.getMaxSpeed());
        }
        if (deltaMovement.m_82553_() > 0) {
            deltaMovement = deltaMovement.m_82490_(speed / deltaMovement.m_82553_());
        }
        this.m_20256_(deltaMovement);
    }

    protected void tickMovementRetention(Vec3 initialDeltaMovement) {
        // Each axis moves 24% back toward its start-of-tick value. An x motion raised from 1.0 to
        // 1.1 by thrust becomes 1.1 − 0.24 × 0.1 = 1.076.
        Vec3 motion = this.m_20184_();
        this.m_20256_(new Vec3(Mth.m_14139_(this.getMovementRetentionFactor(), motion.f_82479_, initialDeltaMovement.f_82479_), Mth.m_14139_(this.getMovementRetentionFactor(), motion.f_82480_, initialDeltaMovement.f_82480_), Mth.m_14139_(this.getMovementRetentionFactor(), motion.f_82481_, initialDeltaMovement.f_82481_)));
    }

    protected void tickDrag() {
        // Drag is a fraction of speed removed per tick, held between 0 and 1. At speed 2 in air
        // without brake it is 0.01 + 0.002 + 0.002 = 0.014, leaving 1.972. Speed under 0.001 stops
        // the aircraft outright.
        Vec3 deltaMovement = this.m_20184_();
        double speed = deltaMovement.m_82553_();
        double baseDrag = speed * speed * this.getDragQuad() + speed * this.getDragMultiplied() + this.getBaseDrag();
        double brakeDrag = this.getBrakePercentage() * this.getBrakeDragStrength();
        speed = speed * (1 - Mth.m_14008_((baseDrag + brakeDrag) * this.getExtraDragSlowSpeedDragMultiplier(), 0, 1));
        if (speed > this.getMaxSpeed()) {
            speed = Mth.m_14139_(this.getLerpToMaxSpeedMultiplier(), speed, this.getMaxSpeed()); //Max Speed
        }
        if (speed < 0.001) {
            deltaMovement = Vec3.f_82478_;
        }
        if (deltaMovement.m_82553_() > 0) {
            deltaMovement = deltaMovement.m_82490_(speed / deltaMovement.m_82553_());
        }
        this.m_20256_(deltaMovement);
    }

    protected Quaternion tickRotateMotion(Quaternion q) {
        // Below speed 0.05 nothing changes. Otherwise motion keeps its speed, while its yaw moves
        // 10% toward the nose and its pitch moves by 0.2 × d plus lift.
        Vec3 deltaMovement = this.m_20184_();
        if (this.getSpeed() <= 0.05) {
            return q;
        }
        float yaw = MathUtil.getYaw(deltaMovement);
        float pitch = MathUtil.getPitch(deltaMovement);
        // d shrinks as the motion pitch departs from the nose: 30 degrees apart gives 1 − 0.25 =
        // 0.75, and 60 or more gives 0. A stalling aircraft's motion is then not pulled toward its
        // nose.
        float d = (float) MathUtil.degreesDifferenceAbs(pitch, this.m_146909_());
        if (d > 180) {
            d = d - 180;
        }
        d = d / 60.0F;
        d = Math.min(1F, d);
        d = d * d;
        d = 1 - d;
        this.m_20256_(MathUtil.rotationToVector(MathUtil.lerpAngle180(0.1F, yaw, this.m_146908_()), MathUtil.lerpAngle180(this.getPitchToMotionFactor() * d, pitch, this.m_146909_()) + this.getLift(), this.getSpeed()));
        // Above speed 0.1, q turns 14% toward an orientation built from the motion. Motion more
        // than 90 degrees off the nose in pitch or yaw is flipped by 180 first, so sliding
        // backwards does not spin the aircraft around.
        if (deltaMovement.m_82553_() > 0.1) {
            if (MathUtil.degreesDifferenceAbs(pitch, this.m_146909_()) > 90.0) {
                pitch = Mth.m_14177_(pitch + 180);
            }
            yaw = MathUtil.getYaw(this.m_20184_());
            if (MathUtil.degreesDifferenceAbs(yaw, this.m_146908_()) > 90.0) {
                yaw = yaw - 180;
            }
            Quaternion q1 = MathUtil.toQuaternion(yaw, pitch, this.rotationRoll);
            q = MathUtil.lerpQ(this.getMotionToRotationFactor(), q, q1);
        }
        return q;
    }

    @org.jetbrains.annotations.Nullable
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new AircraftInventoryContainerMenu(id, inventory, this);
    }

    public void fireStandardProjectile(ItemStack itemStack, ServerPlayer serverPlayer, Vector3f offset) {
        // The forward unit vector rotated by Q_Client sets the firing direction. The offset is
        // rotated in place and moved to the aircraft's position, so callers must pass a fresh
        // vector. The projectile's speed is its own launch speed plus the aircraft's current
        // speed.
        Vector3f forwardVector = new Vector3f(0, 0, 1);
        Vec3 motion = new Vec3(this.transformPosByYawRoll(forwardVector));
        Vector3f spawnPosition = this.transformPosByYawRoll(offset);
        spawnPosition.m_122253_(new Vector3f((float) this.m_20185_(), (float) this.m_20186_(), (float) this.m_20189_()));
        motion.m_82490_(-1);
        Item item = itemStack.m_41720_();
        if (item instanceof AbstractAmmunitionProjectileItem missileItem) {
            AmmunitionProjectileEntity ammunitionProjectileEntity = missileItem.createAmmunitionProjectileEntity(this.f_19853_, spawnPosition.m_122239_(), spawnPosition.m_122260_(), spawnPosition.m_122269_());
            if (ammunitionProjectileEntity != null) {
                ammunitionProjectileEntity.m_5602_(serverPlayer);
                float projectileLaunchSpeed = ammunitionProjectileEntity.getLaunchSpeed();
                double aircraftSpeed = this.getSpeed();
                ammunitionProjectileEntity.m_6686_(motion.m_7096_(), motion.f_82480_, motion.f_82481_, (float) (projectileLaunchSpeed + aircraftSpeed), ammunitionProjectileEntity.getLaunchDirectionRandomness());
                this.f_19853_.m_7967_(ammunitionProjectileEntity);
            }
        }
    }
}
