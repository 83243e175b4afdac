/*
 * Slows crop growth by denying a random share of Forge crop-grow events, based on the configured
 * crop growth percentage.
 */
package com.gmail.rawlxxxviii.raws_villager_fix.event;

import com.gmail.rawlxxxviii.raws_villager_fix.RawsVillagerFixMod;
import com.gmail.rawlxxxviii.raws_villager_fix.config.ServerConfig;

import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RawsVillagerFixMod.MODID)
public class ForgeEvents
{
    @SubscribeEvent
    public static void limitCropGrowth(BlockEvent.CropGrowEvent.Pre event)
    {
        double chanceToBlock = 1 - ServerConfig.cropGrowthSpeedPercentage.get();
        // Math.random() is in [0,1), so a chance of 0.8 blocks about 80% of attempts, a percentage
        // of 1 never blocks, and a percentage of 0 always blocks.
        if (chanceToBlock > Math.random())
        {
            event.setResult(Event.Result.DENY);
        }
    }
}
