/*
 * Empty subscriber on the mod event bus; declares no handlers.
 */
package com.gmail.rawlxxxviii.raws_revival.event;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "raws_revival", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEvents {
}
