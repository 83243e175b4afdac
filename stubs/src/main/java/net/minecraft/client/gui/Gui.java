// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.components.PlayerTabOverlay;

/** The in-game HUD: chat, tab list and the font it draws with. */
public class Gui extends GuiComponent
{
    protected final Minecraft f_92986_;
    private final ChatComponent chat;
    private final PlayerTabOverlay tabList;

    public Gui(Minecraft minecraft)
    {
        this.f_92986_ = minecraft;
        this.chat = new ChatComponent(minecraft);
        this.tabList = new PlayerTabOverlay(minecraft, this);
    }

    /** getChat() */
    public ChatComponent m_93076_()
    {
        return chat;
    }

    /** getTabList() */
    public PlayerTabOverlay m_93088_()
    {
        return tabList;
    }

    /** getFont() */
    public Font m_93082_()
    {
        return f_92986_.f_91062_;
    }
}
