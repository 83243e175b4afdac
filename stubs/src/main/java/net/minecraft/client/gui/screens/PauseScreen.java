// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui.screens;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** The game menu: "Back to Game" and the disconnect button. */
public class PauseScreen extends Screen
{
    private final boolean showPauseMenu;
    /** disconnectButton */
    @Nullable
    private Button f_252482_;

    public PauseScreen(boolean showPauseMenu)
    {
        super(showPauseMenu ? Component.m_237115_("menu.game") : Component.m_237115_("menu.paused"));
        this.showPauseMenu = showPauseMenu;
    }

    @Override
    protected void m_7856_()
    {
        if (showPauseMenu)
        {
            m_142416_(new Button(f_96543_ / 2 - 102, f_96544_ / 4 + 24 - 16, 204, 20, Component.m_237115_("menu.returnToGame"), button -> m_7379_()));
            f_252482_ = m_142416_(new Button(f_96543_ / 2 - 102, f_96544_ / 4 + 120 - 16, 204, 20, Component.m_237115_("menu.disconnect"), button -> m_7379_()));
        }
    }

    /** The disconnect button, or null while the menu is hidden. */
    @Nullable
    public Button getDisconnectButton()
    {
        return f_252482_;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick)
    {
        render(guiGraphics, mouseX, mouseY, partialTick);
    }

    /** render(guiGraphics, mouseX, mouseY, partialTick): the plain-named method mixins target. */
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick)
    {
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }
}
