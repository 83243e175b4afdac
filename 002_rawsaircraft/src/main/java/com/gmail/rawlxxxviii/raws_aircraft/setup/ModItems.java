/*
 * Registers every item of the mod through one deferred register: five aircraft items tied to their
 * entity types, five repair parts, four wrench tiers, painting supplies, the painting station's
 * block item and six ammunition items tied to projectile types. Each field holds a supplier that
 * runs only after init has hooked ITEMS onto the mod event bus and item registration fires. For
 * that reason init must be called while the mod is being set up. getAircraftItems reads the five
 * aircraft fields after that and hands them out as one list.
 */
package com.gmail.rawlxxxviii.raws_aircraft.setup;

import com.gmail.rawlxxxviii.raws_aircraft.RawsAircraftMod;
import com.gmail.rawlxxxviii.raws_aircraft.items.AircraftItem;
import com.gmail.rawlxxxviii.raws_aircraft.items.AircraftPaintCanItem;
import com.gmail.rawlxxxviii.raws_aircraft.items.AircraftPaintSolventItem;
import com.gmail.rawlxxxviii.raws_aircraft.items.AircraftPaintSwatchItem;
import com.gmail.rawlxxxviii.raws_aircraft.items.BombHE20Item;
import com.gmail.rawlxxxviii.raws_aircraft.items.BombHE60Item;
import com.gmail.rawlxxxviii.raws_aircraft.items.Cannon20MMRoundItem;
import com.gmail.rawlxxxviii.raws_aircraft.items.Cannon30MMHeRoundItem;
import com.gmail.rawlxxxviii.raws_aircraft.items.DiamondWrenchAircraftItem;
import com.gmail.rawlxxxviii.raws_aircraft.items.IronWrenchAircraftItem;
import com.gmail.rawlxxxviii.raws_aircraft.items.NetheriteWrenchAircraftItem;
import com.gmail.rawlxxxviii.raws_aircraft.items.StoneWrenchAircraftItem;
import com.gmail.rawlxxxviii.raws_aircraft.items.UnguidedMissileHe30Item;
import com.gmail.rawlxxxviii.raws_aircraft.items.UnguidedMissileHe50Item;

import java.util.List;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Items of the mod. The entity types are passed as RegistryObjects, which the items resolve only
 * when they place or fire something, after the entity types are registered.
 */
public class ModItems {
    /**
     * Item names are placed under the MODID namespace. They may repeat names from ModEntities,
     * such as "mercator", because items and entity types are kept in separate registries.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, RawsAircraftMod.MODID);

    //Aircraft
    public static final RegistryObject<Item> MERCATOR_ITEM = ITEMS.register("mercator",
            () -> new AircraftItem(new Item.Properties(), ModEntities.MERCATOR));
    /**
     * ModEntities.ALBATROSS is read inside the supplier, so it is read only when the item is
     * built. The item keeps the RegistryObject itself, not the entity type.
     */
    public static final RegistryObject<Item> ALBATROSS_ITEM = ITEMS.register("albatross",
            () -> new AircraftItem(new Item.Properties(), ModEntities.ALBATROSS));
    public static final RegistryObject<Item> CESSNA_ITEM = ITEMS.register("cessna",
            () -> new AircraftItem(new Item.Properties(), ModEntities.CESSNA));
    public static final RegistryObject<Item> F_MC_24_PLANE_ITEM = ITEMS.register("f_mc_24",
            () -> new AircraftItem(new Item.Properties(), ModEntities.F_MC_24));
    /**
     * Unlike the other aircraft fields, this one has no _ITEM suffix. Inside this class,
     * HUMMINGBIRD means this item, so the entity type has to be written ModEntities.HUMMINGBIRD,
     * as on the next line.
     */
    public static final RegistryObject<Item> HUMMINGBIRD = ITEMS.register("hummingbird",
            () -> new AircraftItem(new Item.Properties(), ModEntities.HUMMINGBIRD));

