// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

/** Forge's HUD: overlays stack up from the bottom using leftHeight and rightHeight. */
public class ForgeGui extends Gui
{
    public int leftHeight = 39;
    public int rightHeight = 39;

    public ForgeGui(Minecraft minecraft)
    {
        super(minecraft);
    }
}
