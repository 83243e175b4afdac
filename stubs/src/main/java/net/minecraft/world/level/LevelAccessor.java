// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/** A level as events see it: blocks to read and write, its side and its random. */
public interface LevelAccessor extends LevelReader
{

    RandomSource m_213780_();

    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    long m_46467_();
}
