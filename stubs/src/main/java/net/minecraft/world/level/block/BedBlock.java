// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A bed (one of its two halves, PART), facing FACING, OCCUPIED while slept in. */
public class BedBlock extends HorizontalDirectionalBlock
{
    public static final EnumProperty<BedPart> PART = BlockStateProperties.BED_PART;
    public static final BooleanProperty OCCUPIED = BlockStateProperties.OCCUPIED;
    private static final VoxelShape SHAPE = Block.m_49796_(0.0, 0.0, 0.0, 16.0, 9.0, 16.0);

    /**
     * Unlike the game's bed, this stub has no block entity, no sleeping and no breaking of the
     * other half.
     */
    public BedBlock(BlockBehaviour.Properties properties)
    {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(PART, BedPart.FOOT).m_61124_(OCCUPIED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
    {
        builder.m_61104_(f_54117_, PART, OCCUPIED);
    }

    /**
     * The shape is a full slab nine sixteenths high for every facing and part, while the game's
     * bed shape has its legs cut out.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return SHAPE; }

    /** The direction from this half to the other half. */
    public static Direction getConnectedDirection(BlockState state)
    {
        Direction facing = state.m_61143_(f_54117_);
        return state.m_61143_(PART) == BedPart.HEAD ? facing.m_122424_() : facing;
    }
}
