package com.gmail.rawlxxxviii.raws_aircraft.setup;

import com.gmail.rawlxxxviii.raws_aircraft.RawsAircraftMod;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.helicopter.HummingbirdEntity;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.plane.jet.Fmc24PlaneEntity;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.plane.medium.CessnaPlaneEntity;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.plane.small.AlbatrossPlaneEntity;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.plane.tiny.MercatorPlaneEntity;
import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.AmmunitionProjectileEntity;
import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.BombHE20Entity;
import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.BombHE60Entity;
import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.Cannon20MMRoundEntity;
import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.Cannon30MMHeRoundEntity;
import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.UnguidedMissileHe30Entity;
import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.UnguidedMissileHe50Entity;
import com.gmail.rawlxxxviii.raws_aircraft.util.ColorLayer;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Entity types: five aircraft and six projectiles. Each aircraft type also gets its default colour
 * layers, pattern names and paint cost in the three maps below.
 */
public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, RawsAircraftMod.MODID);

    /**
     * Keyed by entity type. Every aircraft type has an entry in all three maps: AircraftEntity reads
     * them while it is built and loaded, and the painting station for any aircraft item. The
     * entries are put in when the type itself is created at registration, so they exist before
     * any aircraft can be built.
     */
    public static final Map<EntityType<?>, List<ColorLayer>> DEFAULT_AIRCRAFT_COLORS_MAP = new HashMap<>();
    /**
     * Display names of the patterns. Pattern n is drawn from the textures in folder n, so the list
     * order follows the texture folders.
     */
    public static final Map<EntityType<?>, List<String>> AIRCRAFT_PATTERNS_MAP = new HashMap<>();
    /**
     * Aircraft paint needed for one painting at the painting station.
     */
    public static final Map<EntityType<?>, Integer> AIRCRAFT_PAINT_COST_MAP = new HashMap<>();

    //Aircraft
    public static final RegistryObject<EntityType<MercatorPlaneEntity>> MERCATOR = registerAircraft("mercator",
            MercatorPlaneEntity::new, 2.8F, 1.6F,
            List.of(new ColorLayer("Body", new Color(0xD9D9D9)),
                    new ColorLayer("Stripe", new Color(0xB02E26))),
            List.of("Plain", "Striped"),
            4);

    public static final RegistryObject<EntityType<AlbatrossPlaneEntity>> ALBATROSS = registerAircraft("albatross",
            AlbatrossPlaneEntity::new, 3.0F, 2.0F,
            List.of(new ColorLayer("Body", new Color(0xF0F0F0)),
                    new ColorLayer("Wings", new Color(0xF9D849)),
                    new ColorLayer("Trim", new Color(0x3C44AA))),
            List.of("Plain", "Striped"),
            6);

    public static final RegistryObject<EntityType<CessnaPlaneEntity>> CESSNA = registerAircraft("cessna",
            CessnaPlaneEntity::new, 3.5F, 2.8F,
            List.of(new ColorLayer("Body", new Color(0xF0F0F0)),
                    new ColorLayer("Stripe", new Color(0x3C44AA)),
                    new ColorLayer("Trim", new Color(0x1D1D21))),
            List.of("Plain", "Striped"),
            10);

    public static final RegistryObject<EntityType<Fmc24PlaneEntity>> F_MC_24 = registerAircraft("f_mc_24",
            Fmc24PlaneEntity::new, 3.5F, 2.2F,
            List.of(new ColorLayer("Body", new Color(0x8E959B)),
                    new ColorLayer("Camouflage", new Color(0x5B6268))),
            List.of("Plain", "Camouflage"),
            14);

    public static final RegistryObject<EntityType<HummingbirdEntity>> HUMMINGBIRD = registerAircraft("hummingbird",
            HummingbirdEntity::new, 3.5F, 3.0F,
            List.of(new ColorLayer("Body", new Color(0x5E7C16)),
                    new ColorLayer("Stripe", new Color(0x1D1D21))),
            List.of("Plain", "Striped"),
            12);

    //Projectiles
    public static final RegistryObject<EntityType<UnguidedMissileHe30Entity>> UNGUIDED_MISSILE_HE_30 = registerProjectile("unguided_missile_he_30",
            UnguidedMissileHe30Entity::new, 0.5F, 0.5F);

    public static final RegistryObject<EntityType<UnguidedMissileHe50Entity>> UNGUIDED_MISSILE_HE_50 = registerProjectile("unguided_missile_he_50",
            UnguidedMissileHe50Entity::new, 0.5F, 0.5F);

    public static final RegistryObject<EntityType<BombHE20Entity>> BOMB_HE_20 = registerProjectile("bomb_he_20",
            BombHE20Entity::new, 0.5F, 0.5F);

    public static final RegistryObject<EntityType<BombHE60Entity>> BOMB_HE_60 = registerProjectile("bomb_he_60",
            BombHE60Entity::new, 0.6F, 0.6F);

    public static final RegistryObject<EntityType<Cannon20MMRoundEntity>> CANNON_20_MM_ROUND = registerProjectile("cannon_20_mm_round",
            Cannon20MMRoundEntity::new, 0.25F, 0.25F);

    public static final RegistryObject<EntityType<Cannon30MMHeRoundEntity>> CANNON_30_MM_HE_ROUND = registerProjectile("cannon_30_mm_he_round",
            Cannon30MMHeRoundEntity::new, 0.25F, 0.25F);

    /**
     * The three map entries are put in by the supplier, right after the type is built, so they are
     * keyed by the very instance that gets registered.
     */
    private static <T extends AircraftEntity> RegistryObject<EntityType<T>> registerAircraft(String name, EntityType.EntityFactory<T> factory, float width, float height,
                                                                                           List<ColorLayer> defaultColors, List<String> patterns, int paintCost) {
        return ENTITY_TYPES.register(name, () -> {
            EntityType<T> entityType = EntityType.Builder.of(factory, MobCategory.MISC)
                    .sized(width, height)
                    .build(new ResourceLocation(RawsAircraftMod.MODID, name).toString());
            DEFAULT_AIRCRAFT_COLORS_MAP.put(entityType, defaultColors);
            AIRCRAFT_PATTERNS_MAP.put(entityType, patterns);
            AIRCRAFT_PAINT_COST_MAP.put(entityType, paintCost);
            return entityType;
        });
    }

    private static <T extends AmmunitionProjectileEntity> RegistryObject<EntityType<T>> registerProjectile(String name, EntityType.EntityFactory<T> factory, float width, float height) {
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.of(factory, MobCategory.MISC)
                .sized(width, height)
                .build(new ResourceLocation(RawsAircraftMod.MODID, name).toString()));
    }

    public static void init() {
        ENTITY_TYPES.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
