// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level;

/** A level blocks can be read from. */
public interface LevelReader extends BlockGetter
{
    boolean m_5776_();
}
