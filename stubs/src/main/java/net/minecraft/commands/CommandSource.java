// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

/** Whoever receives a command's feedback (the server console, a player). */
public interface CommandSource
{
    /** sendSystemMessage */
    void m_213846_(Component message);

    /** acceptsSuccess */
    boolean m_6999_();

    /** acceptsFailure */
    boolean m_7028_();

    /** shouldInformAdmins */
    boolean m_6102_();
}
