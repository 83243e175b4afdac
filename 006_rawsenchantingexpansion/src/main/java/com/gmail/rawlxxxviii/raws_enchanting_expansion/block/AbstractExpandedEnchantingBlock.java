/*
 * Shared base for the table blocks that keep their items in an
 * AbstractExpandedEnchantingBlockEntity: a block with a horizontal FACING property, a fixed box
 * shape, a model render shape and a right-click that opens the entity's menu. On use, the side
 * where m_5776_ is false refuses the click when another player already has a menu open on the same
 * entity. When the block is replaced by a different block, the inventory is dropped into the
 * world, except slot 11.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.block;

import com.gmail.rawlxxxviii.raws_enchanting_expansion.RawsEnchantingExpansion;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.block.entity.AbstractExpandedEnchantingBlockEntity;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.menu.AbstractExpandedEnchantingMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractExpandedEnchantingBlock extends BaseEntityBlock {

    /**
     * FACING is declared in m_7926_ below and set to NORTH in the constructor's default state, so
     * each of those two places depends on the other.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * Box bounds run 0 to 16 on the first and third axes and 0 to 12 on the middle one. Every
     * subclass shares it through m_5940_.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 12, 16);

    public AbstractExpandedEnchantingBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public @NotNull VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        return SHAPE;
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
        // Only the branch where m_5776_ is false does any work. The other side goes straight to
        // the return below.
        if (!level.m_5776_()) {
            BlockEntity blockEntity = level.m_7702_(pos);
            // A missing entity, or an entity of another type, at this position throws here instead
            // of silently opening nothing.
            if (!(blockEntity instanceof AbstractExpandedEnchantingBlockEntity tableEntity)) {
                throw new IllegalStateException("Container provider is missing!");
            }

            // The scan covers every player in the level except the clicker and compares the menu
            // in f_36096_ by identity with this entity. The clicker is therefore never blocked by
            // their own menu, while a second player is turned away as long as the first has the
            // table open.
            boolean isTableBusy = level.m_6907_().stream()
                    .filter(p -> p != player)
                    .map(p -> p.f_36096_)
                    .filter(AbstractExpandedEnchantingMenu.class::isInstance)
                    .map(menu -> (AbstractExpandedEnchantingMenu) menu)
                    .anyMatch(menu -> menu.getBlockEntity() == tableEntity);

            if (isTableBusy) {
                // The busy notice uses the translation key container.<MODID>.busy. CONSUME ends
                // the interaction without opening a screen.
                player.m_5661_(Component.m_237115_("container." + RawsEnchantingExpansion.MODID + ".busy"), true);
                return InteractionResult.CONSUME;
            }

            // SERVER only
            NetworkHooks.openScreen((ServerPlayer) player, tableEntity, pos);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public void m_6810_(BlockState state, @NotNull Level level, @NotNull BlockPos pos, BlockState newState, boolean isMoving) {
        // Comparing m_60734_ of the old and new state means a change within the same block, such
        // as a new FACING, keeps the inventory. Only a switch to another block drops it.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof AbstractExpandedEnchantingBlockEntity tableEntity) {
                // Slots run from 0 to getSlots() minus one. With 13 slots, for example, 12 stacks
                // are dropped at the block's coordinates.
                for (int i = 0; i < tableEntity.getItemHandler().getSlots(); i++) {
                    if (i != 11) { // slot 11 is not dropped
                        Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), tableEntity.getItemHandler().getStackInSlot(i));
                    }
                }
                level.m_46717_(pos, this);
            }
            // super is reached only inside the block-changed check, so updates within the same
            // block skip it.
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.@NotNull Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

}
