// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

/** The keyboard: a key event updates the key mappings, then goes to the open screen and to the Forge bus. */
public class KeyboardHandler
{
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft)
    {
        this.minecraft = minecraft;
    }

    /**
     * keyPress(key, scanCode, action, modifiers) as GLFW reports it (action 1 press, 0 release,
     * 2 repeat). With no screen open a press counts a click and holds the key's mappings down; a
     * release lets them up. With a screen open the screen gets keyPressed/keyReleased instead
     * (the key still goes up on release). Then InputEvent.Key is posted.
     */
    public void keyPress(int key, int scanCode, int action, int modifiers)
    {
        InputConstants.Key input = InputConstants.m_84827_(key, scanCode);
        if (minecraft.f_91080_ != null)
        {
            if (action == 1 || action == 2)
                minecraft.f_91080_.m_7933_(key, scanCode, modifiers);
            else
            {
                KeyMapping.m_90837_(input, false);
                minecraft.f_91080_.m_7920_(key, scanCode, modifiers);
            }
        }
        else if (action == 0)
            KeyMapping.m_90837_(input, false);
        else
        {
            KeyMapping.m_90837_(input, true);
            if (action == 1)
                KeyMapping.m_90835_(input);
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, scanCode, action, modifiers));
    }
}
