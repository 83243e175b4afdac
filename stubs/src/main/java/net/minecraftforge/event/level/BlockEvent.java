// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** An event about a block of a level. */
public class BlockEvent extends Event
{
    private final LevelAccessor level;
    private final BlockPos pos;
    private final BlockState state;

    public BlockEvent(LevelAccessor level, BlockPos pos, BlockState state)
    {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public LevelAccessor getLevel() { return level; }

    public BlockPos getPos() { return pos; }

    public BlockState getState() { return state; }

    /** A player is about to break the block; cancel to keep it. */
    @Cancelable
    public static class BreakEvent extends BlockEvent
    {
        private final Player player;
        private int exp;

        public BreakEvent(Level level, BlockPos pos, BlockState state, Player player)
        {
            super(level, pos, state);
            this.player = player;
        }

        public Player getPlayer() { return player; }

        public int getExpToDrop() { return exp; }

        public void setExpToDrop(int exp) { this.exp = exp; }
    }

    /** A crop grows a stage. */
    public static class CropGrowEvent extends BlockEvent
    {
        public CropGrowEvent(Level level, BlockPos pos, BlockState state)
        {
            super(level, pos, state);
        }

        /** Before a crop grows: DENY stops it, ALLOW makes it grow, DEFAULT leaves it to the crop's chance. */
        @Event.HasResult
        public static class Pre extends CropGrowEvent
        {
            public Pre(Level level, BlockPos pos, BlockState state)
            {
                super(level, pos, state);
            }
        }

        /** After a crop grew: getOriginalState is the state before, getState the state after. */
        public static class Post extends CropGrowEvent
        {
            private final BlockState original;

            public Post(Level level, BlockPos pos, BlockState original, BlockState state)
            {
                super(level, pos, state);
                this.original = original;
            }

            public BlockState getOriginalState() { return original; }
        }
    }
}
