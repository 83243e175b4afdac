// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.renderer;

public class LightTexture
{
    /** pack(blockLight, skyLight) into one packed light value. */
    public static int m_109885_(int blockLight, int skyLight)
    {
        return blockLight << 4 | skyLight << 20;
    }
}
