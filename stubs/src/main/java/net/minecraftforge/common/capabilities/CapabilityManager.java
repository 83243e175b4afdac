// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.common.capabilities;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Hands out one Capability per type name; registration (RegisterCapabilitiesEvent) marks it registered. */
public enum CapabilityManager
{
    INSTANCE;

    private final Map<String, Capability<?>> providers = new ConcurrentHashMap<>();

    public static <T> Capability<T> get(CapabilityToken<T> type)
    {
        return INSTANCE.get(type.getType(), false);
    }

    @SuppressWarnings("unchecked")
    <T> Capability<T> get(String realName, boolean registering)
    {
        Capability<T> cap = (Capability<T>) providers.computeIfAbsent(realName.intern(), Capability::new);
        if (registering) cap.markRegistered();
        return cap;
    }

    /** Every capability asked for or registered so far. */
    public Map<String, Capability<?>> all()
    {
        return Map.copyOf(providers);
    }
}
