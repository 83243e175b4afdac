// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus at start so mods register their capability types. */
public class RegisterCapabilitiesEvent extends Event
{
    public <T> void register(Class<T> type)
    {
        CapabilityManager.INSTANCE.get(type.getName(), true);
    }
}
