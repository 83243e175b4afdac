/*
 * Defines a standing torch block that copies another block's properties, takes its light level
 * from CommonConfig.torchlightLevel and is flagged for random ticks. Each tick call first passes
 * the position to LevelUtil.randomTickTorchBlockPos and then runs the inherited torch behaviour.
 */
package com.gmail.rawlxxxviii.raws_torch_fix.blocks;

import com.gmail.rawlxxxviii.raws_torch_fix.config.CommonConfig;
import com.gmail.rawlxxxviii.raws_torch_fix.util.LevelUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class CustomTorchBlock extends TorchBlock {
	public CustomTorchBlock() {
		super(
				BlockBehaviour.Properties
						.m_60926_(Blocks.f_50081_) // copy of material
						.m_60953_(state -> CommonConfig.torchlightLevel.get()) // torchlight level
						.m_60977_(), // randomTicks()
				ParticleTypes.f_123744_);
	}

	@Override
	public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// This runs before the inherited call, so any LevelUtil handling of this position happens
		// first.
		LevelUtil.randomTickTorchBlockPos(level, pos);
		super.m_213898_(state, level, pos, random);
	}
}
