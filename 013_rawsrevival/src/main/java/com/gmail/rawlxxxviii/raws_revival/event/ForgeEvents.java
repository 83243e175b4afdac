/*
 * Forge event handlers tie the DownedState capability on players to combat, death, interaction,
 * targeting and client sync. A lethal LivingDeathEvent on a ServerPlayer may be cancelled by
 * preventOnDeath, which then calls store.downPlayer. While the player is downed, the hurt, attack,
 * right-click, mount, target and visibility handlers read the same store to block or allow
 * actions, and onPlayerTick hands per-tick work to store.serverTick. Join and dimension-change
 * handlers send each listed player's serialized state to the arriving player, while the clone,
 * death and respawn handlers copy or reset it. The class has no fields, so every bit of shared
 * state lives in the capability returned by getCapability.
 */
package com.gmail.rawlxxxviii.raws_revival.event;

import com.gmail.rawlxxxviii.raws_revival.capability.downed_state.DownedState;
import com.gmail.rawlxxxviii.raws_revival.capability.downed_state.DownedStateAttacher;
import com.gmail.rawlxxxviii.raws_revival.config.ModServerConfig;
import com.gmail.rawlxxxviii.raws_revival.network.PacketHandler;
import com.gmail.rawlxxxviii.raws_revival.network.packet.s2c.SyncDownedState_S2CPacket;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "raws_revival")
public class ForgeEvents {

    /**
     * Cancels damage dealt to a downed player and damage dealt by a downed player.
     */
    @SubscribeEvent
    public static void preventOnHurt(LivingAttackEvent event) {
        if(event.getEntity().m_9236_().m_5776_()) return;

        // Cancelling here stops the hit at the attack stage; the LivingHurtEvent overload applies
        // the same rule as a second check.
        if(shouldPrevent(event.getSource(), event.getEntity())) {
            event.setCanceled(true);
        }
    }

    /**
     * Same check as above, run on LivingHurtEvent.
     */
    @SubscribeEvent
    public static void preventOnHurt(LivingHurtEvent event) {
        if(event.getEntity().m_9236_().m_5776_()) return;

        if(shouldPrevent(event.getSource(), event.getEntity())) {
            event.setCanceled(true);
        }
    }
    /**
     * The attacker branch runs first and returns without looking at the target, so a hit from a
     * non-downed ServerPlayer on a downed player returns false and goes through. Only when the
     * source's m_7639_ is not a ServerPlayer does the downed state of the target decide.
     */
    private static boolean shouldPrevent(DamageSource damageSource, LivingEntity targetEntity) {
        if (damageSource.m_7639_() instanceof ServerPlayer sourcePlayer) {
            // A lambda cannot assign a local variable, so the result goes through an
            // AtomicBoolean; it stays false when the capability is absent.
            AtomicBoolean returnValue = new AtomicBoolean(false);
            sourcePlayer.getCapability(DownedState.INSTANCE).ifPresent(store -> {
                if (store.isPreventHurtFromDownedPlayer()) {
                    if (store.isDowned()) {
                        returnValue.set(true);
                    }
                }
            });

            return returnValue.get();
        }    
        // For a downed target the default is to cancel; each early return inside the lambda leaves
        // the result false and lets the damage through.
        if(targetEntity instanceof ServerPlayer targetPlayer) {
            AtomicBoolean returnValue = new AtomicBoolean(false);
            targetPlayer.getCapability(DownedState.INSTANCE).ifPresent(store -> {
                if(!store.isDowned()) return;
                // Sources tagged f_268738_ are never cancelled for a downed target, whatever the
                // config says.
                if(damageSource.m_269533_(DamageTypeTags.f_268738_)) return;
                
                // Each config flag exempts one tag. Example: with takeFallDamageWhileDowned true,
                // a source tagged f_268549_ returns false and the damage applies; with the flag
                // false it falls through to the default cancel.
                if (damageSource.m_269533_(DamageTypeTags.f_268549_) && ModServerConfig.takeFallDamageWhileDowned.get()) {
                    // leave damage alone
                    return;
                }   
                if (damageSource.m_269533_(DamageTypeTags.f_268745_) && ModServerConfig.takeFireDamageWhileDowned.get()) {
                    // leave damage alone
                    return;
                }
                if (damageSource.m_269533_(DamageTypeTags.f_268581_) && ModServerConfig.takeDrownDamageWhileDowned.get()) {
                    // leave damage alone
                    return;
                }                             

                // default
                returnValue.set(true);
            });

            return returnValue.get();
        }

        // Reached only when neither the source entity nor the target is a ServerPlayer.
        return false;
    }

