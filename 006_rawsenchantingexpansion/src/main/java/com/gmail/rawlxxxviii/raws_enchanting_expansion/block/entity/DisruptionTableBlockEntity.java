/*
 * Block entity for the disruption table, whose static server tick repeatedly applies a status
 * effect to players standing near the block. serverTick reads the configured duration again on
 * every call, so a changed config value applies without replacing the block. A configured duration
 * of 0 turns the area effect off completely.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.block.entity;

import com.gmail.rawlxxxviii.raws_enchanting_expansion.config.ServerConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import java.util.List;

public class DisruptionTableBlockEntity extends BlockEntity {
    public DisruptionTableBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.DISRUPTION_TABLE.get(), pPos, pBlockState);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, DisruptionTableBlockEntity entity) {
        Integer wither_duration = ServerConfig.DISRUPTING_TABLE_VICINITY_CURSE_EFFECT_DURATION.get();
        boolean doAreaWithering = wither_duration > 0;
        // The duration is checked first, so nothing is scanned when it is 0. After that, players
        // are scanned only on ticks where level.m_46467_() is a multiple of 180. With the default
        // duration of 180, each applied effect lasts the whole 180-tick gap until the next check.
        if (doAreaWithering && level.m_46467_() % 180 == 0) {
            // every 180 ticks, give nearby players not in creative or spectator mode Wither III for the configured duration
            AABB aabb = new AABB(pos).m_82400_(0.7);
            // Only Player entities inside the box built from the block position with m_82400_(0.7)
            // are collected, so mobs and other entities are never affected.
            List<Player> players = level.m_45976_(Player.class, aabb);
            for (Player player : players) {
                if (!player.m_7500_() && !player.m_5833_()) {
                    // Amplifier 2 gives level III of the effect, and the false, false, true
                    // arguments make it non-ambient with hidden particles but a visible icon.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, wither_duration, 2, false, false, true));
                }
            }
        }
    }
}
