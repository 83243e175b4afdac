// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui.components;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

/** A list whose rows hold widgets of their own. */
public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> extends AbstractSelectionList<E>
{
    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight)
    {
        super(minecraft, width, height, y0, y1, itemHeight);
    }

    /** A row that passes input on to its own widgets. */
    public abstract static class Entry<E extends Entry<E>> extends AbstractSelectionList.Entry<E> implements ContainerEventHandler
    {
        @Nullable
        private GuiEventListener focused;
        private boolean dragging;

        @Override
        public boolean m_7282_()
        {
            return dragging;
        }

        @Override
        public void m_7897_(boolean dragging)
        {
            this.dragging = dragging;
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
            // Only stores the listener; in 1.20 the game also clears the old child's focused flag
            // and sets the new child's.
            this.focused = listener;
        }

        /** narratables() */
        public abstract List<? extends NarratableEntry> m_142437_();
    }
}
