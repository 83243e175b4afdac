// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.client.event;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;

/**
 * Mod-bus event to register HUD overlays on the GUI. Ids get the namespace of the mod being loaded;
 * an id the GUI holds from an earlier start keeps its place and takes the new overlay.
 */
public class RegisterGuiOverlaysEvent extends Event
{
    private final ForgeGui gui;
    private final Set<ResourceLocation> registered = new HashSet<>();

    public RegisterGuiOverlaysEvent(ForgeGui gui)
    {
        this.gui = gui;
    }

    public void registerBelowAll(String id, IGuiOverlay overlay)
    {
        register(0, id, overlay);
    }

    public void registerBelow(ResourceLocation other, String id, IGuiOverlay overlay)
    {
        int index = gui.order.indexOf(other);
        register(index < 0 ? 0 : index, id, overlay);
    }

    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay)
    {
        int index = gui.order.indexOf(other);
        register(index < 0 ? gui.order.size() : index + 1, id, overlay);
    }

    public void registerAboveAll(String id, IGuiOverlay overlay)
    {
        register(gui.order.size(), id, overlay);
    }

    private void register(int index, String id, IGuiOverlay overlay)
    {
        String namespace = ModLoadingContext.get().getActiveNamespace();
        ResourceLocation key = new ResourceLocation(namespace == null ? "minecraft" : namespace, id);
        if (!registered.add(key))
            throw new IllegalStateException("Overlay already registered: " + key);
        if (gui.overlays.put(key, overlay) == null)
            gui.order.add(index, key);
    }
}
