/*
 * Registers the block entity type for the aircraft painting station through a Forge deferred
 * register, which only takes effect once init hooks it onto the mod event bus.
 */
package com.gmail.rawlxxxviii.raws_aircraft.setup;

import com.gmail.rawlxxxviii.raws_aircraft.RawsAircraftMod;
import com.gmail.rawlxxxviii.raws_aircraft.blocks.AircraftPaintingStationBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    /**
     * Entries added here are queued, then created when Forge fires the block entity registry
     * event; the mod id namespaces each name given to register.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, RawsAircraftMod.MODID);

    // ModBlocks.AIRCRAFT_PAINTING_STATION.get() sits inside the supplier, so it runs at block
    // entity registration, after the blocks exist.
    public static final RegistryObject<BlockEntityType<AircraftPaintingStationBlockEntity>> AIRCRAFT_PAINTING_STATION_BLOCK_ENTITY = BLOCK_ENTITIES.register("aircraft_painting_station",
            () -> BlockEntityType.Builder.of(AircraftPaintingStationBlockEntity::new, ModBlocks.AIRCRAFT_PAINTING_STATION.get()).build(null));

    /**
     * Call this while the mod is being constructed, before registry events fire; otherwise the
     * queued type is never registered and AIRCRAFT_PAINTING_STATION_BLOCK_ENTITY never gets a
     * value.
     */
    public static void init() {
        BLOCK_ENTITIES.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
