// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui.components.events;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiComponent;

/** Keeps the focused child and the dragging flag. */
public abstract class AbstractContainerEventHandler extends GuiComponent implements ContainerEventHandler
{
    @Nullable
    private GuiEventListener focused;
    private boolean isDragging;

    @Override
    public final boolean m_7282_()
    {
        return isDragging;
    }

    @Override
    public final void m_7897_(boolean dragging)
    {
        this.isDragging = dragging;
    }

    @Override
    @Nullable
    public GuiEventListener m_7222_()
    {
        return focused;
    }

    @Override
    public void m_7522_(@Nullable GuiEventListener listener)
    {
        this.focused = listener;
    }
}
