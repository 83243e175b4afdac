// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.renderer;

public class RenderBuffers
{
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

    /** bufferSource() */
    public MultiBufferSource.BufferSource m_110104_()
    {
        return bufferSource;
    }
}
