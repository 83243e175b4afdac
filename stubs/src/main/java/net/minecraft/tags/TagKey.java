// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.tags;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * The name of a tag of a registry. Equal keys are the same instance. The stand-in has no data packs, so a tag's
 * members are the values bound to it in code ({@link #bind}); {@link #contains} asks for membership.
 */
public final class TagKey<T>
{
    private static final Map<String, TagKey<?>> VALUES = new ConcurrentHashMap<>();

    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;
    private final Set<Object> members = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location)
    {
        this.registry = registry;
        this.location = location;
    }

    @SuppressWarnings("unchecked")
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location)
    {
        return (TagKey<T>) VALUES.computeIfAbsent(registry.m_135782_() + " / " + location, k -> new TagKey<>(registry, location));
    }

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location)
    {
        return m_203882_(registry, location);
    }

    public ResourceKey<? extends Registry<T>> f_203867_() { return registry; }

    public ResourceLocation f_203868_() { return location; }

    public ResourceKey<? extends Registry<T>> registry() { return f_203867_(); }

    public ResourceLocation location() { return f_203868_(); }

    /** Adds values to this tag. */
    @SafeVarargs
    public final TagKey<T> bind(T... values)
    {
        Collections.addAll(members, values);
        return this;
    }

    /** Whether the value is a member of this tag. */
    public boolean contains(T value) { return value != null && members.contains(value); }

    @Override
    public String toString() { return "TagKey[" + registry.m_135782_() + " / " + location + "]"; }
}
