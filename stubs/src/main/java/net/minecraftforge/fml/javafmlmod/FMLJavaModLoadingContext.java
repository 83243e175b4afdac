// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.fml.javafmlmod;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

/** Gives the mod being constructed its own mod event bus. */
public class FMLJavaModLoadingContext
{
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private static final Map<String, EventBus> BUSES = new LinkedHashMap<>();

    public static FMLJavaModLoadingContext get() { return INSTANCE; }

    public IEventBus getModEventBus() { return busFor(ModLoadingContext.get().getActiveNamespace()); }

    public static synchronized EventBus busFor(String modId) { return BUSES.computeIfAbsent(modId, id -> new EventBus()); }

    public static synchronized void reset() { BUSES.clear(); }
}
