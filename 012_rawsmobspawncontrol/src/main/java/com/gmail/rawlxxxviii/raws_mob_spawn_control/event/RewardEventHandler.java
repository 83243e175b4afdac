/*
 * Scales rewards by distance from the configured center, only in dimension Level.f_46428_: monster
 * experience drops are multiplied, and a killing player's looting level gains bonus levels. Each
 * handler returns early unless its dimension check passes.
 */
package com.gmail.rawlxxxviii.raws_mob_spawn_control.event;

import com.gmail.rawlxxxviii.raws_mob_spawn_control.util.DifficultyCalculator;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "raws_mob_spawn_control", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RewardEventHandler {
    @SubscribeEvent
    public static void onExperienceDrop(LivingExperienceDropEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_46472_() != Level.f_46428_ || entity.m_6095_().m_20674_() != MobCategory.MONSTER) {
            return;
        }
        ServerLevel level = (ServerLevel) entity.m_9236_();
        double xpMultiplier = DifficultyCalculator.calculateExperienceMultiplier(entity, level);
        // A multiplier of exactly 1.0 leaves the dropped experience untouched.
        if (xpMultiplier != 1.0) {
            // The product is truncated toward zero, so 3 XP at 1.5 gives 4.
            event.setDroppedExperience((int) (event.getDroppedExperience() * xpMultiplier));
        }
    }

    @SubscribeEvent
    public static void onLootingLevel(LootingLevelEvent event) {
        // Only kills whose source entity is a Player get bonus looting; a null source or any other
        // attacker leaves the level unchanged.
        if (event.getDamageSource() == null || !(event.getDamageSource().m_7639_() instanceof Player player)) {
            return;
        }

        // The level is taken from the killing player.
        if (player.m_9236_().m_46472_() != Level.f_46428_) {
            return;
        }
        ServerLevel level = (ServerLevel) player.m_9236_();

        // Distance is measured from the player's position, not the killed mob's.
        double lootMultiplier = DifficultyCalculator.calculateLootMultiplier(player, level);
        // The multiplier is applied as extra looting levels, rounded to the nearest whole level.
        if (lootMultiplier > 1.0) {
            // Math.round rounds halves up: a 2.5 multiplier gives 1.5, so 2 extra levels, while
            // 1.4 gives 0.
            int bonusLooting = (int) Math.round(lootMultiplier - 1.0);
            event.setLootingLevel(event.getLootingLevel() + bonusLooting);
        }
    }
}
