/*
 * Keeps each player's food variety state attached and consistent through Forge events. It attaches
 * the state to players, copies it into the clone made when a player entity is replaced, and on
 * level join pushes the current config values and the full state to the client. On respawn it can
 * clear the eaten-food list, depending on config, except when returning from the End.
 */
package com.gmail.rawlxxxviii.raws_food_balance.event;

import com.gmail.rawlxxxviii.raws_food_balance.capability.food_variety.FoodVarietyState;
import com.gmail.rawlxxxviii.raws_food_balance.capability.food_variety.FoodVarietyStateAttacher;
import com.gmail.rawlxxxviii.raws_food_balance.config.ServerConfig;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "raws_food_balance")
public class ForgeEvents{;
    public static final String ADD_MAX_HEALTH_ATTRIBUTE_MODIFIER_ID = "raws_food_balance_max_health_addition";



    @SubscribeEvent
    public static void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event) {
        // The isPresent check skips attaching when this capability is already provided, so a
        // player gets only one provider.
        if (event.getObject() instanceof Player && !event.getObject().getCapability(FoodVarietyState.INSTANCE).isPresent()) {
            FoodVarietyStateAttacher.FoodVarietyStateProvider.attach(event);
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // The original entity's capabilities are already invalidated at clone time. They are
        // revived so the old state can be read, then invalidated again afterwards.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(FoodVarietyState.INSTANCE).ifPresent(oldCap -> {
            event.getEntity().getCapability(FoodVarietyState.INSTANCE).ifPresent(newCap -> newCap.copyFrom(oldCap)   );
        }                                  );
        event.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public static void onPlayerJoinWorld(EntityJoinLevelEvent event) {
        if ((event.getEntity()) instanceof ServerPlayer serverPlayer) {

            serverPlayer.getCapability(FoodVarietyState.INSTANCE).ifPresent(c -> {
                // Config values are pushed into the state before the sync, so the client receives
                // state based on the current server settings.
                c.setConfigValues();
                c.syncFullStateToClient(serverPlayer);
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if ((event.getEntity()) instanceof ServerPlayer serverPlayer) {

            // isEndConquered is true when leaving the End rather than after a death, so the list
            // is kept in that case.
            if (ServerConfig.clearEatenFoodItemsOnDeath.get() && !event.isEndConquered()) {
                serverPlayer.getCapability(FoodVarietyState.INSTANCE).ifPresent(c -> {
                    c.clearLastEatenFoodItems();
                    // The cleared state is synced at once so that the client does not keep showing
                    // the old list.
                    c.syncFullStateToClient(serverPlayer);
                });
            }
        }
    }


}
