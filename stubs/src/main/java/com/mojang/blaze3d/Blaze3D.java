// Stand-in for the host game (Minecraft/Forge), not the real thing.
package com.mojang.blaze3d;

public class Blaze3D
{
    /** getTime(): seconds since an arbitrary origin. */
    public static double m_83640_()
    {
        return System.nanoTime() / 1.0E9;
    }
}
