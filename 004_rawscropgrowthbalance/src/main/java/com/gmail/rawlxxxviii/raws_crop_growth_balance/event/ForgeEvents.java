/*
 * Slows crop growth by randomly cancelling growth attempts: for each crop growth pre-event, the
 * handler turns the configured speed into a chance to block and denies the attempt with that
 * chance.
 */
package com.gmail.rawlxxxviii.raws_crop_growth_balance.event;

import com.gmail.rawlxxxviii.raws_crop_growth_balance.RawsCropGrowthBalance;
import com.gmail.rawlxxxviii.raws_crop_growth_balance.config.ServerConfig;

import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RawsCropGrowthBalance.MODID)
public class ForgeEvents
{
    @SubscribeEvent
    public static void limitCropGrowth(BlockEvent.CropGrowEvent.Pre event)
    {
        // With the default 0.2, the chance is 0.8, so about four of five growth attempts are
        // denied.
        double chanceToBlock = 1-(double) ServerConfig.cropGrowthSpeedPercentage.get();
        // Math.random returns values in [0, 1), so a setting of 1 never blocks and 0 always
        // blocks.
        if (chanceToBlock > Math.random())
        {
            event.setResult(Event.Result.DENY);
        }


    }
}
