/*
 * Declares the four mod blocks on a deferred block register and queues a BlockItem of the same
 * name for each on ModItems.ITEMS. Each property chain is wrapped in a supplier, so the blocks are
 * built only when the register fires. register(eventBus) attaches the block register alone and
 * leaves the item register to ModItems.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.block;

import com.gmail.rawlxxxviii.raws_enchanting_expansion.RawsEnchantingExpansion;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.item.ModItems;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    /**
     * This field must stay above the RegistryObject fields. Static initializers run from top to
     * bottom, and each registerBlock call uses BLOCKS, which would still be null if it were
     * declared later.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, RawsEnchantingExpansion.MODID);

    /**
     * Each name here is used for both the block and its item, so a reused name would clash in both
     * registers.
     */
    public static final RegistryObject<Block> TRANSCRIPTION_TABLE = registerBlock("transcription_table",
            () -> new TranscriptionTableBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60913_(4.0f, 1000f)
                    .m_60918_(SoundType.f_56721_)
                    .m_60953_(state -> 7)
                    .m_60955_()
                    .m_60999_()
            ));

    public static final RegistryObject<Block> ATTUNEMENT_TABLE = registerBlock("attunement_table",
            () -> new AttunementTableBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283942_)
                    .m_60913_(3.0f, 250f)
                    .m_60918_(SoundType.f_154655_)
                    .m_60953_(state -> 12)
                    .m_60955_()
                    .m_60999_()
            ));

    /**
     * Unlike the others, this chain starts from m_60926_ applied to Blocks.f_50735_ instead of
     * from m_284310_, and the calls that follow are applied on top of that starting point.
     */
    public static final RegistryObject<Block> DISRUPTION_TABLE = registerBlock("disruption_table",
            () -> new DisruptionTableBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50735_)
                    .m_60913_(3.0f, 400f)
                    .m_60918_(SoundType.f_56721_)
                    .m_284180_(MapColor.f_283757_)
                    .m_60953_(state -> 3)
                    .m_60955_()
                    .m_60999_()
            ));

    /**
     * This is the only block here with no m_60953_ call.
     */
    public static final RegistryObject<Block> ABSORPTION_CHAMBER = registerBlock("absorption_chamber",
            () -> new AbsorptionChamberBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283757_)
                    .m_60913_(3.0f, 400f)
                    .m_60918_(SoundType.f_56721_)
                    .m_60955_()
                    .m_60999_()
            ));

    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        registerBlockItem(name, toReturn);
        return toReturn;
    }

    private static <T extends Block> void registerBlockItem(String name, RegistryObject<T> block) {
        // block.get() sits inside the supplier so that it is read only when the item is built,
        // after the block exists. Calling it directly here would fail because the block register
        // has not fired yet.
        ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }

}
