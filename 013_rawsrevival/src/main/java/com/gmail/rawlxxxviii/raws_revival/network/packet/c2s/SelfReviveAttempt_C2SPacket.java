package com.gmail.rawlxxxviii.raws_revival.network.packet.c2s;

import com.gmail.rawlxxxviii.raws_revival.capability.downed_state.DownedState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server request with no payload, sent when a downed player tries to revive itself.
 */
public class SelfReviveAttempt_C2SPacket {

    public SelfReviveAttempt_C2SPacket() {}

    public SelfReviveAttempt_C2SPacket(FriendlyByteBuf buffer) {}

    public void encodeToBytes(FriendlyByteBuf buffer) {}

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer serverPlayer = context.getSender();
            if (serverPlayer == null) { return; }
            Level level = serverPlayer.m_9236_();
            if (level.f_46443_) { return; }
            serverPlayer.getCapability(DownedState.INSTANCE).ifPresent((downedState) -> {
                // Only a downed player can try; the player is its own savior, so the self-revive
                // level rules and revival chance apply.
                if (downedState.isDowned()) {
                    downedState.tryRevivePlayer(serverPlayer, serverPlayer);
                }
            });
        });
        context.setPacketHandled(true);
    }

}
