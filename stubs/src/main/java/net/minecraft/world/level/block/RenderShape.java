// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.block;

/** How a block is drawn. */
public enum RenderShape
{
    INVISIBLE,
    ENTITYBLOCK_ANIMATED,
    MODEL
}
