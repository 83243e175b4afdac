// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * Forge's HUD: the overlays registered at start, drawn bottom to top each frame; they stack up from
 * the bottom using leftHeight and rightHeight. The client lives as long as the program, so an
 * overlay stays registered over later starts, as key mappings and item colours do.
 */
public class ForgeGui extends Gui
{
    public int leftHeight = 39;
    public int rightHeight = 39;
    /** The overlay ids from bottom to top, vanilla ones included. */
    public final List<ResourceLocation> order = new ArrayList<>();
    /** The overlays the parts registered, by id (the vanilla ones draw nothing). */
    public final Map<ResourceLocation, IGuiOverlay> overlays = new HashMap<>();

    public ForgeGui(Minecraft minecraft)
    {
        super(minecraft);
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values())
            order.add(overlay.id());
    }

    /** One frame of the HUD: every overlay in order, with the screen size. */
    public void render(GuiGraphics graphics, float partialTick)
    {
        leftHeight = 39;
        rightHeight = 39;
        for (ResourceLocation id : order)
            if (overlays.containsKey(id))
                overlays.get(id).render(this, graphics, partialTick, f_92986_.guiWidth, f_92986_.guiHeight);
    }
}
