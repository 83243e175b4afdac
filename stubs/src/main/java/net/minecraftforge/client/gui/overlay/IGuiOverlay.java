// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.GuiGraphics;

/**
 * A HUD overlay. The graphics argument is also a PoseStack, so 1.19.2 overlays written as
 * (gui, poseStack, partialTick, width, height) fit this interface too.
 */
@FunctionalInterface
public interface IGuiOverlay
{
    void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight);
}
