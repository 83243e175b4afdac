// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment
{
    /** The side the program runs as; the host sets it before any mod loads. */
    public static Dist dist = Dist.CLIENT;
}
