// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui.components.events;

/** Receives mouse and keyboard input; every handler declines by default. */
public interface GuiEventListener
{
    /** mouseMoved(mouseX, mouseY) */
    default void m_94757_(double mouseX, double mouseY)
    {
    }

    /** mouseClicked(mouseX, mouseY, button) */
    default boolean m_6375_(double mouseX, double mouseY, int button)
    {
        return false;
    }

    /** mouseReleased(mouseX, mouseY, button) */
    default boolean m_6348_(double mouseX, double mouseY, int button)
    {
        return false;
    }

    /** mouseDragged(mouseX, mouseY, button, dragX, dragY) */
    default boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY)
    {
        return false;
    }

    /** mouseScrolled(mouseX, mouseY, delta) */
    default boolean m_6050_(double mouseX, double mouseY, double delta)
    {
        return false;
    }

    /** keyPressed(keyCode, scanCode, modifiers) */
    default boolean m_7933_(int keyCode, int scanCode, int modifiers)
    {
        return false;
    }

    /** keyReleased(keyCode, scanCode, modifiers) */
    default boolean m_7920_(int keyCode, int scanCode, int modifiers)
    {
        return false;
    }

    /** charTyped(codePoint, modifiers) */
    default boolean m_5534_(char codePoint, int modifiers)
    {
        return false;
    }

    /** changeFocus(forward) of 1.19.2 */
    default boolean m_5755_(boolean forward)
    {
        return false;
    }

    /** isMouseOver(mouseX, mouseY) */
    default boolean m_5953_(double mouseX, double mouseY)
    {
        return false;
    }
}
