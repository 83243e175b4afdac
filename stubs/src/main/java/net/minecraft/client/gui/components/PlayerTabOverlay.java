// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.PlayerInfo;

/** The tab list of online players; drawing only runs the per-row hooks. */
public class PlayerTabOverlay
{
    private final Minecraft minecraft;
    private final Gui gui;

    public PlayerTabOverlay(Minecraft minecraft, Gui gui)
    {
        this.minecraft = minecraft;
        this.gui = gui;
    }

    /** Draws one row per online player (each row's ping icon through renderPingIcon). */
    public void render(GuiGraphics guiGraphics, int screenWidth)
    {
        if (minecraft.f_91074_ == null)
            return;
        int rowWidth = 80;
        int x = screenWidth / 2 - rowWidth / 2;
        int y = 10;
        for (PlayerInfo info : minecraft.f_91074_.f_108617_.m_105142_())
        {
            renderPingIcon(guiGraphics, rowWidth, x, y, info);
            y += 9;
        }
    }

    /** renderPingIcon(guiGraphics, width, x, y, playerInfo): the plain-named method mixins target. */
    protected void renderPingIcon(GuiGraphics guiGraphics, int width, int x, int y, PlayerInfo playerInfo)
    {
        guiGraphics.m_280509_(x + width - 11, y, x + width, y + 8, 0);
    }
}
