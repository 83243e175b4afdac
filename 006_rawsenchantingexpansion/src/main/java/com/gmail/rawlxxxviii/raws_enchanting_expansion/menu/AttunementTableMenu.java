/*
 * Attunement table variant of the expanded enchanting menu: it supplies the attunement XP and
 * lapis cost multipliers from the server config and plays three block sounds after each
 * transaction, inheriting all slot, cost and transaction logic.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.menu;

import com.gmail.rawlxxxviii.raws_enchanting_expansion.block.entity.AbstractExpandedEnchantingBlockEntity;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.config.ServerConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class AttunementTableMenu extends AbstractExpandedEnchantingMenu {

    public AttunementTableMenu(int containerId, Inventory inv, FriendlyByteBuf extraData) {
        super((MenuType)ModMenuTypes.ATTUNEMENT_MENU.get(), containerId, inv, extraData);
    }

    public AttunementTableMenu(int containerId, Inventory playerInventory, AbstractExpandedEnchantingBlockEntity entity) {
        super((MenuType)ModMenuTypes.ATTUNEMENT_MENU.get(), containerId, playerInventory, entity);
    }

    @Override
    double getLapisCostMultiplier() {
        return ServerConfig.ATTUNEMENT_LAPIS_COST_MULTIPLIER.get();
    }

    @Override
    double getXpCostMultiplier() {
        return ServerConfig.ATTUNEMENT_XP_COST_MULTIPLIER.get();
    }

    @Override
    void playTransactionEffect(Player player, ItemStack resultStack, BlockPos blockPos) {
        // Sounds play only on the server and with a null player argument, so everyone nearby hears
        // them, including the taker. Each pitch is randomised within a 0.1 band, for example 0.85
        // to 0.95 for the first sound.
        Level currentLevel = player.m_9236_();
        if (!currentLevel.m_5776_()) {
            currentLevel.m_5594_(null, blockPos, SoundEvents.f_11887_, SoundSource.BLOCKS, 0.7f, currentLevel.f_46441_.m_188501_() * 0.1f + 0.85f);
            currentLevel.m_5594_(null, blockPos, SoundEvents.f_12090_, SoundSource.BLOCKS, 1.0f, currentLevel.f_46441_.m_188501_() * 0.1f + 0.9f);
            currentLevel.m_5594_(null, blockPos, SoundEvents.f_276532_, SoundSource.BLOCKS, 0.6f, currentLevel.f_46441_.m_188501_() * 0.1f + 0.9f);
        }
    }
}
