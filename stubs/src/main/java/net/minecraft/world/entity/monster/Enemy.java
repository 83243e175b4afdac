// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.monster;

/** Marks hostile mobs. */
public interface Enemy
{
}
