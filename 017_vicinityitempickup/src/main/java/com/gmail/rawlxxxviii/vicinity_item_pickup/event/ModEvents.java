/*
 * Empty class registered on the vicinity_item_pickup mod event bus; it handles no events.
 */
package com.gmail.rawlxxxviii.vicinity_item_pickup.event;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vicinity_item_pickup", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEvents
{
}
