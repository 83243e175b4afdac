/*
 * Handles a client's request to give up while downed. The message carries no data, so the decoding
 * constructor and the encoder read and write nothing. All the work happens in handle, which finds
 * the sending player and reads their DownedState capability. Only if that player is currently
 * downed does it call skipRevival, with a gave-up death message that names them.
 */
package com.gmail.rawlxxxviii.raws_revival.network.packet.c2s;

import com.gmail.rawlxxxviii.raws_revival.capability.downed_state.DownedState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class SkipRevival_C2SPacket {

    public SkipRevival_C2SPacket() {}

    public SkipRevival_C2SPacket(FriendlyByteBuf buffer) {}

    public void encodeToBytes(FriendlyByteBuf buffer) {}

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer serverPlayer = context.getSender();
            if (serverPlayer == null) { return; }
            Level level = serverPlayer.m_9236_();
            if (level.f_46443_) { return; }
            serverPlayer.getCapability(DownedState.INSTANCE).ifPresent((downedState) -> {
                if (downedState.isDowned()) {
                    Component component = Component.m_237110_("death.attack.raws_revival.gave_up", new Object[]{serverPlayer.m_5446_()});
                    downedState.skipRevival(serverPlayer, component);
                }
            });
        });
        // The packet is marked handled right away, before the queued work runs, because the flag
        // belongs to the network context rather than to the queued task.
        context.setPacketHandled(true);
    }

}
