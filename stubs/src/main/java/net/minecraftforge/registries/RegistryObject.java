// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/**
 * Equality here is identity, unlike Forge, whose RegistryObject compares by name.
 */
public class RegistryObject<T> implements Supplier<T>
{
    private final ResourceLocation id;
    private final IForgeRegistry<? super T> registry;
    private T value;

    RegistryObject(ResourceLocation id, IForgeRegistry<? super T> registry)
    {
        this.id = id;
        this.registry = registry;
    }

    void set(T value) { this.value = value; }

    @Override
    public T get()
    {
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }

    public boolean isPresent() { return value != null; }

    public ResourceLocation getId() { return id; }
}
