/*
 * Sends each server player the current icon settings whenever that player joins a level, so the
 * client's copy follows the server config.
 */
package com.gmail.rawlxxxviii.raws_map_nerf.event;

import static com.gmail.rawlxxxviii.raws_map_nerf.RawsMapNerfMod.MODID;

import com.gmail.rawlxxxviii.raws_map_nerf.config.ModServerConfig;
import com.gmail.rawlxxxviii.raws_map_nerf.network.PacketHandler;
import com.gmail.rawlxxxviii.raws_map_nerf.network.UpdateServerSettings_S2C_Packet;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = MODID)
public class ForgeEvents {

    @SubscribeEvent
    public static void onEntityJoinWorldEvent(EntityJoinLevelEvent event) {
        if(event.getEntity().m_9236_().f_46443_) return;
        if(event.getEntity() instanceof ServerPlayer player) {
            // Values are read from the config at send time, so a changed setting reaches a player
            // only at their next join; the packet goes to this player alone.
            PacketHandler.sendToPlayer(new UpdateServerSettings_S2C_Packet(
                    ModServerConfig.isPlayerIconEnabled.get(),
                    ModServerConfig.isOutsidePlayerIconEnabled.get(),
                    ModServerConfig.isFarOutsidePlayerIconEnabled.get()
            ), player);
        }
    }
}
