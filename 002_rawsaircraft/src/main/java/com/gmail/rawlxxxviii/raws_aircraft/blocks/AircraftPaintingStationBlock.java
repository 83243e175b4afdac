/*
 * Directional block that owns an AircraftPaintingStationBlockEntity and opens that entity's menu
 * when used. FACING is its only state property; it is set on placement, turned by rotation and
 * mirroring, and registered in m_7926_. Use and removal both reach the inventory through the
 * station entity found at the block's position, and removal spills that inventory and also drops
 * the station as an item.
 */
package com.gmail.rawlxxxviii.raws_aircraft.blocks;

import com.gmail.rawlxxxviii.raws_aircraft.setup.ModBlockEntities;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModItems;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

public class AircraftPaintingStationBlock extends Block implements EntityBlock {
    /**
     * Every m_61124_ and m_61143_ call below relies on FACING, so it has to stay registered in
     * m_7926_.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * Fixed shape spanning 0 to 16 on the first and third axes and 0 to 12 on the second; m_5940_
     * returns it for every state and position.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(0.d, 0.d, 0.d, 16.d, 12.d, 16.d);

    public AircraftPaintingStationBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @SuppressWarnings({ "deprecation", "resource" })
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos blockPos, Player player, InteractionHand hand, BlockHitResult hit) {

        // The screen opens only when level.f_46443_ is false, the branch that casts the player to
        // ServerPlayer; if no station entity is at the position, nothing opens.
        if (!level.f_46443_) {
            if (level.m_7702_(blockPos) instanceof AircraftPaintingStationBlockEntity aircraftPaintingStationBlockEntity) {
                NetworkHooks.openScreen(((ServerPlayer) player), aircraftPaintingStationBlockEntity, buffer -> {
                    // Only the block position goes into the extra data sent with the open request,
                    // so whatever reads that buffer must read exactly one position.
                    buffer.m_130064_(blockPos);
                });
            }
        }
        // The result is chosen from the same level.f_46443_ flag that gated opening the screen.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public VoxelShape m_5940_(BlockState p_220053_1_, BlockGetter p_220053_2_, BlockPos p_220053_3_,
            CollisionContext p_220053_4_) {
        return SHAPE;
    }

    // Needed for MC to know that this Block hasTileEntity
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return ModBlockEntities.AIRCRAFT_PAINTING_STATION_BLOCK_ENTITY.get().m_155264_(blockPos, blockState);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos blockPos, BlockState newState, boolean isMoving) {
        // Drops happen only when state.m_60713_ rejects the new state's block.
        if (!state.m_60713_(newState.m_60734_())) {
            if (level.m_7702_(blockPos) instanceof AircraftPaintingStationBlockEntity aircraftPaintingStationBlockEntity) {
                aircraftPaintingStationBlockEntity.dropContents();

                // Besides the inventory, one station item is spawned at the block's centre, each
                // coordinate offset by 0.5; with no station entity at the position, neither drop
                // happens.
                level.m_7967_(new ItemEntity(level, blockPos.m_123341_() + 0.5F, blockPos.m_123342_() + 0.5F,
                        blockPos.m_123343_() + 0.5F, new ItemStack(ModItems.AIRCRAFT_PAINTING_STATION.get())));
            }
        }
        super.m_6810_(state, level, blockPos, newState, isMoving);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext p_196258_1_) {
        // FACING comes from the context's m_8125_ direction passed through m_122424_; no other
        // property is set.
        return this.m_49966_().m_61124_(FACING,
                p_196258_1_.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState blockState, Rotation rotation) {
        return blockState.m_61124_(FACING, rotation.m_55954_((blockState.m_61143_(FACING))));
    }

    @SuppressWarnings("deprecation")
    @Override
    public BlockState m_6943_(BlockState blockState, Mirror mirror) {
        return blockState.m_60717_(mirror.m_54846_(blockState.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }
}
