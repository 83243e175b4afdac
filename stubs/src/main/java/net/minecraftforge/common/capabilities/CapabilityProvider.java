// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.common.capabilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/**
 * Base of the objects that carry capabilities (entities, block entities, item stacks).
 * gatherCapabilities() posts AttachCapabilitiesEvent&lt;B&gt; on the Forge bus and keeps the providers
 * added; getCapability asks them in order and gives the first non-empty answer. invalidateCaps()
 * makes every answer empty (and invalidates the providers' own optionals only through them);
 * reviveCaps() undoes it. serializeCaps()/deserializeCaps() save and load the serializable
 * providers under their names.
 */
public abstract class CapabilityProvider<B> implements ICapabilityProvider
{
    private final Class<B> baseClass;
    private final List<ResourceLocation> names = new ArrayList<>();
    private final List<ICapabilityProvider> providers = new ArrayList<>();
    private final List<Runnable> invalidationListeners = new ArrayList<>();
    private boolean valid = true;
    private boolean gathered;

    protected CapabilityProvider(Class<B> baseClass)
    {
        this.baseClass = baseClass;
    }

    /** Posts AttachCapabilitiesEvent for this object (once) and keeps what was attached. */
    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities()
    {
        gatherCapabilities(null);
    }

    /** As gatherCapabilities(), with an extra provider asked first (Forge's parent provider). */
    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities(@Nullable ICapabilityProvider parent)
    {
        if (gathered) return;
        gathered = true;
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        if (parent != null)
        {
            names.add(null);
            providers.add(parent);
        }
        for (Map.Entry<ResourceLocation, ICapabilityProvider> entry : event.getCapabilities().entrySet())
        {
            names.add(entry.getKey());
            providers.add(entry.getValue());
        }
        invalidationListeners.addAll(event.getListeners());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side)
    {
        if (!valid) return LazyOptional.empty();
        for (ICapabilityProvider provider : providers)
        {
            LazyOptional<T> result = provider.getCapability(cap, side);
            if (result.isPresent()) return result;
        }
        return LazyOptional.empty();
    }

    public boolean areCapsValid()
    {
        return valid;
    }

    /** Makes every capability answer empty, e.g. when the object is removed; listeners are told. */
    public void invalidateCaps()
    {
        valid = false;
        for (Runnable listener : invalidationListeners) listener.run();
    }

    /** Undoes invalidateCaps (Forge uses it on the old player of PlayerEvent.Clone). */
    public void reviveCaps()
    {
        valid = true;
    }

    /** The serializable providers' data under their names, or null when there is none. */
    @Nullable
    @SuppressWarnings({"rawtypes"})
    protected final CompoundTag serializeCaps()
    {
        CompoundTag tag = new CompoundTag();
        for (int i = 0; i < providers.size(); i++)
        {
            if (names.get(i) != null && providers.get(i) instanceof INBTSerializable serializable)
            {
                Tag data = serializable.serializeNBT();
                if (data != null) tag.m_128365_(names.get(i).toString(), data);
            }
        }
        return tag.m_128456_() ? null : tag;
    }

    /** Gives each serializable provider its saved data back. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected final void deserializeCaps(CompoundTag tag)
    {
        for (int i = 0; i < providers.size(); i++)
        {
            if (names.get(i) == null || !(providers.get(i) instanceof INBTSerializable serializable)) continue;
            Tag data = tag.m_128423_(names.get(i).toString());
            if (data != null) serializable.deserializeNBT(data);
        }
    }
}
