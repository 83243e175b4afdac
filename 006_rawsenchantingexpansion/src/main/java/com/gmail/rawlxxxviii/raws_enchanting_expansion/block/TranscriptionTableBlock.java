/*
 * Transcription table: the shared base block with a TranscriptionTableBlockEntity behind it, plus
 * three separately rolled particle effects and a one-line tooltip.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.block;

import com.gmail.rawlxxxviii.raws_enchanting_expansion.RawsEnchantingExpansion;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.block.entity.TranscriptionTableBlockEntity;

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

public class TranscriptionTableBlock extends AbstractExpandedEnchantingBlock {

    public TranscriptionTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // The base class's right-click throws unless the entity at this position is an
        // AbstractExpandedEnchantingBlockEntity.
        return new TranscriptionTableBlockEntity(pos, state);
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (random.m_188503_(7) == 0) {
            // Writing sample for the value of m_188500_, the x and z offset is 0.3 + sample * 0.4,
            // so a sample of 0.5 gives 0.5. The y offset is 0.6 + sample * 0.8, giving 1.0 for the
            // same sample.
            double x = pos.m_123341_() + 0.3 + random.m_188500_() * 0.4;
            double y = pos.m_123342_() + 0.6 + random.m_188500_() * 0.8;
            double z = pos.m_123343_() + 0.3 + random.m_188500_() * 0.4;
            // This particle gets a fixed middle velocity of 0.04, while the other two are given
            // zero velocity.
            level.m_7106_(ParticleTypes.f_175830_, x, y, z, 0, 0.04, 0);
        }

        if (random.m_188503_(9) == 0) {
            // The x and z band is narrower here, 0.2 + sample * 0.6, and y is 0.8 + sample * 0.2,
            // so a sample of 0.5 gives 0.5 and 0.9.
            double x = pos.m_123341_() + 0.2 + random.m_188500_() * 0.6;
            double y = pos.m_123342_() + 0.8 + random.m_188500_() * 0.2;
            double z = pos.m_123343_() + 0.2 + random.m_188500_() * 0.6;
            level.m_7106_(ParticleTypes.f_175828_, x, y, z, 0, 0, 0);
        }

        if (random.m_188503_(6) == 0) {
            // This is the widest horizontal band of the three: 0.1 + sample * 0.8 on x and z.
            double x = pos.m_123341_() + 0.1 + random.m_188500_() * 0.8;
            double y = pos.m_123342_() + 0.8 + random.m_188500_() * 0.2;
            double z = pos.m_123343_() + 0.1 + random.m_188500_() * 0.8;
            level.m_7106_(ParticleTypes.f_175829_, x, y, z, 0, 0, 0);
        }
    }

    @Override
    public void m_5871_(ItemStack stack, @Nullable BlockGetter level, List<Component> components, TooltipFlag flag) {
        // The GRAY keyed line is added before super, so it leads the tooltip.
        components.add(Component.m_237115_("tooltip." + RawsEnchantingExpansion.MODID + ".transcription_table.line1").m_130940_(ChatFormatting.GRAY));
        super.m_5871_(stack, level, components, flag);
    }

}
