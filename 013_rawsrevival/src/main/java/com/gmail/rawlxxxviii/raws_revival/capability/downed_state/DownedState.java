/*
 * Holds the capability handle for IDownedState, resolved from an anonymous CapabilityToken whose
 * type argument names the interface, plus a hook for the capability registration event.
 */
package com.gmail.rawlxxxviii.raws_revival.capability.downed_state;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;

public class DownedState
{
    public static final Capability<IDownedState> INSTANCE = CapabilityManager.get(new CapabilityToken<>() {
    });

    public static void register(RegisterCapabilitiesEvent event)
    {
        event.register(IDownedState.class);
    }
}
