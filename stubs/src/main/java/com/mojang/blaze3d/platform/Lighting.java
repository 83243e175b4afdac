// Stand-in for the host game (Minecraft/Forge), not the real thing.
package com.mojang.blaze3d.platform;

/** Lighting set-up for drawing; plain. */
public class Lighting
{
    /** setupFor3DItems() */
    public static void m_84931_()
    {
    }
}
