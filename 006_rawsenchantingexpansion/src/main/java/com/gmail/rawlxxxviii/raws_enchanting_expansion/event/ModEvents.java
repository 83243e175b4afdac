/*
 * Adds the mod's content to two creative mode tabs while their contents are being built. Four
 * blocks from ModBlocks go into the tab keyed CreativeModeTabs.f_256791_ and two items from
 * ModItems go into the tab keyed CreativeModeTabs.f_256968_.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.event;

import com.gmail.rawlxxxviii.raws_enchanting_expansion.block.ModBlocks;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.item.ModItems;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "raws_enchanting_expansion", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEvents {
    @SubscribeEvent
    public static void buildContents(BuildCreativeModeTabContentsEvent event) {
        // The two tab checks are separate ifs, and the handler runs once per tab being built, so
        // each call adds entries for at most the one tab it matches.
        if (event.getTabKey() == CreativeModeTabs.f_256791_) {
            event.m_246326_(ModBlocks.TRANSCRIPTION_TABLE.get());
            event.m_246326_(ModBlocks.ATTUNEMENT_TABLE.get());
            event.m_246326_(ModBlocks.DISRUPTION_TABLE.get());
            event.m_246326_(ModBlocks.ABSORPTION_CHAMBER.get());
        }
        if (event.getTabKey() == CreativeModeTabs.f_256968_) {
            event.m_246326_(ModItems.CRYING_ENDER_EYE.get());
            event.m_246326_(ModItems.CURSED_AMETHYST_SHARD.get());
        }
    }
}
