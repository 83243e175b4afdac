// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/** A registry of entries by name. An entry registered under a taken name replaces the old one. */
public class ForgeRegistry<V> implements IForgeRegistry<V>
{
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    public ForgeRegistry(ResourceLocation name)
    {
        this.name = name;
    }

    @Override
    public ResourceLocation getRegistryName() { return name; }

    @Override
    public synchronized void register(ResourceLocation key, V value)
    {
        V old = entries.put(key, value);
        if (old != null) keys.remove(old);
        keys.put(value, key);
        owners.put(key, String.valueOf(net.minecraftforge.fml.ModLoadingContext.get().getActiveNamespace()));
        if (old != null && old != value) rebindVanillaFields(old, value);
    }

    private final Map<ResourceLocation, String> owners = new java.util.HashMap<>();

    /** The mod that registered an entry (a mod may register under minecraft:), for the host's report. */
    public synchronized String getOwner(ResourceLocation key) { return owners.get(key); }

    /** The game's classes whose static fields name its entries (Blocks.f_50081_...). */
    private static final String[] VANILLA_HOLDERS = { "net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items" };

    /**
     * An entry that replaces another under its name (a mod registering minecraft:torch) is then what the game's
     * fields that held the old one hold, as Forge's object holders do (those fields are not final here).
     */
    private static void rebindVanillaFields(Object old, Object value)
    {
        for (String holder : VANILLA_HOLDERS)
        {
            try
            {
                for (java.lang.reflect.Field field : Class.forName(holder, true, ForgeRegistry.class.getClassLoader()).getFields())
                {
                    int modifiers = field.getModifiers();
                    if (java.lang.reflect.Modifier.isStatic(modifiers) && !java.lang.reflect.Modifier.isFinal(modifiers) && field.get(null) == old)
                        field.set(null, value);
                }
            }
            catch (ReflectiveOperationException e)
            {
                throw new IllegalStateException("Cannot rebind " + holder + " to a replaced entry", e);
            }
        }
    }

    @Override
    public void register(String key, V value) { register(new ResourceLocation(key), value); }

    @Override
    public synchronized ResourceLocation getKey(V value) { return keys.get(value); }

    @Override
    public synchronized V getValue(ResourceLocation key) { return entries.get(key); }

    @Override
    public synchronized boolean containsKey(ResourceLocation key) { return entries.containsKey(key); }

    @Override
    public synchronized Collection<V> getValues() { return new ArrayList<>(entries.values()); }

    @Override
    public synchronized Set<ResourceLocation> getKeys() { return Set.copyOf(entries.keySet()); }

    @Override
    public Iterator<V> iterator() { return getValues().iterator(); }
}
