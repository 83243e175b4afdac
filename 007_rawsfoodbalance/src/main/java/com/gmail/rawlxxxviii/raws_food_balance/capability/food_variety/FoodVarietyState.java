/*
 * Holds the capability handle for IFoodVarietyState, obtained through a CapabilityToken, and a
 * hook that registers the interface with the capabilities event.
 */
package com.gmail.rawlxxxviii.raws_food_balance.capability.food_variety;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;

public class FoodVarietyState {
    
    /**
     * The handle that providers match against when answering capability lookups.
     */
    public static final Capability<IFoodVarietyState> INSTANCE = CapabilityManager.get(new CapabilityToken<>() {
    });

    public static void register(RegisterCapabilitiesEvent event) {
        event.register(IFoodVarietyState.class);
    }
}
