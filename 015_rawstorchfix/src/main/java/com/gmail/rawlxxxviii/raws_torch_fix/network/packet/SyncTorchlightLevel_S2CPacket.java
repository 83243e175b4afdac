/*
 * Carries the server's torch light level to a client as one int. On arrival the client compares it
 * with its own CommonConfig value on the main thread. If they differ, it prints chat messages,
 * then overwrites and saves the local setting.
 */
package com.gmail.rawlxxxviii.raws_torch_fix.network.packet;

import com.gmail.rawlxxxviii.raws_torch_fix.config.CommonConfig;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkEvent;

public class SyncTorchlightLevel_S2CPacket {

	private final int torchlightLevel;

	public SyncTorchlightLevel_S2CPacket(int torchlightLevel) {
		this.torchlightLevel = torchlightLevel;
	}

	/**
	 * Decoding constructor; it must read exactly the single int that encodeToBytes writes.
	 */
	public SyncTorchlightLevel_S2CPacket(FriendlyByteBuf buf) {
		this.torchlightLevel = buf.readInt();
	}

	public void encodeToBytes(FriendlyByteBuf buf) {
		buf.writeInt(this.torchlightLevel);
	}

	public void handle(Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();
		context.enqueueWork(() -> {
			LocalPlayer player = Minecraft.m_91087_().f_91074_;
			// With no local player yet, the check is skipped and the local value stays unchanged.
			if (player == null) return;
			if (CommonConfig.torchlightLevel.get() != this.torchlightLevel) {
				player.m_213846_(Component.m_237113_("Raw's Torch Fix error").m_130940_(ChatFormatting.DARK_RED));
				player.m_213846_(Component.m_237113_("Server torchlight level is set to " + this.torchlightLevel).m_130940_(ChatFormatting.DARK_GRAY));
				player.m_213846_(Component.m_237113_("Local torchlight level is set to " + CommonConfig.torchlightLevel.get()).m_130940_(ChatFormatting.DARK_GRAY));
				player.m_213846_(Component.m_237113_("Local setting updated automatically.").m_130940_(ChatFormatting.GRAY));
				player.m_213846_(Component.m_237113_("Please ").m_130940_(ChatFormatting.GRAY)
						.m_7220_(Component.m_237113_("restart the game").m_130940_(ChatFormatting.AQUA))
						.m_7220_(Component.m_237113_(", to get the correct visuals.").m_130940_(ChatFormatting.GRAY)));
				// set changes the value in memory and save writes it to the file, so the new level
				// survives the requested restart.
				CommonConfig.torchlightLevel.set(this.torchlightLevel);
				CommonConfig.torchlightLevel.save();
			}
		});
		// The packet is marked handled at once, while the comparison still waits in the main
		// thread queue.
		context.setPacketHandled(true);
	}

}
