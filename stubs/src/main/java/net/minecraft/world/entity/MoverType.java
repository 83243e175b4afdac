// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity;

/** What moves an entity. */
public enum MoverType
{
    SELF,
    PLAYER,
    PISTON,
    SHULKER_BOX,
    SHULKER
}
