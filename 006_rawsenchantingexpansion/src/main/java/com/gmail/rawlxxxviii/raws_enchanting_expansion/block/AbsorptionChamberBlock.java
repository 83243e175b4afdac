/*
 * Defines the absorption chamber block: it creates an AbsorptionChamberBlockEntity for each placed
 * block, renders as a normal model, and opens AbsorptionChamberMenu when a player uses it. Use
 * opens nothing on the side where level.f_46443_ is set. On the other side it asks the block state
 * for its menu provider, which leads to m_7246_ below, and the menu built there is bound to this
 * block's level and position.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.block;

import com.gmail.rawlxxxviii.raws_enchanting_expansion.RawsEnchantingExpansion;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.block.entity.AbsorptionChamberBlockEntity;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.menu.AbsorptionChamberMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Like DisruptionTableBlock, the menu is built from the level and position; the block entity has
 * no ticker.
 */
public class AbsorptionChamberBlock extends BaseEntityBlock {

    public AbsorptionChamberBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * MODEL makes the block's model render; BaseEntityBlock on its own would draw nothing for it.
     */
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new AbsorptionChamberBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Returns SUCCESS early so this side reports the use as handled without opening a menu;
        // the menu is opened only on the other side, which then returns CONSUME.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        player.m_5893_(state.m_60750_(level, pos));
        return InteractionResult.CONSUME;
    }

    /**
     * The lambda captures level and pos, so every menu it builds is tied to this one block; the
     * title is the translation key container.<MODID>.absorption_chamber.
     */
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        return new SimpleMenuProvider(
                (containerId, playerInventory, player) -> new AbsorptionChamberMenu(containerId, playerInventory, ContainerLevelAccess.m_39289_(level, pos)),
                Component.m_237115_("container." + RawsEnchantingExpansion.MODID + ".absorption_chamber")
        );
    }
}
