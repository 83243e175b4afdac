// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A widget pressed by a click or by Enter/Space. */
public abstract class AbstractButton extends AbstractWidget
{
    public AbstractButton(int x, int y, int width, int height, Component message)
    {
        super(x, y, width, height, message);
    }

    /** onPress() */
    public abstract void m_5691_();

    @Override
    public void m_5716_(double mouseX, double mouseY)
    {
        m_5691_();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers)
    {
        if (f_93623_ && f_93624_ && (keyCode == 257 || keyCode == 32 || keyCode == 335))
        {
            m_5691_();
            return true;
        }
        return false;
    }
}
