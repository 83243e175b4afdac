// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

/** The chat input screen. */
public class ChatScreen extends Screen
{
    /** The text the input starts with. */
    protected final String initial;

    public ChatScreen(String initial)
    {
        super(Component.m_237115_("chat_screen.title"));
        this.initial = initial;
    }
}
