// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** The chat screen shown while sleeping, with its "Leave Bed" button. */
public class InBedChatScreen extends ChatScreen
{
    /** The leave-bed button, set by init. */
    private Button leaveBedButton;

    public InBedChatScreen()
    {
        super("");
    }

    @Override
    protected void m_7856_()
    {
        init();
    }

    /** init(): adds the leave-bed button (the plain-named method mixins target). */
    protected void init()
    {
        super.m_7856_();
        leaveBedButton = m_142416_(new Button(f_96543_ / 2 - 100, f_96544_ - 40, 200, 20, Component.m_237115_("multiplayer.stopSleeping"), button -> m_7379_()));
    }

    public Button getLeaveBedButton()
    {
        return leaveBedButton;
    }
}
