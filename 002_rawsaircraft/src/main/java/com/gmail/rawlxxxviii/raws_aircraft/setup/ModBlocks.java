package com.gmail.rawlxxxviii.raws_aircraft.setup;

import com.gmail.rawlxxxviii.raws_aircraft.RawsAircraftMod;
import com.gmail.rawlxxxviii.raws_aircraft.blocks.AircraftPaintingStationBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Blocks of the mod. The block items are registered in ModItems.
 */
public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, RawsAircraftMod.MODID);

    // Its shape is lower than a full block, so it must not hide the faces of its neighbours.
    public static final RegistryObject<Block> AIRCRAFT_PAINTING_STATION = BLOCKS.register("aircraft_painting_station",
            () -> new AircraftPaintingStationBlock(BlockBehaviour.Properties.of(Material.METAL)
                    .strength(2.5F)
                    .noOcclusion()));

    public static void init() {
        BLOCKS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
