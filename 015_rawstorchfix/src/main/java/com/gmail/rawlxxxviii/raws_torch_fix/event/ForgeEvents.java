/*
 * Sends the server's torch light level to each server-side player as it joins a level, so the
 * client can compare it with its own setting.
 */
package com.gmail.rawlxxxviii.raws_torch_fix.event;

import com.gmail.rawlxxxviii.raws_torch_fix.config.CommonConfig;
import com.gmail.rawlxxxviii.raws_torch_fix.network.PacketHandler;
import com.gmail.rawlxxxviii.raws_torch_fix.network.packet.SyncTorchlightLevel_S2CPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "raws_torch_fix")
public class ForgeEvents {

	@SubscribeEvent
	public static void onPlayerJoinWorld(EntityJoinLevelEvent event) {
		// The event fires for any entity joining any level, so this match limits sends to server
		// players.
		if (event.getEntity() instanceof ServerPlayer player)
			PacketHandler.sendToPlayer(new SyncTorchlightLevel_S2CPacket(CommonConfig.torchlightLevel.get()), player);
	}

}
