/*
 * Scales hostile mobs and what they produce, using multipliers drawn from per-mob overrides or
 * from DistanceDifficultyCalculator. When a monster newly joins a server level, it gets permanent
 * multiplicative modifiers on HP, damage and speed, and arrows fired by monsters get their base
 * damage scaled. A per-player HP bonus is stored in the mob's persistent data at spawn and then
 * rechecked every 200 ticks by onLivingTick; it can only grow. Experience, looting level, drop
 * removal and explosion radius are adjusted when their events fire. Each of them picks its
 * multiplier through resolveMultiplier.
 */
package com.gmail.rawlxxxviii.raws_dynamic_difficulty.event;

import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.DimensionConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.MobOverrideConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.MobOverridePropertyConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.mixin.ExplosionAccessor;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.util.DistanceDifficultyCalculator;

import java.util.UUID;
import java.util.function.DoubleSupplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Explosion;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(modid = "raws_dynamic_difficulty", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MobSpawnEventHandler {
    /**
     * The search box is grown by this radius on every axis, and the squared-distance filter then
     * trims it to a sphere.
     */
    private static final double PLAYER_CHECK_RADIUS = 128.0;
    private static final double PLAYER_CHECK_RADIUS_SQR = PLAYER_CHECK_RADIUS * PLAYER_CHECK_RADIUS;
    private static final String TAG_PLAYER_HP_BONUS = "rdd_player_hp_bonus";
    /**
     * Fixed UUIDs let each modifier be found again on the same mob, so it can be skipped or
     * replaced; the four must stay distinct or they would overwrite or block each other.
     */
    private static final UUID PLAYER_COUNT_HP_UUID = UUID.fromString("8a3b2c1d-4e5f-6a7b-8c9d-0e1f2a3b4c5d");
    private static final UUID DISTANCE_HP_UUID = UUID.fromString("1a2b3c4d-5e6f-7a8b-9c0d-1e2f3a4b5c6d");
    private static final UUID DISTANCE_DAMAGE_UUID = UUID.fromString("2b3c4d5e-6f7a-8b9c-0d1e-2f3a4b5c6d7e");
    private static final UUID DISTANCE_SPEED_UUID = UUID.fromString("3c4d5e6f-7a8b-9c0d-1e2f-3a4b5c6d7e80");
    /**
     * Set only when the spawn-time HP modifier was newly added, and removed by onLivingTick after
     * one extra heal.
     */
    private static final String TAG_NEEDS_INITIAL_HEAL = "rdd_needs_heal";

    /**
     * LOWEST priority runs this after handlers at higher priorities; entities loaded from disk are
     * skipped so saved mobs are not processed as new spawns.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel) || event.loadedFromDisk()) {
            return;
        }

        if (event.getEntity() instanceof Mob mob && isMonster(mob)) {
            handleMonsterSpawn(serverLevel, mob);
        } else if (event.getEntity() instanceof AbstractArrow arrow) {
            handleArrowSpawn(serverLevel, arrow);
        }
    }

    /**
     * Every multiplier here is resolved independently, so an override can fix one stat while the
     * others still follow distance.
     */
    private static void handleMonsterSpawn(ServerLevel serverLevel, Mob mob) {
        DimensionConfig dimensionConfig = ServerConfig.getDimensionConfig(serverLevel);
        MobOverrideConfig mobOverrideConfig = ServerConfig.getMobOverrideConfig(mob);

        double hpMultiplier = resolveMultiplier(mobOverrideConfig != null ? mobOverrideConfig.hp() : null,
                () -> DistanceDifficultyCalculator.calculateMaxHpMultiplier(mob, dimensionConfig));

        // A floor of 0.001 gives a modifier amount of at least -0.999, so max health is never
        // multiplied down to zero.
        hpMultiplier = Math.max(0.001, hpMultiplier);

        // Health is raised to the new maximum only when the modifier was actually added; the flag
        // asks onLivingTick to repeat that heal in ticks 1 to 5.
        if (applyPermanentMultiplier(mob, Attributes.f_22276_, DISTANCE_HP_UUID, "RDD Distance HP Multiplier", hpMultiplier)) {
            mob.m_21153_(mob.m_21233_());
            mob.getPersistentData().m_128379_(TAG_NEEDS_INITIAL_HEAL, true);
        }

        // A non-null override value wins even when it is 0, which turns the bonus off for that mob
        // type.
        double bonusPerAdditionalPlayer = mobOverrideConfig != null && mobOverrideConfig.additionalPlayerBonusHpPercentage() != null
                ? mobOverrideConfig.additionalPlayerBonusHpPercentage()
                : ServerConfig.additionalPlayerBonusHpPercentage.get();

        // Writing the tag is what enrols the mob in the periodic updates; with no positive bonus
        // the tag is never written and onLivingTick ignores the mob.
        if (bonusPerAdditionalPlayer > 0) {
            mob.getPersistentData().m_128347_(TAG_PLAYER_HP_BONUS, bonusPerAdditionalPlayer);
            updatePlayerCountHpModifier(mob, bonusPerAdditionalPlayer);
        }

        double damageMultiplier = resolveMultiplier(mobOverrideConfig != null ? mobOverrideConfig.damage() : null,
                () -> DistanceDifficultyCalculator.calculateDamageMultiplier(mob, dimensionConfig));

        // Unlike HP and speed, damage may reach 0: a modifier of -1.0 removes all attack damage.
        damageMultiplier = Math.max(0, damageMultiplier);

        applyPermanentMultiplier(mob, Attributes.f_22281_, DISTANCE_DAMAGE_UUID, "RDD Distance Damage Multiplier", damageMultiplier);

        double speedMultiplier = resolveMultiplier(mobOverrideConfig != null ? mobOverrideConfig.speed() : null,
                () -> DistanceDifficultyCalculator.calculateSpeedMultiplier(mob, dimensionConfig));

        speedMultiplier = Math.max(0.001, speedMultiplier);
        applyPermanentMultiplier(mob, Attributes.f_22279_, DISTANCE_SPEED_UUID, "RDD Distance Speed Multiplier", speedMultiplier);

    }

    /**
     * The arrow's base damage is multiplied once at spawn, using the shooter's damage multiplier;
     * for example 2.0 with a multiplier of 1.5 becomes 3.0.
     */
    private static void handleArrowSpawn(ServerLevel serverLevel, AbstractArrow arrow) {
        if (arrow.m_19749_() instanceof Mob shooter && isMonster(shooter)) {
            DimensionConfig dimensionConfig = ServerConfig.getDimensionConfig(serverLevel);
            MobOverrideConfig mobOverrideConfig = ServerConfig.getMobOverrideConfig(shooter);

            double damageMultiplier = resolveMultiplier(mobOverrideConfig != null ? mobOverrideConfig.damage() : null,
                    () -> DistanceDifficultyCalculator.calculateDamageMultiplier(shooter, dimensionConfig));

            damageMultiplier = Math.max(0, damageMultiplier);

            if (damageMultiplier != 1.0) {
                arrow.m_36781_(arrow.m_36789_() * damageMultiplier);
            }
        }
    }

    /**
     * Either test is enough: the type's category is MONSTER, or the mob implements Enemy.
     */
    private static boolean isMonster(Mob mob) {
        return mob.m_6095_().m_20674_() == MobCategory.MONSTER || mob instanceof Enemy;
    }

    /**
     * Returns true only when a new modifier was added. A multiplier of 1.0 is skipped, and an
     * existing modifier with this UUID is left untouched, so repeat calls never stack.
     * MULTIPLY_TOTAL with amount multiplier - 1 scales the final value: 1.5 gives +0.5, or ×1.5.
     */
    private static boolean applyPermanentMultiplier(Mob mob, Attribute attribute, UUID uuid, String name, double multiplier) {
        if (multiplier == 1.0) return false;
        AttributeInstance instance = mob.m_21051_(attribute);
        if (instance != null && instance.m_22111_(uuid) == null) {
            instance.m_22125_(new AttributeModifier(uuid, name, multiplier - 1.0, AttributeModifier.Operation.MULTIPLY_TOTAL));
            return true;
        }
        return false;
    }

    /**
     * Order is fixed multiplier, then the override's dynamic formula applied to the distance
     * value, then the raw distance value. The supplier is lazy, so distance is not computed when a
     * fixed value exists.
     */
    private static double resolveMultiplier(@Nullable MobOverridePropertyConfig propConfig, java.util.function.DoubleSupplier distanceMultiplierSupplier) {
        if (propConfig != null && propConfig.fixedMultiplier() != null) {
            return propConfig.fixedMultiplier();
        }
        double distanceMultiplier = distanceMultiplierSupplier.getAsDouble();
        if (propConfig != null) {
            return propConfig.calculateDynamicMultiplier(distanceMultiplier);
        }
        return distanceMultiplier;
    }

    // Counts non-spectator players within PLAYER_CHECK_RADIUS of the mob
    private static int getSurroundingPlayerCount(Mob mob) {
        // Returns 0 when no player is inside the sphere.
        return mob.m_9236_().m_6443_(
                ServerPlayer.class,
                mob.m_20191_().m_82400_(PLAYER_CHECK_RADIUS),
                player -> !player.m_5833_() &&
                        player.m_20280_(mob) <= PLAYER_CHECK_RADIUS_SQR
        ).size();
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        // Only the server side adjusts health and modifiers.
        if (!(event.getEntity() instanceof Mob mob) || mob.m_9236_().m_5776_()) {
            return;
        }

        // Re-apply full health during the first ticks after a spawn-time HP boost
        if (mob.f_19797_ >= 1 && mob.f_19797_ <= 5) {
            CompoundTag data = mob.getPersistentData();
            if (data.m_128471_(TAG_NEEDS_INITIAL_HEAL)) {
                mob.m_21153_(mob.m_21233_());
                data.m_128473_(TAG_NEEDS_INITIAL_HEAL);
            }
        }

        // Rechecks every 200 ticks, counted by f_19797_.
        if (mob.f_19797_ % 200 != 0) return;

        CompoundTag data = mob.getPersistentData();
        // Only mobs that received a positive bonus at spawn carry this tag.
        if (!data.m_128441_(TAG_PLAYER_HP_BONUS)) return;

        updatePlayerCountHpModifier(mob, data.m_128459_(TAG_PLAYER_HP_BONUS));
    }

    private static void updatePlayerCountHpModifier(Mob mob, double bonusPerPlayer) {
        AttributeInstance maxHealthAttr = mob.m_21051_(Attributes.f_22276_);
        if (maxHealthAttr == null) return;

        int nearbyPlayers = getSurroundingPlayerCount(mob);
        // Only players beyond the first count. For example, 3 players with a bonus of 0.25 gives
        // 0.5, that is ×1.5 max health; 0 or 1 player gives 0.
        double targetBonusMultiplier = nearbyPlayers > 1 ? bonusPerPlayer * (nearbyPlayers - 1) : 0;

        AttributeModifier existing = maxHealthAttr.m_22111_(PLAYER_COUNT_HP_UUID);

        // Only add or update if the bonus has reached a larger value
        double currentAmount = existing != null ? existing.m_22218_() : 0.0;
        // The bonus only ratchets upward: it is kept when players leave, and an equal value is not
        // re-added.
        if (targetBonusMultiplier <= currentAmount) {
            return;
        }

        // Safely preserve current health percentage
        float healthRatio = mob.m_21233_() > 0.0f ? mob.m_21223_() / mob.m_21233_() : 1.0f;

        // The old modifier is removed first, because an attribute instance rejects a second
        // modifier with the same UUID.
        if (existing != null) {
            maxHealthAttr.m_22120_(PLAYER_COUNT_HP_UUID);
        }
        maxHealthAttr.m_22125_(new AttributeModifier(
                PLAYER_COUNT_HP_UUID,
                "RDD Player Count HP Bonus",
                targetBonusMultiplier,
                AttributeModifier.Operation.MULTIPLY_TOTAL
        ));

        // Scale health back up to the new max health, ensuring it can't accidentally drop to 0
        mob.m_21153_(Math.max(1.0f, mob.m_21233_() * healthRatio));
    }

    /**
     * The XP multiplier uses the mob's position via its dimension config; when it is 1.0 the event
     * is left alone.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onExperienceDrop(LivingExperienceDropEvent event) {
        int baseXp = event.getDroppedExperience();
        if (baseXp <= 0) return;

        if (!(event.getEntity() instanceof Mob mob) || !(mob.m_9236_() instanceof ServerLevel level) || !isMonster(mob)) {
            return;
        }

        MobOverrideConfig mobOverrideConfig = ServerConfig.getMobOverrideConfig(mob);
        double xpMultiplier = resolveMultiplier(mobOverrideConfig != null ? mobOverrideConfig.experience() : null,
                () -> DistanceDifficultyCalculator.calculateExperienceMultiplier(mob, ServerConfig.getDimensionConfig(level)));

        xpMultiplier = Math.max(0, xpMultiplier);

        if (xpMultiplier != 1.0) {
            // Floor rounds down: 5 XP × 1.3 = 6.5 becomes 6, and a multiplier of 0 drops nothing.
            int newXp = (int) Math.floor(baseXp * xpMultiplier);

            event.setDroppedExperience(Math.max(0, newXp));
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLootingLevel(LootingLevelEvent event) {
        // Looting is only changed for kills credited to a player, and the distance multiplier is
        // computed from that player, not the mob.
        if (event.getDamageSource() == null || !(event.getDamageSource().m_7639_() instanceof Player player)) {
            return;
        }

        if (!(event.getEntity() instanceof Mob mob) || !(player.m_9236_() instanceof ServerLevel level) || !isMonster(mob)) {
            return;
        }

        MobOverrideConfig mobOverrideConfig = ServerConfig.getMobOverrideConfig(mob);
        double lootMultiplier = resolveMultiplier(mobOverrideConfig != null ? mobOverrideConfig.looting() : null,
                () -> DistanceDifficultyCalculator.calculateLootMultiplier(player, ServerConfig.getDimensionConfig(level)));

        lootMultiplier = Math.max(0, lootMultiplier);

        // Only increases happen here; multipliers below 1 are applied in onLivingDrops. The
        // fractional part acts as a probability: 2.4 gives one bonus level for certain and a 40%
        // chance of a second.
        if (lootMultiplier > 1.0) {
            double bonusLootingRaw = lootMultiplier - 1.0;
            int bonusLooting = (int) Math.floor(bonusLootingRaw);
            double remainder = bonusLootingRaw - bonusLooting;

            if (player.m_217043_().m_188500_() < remainder) {
                bonusLooting++;
            }

            if (bonusLooting > 0) {
                event.setLootingLevel(event.getLootingLevel() + bonusLooting);
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDrops(LivingDropsEvent event) {
        // Shares the looting multiplier with onLootingLevel, so a given multiplier raises looting
        // or removes drops, never both.
        if (event.getSource() == null || !(event.getSource().m_7639_() instanceof ServerPlayer serverPlayer)) {
            return;
        }

        if (!(event.getEntity() instanceof Mob mob) || !(serverPlayer.m_9236_() instanceof ServerLevel level) || !isMonster(mob)) {
            return;
        }

        MobOverrideConfig mobOverrideConfig = ServerConfig.getMobOverrideConfig(mob);
        double lootMultiplier = resolveMultiplier(mobOverrideConfig != null ? mobOverrideConfig.looting() : null,
                () -> DistanceDifficultyCalculator.calculateLootMultiplier(serverPlayer, ServerConfig.getDimensionConfig(level)));

        lootMultiplier = Math.max(0, lootMultiplier);

        // Each drop is removed independently with chance 1 - multiplier, using the mob's random
        // source: at 0.7, every item has a 30% chance to vanish.
        if (lootMultiplier < 1.0) {
            double cancelChance = 1.0 - lootMultiplier;
            event.getDrops().removeIf(itemEntity -> mob.m_217043_().m_188500_() < cancelChance);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onExplosionStart(ExplosionEvent.Start event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        Explosion explosion = event.getExplosion();
        // Explosions not traced to a monster keep their radius.
        Mob sourceMob = resolveMonsterExplosionSource(explosion);
        if (sourceMob == null) {
            return;
        }

        DimensionConfig dimensionConfig = ServerConfig.getDimensionConfig(level);
        MobOverrideConfig mobOverrideConfig = ServerConfig.getMobOverrideConfig(sourceMob);
        double explosionMultiplier = resolveMultiplier(mobOverrideConfig != null ? mobOverrideConfig.explosion() : null,
                () -> DistanceDifficultyCalculator.calculateExplosionMultiplier(sourceMob.m_20183_(), dimensionConfig));
        // Clamped to [0, 10], so a radius can at most grow tenfold or shrink to zero.
        explosionMultiplier = Mth.m_14008_(explosionMultiplier, 0.0, 10.0);

        if (explosionMultiplier == 1.0) {
            return;
        }

        // The radius is written through the mixin accessor; an explosion that does not implement
        // it keeps its size.
        if (explosion instanceof ExplosionAccessor accessor) {
            accessor.setRadius((float) (accessor.getRadius() * explosionMultiplier));
        }
    }

    @Nullable
    private static Mob resolveMonsterExplosionSource(Explosion explosion) {
        // The entity returned by m_252906_ is tried first, then the direct source from m_253049_;
        // either one counts only if it is a monster.
        if (explosion.m_252906_() instanceof Mob mob && isMonster(mob)) {
            return mob;
        }

        Entity direct = explosion.m_253049_();
        if (direct instanceof Mob directMob && isMonster(directMob)) {
            return directMob;
        }

        return null;
    }
}
