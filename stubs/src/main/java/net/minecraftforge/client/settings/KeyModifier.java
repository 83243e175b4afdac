// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.client.settings;

import net.minecraft.client.KeyMapping;

/** A modifier key that must be held with a mapping's key; held state comes from KeyMapping.set. */
public enum KeyModifier
{
    CONTROL(341, 345),
    SHIFT(340, 344),
    ALT(342, 346),
    NONE;

    private final int[] keyCodes;

    KeyModifier(int... keyCodes)
    {
        this.keyCodes = keyCodes;
    }

    public boolean isActive(IKeyConflictContext context)
    {
        if (this == NONE)
            return true;
        for (int keyCode : keyCodes)
            if (KeyMapping.isKeyHeld(keyCode))
                return true;
        return false;
    }
}
