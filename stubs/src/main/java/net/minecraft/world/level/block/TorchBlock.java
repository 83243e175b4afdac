// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A standing torch: a small shape, a flame particle. */
public class TorchBlock extends Block
{
    protected static final VoxelShape AABB = Block.m_49796_(6.0, 0.0, 6.0, 10.0, 10.0, 10.0);

    protected final ParticleOptions flameParticle;

    public TorchBlock(BlockBehaviour.Properties properties, ParticleOptions flameParticle)
    {
        super(properties);
        this.flameParticle = flameParticle;
    }

    /**
     * Unlike the game's torch, this stub has no support check, so the torch stays when the block
     * below it goes.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return AABB; }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random)
    {
        double x = pos.m_123341_() + 0.5;
        double y = pos.m_123342_() + 0.7;
        double z = pos.m_123343_() + 0.5;
        level.m_7106_(ParticleTypes.f_123762_, x, y, z, 0.0, 0.0, 0.0);
        level.m_7106_(flameParticle, x, y, z, 0.0, 0.0, 0.0);
    }
}
