// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

/** Hands out vertex buffers per render type; they draw nothing. */
public interface MultiBufferSource
{
    /** getBuffer(renderType) */
    default VertexConsumer m_6299_(RenderType renderType)
    {
        return VertexConsumer.NOOP;
    }

    class BufferSource implements MultiBufferSource
    {
        /** endBatch(): flushes the buffered geometry; nothing to flush here. */
        public void m_109911_()
        {
        }
    }
}
