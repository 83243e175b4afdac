// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * A widget: bounds, message, active/visible/hovered state and left-button clicks inside the bounds
 * (onClick, onDrag, onRelease). Drawing runs the render hooks, which draw nothing by default.
 */
public abstract class AbstractWidget extends GuiComponent implements Renderable, GuiEventListener, NarratableEntry
{
    /** The Forge "no foreground colour set" value. */
    public static final int UNSET_FG_COLOR = -1;

    /** x */
    public int f_93620_;
    /** y */
    public int f_93621_;
    /** width */
    public int f_93618_;
    /** height */
    public int f_93619_;
    /** isHovered */
    protected boolean f_93622_;
    /** active */
    public boolean f_93623_ = true;
    /** visible */
    public boolean f_93624_ = true;
    /** alpha */
    protected float f_93625_ = 1.0F;
    private Component message;
    private boolean focused;
    protected int packedFGColor = UNSET_FG_COLOR;

    public AbstractWidget(int x, int y, int width, int height, Component message)
    {
        this.f_93620_ = x;
        this.f_93621_ = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    /** render(guiGraphics, ...): updates the hovered state and runs renderWidget. */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick)
    {
        if (f_93624_)
        {
            f_93622_ = isInBounds(mouseX, mouseY);
            m_87963_(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    /** render(poseStack, ...) of 1.19.2: updates the hovered state and runs renderButton. */
    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick)
    {
        if (f_93624_)
        {
            f_93622_ = isInBounds(mouseX, mouseY);
            m_6303_(poseStack, mouseX, mouseY, partialTick);
        }
    }

    /** renderWidget(guiGraphics, ...): by default the 1.19.2 renderButton. */
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick)
    {
        m_6303_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /** renderButton(poseStack, ...) of 1.19.2: draws the background. */
    public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTick)
    {
        m_7906_(poseStack, Minecraft.m_91087_(), mouseX, mouseY);
    }

    /** renderBg(poseStack, minecraft, mouseX, mouseY) of 1.19.2 */
    protected void m_7906_(PoseStack poseStack, Minecraft minecraft, int mouseX, int mouseY)
    {
    }

    /** updateNarration(output) */
    @Override
    public void m_142291_(NarrationElementOutput output)
    {
        m_168797_(output);
    }

    /** updateWidgetNarration(output) */
    protected void m_168797_(NarrationElementOutput output)
    {
    }

    private boolean isInBounds(double mouseX, double mouseY)
    {
        return mouseX >= f_93620_ && mouseY >= f_93621_ && mouseX < f_93620_ + f_93618_ && mouseY < f_93621_ + f_93619_;
    }

    /** onClick(mouseX, mouseY) */
    public void m_5716_(double mouseX, double mouseY)
    {
    }

    /** onRelease(mouseX, mouseY) */
    public void m_7691_(double mouseX, double mouseY)
    {
    }

    /** onDrag(mouseX, mouseY, dragX, dragY) */
    protected void m_7212_(double mouseX, double mouseY, double dragX, double dragY)
    {
    }

    /** isValidClickButton(button): the left button. */
    protected boolean m_7972_(int button)
    {
        return button == 0;
    }

    /** clicked(mouseX, mouseY): active, visible and inside the bounds. */
    protected boolean m_93680_(double mouseX, double mouseY)
    {
        return f_93623_ && f_93624_ && isInBounds(mouseX, mouseY);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button)
    {
        if (f_93623_ && f_93624_ && m_7972_(button) && m_93680_(mouseX, mouseY))
        {
            m_5716_(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button)
    {
        if (m_7972_(button))
        {
            m_7691_(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY)
    {
        if (m_7972_(button))
        {
            m_7212_(mouseX, mouseY, dragX, dragY);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_5953_(double mouseX, double mouseY)
    {
        return f_93623_ && f_93624_ && isInBounds(mouseX, mouseY);
    }

    /** getWidth() */
    public int m_5711_()
    {
        return f_93618_;
    }

    /** getHeight() */
    public int m_93694_()
    {
        return f_93619_;
    }

    /** getMessage() */
    public Component m_6035_()
    {
        return message;
    }

    /** setMessage(message) */
    public void m_93666_(Component message)
    {
        this.message = message;
    }

    /** isActive() */
    public boolean m_142518_()
    {
        return f_93624_ && f_93623_;
    }

    /** isHovered() */
    public boolean m_274382_()
    {
        return f_93622_;
    }

    /** isHoveredOrFocused() */
    public boolean m_198029_()
    {
        return f_93622_ || focused;
    }

    /** isFocused() */
    public boolean m_93696_()
    {
        return focused;
    }

    /** setFocused(focused) */
    public void m_93692_(boolean focused)
    {
        this.focused = focused;
    }

    /** Forge: the text colour; the set override, else white when active and grey when not. */
    public int getFGColor()
    {
        return packedFGColor != UNSET_FG_COLOR ? packedFGColor : f_93623_ ? 0xFFFFFF : 0xA0A0A0;
    }

    public void setFGColor(int color)
    {
        this.packedFGColor = color;
    }

    public void clearFGColor()
    {
        this.packedFGColor = UNSET_FG_COLOR;
    }
}
