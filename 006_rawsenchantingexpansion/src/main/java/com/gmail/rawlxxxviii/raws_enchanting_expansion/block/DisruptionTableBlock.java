/*
 * Disruption table block built directly on BaseEntityBlock instead of the shared table base, so it
 * has no FACING property, no busy check and no drop-on-removal override. It creates a
 * DisruptionTableBlockEntity whose static serverTick is wired through the ticker only where
 * f_46443_ is false. Right-clicking opens a DisruptionTableMenu built from a level-and-position
 * access rather than from the block entity. The block also emits three separately rolled particle
 * effects and shows a two-line tooltip.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.block;

import com.gmail.rawlxxxviii.raws_enchanting_expansion.RawsEnchantingExpansion;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.block.entity.DisruptionTableBlockEntity;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.block.entity.ModBlockEntities;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.menu.DisruptionTableMenu;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DisruptionTableBlock extends BaseEntityBlock {

    /**
     * Same bounds as the shared base, declared again here because this class does not extend it.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 12, 16);

    public DisruptionTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public @NotNull VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        return SHAPE;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DisruptionTableBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Returning null where f_46443_ is true means that side gets no ticker. Otherwise
        // m_152132_ is handed the requested type, the registered DISRUPTION_TABLE type and a
        // lambda that forwards to the static serverTick.
        return level.f_46443_ ? null :
                m_152132_(
                        type,
                        ModBlockEntities.DISRUPTION_TABLE.get(),
                        (tickLevel, tickPos, tickState, tickEntity) ->
                                DisruptionTableBlockEntity.serverTick(tickLevel, tickPos, tickState, tickEntity)
                );
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Where f_46443_ is true the click only reports SUCCESS. The menu is opened from the other
        // side.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        // Opens whatever state.m_60750_ returns for this level and position.
        player.m_5893_(state.m_60750_(level, pos));
        return InteractionResult.CONSUME;
    }

    /**
     * The factory runs for each opening with a fresh container id and the opener's inventory. The
     * menu reaches the world only through a ContainerLevelAccess for level and pos, not through
     * the block entity. The title uses the key container.<MODID>.disruption.
     */
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        return new SimpleMenuProvider(
                (containerId, playerInventory, player) -> new DisruptionTableMenu(containerId, playerInventory, ContainerLevelAccess.m_39289_(level, pos)),
                Component.m_237115_("container." + RawsEnchantingExpansion.MODID + ".disruption")
        );
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // First effect: when m_188503_(6) yields 0, two particles spread widely. Writing sample
        // for the value of m_188500_, the x and z offset is -1.2 + sample * 3.4, so a sample of
        // 0.5 lands at 0.5. The y offset is -0.4 + sample * 2.2, giving 0.7 for the same sample.
        if (random.m_188503_(6) == 0) {
            for (int i = 0; i < 2; ++i) {
                double x = pos.m_123341_() - 1.2 + random.m_188500_() * 3.4;
                double y = pos.m_123342_() - 0.4 + random.m_188500_() * 2.2;
                double z = pos.m_123343_() - 1.2 + random.m_188500_() * 3.4;
                level.m_7106_(ParticleTypes.f_123746_, x, y, z, 0, random.m_188500_() * 0.01 + 0.005, 0);
            }
        }

        // Second effect, rolled separately: one particle over the middle when m_188503_(14) yields
        // 0, with a fixed middle velocity of 0.04.
        if (random.m_188503_(14) == 0) {
            double x = pos.m_123341_() + 0.2 + random.m_188500_() * 0.6;
            double y = pos.m_123342_() + 0.6 + random.m_188500_() * 0.8;
            double z = pos.m_123343_() + 0.2 + random.m_188500_() * 0.6;
            level.m_7106_(ParticleTypes.f_123745_, x, y, z, 0, 0.04, 0);
        }

        // Third effect, rolled separately with m_188503_(3): one particle at offset 0.4 + sample *
        // 0.2, the same band the attunement table uses for its burst.
        if (random.m_188503_(3) == 0) {
            double x = pos.m_123341_() + 0.4 + random.m_188500_() * 0.2;
            double y = pos.m_123342_() + 0.8 + random.m_188500_() * 0.2;
            double z = pos.m_123343_() + 0.4 + random.m_188500_() * 0.2;
            level.m_7106_(ParticleTypes.f_123762_, x, y, z, 0, random.m_188500_() * 0.01 + 0.005, 0);
        }
    }

    @Override
    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> components, TooltipFlag flag) {
        // Two keyed lines are added, line1 in GRAY and then line2 in DARK_GRAY, both ahead of
        // super's lines.
        components.add(Component.m_237115_("tooltip." + RawsEnchantingExpansion.MODID + ".disruption_table.line1").m_130940_(ChatFormatting.GRAY));
        components.add(Component.m_237115_("tooltip." + RawsEnchantingExpansion.MODID + ".disruption_table.line2").m_130940_(ChatFormatting.DARK_GRAY));
        super.m_5871_(stack, level, components, flag);
    }

}
