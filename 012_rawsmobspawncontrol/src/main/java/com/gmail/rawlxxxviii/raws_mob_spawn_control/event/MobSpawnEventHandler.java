/*
 * Rescales mob stats, dropped experience and loot on the Forge event bus, for entities that
 * ServerConfig enables. Each handler builds one multiplier the same way. A distance factor from
 * DistanceDifficultyCalculator is used when the entity has no property config or its config is
 * dynamic; otherwise that factor is 1.0. It is multiplied by the entity's own configured factor,
 * which is 1.0 when there is no config. The spawn handler scales three attributes and the
 * experience handler scales the dropped amount. The looting and drops handlers read the same
 * looting factor: above 1.0 the first adds looting levels, and below 1.0 the second discards
 * drops.
 */
package com.gmail.rawlxxxviii.raws_mob_spawn_control.event;

import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.model.DimensionConfig;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.model.EntityPropertyConfig;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.util.DistanceDifficultyCalculator;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "raws_mob_spawn_control", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MobSpawnEventHandler {

    @SubscribeEvent
    public static void onMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
        Mob mob = event.getEntity();

        if (!ServerConfig.isEntityEnabled(mob)) {
            return;
        }

        ServerLevel level = (ServerLevel) mob.m_9236_();
        DimensionConfig dimConfig = ServerConfig.getDimensionConfig(level);
        EntityPropertyConfig entityConfig = ServerConfig.getEntityPropertyConfig(mob);

        // A missing property config counts as dynamic, so an enabled but unconfigured entity gets
        // the distance factor alone.
        boolean isDynamic = (entityConfig == null) || entityConfig.isDynamic();

        // -- Health --
        double entityHpMultiplier = (entityConfig == null) ? 1.0 : entityConfig.hp();
        // Example: a distance factor of 1.5 and hp 2.0 give 3.0, while a non-dynamic config with
        // hp 2.0 gives exactly 2.0.
        double finalHpMultiplier = (isDynamic ? DistanceDifficultyCalculator.calculateMaxHpMultiplier(mob, dimConfig) : 1.0) * entityHpMultiplier;

        // A product of exactly 1.0 leaves the attribute untouched, and a mob with no such
        // attribute instance (null) is skipped.
        if (finalHpMultiplier != 1.0) {
            AttributeInstance maxHealth = mob.m_21051_(Attributes.f_22276_);
            if (maxHealth != null) {
                // Scale the base max health and heal the mob up to it.
                maxHealth.m_22100_(maxHealth.m_22115_() * finalHpMultiplier);
                // This runs after the write, so the value read back is already the scaled one.
                mob.m_21153_((float) maxHealth.m_22115_());
            }
        }

        // -- Damage --
        double entityDmgMultiplier = (entityConfig == null) ? 1.0 : entityConfig.damage();
        // Same pattern as health, but nothing is restored afterwards; a mob without this attribute
        // keeps its damage unchanged.
        double finalDmgMultiplier = (isDynamic ? DistanceDifficultyCalculator.calculateDamageMultiplier(mob, dimConfig) : 1.0) * entityDmgMultiplier;
        if (finalDmgMultiplier != 1.0) {
            AttributeInstance attackDamage = mob.m_21051_(Attributes.f_22281_);
            if (attackDamage != null) {
                attackDamage.m_22100_(attackDamage.m_22115_() * finalDmgMultiplier);
            }
        }

        // -- Movement Speed --
        double entitySpeedMultiplier = (entityConfig == null) ? 1.0 : entityConfig.speed();
        double finalSpeedMultiplier = (isDynamic ? DistanceDifficultyCalculator.calculateSpeedMultiplier(mob, dimConfig) : 1.0) * entitySpeedMultiplier;
        if (finalSpeedMultiplier != 1.0) {
            AttributeInstance movementSpeed = mob.m_21051_(Attributes.f_22279_);
            if (movementSpeed != null) {
                movementSpeed.m_22100_(movementSpeed.m_22115_() * finalSpeedMultiplier);
            }
        }
    }

    @SubscribeEvent
    public static void onExperienceDrop(LivingExperienceDropEvent event) {
        LivingEntity entity = event.getEntity();

        if (!ServerConfig.isEntityEnabled(entity)) {
            return;
        }

        ServerLevel level = (ServerLevel) entity.m_9236_();
        EntityPropertyConfig entityConfig = ServerConfig.getEntityPropertyConfig(entity);

        boolean isDynamic = (entityConfig == null) || entityConfig.isDynamic();

        double entityMultiplier = (entityConfig == null) ? 1.0 : entityConfig.experience();
        // Here both the distance factor and the dimension come from the dying entity itself.
        double finalMultiplier = (isDynamic ? DistanceDifficultyCalculator.calculateExperienceMultiplier(entity, ServerConfig.getDimensionConfig(level)) : 1.0) * entityMultiplier;

        if (finalMultiplier != 1.0) {
            // Rounded half up: 10 experience at 1.25 is 12.5 and becomes 13, and a multiplier of 0
            // gives 0.
            event.setDroppedExperience((int) Math.round(event.getDroppedExperience() * finalMultiplier));
        }
    }

    @SubscribeEvent
    public static void onLootingLevel(LootingLevelEvent event) {
        // Only deaths whose source yields a Player from m_7639_ are affected; the bound player is
        // used below for the level and the distance factor.
        if (event.getDamageSource() == null || !(event.getDamageSource().m_7639_() instanceof Player player)) {
            return;
        }

        LivingEntity entity = event.getEntity();

        if (!ServerConfig.isEntityEnabled(entity)) {
            return;
        }

        ServerLevel level = (ServerLevel) player.m_9236_();
        EntityPropertyConfig entityConfig = ServerConfig.getEntityPropertyConfig(entity);

        boolean isDynamic = (entityConfig == null) || entityConfig.isDynamic();

        double entityMultiplier = (entityConfig == null) ? 1.0 : entityConfig.looting();
        // Unlike the experience handler, the distance factor is taken for the killing player and
        // the dimension config for the player's level, not the victim's.
        double finalMultiplier = (isDynamic ? DistanceDifficultyCalculator.calculateLootMultiplier(player, ServerConfig.getDimensionConfig(level)) : 1.0) * entityMultiplier;

        // Only multipliers above 1.0 act here, and reductions are left to onLivingDrops.
        if (finalMultiplier > 1.0) {
            double bonusLootingRaw = finalMultiplier - 1.0;
            int bonusLooting = (int) Math.floor(bonusLootingRaw);
            double remainder = bonusLootingRaw - bonusLooting;

            // The fractional part becomes a chance: at 2.3 the raw bonus is 1.3, giving 1 level
            // for sure and a 30% chance of a second.
            if (player.m_217043_().m_188500_() < remainder) {
                bonusLooting++;
            }

            if (bonusLooting > 0) {
                event.setLootingLevel(event.getLootingLevel() + bonusLooting);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (event.getSource() == null || !(event.getSource().m_7639_() instanceof Player player)) {
            return; // Not killed by a player
        }

        LivingEntity entity = event.getEntity();

        if (!ServerConfig.isEntityEnabled(entity)) {
            return;
        }

        ServerLevel level = (ServerLevel) player.m_9236_();
        EntityPropertyConfig entityConfig = ServerConfig.getEntityPropertyConfig(entity);

        boolean isDynamic = (entityConfig == null) || entityConfig.isDynamic();
        double entityMultiplier = (entityConfig == null) ? 1.0 : entityConfig.looting();
        // We want the total multiplier for loot, not just the bonus.
        double finalMultiplier = (isDynamic ? DistanceDifficultyCalculator.calculateLootMultiplier(player, ServerConfig.getDimensionConfig(level)) : 1.0) * entityMultiplier;

        // If the final multiplier is less than 1, we need to reduce the drops.
        if (finalMultiplier < 1.0) {
            // At 0.75, each drop entity is removed independently with chance 0.25, so about a
            // quarter of the stacks vanish on average; whole stacks go, and no stack count is
            // reduced.
            double cancelChance = 1.0 - finalMultiplier;
            event.getDrops().removeIf(itemEntity -> entity.m_217043_().m_188500_() < cancelChance);
        }
    }
}
