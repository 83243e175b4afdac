/*
 * Holds the capability handle, filled in by Forge from the CapabilityToken's type, that
 * SleepPositionsStateProvider matches requests against, plus a hook that registers
 * ISleepPositionsState on RegisterCapabilitiesEvent.
 */
package com.gmail.rawlxxxviii.raws_sleep_balance.capability.sleep_positions;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;

public class SleepPositionsState {
    public static final Capability<ISleepPositionsState> INSTANCE = CapabilityManager.get(new CapabilityToken<>() {});

    public static void register(RegisterCapabilitiesEvent event) {
        event.register(ISleepPositionsState.class);
    }
}
