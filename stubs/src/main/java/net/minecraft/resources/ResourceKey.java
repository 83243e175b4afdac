// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A key naming an entry (location) of a registry (registryName); equal keys are the same instance. */
public class ResourceKey<T>
{
    private static final Map<String, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();

    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location)
    {
        this.registryName = registryName;
        this.location = location;
    }

    /** The key of an entry in the registry named by registryKey. */
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends net.minecraft.core.Registry<T>> registryKey, ResourceLocation location)
    {
        return create(registryKey.location, location);
    }

    /** The key of a registry itself (in the root registry "minecraft:root"). */
    public static <T> ResourceKey<net.minecraft.core.Registry<T>> m_135788_(ResourceLocation registryName)
    {
        return create(new ResourceLocation("minecraft", "root"), registryName);
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> create(ResourceLocation registryName, ResourceLocation location)
    {
        return (ResourceKey<T>) VALUES.computeIfAbsent(registryName + " / " + location, k -> new ResourceKey<>(registryName, location));
    }

    public ResourceLocation m_135782_() { return location; }

    public ResourceLocation location() { return m_135782_(); }

    public ResourceLocation m_211136_() { return registryName; }

    public ResourceLocation registry() { return m_211136_(); }

    /** Whether this key belongs to the registry named by registryKey. */
    public boolean m_135783_(ResourceKey<? extends net.minecraft.core.Registry<?>> registryKey)
    {
        return registryName.equals(registryKey.m_135782_());
    }

    @Override
    public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }
}
