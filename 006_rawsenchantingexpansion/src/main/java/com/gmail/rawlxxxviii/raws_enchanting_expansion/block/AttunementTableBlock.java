/*
 * Attunement table: the shared base block with an AttunementTableBlockEntity behind it, plus
 * particle effects and a one-line tooltip.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.block;

import com.gmail.rawlxxxviii.raws_enchanting_expansion.RawsEnchantingExpansion;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.block.entity.AttunementTableBlockEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AttunementTableBlock extends AbstractExpandedEnchantingBlock {

    public AttunementTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new AttunementTableBlockEntity(pos, state);
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (random.m_188503_(5) == 0) {
            for (int i = 0; i < 3; ++i) {
                // Writing sample for the value of m_188500_, the offset is 0.4 + sample * 0.2. A
                // sample of 0.5 gives 0.4 + 0.1 = 0.5, the block's middle.
                double x = pos.m_123341_() + 0.4 + random.m_188500_() * 0.2;
                double y = pos.m_123342_() + 0.8 + random.m_188500_() * 0.2;
                double z = pos.m_123343_() + 0.4 + random.m_188500_() * 0.2;
                // Only the middle velocity argument is non-zero: a small random amount added to
                // 0.005.
                level.m_7106_(ParticleTypes.f_123810_, x, y, z, 0, random.m_188500_() * 0.01 + 0.005, 0);
            }
        }

        for (int i = 0; i < 2; ++i) {
            // The spread is wide: the offset is -0.4 + sample * 1.8, so a sample of 0.5 gives 0.5
            // and a sample of 0 gives -0.4, outside the block's own column.
            double x = pos.m_123341_() - 0.4 + random.m_188500_() * 1.8;
            double y = pos.m_123342_() + 0.6 + random.m_188500_() * 0.8;
            double z = pos.m_123343_() - 0.4 + random.m_188500_() * 1.8;
            level.m_7106_(ParticleTypes.f_175830_, x, y, z, 0, 0.04, 0);
        }
    }

    @Override
    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> components, TooltipFlag flag) {
        // The GRAY line keyed tooltip.<MODID>.attunement_table.line1 is added before super, so it
        // comes ahead of any lines super adds.
        components.add(Component.m_237115_("tooltip." + RawsEnchantingExpansion.MODID + ".attunement_table.line1").m_130940_(ChatFormatting.GRAY));
        super.m_5871_(stack, level, components, flag);
    }

}
