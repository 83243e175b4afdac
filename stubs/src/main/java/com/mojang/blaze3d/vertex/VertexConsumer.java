// Stand-in for the host game (Minecraft/Forge), not the real thing.
package com.mojang.blaze3d.vertex;

/** Receives vertices; the stand-in draws nothing. */
public interface VertexConsumer
{
    /** A consumer that ignores everything. */
    VertexConsumer NOOP = new VertexConsumer() {};
}
