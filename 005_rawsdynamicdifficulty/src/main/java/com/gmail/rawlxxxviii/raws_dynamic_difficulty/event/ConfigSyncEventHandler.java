/*
 * On every player login, sends that player the server's per-dimension configs together with the
 * default dimension config in one SyncDimensionConfigToClientPacket through ModMessages.
 */
package com.gmail.rawlxxxviii.raws_dynamic_difficulty.event;

import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.DimensionConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.network.ModMessages;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.network.SyncDimensionConfigToClientPacket;

import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "raws_dynamic_difficulty", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ConfigSyncEventHandler {
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The pattern match limits sending to ServerPlayer, the type sendToPlayer takes; other
        // entities are ignored.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // When a player logs in, always send the SyncDimensionConfigToClientPacket.
            Map<String, DimensionConfig> server_configs = ServerConfig.DIMENSION_CONFIGS;
            DimensionConfig defaultConfig = ServerConfig.defaultDimensionConfig;
            ModMessages.sendToPlayer(new SyncDimensionConfigToClientPacket(server_configs, defaultConfig), serverPlayer);
        }
    }
}
