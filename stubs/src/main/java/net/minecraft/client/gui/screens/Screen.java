// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * A screen: title, size, widgets (children and renderables), input dispatch to the widgets and
 * drawing that only runs the widgets' own render code. Opened with {@code Minecraft.m_91152_}.
 */
public abstract class Screen extends AbstractContainerEventHandler implements Renderable
{
    /** title */
    protected final Component f_96539_;
    /** children */
    private final List<GuiEventListener> f_96540_ = new ArrayList<>();
    /** renderables */
    private final List<Renderable> f_169369_ = new ArrayList<>();
    /** minecraft */
    protected Minecraft f_96541_;
    /** itemRenderer */
    protected ItemRenderer f_96542_;
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;
    /** font */
    protected Font f_96547_;

    protected Screen(Component title)
    {
        this.f_96539_ = title;
    }

    /** getTitle() */
    public Component m_96636_()
    {
        return f_96539_;
    }

    public Minecraft getMinecraft()
    {
        return f_96541_;
    }

    /** The tooltip lines of a stack, as the item gives them. */
    public static List<Component> getTooltipFromItem(Minecraft minecraft, ItemStack stack)
    {
        return new ArrayList<>(stack.m_41651_(minecraft.f_91074_, TooltipFlag.f_256752_));
    }

    /** init(minecraft, width, height): sets the size, clears the widgets and runs init(). */
    public final void m_6575_(Minecraft minecraft, int width, int height)
    {
        this.f_96541_ = minecraft;
        this.f_96542_ = minecraft.m_91291_();
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_232761_();
    }

    /** rebuildWidgets() */
    protected void m_232761_()
    {
        m_169413_();
        m_7522_(null);
        m_7856_();
    }

    /** init(): adds the widgets. */
    protected void m_7856_()
    {
    }

    /** tick() */
    public void m_86600_()
    {
    }

    /** removed(): the screen was closed or replaced. */
    public void m_7861_()
    {
    }

    /** onClose(): closes this screen. */
    public void m_7379_()
    {
        f_96541_.m_91152_(null);
    }

    /** shouldCloseOnEsc() */
    public boolean m_6913_()
    {
        return true;
    }


    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers)
    {
        if (keyCode == 256 && m_6913_())
        {
            m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public List<? extends GuiEventListener> m_6702_()
    {
        return f_96540_;
    }

    /** The drawn-only and widget renderables, in order added. */
    public List<Renderable> getRenderables()
    {
        return f_169369_;
    }

    /** addRenderableWidget(widget): drawn and receives input. */
    protected <T extends GuiEventListener & Renderable & NarratableEntry> T m_142416_(T widget)
    {
        f_169369_.add(widget);
        return m_7787_(widget);
    }

    /** addRenderableOnly(renderable): drawn only. */
    protected <T extends Renderable> T m_169394_(T renderable)
    {
        f_169369_.add(renderable);
        return renderable;
    }

    /** addWidget(listener): receives input only. */
    protected <T extends GuiEventListener & NarratableEntry> T m_7787_(T listener)
    {
        f_96540_.add(listener);
        return listener;
    }

    /** removeWidget(listener) */
    protected void m_169411_(GuiEventListener listener)
    {
        if (listener instanceof Renderable renderable)
            f_169369_.remove(renderable);
        f_96540_.remove(listener);
    }

    /** clearWidgets() */
    protected void m_169413_()
    {
        f_169369_.clear();
        f_96540_.clear();
    }

    /** render(poseStack, mouseX, mouseY, partialTick) of 1.19.2: renders each renderable. */
    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick)
    {
        for (Renderable renderable : new ArrayList<>(f_169369_))
            renderable.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    /** render(guiGraphics, mouseX, mouseY, partialTick): renders each renderable. */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick)
    {
        for (Renderable renderable : new ArrayList<>(f_169369_))
            renderable.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /** renderBackground(poseStack) of 1.19.2 */
    public void m_7333_(PoseStack poseStack)
    {
    }

    /** renderBackground(guiGraphics) */
    public void m_280273_(GuiGraphics guiGraphics)
    {
    }

    /** renderTooltip(poseStack, text, mouseX, mouseY) of 1.19.2 */
    public void m_96602_(PoseStack poseStack, Component text, int mouseX, int mouseY)
    {
    }

    /** renderComponentTooltip(poseStack, lines, mouseX, mouseY) of 1.19.2 */
    public void m_96597_(PoseStack poseStack, List<Component> lines, int mouseX, int mouseY)
    {
    }

    /** hasShiftDown(): a shift key held (as last set through KeyMapping.set). */
    public static boolean m_96638_()
    {
        return KeyMapping.isKeyHeld(340) || KeyMapping.isKeyHeld(344);
    }
}
