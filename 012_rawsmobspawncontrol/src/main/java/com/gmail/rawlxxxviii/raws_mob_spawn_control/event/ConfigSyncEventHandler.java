/*
 * Sends the server's dimension settings to each player as they log in. It reads ServerConfig's
 * dimension map and default dimension config, wraps them in a SyncDimensionConfigToClientPacket
 * and sends that through ModMessages to that one player.
 */
package com.gmail.rawlxxxviii.raws_mob_spawn_control.event;

import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.model.DimensionConfig;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.network.ModMessages;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.network.SyncDimensionConfigToClientPacket;

import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles server-to-client config synchronization when players log in.
 * <p>
 * This ensures that clients receive the latest server configuration.
 */
@Mod.EventBusSubscriber(modid = "raws_mob_spawn_control", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ConfigSyncEventHandler {

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only ServerPlayer entities are sent the packet; the pattern variable gives the typed
        // target that sendToPlayer needs.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // Both values are read when the login event fires, so the packet carries the server's
            // settings as they stand at that moment.
            final Map<String, DimensionConfig> SERVER_CONFIGS = ServerConfig.DIMENSION_CONFIGS;
            final DimensionConfig DEFAULT_CONFIG = ServerConfig.defaultDimensionConfig;
            // This is the only send in this handler, so it runs once per login.
            ModMessages.sendToPlayer(new SyncDimensionConfigToClientPacket(SERVER_CONFIGS, DEFAULT_CONFIG), serverPlayer);
        }
    }
}
