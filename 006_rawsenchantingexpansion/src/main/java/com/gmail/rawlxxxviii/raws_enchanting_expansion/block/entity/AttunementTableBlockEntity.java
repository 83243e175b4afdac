/*
 * Defines the table whose source slot takes an enchanted item other than the two book-like items,
 * named by the attunement translation key. It opens an AttunementTableMenu bound to this entity.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.block.entity;

import com.gmail.rawlxxxviii.raws_enchanting_expansion.menu.AttunementTableMenu;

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

public class AttunementTableBlockEntity extends AbstractExpandedEnchantingBlockEntity {
    public AttunementTableBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.ATTUNEMENT_TABLE.get(), pPos, pBlockState);
    }

    @Override
    public boolean isValidSourceItem(ItemStack stack) {
        // All four conditions must hold. The first two keep out f_42517_ and f_42690_, which slot
        // 10 accepts, and EnchantmentHelper's map must list at least one enchantment.
        return !stack.m_150930_(Items.f_42517_) && !stack.m_150930_(Items.f_42690_) && stack.m_41793_() && !EnchantmentHelper.m_44831_(stack).isEmpty();
    }

    @Override
    public @NotNull Component m_5446_() {
        return Component.m_237115_("container.raws_enchanting_expansion.attunement");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pInventory, Player pPlayer) {
        // Each call builds a new menu from the container id, the opening player's inventory and
        // this entity.
        return new AttunementTableMenu(pContainerId, pInventory, this);
    }
}
