/*
 * Defines the table whose source slot takes only f_42690_ stacks that carry enchantments, named by
 * the transcription translation key. It opens a TranscriptionTableMenu bound to this entity.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.block.entity;

import com.gmail.rawlxxxviii.raws_enchanting_expansion.menu.TranscriptionTableMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TranscriptionTableBlockEntity extends AbstractExpandedEnchantingBlockEntity {

    public TranscriptionTableBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.TRANSCRIPTION_TABLE.get(), pPos, pBlockState);
    }

    @Override
    public boolean isValidSourceItem(ItemStack stack) {
        // An f_42690_ stack whose enchantment map from EnchantmentHelper is empty is refused by
        // isItemValid for slot 9.
        return stack.m_150930_(Items.f_42690_) && !EnchantmentHelper.m_44831_(stack).isEmpty();
    }

    @Override
    public @NotNull Component m_5446_() {
        return Component.m_237115_("container.raws_enchanting_expansion.transcription");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pInventory, Player pPlayer) {
        // Each call builds a new menu from the container id, the opening player's inventory and
        // this entity.
        return new TranscriptionTableMenu(pContainerId, pInventory, this);
    }
}
