// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;

/**
 * Mod-bus event to register HUD overlays. Ids get the namespace of the mod being loaded; the
 * resulting order (bottom to top, vanilla ones included) is {@link #getOrder()}.
 */
public class RegisterGuiOverlaysEvent extends Event
{
    private final List<ResourceLocation> order = new ArrayList<>();
    private final Map<ResourceLocation, IGuiOverlay> overlays = new LinkedHashMap<>();

    public RegisterGuiOverlaysEvent()
    {
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values())
            order.add(overlay.id());
    }

    public void registerBelowAll(String id, IGuiOverlay overlay)
    {
        register(0, id, overlay);
    }

    public void registerBelow(ResourceLocation other, String id, IGuiOverlay overlay)
    {
        int index = order.indexOf(other);
        register(index < 0 ? 0 : index, id, overlay);
    }

    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay)
    {
        int index = order.indexOf(other);
        register(index < 0 ? order.size() : index + 1, id, overlay);
    }

    public void registerAboveAll(String id, IGuiOverlay overlay)
    {
        register(order.size(), id, overlay);
    }

    private void register(int index, String id, IGuiOverlay overlay)
    {
        String namespace = ModLoadingContext.get().getActiveNamespace();
        ResourceLocation key = new ResourceLocation(namespace == null ? "minecraft" : namespace, id);
        if (overlays.containsKey(key))
            throw new IllegalStateException("Overlay already registered: " + key);
        order.add(index, key);
        overlays.put(key, overlay);
    }

    /** The overlay ids from bottom to top, vanilla ones included. */
    public List<ResourceLocation> getOrder()
    {
        return order;
    }

    /** The overlays the mods registered, by id. */
    public Map<ResourceLocation, IGuiOverlay> getOverlays()
    {
        return overlays;
    }
}
