// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

/**
 * A scrolling list of rows of equal height between y0 and y1, x0 and x1. Rows are laid out, hit
 * and scrolled as in the game; drawing runs each visible row's render.
 */
public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractContainerEventHandler implements Renderable, NarratableEntry
{
    /** minecraft */
    protected final Minecraft f_93386_;
    /** itemHeight */
    protected final int f_93387_;
    /** width */
    protected int f_93388_;
    /** height */
    protected int f_93389_;
    /** y0 */
    protected int f_93390_;
    /** y1 */
    protected int f_93391_;
    /** x1 */
    protected int f_93392_;
    /** x0 */
    protected int f_93393_;
    /** headerHeight */
    protected int f_93394_;
    private final List<E> children = new ArrayList<>();
    private double scrollAmount;
    /**
     * Stored by m_93496_ but read nowhere in this stub; the game's list reads it to decide whether
     * to draw its background.
     */
    private boolean renderBackground = true;
    /**
     * Likewise only stored here; the game's list reads it to decide whether to draw its top and
     * bottom edges.
     */
    private boolean renderTopAndBottom = true;

    public AbstractSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight)
    {
        this.f_93386_ = minecraft;
        this.f_93388_ = width;
        this.f_93389_ = height;
        this.f_93390_ = y0;
        this.f_93391_ = y1;
        this.f_93387_ = itemHeight;
        this.f_93393_ = 0;
        this.f_93392_ = width;
    }

    /** setRenderBackground(value) */
    public void m_93496_(boolean value)
    {
        this.renderBackground = value;
    }

    /** setRenderTopAndBottom(value) */
    public void m_93488_(boolean value)
    {
        this.renderTopAndBottom = value;
    }

    @Override
    public List<E> m_6702_()
    {
        return children;
    }

    /** clearEntries() */
    protected void m_93516_()
    {
        children.clear();
    }

    /** addEntry(entry): returns its index. */
    protected int m_7085_(E entry)
    {
        children.add(entry);
        entry.list = this;
        return children.size() - 1;
    }

    /** getItemCount() */
    protected int m_5773_()
    {
        return children.size();
    }

    /** getRowWidth() */
    public int m_5759_()
    {
        return 220;
    }

    /** getScrollbarPosition() */
    protected int m_5756_()
    {
        return f_93388_ / 2 + 124;
    }

    /** getRowLeft() */
    public int m_5747_()
    {
        return f_93393_ + f_93388_ / 2 - m_5759_() / 2 + 2;
    }

    /** getRowTop(index) */
    protected int m_7610_(int index)
    {
        return f_93390_ + 4 - (int) scrollAmount + index * f_93387_ + f_93394_;
    }

    /** getMaxPosition() */
    protected int m_5775_()
    {
        return m_5773_() * f_93387_ + f_93394_;
    }

    /** getMaxScroll() */
    public int m_93518_()
    {
        return Math.max(0, m_5775_() - (f_93391_ - f_93390_ - 4));
    }

    /** getScrollAmount() */
    public double m_93517_()
    {
        return scrollAmount;
    }

    /** setScrollAmount(amount): kept within 0..max scroll. */
    public void m_93410_(double amount)
    {
        this.scrollAmount = Math.max(0.0D, Math.min(amount, m_93518_()));
    }

    public int getLeft()
    {
        return f_93393_;
    }

    public int getRight()
    {
        return f_93392_;
    }

    public int getTop()
    {
        return f_93390_;
    }

    public int getBottom()
    {
        return f_93391_;
    }

    public int getWidth()
    {
        return f_93388_;
    }

    public int getHeight()
    {
        return f_93389_;
    }

    /** getEntryAtPosition(mouseX, mouseY) */
    @Nullable
    protected final E m_93412_(double mouseX, double mouseY)
    {
        int halfRow = m_5759_() / 2;
        int center = f_93393_ + f_93388_ / 2;
        int left = center - halfRow;
        int right = center + halfRow;
        int relativeY = (int) Math.floor(mouseY - f_93390_) - f_93394_ + (int) scrollAmount - 4;
        int index = relativeY / f_93387_;
        return mouseX < m_5756_() && mouseX >= left && mouseX <= right && index >= 0 && relativeY >= 0 && index < m_5773_() ? children.get(index) : null;
    }

    @Override
    public boolean m_5953_(double mouseX, double mouseY)
    {
        return mouseY >= f_93390_ && mouseY <= f_93391_ && mouseX >= f_93393_ && mouseX <= f_93392_;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button)
    {
        if (!m_5953_(mouseX, mouseY))
            return false;
        E entry = m_93412_(mouseX, mouseY);
        if (entry != null && entry.m_6375_(mouseX, mouseY, button))
        {
            m_7522_(entry);
            m_7897_(true);
            return true;
        }
        // A click off every row gives false here; the game's list also handles its scrollbar and
        // header, and returns true for a left click on empty space.
        return false;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button)
    {
        if (m_7222_() != null)
            m_7222_().m_6348_(mouseX, mouseY, button);
        return false;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta)
    {
        m_93410_(m_93517_() - delta * f_93387_ / 2.0D);
        return true;
    }

    /** render(poseStack, ...) of 1.19.2: each visible row. */
    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick)
    {
        // Only rows are drawn in this stub; the game's list also draws its background, selection
        // outline and scrollbar.
        E hovered = m_5953_(mouseX, mouseY) ? m_93412_(mouseX, mouseY) : null;
        for (int index = 0; index < m_5773_(); ++index)
        {
            int top = m_7610_(index);
            if (top + f_93387_ - 4 >= f_93390_ && top <= f_93391_)
            {
                E entry = children.get(index);
                entry.m_6311_(poseStack, index, top, m_5747_(), m_5759_(), f_93387_ - 4, mouseX, mouseY, Objects.equals(hovered, entry), partialTick);
            }
        }
    }

    /** render(guiGraphics, ...): each visible row. */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick)
    {
        E hovered = m_5953_(mouseX, mouseY) ? m_93412_(mouseX, mouseY) : null;
        for (int index = 0; index < m_5773_(); ++index)
        {
            int top = m_7610_(index);
            if (top + f_93387_ - 4 >= f_93390_ && top <= f_93391_)
            {
                E entry = children.get(index);
                entry.m_6311_(guiGraphics, index, top, m_5747_(), m_5759_(), f_93387_ - 4, mouseX, mouseY, Objects.equals(hovered, entry), partialTick);
            }
        }
    }

    /** One row of a list. */
    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener
    {
        /** The list the row was added to. */
        AbstractSelectionList<E> list;

        /** render(poseStack, index, top, left, width, height, mouseX, mouseY, hovering, partialTick) of 1.19.2 */
        public void m_6311_(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick)
        {
        }

        /** render(guiGraphics, index, top, left, width, height, mouseX, mouseY, hovering, partialTick) */
        public void m_6311_(GuiGraphics guiGraphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick)
        {
            // In the game this row render is abstract; this stub forwards it to the PoseStack
            // form, whose body draws nothing.
            m_6311_((PoseStack) guiGraphics, index, top, left, width, height, mouseX, mouseY, hovering, partialTick);
        }

        @Override
        public boolean m_5953_(double mouseX, double mouseY)
        {
            // A row not yet added to a list gives false here, whereas the game's row reads the
            // list without a null check.
            return list != null && Objects.equals(list.m_93412_(mouseX, mouseY), this);
        }
    }
}