    @SubscribeEvent
    public static void preventOnDeath(LivingDeathEvent event) {
        if(event.getEntity().m_9236_().f_46443_) return;

        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(DownedState.INSTANCE).ifPresent(store -> {

                // A max of zero revive attempts, or a positive down cooldown, lets the death
                // happen.
                if (store.getMaxReviveAttempts() == 0) return;
                if (store.getDownCooldown() > 0) return;

                DamageSource damageSource = event.getSource();
                if (damageSource.m_269533_(DamageTypeTags.f_268738_)) return;

                // Already downed: the death is still cancelled unless revival is being skipped,
                // the killer is a ServerPlayer, or the tag matches an enabled takeXWhileDowned
                // flag. When it is cancelled, this path also reaches downPlayer again.
                if (store.isDowned()) { // player getting a finishing kill
                    if (store.getIsSkippingRevival()) return; // don't cancel true death when skipping revival
                    if (damageSource.m_7639_() instanceof ServerPlayer) return; // don't cancel player death (pvp)

                    if (damageSource.m_269533_(DamageTypeTags.f_268549_) && ModServerConfig.takeFallDamageWhileDowned.get()) {
                        // leave death alone
                        return;
                    }
                    if (damageSource.m_269533_(DamageTypeTags.f_268745_) && ModServerConfig.takeFireDamageWhileDowned.get()) {
                        // leave death alone
                        return;
                    }
                    if (damageSource.m_269533_(DamageTypeTags.f_268581_) && ModServerConfig.takeDrownDamageWhileDowned.get()) {
                        // leave death alone
                        return;
                    }
                } else { // player getting downed
                    // Not yet downed: only the fireDamageSkipsDownedState and
                    // drownDamageSkipsDownedState flags let the death through for their tags.
                    if (damageSource.m_269533_(DamageTypeTags.f_268745_) && ModServerConfig.fireDamageSkipsDownedState.get()) {
                        // leave death alone
                        return;
                    }
                    if (damageSource.m_269533_(DamageTypeTags.f_268581_) && ModServerConfig.drownDamageSkipsDownedState.get()) {
                        // leave death alone
                        return;
                    }
                }                

                // Order matters: cancel the death first, clear mob targets, dismount, then hand
                // the source to downPlayer.
                event.setCanceled(true);

                deAggro(serverPlayer);

                serverPlayer.m_8127_(); // dismount
                store.downPlayer(serverPlayer, damageSource);
            });
            return;
        }
    }
    /**
     * Blocks right-clicking blocks while downed, unless allowed by the state.
     */
    @SubscribeEvent
    public static void onPlayerRightClick(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        // Players for whom m_7500_ or m_5833_ is true are never blocked here.
        if(player.m_7500_() || player.m_5833_()) return;

        player.getCapability(DownedState.INSTANCE).ifPresent(store -> {
            if (store.isDowned()) {
                if (!store.isCanRightClickBlocksWhileDowned()) {
                    event.setCanceled(true);
                }
            }
        });
    }


    @SubscribeEvent
    public static void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event) {
        // Presence is checked first so the provider is attached to a given object only once.
        if(event.getObject() instanceof Player) {
            if(!event.getObject().getCapability(DownedState.INSTANCE).isPresent()) {
                DownedStateAttacher.DyingStateProvider.attach(event);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both the START and END phases; only START calls serverTick, so
        // it runs once per tick on the server.
        if (event.side == LogicalSide.CLIENT) return;

        if(event.player instanceof ServerPlayer serverPlayer) {
            if (serverPlayer.m_7500_() || serverPlayer.m_5833_()) return;

            serverPlayer.getCapability(DownedState.INSTANCE).ifPresent(store -> {
                if (event.phase == TickEvent.Phase.START) {
                    store.serverTick(serverPlayer);
                }  
            });
        }
    }

    @SubscribeEvent
    public static void preventAttackEvent(AttackEntityEvent event) {
        Player player = event.getEntity();
        // Only m_7500_ exempts a player here, while the right-click handler also exempts m_5833_.
        if(player.m_7500_()) return;


        player.getCapability(DownedState.INSTANCE).ifPresent(store -> {
            if (store.isDowned()) {
                if (!store.isCanAttackWhileDowned()) {
                    event.setCanceled(true);
                }
            } 
        });                
    }


    @SubscribeEvent
    public static void onEntityJoinWorldEvent(EntityJoinLevelEvent event) {
        if(event.getEntity().m_9236_().f_46443_) return;

        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(DownedState.INSTANCE).ifPresent(store -> {
                // Config values are refreshed on the store before isGiveUpOnJoinWorld is read.
                store.setConfigValues();

                if (store.isDowned() && store.isGiveUpOnJoinWorld()) {
                    // A player who rejoins while downed with give-up enabled skips revival with
                    // the gave_up message; otherwise their state is broadcast.
                    store.skipRevival(serverPlayer, Component.m_237110_("death.attack.raws_revival.gave_up", serverPlayer.m_5446_()));
                } else {
                    store.syncToClients(serverPlayer);
                }
            });

            // send every player's downed state to the joining player
            List<ServerPlayer> playerList = serverPlayer.m_20194_().m_6846_().m_11314_();
            // Each listed player's serialized store, keyed by its m_20148_ value, goes only to the
            // joining player, so their client learns who is downed.
            playerList.forEach(serverPlayerListItem -> {
                serverPlayerListItem.getCapability(DownedState.INSTANCE).ifPresent(store -> {
                    PacketHandler.sendToPlayer(new SyncDownedState_S2CPacket(serverPlayerListItem.m_20148_(), store.serializeNBT()), serverPlayer);
                });
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerChangedDimensionEvent(PlayerEvent.PlayerChangedDimensionEvent event) {
        if(event.getEntity().m_9236_().f_46443_) return;

        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // send every player's downed state to the player changing dimension
            List<ServerPlayer> playerList = serverPlayer.m_20194_().m_6846_().m_11314_();
            // Same loop as on join, so the client has states again after the dimension change.
            playerList.forEach(serverPlayerListItem -> {
                serverPlayerListItem.getCapability(DownedState.INSTANCE).ifPresent(store -> {
                    PacketHandler.sendToPlayer(new SyncDownedState_S2CPacket(serverPlayerListItem.m_20148_(), store.serializeNBT()), serverPlayer);
                });
            });
        }
    }

    @SubscribeEvent
    public static void dismountOnChangeGameMode(PlayerEvent.PlayerChangeGameModeEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;

        if (event.getEntity() instanceof ServerPlayer serverPlayer) {

            // Only a new game mode whose m_46409_ is true dismounts a downed player.
            if (!event.getNewGameMode().m_46409_()) return;

            serverPlayer.getCapability(DownedState.INSTANCE).ifPresent(store -> {
                if (store.isDowned()) {
                    serverPlayer.m_8127_();
                }
            });
        }
    }

    @SubscribeEvent
    public static void preventMount(EntityMountEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        // Only mounting is blocked, so the m_8127_ dismount calls in this class are not cancelled
        // by this handler.
        if (!event.isMounting()) return;

        if(event.getEntity() instanceof ServerPlayer serverPlayer) {
            if (serverPlayer.m_7500_() || serverPlayer.m_5833_()) return;

            serverPlayer.getCapability(DownedState.INSTANCE).ifPresent(store -> {
                if (store.isDowned()) {
                    event.setCanceled(true);
                }
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // The original entity's capabilities are invalid after death, so they are revived to read
        // the old store and invalidated again after the copy.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(DownedState.INSTANCE).ifPresent(oldStore -> {
            event.getEntity().getCapability(DownedState.INSTANCE).ifPresent(newStore -> {
                newStore.copyFrom(oldStore);
            });
        });
        event.getOriginal().invalidateCaps();
    }    

    @SubscribeEvent
    public void OnPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(DownedState.INSTANCE).ifPresent(store -> {
                store.setDowned(false);
                store.syncToClients(serverPlayer);
            });
            return;
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;

        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(DownedState.INSTANCE).ifPresent(store -> {
                // A respawned player always starts not downed, and clients are told.
                store.setDowned(false);
                store.syncToClients(serverPlayer);
            });
            return;
        }
    }


    @SubscribeEvent
    public static void CancelMobTarget(LivingChangeTargetEvent event) {
        // Mobs cannot switch their target to a downed player; a target held from before is cleared
        // by deAggro.
        if(event.getNewTarget() instanceof ServerPlayer targetServerPlayer) {
            targetServerPlayer.getCapability(DownedState.INSTANCE).ifPresent(downedStore -> {
                if(downedStore.isDowned()) {
                    event.setCanceled(true);
                }
            });
        }
    }


    @SubscribeEvent
    public static void setInvisible(LivingEvent.LivingVisibilityEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            if (serverPlayer.m_9236_().f_46443_) return;

            serverPlayer.getCapability(DownedState.INSTANCE).ifPresent(store -> {
                if (store.isDowned()) {
                    // A multiplier of zero makes a downed player's visibility zero for this check.
                    event.modifyVisibility(0D);
                }
            });
        }
    }    

    // clears the target of nearby mobs that are targeting this player
    private static void deAggro(ServerPlayer serverPlayer) {
        // The search box reaches 250 blocks along each axis from the player, and the targeting
        // range is the same 250. A mob 300 blocks away on any axis is outside the box and keeps
        // its target.
        int distance = 250;
        List<Mob> nearbyEntities = serverPlayer.m_9236_().m_45971_(Mob.class, TargetingConditions.m_148352_().m_26883_(distance).m_148355_(), serverPlayer, new AABB(serverPlayer.m_20185_() - distance, serverPlayer.m_20186_() - distance, serverPlayer.m_20189_() - distance, serverPlayer.m_20185_() + distance, serverPlayer.m_20186_() + distance, serverPlayer.m_20189_() + distance));
        nearbyEntities.forEach(nearbyEntity -> {
            LivingEntity target = nearbyEntity.m_5448_();
            if (target != null && target.equals(serverPlayer)) {
                // Only mobs whose current target is this player are cleared; other targets are
                // left alone.
                nearbyEntity.m_6710_(null);
            }
        });
    }
}
