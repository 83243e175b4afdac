/*
 * Applies the stored extra health as an ADDITION attribute modifier on player events, sets health
 * on first spawn, on respawn and on leaving the End, and reshapes fall distance. Joining a level
 * and respawning both call updateMaxHealthModifier before setting health, so the ServerConfig
 * helpers receive m_21233_ as it is after the modifier changes. Clone and respawn share the
 * pre-clone tag: onPlayerClone writes it for non-death clones, and onPlayerRespawn uses it once
 * when the End was conquered.
 */
package com.gmail.rawlxxxviii.raws_max_health_modify.event;

import com.gmail.rawlxxxviii.raws_max_health_modify.config.CustomPlayerHealth;
import com.gmail.rawlxxxviii.raws_max_health_modify.config.ServerConfig;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(modid = "raws_max_health_modify")
public class ForgeEvents {

    /**
     * A fixed UUID lets later updates find and replace this modifier instead of stacking another.
     */
    public static final UUID ADD_MAX_HEALTH_MODIFIER_UUID = UUID.fromString("8f3b2c1a-9d4e-4b7a-8c2f-1e5d6a9b0c3f");
    public static final String ADD_MAX_HEALTH_ATTRIBUTE_MODIFIER_ID = "raws_max_health_modify_max_health_addition";

    /* For a player falling more than 3 blocks, the distance beyond 3 blocks is raised to the configured exponent
     * and the damage multiplier is scaled by the configured fall damage multiplier. */
    @SubscribeEvent(priority = EventPriority.LOWEST) // Runs after other handlers of this event
    public static void onLivingFall(LivingFallEvent event) {
        if (event.isCanceled()) return;
        if (event.getEntity() instanceof ServerPlayer && event.getDistance() > 3.0f) {
            // With exponent 2, a 7-block fall becomes (7 - 3)^2 + 3 = 19; the first 3 blocks stay
            // unchanged, and an exponent of 1 leaves the distance as it was.
            event.setDistance((float) Math.pow(event.getDistance() - 3.0f, ServerConfig.fallDamageExponent.get()) + 3.0f);
            event.setDamageMultiplier(ServerConfig.fallDamageMultiplier.get().floatValue() * event.getDamageMultiplier());
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Death clones save nothing because onPlayerRespawn sets their health from ServerConfig
        // instead.
        if (event.isWasDeath()) return;
        if (event.getEntity() instanceof ServerPlayer newPlayer) {
            // Record health for re-applying to the player when exiting The End if defeating the ender dragon
            newPlayer.getPersistentData().m_128350_("raws_pre_clone_health", event.getOriginal().m_21223_());
        }
    }

    /**
     * This must match the literal key written in onPlayerClone, which does not use this constant.
     */
    private static final String PRE_CLONE_HEALTH_TAG = "raws_pre_clone_health";
    private static final String FIRST_SPAWN_DONE_TAG = "raws_first_spawn_done";

    @SubscribeEvent
    public static void onPlayerJoinWorld(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            AttributeInstance maxHealthAttribute = serverPlayer.m_21051_(Attributes.f_22276_);
            if (maxHealthAttribute == null) return;

            // This runs on each level join of a server player, so a value changed while they were
            // away is applied before any health is set.
            updateMaxHealthModifier(serverPlayer, maxHealthAttribute);

            // The flag lives in the PlayerPersisted compound, which is written back once the flag
            // is set, so first-spawn health is applied only while the flag is not yet true.
            CompoundTag persistedData = serverPlayer.getPersistentData().m_128469_("PlayerPersisted");
            if (!persistedData.m_128471_(FIRST_SPAWN_DONE_TAG)) {
                persistedData.m_128379_(FIRST_SPAWN_DONE_TAG, true);
                serverPlayer.getPersistentData().m_128365_("PlayerPersisted", persistedData);
                serverPlayer.m_21153_(ServerConfig.getFirstSpawnHealth(serverPlayer.m_21233_()));
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            AttributeInstance maxHealthAttribute = serverPlayer.m_21051_(Attributes.f_22276_);
            if (maxHealthAttribute == null) return;

            updateMaxHealthModifier(serverPlayer, maxHealthAttribute);

            // When the End is conquered, the health saved at clone time is restored with a floor
            // of 1.0, so a saved 0.5 becomes 1.0, and the tag is removed so it is used once; with
            // no tag, health is left as it is.
            if (event.isEndConquered()) {
                CompoundTag persistentData = serverPlayer.getPersistentData();
                if (persistentData.m_128441_(PRE_CLONE_HEALTH_TAG)) {
                    float savedHealth = persistentData.m_128457_(PRE_CLONE_HEALTH_TAG);
                    persistentData.m_128473_(PRE_CLONE_HEALTH_TAG);
                    serverPlayer.m_21153_(Math.max(1.0f, savedHealth));
                }
            } else {
                serverPlayer.m_21153_(ServerConfig.getRespawnHealth(serverPlayer.m_21233_()));
            }
        }
    }

    public static void updateMaxHealthModifier(ServerPlayer serverPlayer, AttributeInstance maxHealthAttribute) {
        double modifierAddition = CustomPlayerHealth.getPlayerExtraHealth(serverPlayer.m_20148_(), serverPlayer.m_7755_().getString());
        AttributeModifier maxHealthAdditionModifier = getMaxHealthAttributeModifier(maxHealthAttribute);

        if (maxHealthAdditionModifier != null) {
            // Avoid re-applying the modifier if the config hasn't changed
            if (maxHealthAdditionModifier.m_22218_() == modifierAddition) return;

            // The old modifier is removed before one with the same UUID is added, so only one copy
            // remains.
            maxHealthAttribute.m_22130_(maxHealthAdditionModifier);
        }

        AttributeModifier addMaxHealthModifier = new AttributeModifier(
                ADD_MAX_HEALTH_MODIFIER_UUID, ADD_MAX_HEALTH_ATTRIBUTE_MODIFIER_ID,
                modifierAddition, AttributeModifier.Operation.ADDITION);
        maxHealthAttribute.m_22125_(addMaxHealthModifier);
    }

    @Nullable
    public static AttributeModifier getMaxHealthAttributeModifier(AttributeInstance maxHealthAttribute) {
        // The fixed UUID is tried first, then the name string, so a modifier with this name but
        // another UUID is still found and replaced.
        AttributeModifier lookedUpModifier = maxHealthAttribute.m_22111_(ADD_MAX_HEALTH_MODIFIER_UUID);
        if (lookedUpModifier != null) return lookedUpModifier;

        return maxHealthAttribute.m_22122_().stream()
                .filter(modifier -> modifier.m_22214_().equals(ADD_MAX_HEALTH_ATTRIBUTE_MODIFIER_ID))
                .findFirst().orElse(null);
    }
}
