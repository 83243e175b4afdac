// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A torch on a wall, facing away from it (FACING, north by default). */
public class WallTorchBlock extends TorchBlock
{
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public WallTorchBlock(BlockBehaviour.Properties properties, ParticleOptions flameParticle)
    {
        super(properties, flameParticle);
        // Player placement always gives this north-facing default, inherited from Block's
        // placement state. The game's wall torch instead faces away from the clicked wall, can't
        // be placed where no wall holds it, and breaks when its wall goes.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
    {
        builder.m_61104_(FACING);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
    {
        return switch (state.m_61143_(FACING))
        {
            case NORTH -> Block.m_49796_(5.5, 3.0, 11.0, 10.5, 13.0, 16.0);
            case SOUTH -> Block.m_49796_(5.5, 3.0, 0.0, 10.5, 13.0, 5.0);
            case WEST -> Block.m_49796_(11.0, 3.0, 5.5, 16.0, 13.0, 10.5);
            default -> Block.m_49796_(0.0, 3.0, 5.5, 5.0, 13.0, 10.5);
        };
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) { return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING))); }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) { return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING))); }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random)
    {
        Direction opposite = state.m_61143_(FACING).m_122424_();
        double x = pos.m_123341_() + 0.5 + 0.27 * opposite.m_122429_();
        double y = pos.m_123342_() + 0.92;
        double z = pos.m_123343_() + 0.5 + 0.27 * opposite.m_122431_();
        level.m_7106_(net.minecraft.core.particles.ParticleTypes.f_123762_, x, y, z, 0.0, 0.0, 0.0);
        level.m_7106_(flameParticle, x, y, z, 0.0, 0.0, 0.0);
    }
}
