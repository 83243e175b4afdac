// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A chunk column of a level: a view of the level's blocks inside it. */
public class LevelChunk
{
    private final Level level;
    private final ChunkPos pos;

    public LevelChunk(Level level, ChunkPos pos)
    {
        this.level = level;
        this.pos = pos;
    }

    public ChunkPos m_7697_() { return pos; }

    public Level m_62953_() { return level; }

    public BlockState m_8055_(BlockPos blockPos) { return level.m_8055_(blockPos); }

    public BlockEntity m_7702_(BlockPos blockPos) { return level.m_7702_(blockPos); }
}
