// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/** The vanilla HUD overlays, by id. */
public enum VanillaGuiOverlay
{
    PLAYER_HEALTH("player_health");

    private final ResourceLocation id;

    VanillaGuiOverlay(String id)
    {
        this.id = new ResourceLocation("minecraft", id);
    }

    public ResourceLocation id()
    {
        return id;
    }
}
