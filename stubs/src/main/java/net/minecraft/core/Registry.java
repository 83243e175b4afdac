// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * A data registry (damage types, dimensions, biomes...) reached through {@link RegistryAccess}: entries by key,
 * each with a {@link Holder.Reference}. A registry may be given a default factory that makes the value of a key
 * asked for but never registered (the stand-in has no data packs to load such entries from).
 */
public class Registry<T> implements Iterable<T>
{
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceKey<T>, Holder.Reference<T>> byKey = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private Function<ResourceKey<T>, T> defaultFactory;

    public Registry(ResourceKey<? extends Registry<T>> key)
    {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> m_123023_() { return key; }

    /** Sets the factory that makes the value of a key asked for but not registered (null: such keys fail). */
    public synchronized void setDefaultFactory(Function<ResourceKey<T>, T> factory) { this.defaultFactory = factory; }

    /** Registers (or replaces) the value of a key. */
    public synchronized Holder.Reference<T> register(ResourceKey<T> entryKey, T value)
    {
        Holder.Reference<T> old = byKey.get(entryKey);
        if (old != null && old.m_203633_()) byValue.remove(old.m_203334_());
        Holder.Reference<T> holder = new Holder.Reference<>(entryKey, value);
        byKey.put(entryKey, holder);
        byValue.put(value, holder);
        return holder;
    }

    private synchronized Holder.Reference<T> lookup(ResourceKey<T> entryKey)
    {
        Holder.Reference<T> holder = byKey.get(entryKey);
        if (holder == null && defaultFactory != null)
        {
            T value = defaultFactory.apply(entryKey);
            if (value != null) holder = register(entryKey, value);
        }
        return holder;
    }

    /** getHolderOrThrow */
    public Holder.Reference<T> m_246971_(ResourceKey<T> entryKey)
    {
        Holder.Reference<T> holder = lookup(entryKey);
        if (holder == null) throw new IllegalStateException("Missing key in " + key + ": " + entryKey);
        return holder;
    }

    /** getHolder */
    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> entryKey) { return Optional.ofNullable(lookup(entryKey)); }

    /** get(ResourceKey) */
    public T m_6246_(ResourceKey<T> entryKey)
    {
        Holder.Reference<T> holder = lookup(entryKey);
        return holder == null ? null : holder.m_203334_();
    }

    /** get(ResourceLocation) */
    public T m_7745_(ResourceLocation location) { return m_6246_(ResourceKey.m_135785_(key, location)); }

    /** getOrThrow */
    public T m_123013_(ResourceKey<T> entryKey) { return m_246971_(entryKey).m_203334_(); }

    /** getKey: the location a value is registered under, or null. */
    public synchronized ResourceLocation m_7981_(T value)
    {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.m_205785_().m_135782_();
    }

    /** getResourceKey */
    public synchronized Optional<ResourceKey<T>> m_7854_(T value)
    {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? Optional.empty() : Optional.of(holder.m_205785_());
    }

    /** wrapAsHolder */
    public synchronized Holder<T> m_263177_(T value)
    {
        Holder.Reference<T> holder = byValue.get(value);
        return holder != null ? holder : Holder.m_205709_(value);
    }

    public synchronized boolean m_7804_(ResourceLocation location) { return byKey.containsKey(ResourceKey.m_135785_(key, location)); }

    public synchronized Set<ResourceLocation> m_6566_()
    {
        Set<ResourceLocation> set = new java.util.LinkedHashSet<>();
        for (ResourceKey<T> k : byKey.keySet()) set.add(k.m_135782_());
        return set;
    }

    @Override
    public synchronized Iterator<T> iterator()
    {
        java.util.List<T> values = new ArrayList<>();
        for (Holder.Reference<T> h : byKey.values()) values.add(h.m_203334_());
        return values.iterator();
    }
}
