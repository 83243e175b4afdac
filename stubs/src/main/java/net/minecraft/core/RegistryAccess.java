// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceKey;

/**
 * The data registries of a game (damage types, dimensions...). Each registry is made empty on first use;
 * {@link #BUILTIN} is the one instance the levels and the server share.
 */
public class RegistryAccess
{
    /** The registries every level and the server of the stand-in use. */
    public static final RegistryAccess BUILTIN = new RegistryAccess();

    private final Map<ResourceKey<?>, Registry<?>> registries = new ConcurrentHashMap<>();

    /** registryOrThrow: the registry of that key (made empty on first use). */
    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key)
    {
        return (Registry<E>) registries.computeIfAbsent(key, k -> new Registry<>((ResourceKey<Registry<E>>) k));
    }

    /** registry: the registry of that key (made empty on first use). */
    public <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key)
    {
        return Optional.of(m_175515_(key));
    }

    public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) { return m_175515_(key); }
}
