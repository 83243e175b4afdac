/*
 * Registers the block entity types for the four mod blocks through one Forge DeferredRegister
 * under the raws_enchanting_expansion namespace. Each type is built lazily inside its supplier,
 * which pairs a block entity constructor with its block from ModBlocks, so those block
 * RegistryObjects must already resolve when the suppliers run. register must be given the mod
 * event bus before registration happens. Until then, every RegistryObject here is empty, and so is
 * the get() call that each block entity constructor makes on it.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.block.entity;

import com.gmail.rawlxxxviii.raws_enchanting_expansion.block.ModBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "raws_enchanting_expansion");

    public static final RegistryObject<BlockEntityType<TranscriptionTableBlockEntity>> TRANSCRIPTION_TABLE =
            BLOCK_ENTITIES.register("transcription_table", () -> BlockEntityType.Builder.m_155273_(
                    TranscriptionTableBlockEntity::new, ModBlocks.TRANSCRIPTION_TABLE.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<AttunementTableBlockEntity>> ATTUNEMENT_TABLE =
            BLOCK_ENTITIES.register("attunement_table", () -> BlockEntityType.Builder.m_155273_(
                    AttunementTableBlockEntity::new, ModBlocks.ATTUNEMENT_TABLE.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<DisruptionTableBlockEntity>> DISRUPTION_TABLE =
            BLOCK_ENTITIES.register("disruption_table", () -> BlockEntityType.Builder.m_155273_(
                    DisruptionTableBlockEntity::new, ModBlocks.DISRUPTION_TABLE.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<AbsorptionChamberBlockEntity>> ABSORPTION_CHAMBER =
            BLOCK_ENTITIES.register("absorption_chamber", () -> BlockEntityType.Builder.m_155273_(
                    AbsorptionChamberBlockEntity::new, ModBlocks.ABSORPTION_CHAMBER.get()).m_58966_(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
