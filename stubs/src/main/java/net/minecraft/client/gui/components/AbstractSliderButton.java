// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A slider holding a value in 0..1, set by clicking or dragging along it and by the arrow keys. */
public abstract class AbstractSliderButton extends AbstractWidget
{
    /** value */
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value)
    {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    /** updateMessage() */
    protected abstract void m_5695_();

    /** applyValue() */
    protected abstract void m_5697_();

    @Override
    public void m_5716_(double mouseX, double mouseY)
    {
        setValueFromMouse(mouseX);
    }

    @Override
    protected void m_7212_(double mouseX, double mouseY, double dragX, double dragY)
    {
        setValueFromMouse(mouseX);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers)
    {
        boolean left = keyCode == 263;
        if (left || keyCode == 262)
        {
            setValue(f_93577_ + (left ? -1.0F : 1.0F) / (f_93618_ - 8));
            return true;
        }
        return false;
    }

    private void setValueFromMouse(double mouseX)
    {
        setValue((mouseX - (f_93620_ + 4)) / (f_93618_ - 8));
    }

    private void setValue(double value)
    {
        double old = f_93577_;
        f_93577_ = Math.max(0.0D, Math.min(1.0D, value));
        if (old != f_93577_)
            m_5697_();
        m_5695_();
    }
}