    //Repair parts
    public static final RegistryObject<Item> TINY_PLANE_REPAIR_PARTS = ITEMS.register("tiny_plane_repair_parts",
            () -> new Item(new Item.Properties()));
    /**
     * Repair parts are plain Items with default properties. They have no behaviour of their own
     * and stack like any basic item.
     */
    public static final RegistryObject<Item> SMALL_PLANE_REPAIR_PARTS = ITEMS.register("small_plane_repair_parts",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> MEDIUM_PLANE_REPAIR_PARTS = ITEMS.register("medium_plane_repair_parts",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> JET_REPAIR_PARTS = ITEMS.register("jet_repair_parts",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> HELICOPTER_REPAIR_PARTS = ITEMS.register("helicopter_repair_parts",
            () -> new Item(new Item.Properties()));

    //Wrenches
    public static final RegistryObject<Item> STONE_AIRCRAFT_WRENCH = ITEMS.register("stone_aircraft_wrench",
            () -> new StoneWrenchAircraftItem(new Item.Properties()));
    /**
     * All wrench tiers take the same default properties. Any difference between tiers comes only
     * from their own subclasses.
     */
    public static final RegistryObject<Item> IRON_AIRCRAFT_WRENCH = ITEMS.register("iron_aircraft_wrench",
            () -> new IronWrenchAircraftItem(new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_AIRCRAFT_WRENCH = ITEMS.register("diamond_aircraft_wrench",
            () -> new DiamondWrenchAircraftItem(new Item.Properties()));
    public static final RegistryObject<Item> NETHERITE_AIRCRAFT_WRENCH = ITEMS.register("netherite_aircraft_wrench",
            () -> new NetheriteWrenchAircraftItem(new Item.Properties()));

    //Painting
    // AIRCRAFT_PAINT is what the painting station uses up; each used paint hands an empty
    // AIRCRAFT_PAINT_CAN back to the player.
    public static final RegistryObject<Item> AIRCRAFT_PAINT = ITEMS.register("aircraft_paint",
            () -> new Item(new Item.Properties()));
    /**
     * The can, solvent and swatch each use their own item class. Plain AIRCRAFT_PAINT, above, is a
     * basic Item.
     */
    public static final RegistryObject<Item> AIRCRAFT_PAINT_CAN = ITEMS.register("aircraft_paint_can",
            () -> new AircraftPaintCanItem(new Item.Properties()));
    public static final RegistryObject<Item> AIRCRAFT_PAINT_SOLVENT = ITEMS.register("aircraft_paint_solvent",
            () -> new AircraftPaintSolventItem(new Item.Properties()));
    /**
     * Registration order within ITEMS does not matter. Each supplier resolves only its own
     * dependencies when it runs.
     */
    public static final RegistryObject<Item> AIRCRAFT_PAINT_SWATCH = ITEMS.register("aircraft_paint_swatch",
            () -> new AircraftPaintSwatchItem(new Item.Properties()));
    // ModBlocks.AIRCRAFT_PAINTING_STATION.get() sits inside the supplier, so it runs at item
    // registration, after the block exists.
    public static final RegistryObject<Item> AIRCRAFT_PAINTING_STATION = ITEMS.register("aircraft_painting_station",
            () -> new BlockItem(ModBlocks.AIRCRAFT_PAINTING_STATION.get(), new Item.Properties()));

    //Ammunition
    public static final RegistryObject<Item> CANNON_20_MM_ROUND = ITEMS.register("cannon_20_mm_round",
            () -> new Cannon20MMRoundItem(new Item.Properties(), ModEntities.CANNON_20_MM_ROUND));
    /**
     * Each ammunition item receives the projectile type with the same registry name. Swapping two
     * of these RegistryObjects would make the item fire the wrong projectile.
     */
    public static final RegistryObject<Item> CANNON_30_MM_HE_ROUND = ITEMS.register("cannon_30_mm_he_round",
            () -> new Cannon30MMHeRoundItem(new Item.Properties(), ModEntities.CANNON_30_MM_HE_ROUND));
    /**
     * Both missile items follow the same pattern: the item class differs, and each gets its
     * matching projectile type.
     */
    public static final RegistryObject<Item> UNGUIDED_MISSILE_HE_30 = ITEMS.register("unguided_missile_he_30",
            () -> new UnguidedMissileHe30Item(new Item.Properties(), ModEntities.UNGUIDED_MISSILE_HE_30));
    public static final RegistryObject<Item> UNGUIDED_MISSILE_HE_50 = ITEMS.register("unguided_missile_he_50",
            () -> new UnguidedMissileHe50Item(new Item.Properties(), ModEntities.UNGUIDED_MISSILE_HE_50));
    /**
     * The bomb items follow the same pattern as the cannon rounds and missiles above.
     */
    public static final RegistryObject<Item> BOMB_HE_20 = ITEMS.register("bomb_he_20",
            () -> new BombHE20Item(new Item.Properties(), ModEntities.BOMB_HE_20));
    public static final RegistryObject<Item> BOMB_HE_60 = ITEMS.register("bomb_he_60",
            () -> new BombHE60Item(new Item.Properties(), ModEntities.BOMB_HE_60));

    /**
     * Every aircraft item, in registration order. Only valid after item registration, since it
     * calls get() on each entry.
     */
    public static List<Item> getAircraftItems() {
        // The list order is Mercator, Albatross, Cessna, F-MC-24, Hummingbird. List.of returns an
        // unmodifiable list, so callers cannot add to it. A new aircraft item must be added here
        // by hand, or it will be left out.
        return List.of(MERCATOR_ITEM.get(), ALBATROSS_ITEM.get(), CESSNA_ITEM.get(), F_MC_24_PLANE_ITEM.get(), HUMMINGBIRD.get());
    }

    /**
     * Call this once, during mod setup. DeferredRegister allows only one event bus.
     */
    public static void init() {
        // Nothing above is built until this line runs. Until then, every RegistryObject field
        // stays empty.
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
