/*
 * Specialises the shared expanded-enchanting menu for the transcription table. Both constructors
 * hand this menu type to the parent, the lapis and XP cost multipliers come from server config,
 * and a finished transaction plays two block sounds.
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class TranscriptionTableMenu extends AbstractExpandedEnchantingMenu{

    // Constructor for Client
    public TranscriptionTableMenu(int containerId, Inventory inv, FriendlyByteBuf extraData) {
        super(ModMenuTypes.TRANSCRIPTION_MENU.get(), containerId, inv, extraData);
    }

    // Constructor for Server
    public TranscriptionTableMenu(int containerId, Inventory playerInventory, AbstractExpandedEnchantingBlockEntity entity) {
        super(ModMenuTypes.TRANSCRIPTION_MENU.get(), containerId, playerInventory, entity);
    }

    @Override
    double getLapisCostMultiplier() {
        // The config value is read on every call rather than cached, so the latest setting is
        // used.
        return ServerConfig.TRANSCRIPTION_LAPIS_COST_MULTIPLIER.get();
    }

    @Override
    double getXpCostMultiplier() {
        return ServerConfig.TRANSCRIPTION_XP_COST_MULTIPLIER.get();
    }

    @Override
    void playTransactionEffect(Player player, ItemStack resultStack, BlockPos blockPos) {
        // Two sounds play only when the level's m_5776_ is false. The first has a pitch of
        // 0.85-0.95 and the second 0.9-1.0; the result stack is not consulted.
        Level currentLevel = player.m_9236_();
        if (!currentLevel.m_5776_()) { // Only on the server
            currentLevel.m_5594_(null, blockPos, SoundEvents.f_11887_, SoundSource.BLOCKS, 0.7F, currentLevel.f_46441_.m_188501_() * 0.1F + 0.85F);
            currentLevel.m_5594_(null, blockPos, SoundEvents.f_11935_, SoundSource.BLOCKS, 1.0F, currentLevel.f_46441_.m_188501_() * 0.1F + 0.9F);
        }
    }
}
