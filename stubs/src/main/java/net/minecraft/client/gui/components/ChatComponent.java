// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/** The chat box; keeps every message added, oldest first, so tests can read them. */
public class ChatComponent
{
    private final Minecraft minecraft;
    private final List<Component> messages = new ArrayList<>();

    public ChatComponent(Minecraft minecraft)
    {
        this.minecraft = minecraft;
    }

    /** addMessage(message) */
    public void m_93785_(Component message)
    {
        messages.add(message);
    }

    /** clearMessages(clearSentMessageHistory) */
    public void m_93795_(boolean clearSentMessageHistory)
    {
        messages.clear();
    }

    /** The messages added so far, oldest first. */
    public List<Component> getMessages()
    {
        return messages;
    }
}
