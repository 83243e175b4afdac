// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.eventbus.api.Event;

/**
 * Posted on the Forge bus when an object that carries capabilities is made; listeners attach
 * providers under unique names. getGenericType() is the base class the object was made as
 * (Entity, BlockEntity, ItemStack...), so a listener of AttachCapabilitiesEvent&lt;Entity&gt; only
 * gets entities.
 */
public class AttachCapabilitiesEvent<T> extends Event
{
    private final Class<T> type;
    private final T obj;
    private final Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();
    private final Map<ResourceLocation, ICapabilityProvider> view = Collections.unmodifiableMap(caps);
    private final List<Runnable> listeners = new ArrayList<>();

    public AttachCapabilitiesEvent(Class<T> type, T obj)
    {
        this.type = type;
        this.obj = obj;
    }

    public Class<T> getGenericType()
    {
        return type;
    }

    public T getObject()
    {
        return obj;
    }

    public void addCapability(ResourceLocation key, ICapabilityProvider cap)
    {
        if (caps.containsKey(key)) throw new IllegalStateException("Duplicate Capability Key: " + key + " " + cap);
        caps.put(key, cap);
    }

    public Map<ResourceLocation, ICapabilityProvider> getCapabilities()
    {
        return view;
    }

    /** Runs when the object's capabilities are invalidated. */
    public void addListener(Runnable listener)
    {
        listeners.add(listener);
    }

    public List<Runnable> getListeners()
    {
        return Collections.unmodifiableList(listeners);
    }
}
