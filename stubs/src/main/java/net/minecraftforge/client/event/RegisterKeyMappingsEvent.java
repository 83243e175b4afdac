// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraftforge.eventbus.api.Event;

/** Mod-bus event to register key mappings; they are added to the options' key mappings. */
public class RegisterKeyMappingsEvent extends Event
{
    private final Options options;
    private final List<KeyMapping> registered = new ArrayList<>();

    public RegisterKeyMappingsEvent(Options options)
    {
        this.options = options;
    }

    public void register(KeyMapping mapping)
    {
        registered.add(mapping);
        options.addKeyMapping(mapping);
    }

    /** The mappings registered through this event, in order. */
    public List<KeyMapping> getRegistered()
    {
        return registered;
    }
}
