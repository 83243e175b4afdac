/*
 * Minimal block entity for the absorption chamber, with no stored data or tick logic of its own;
 * it only binds itself to the ABSORPTION_CHAMBER type registered in ModBlockEntities.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class AbsorptionChamberBlockEntity extends BlockEntity {
    public AbsorptionChamberBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.ABSORPTION_CHAMBER.get(), pPos, pBlockState);
    }
}
