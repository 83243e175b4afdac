/*
 * Carries no fields, so encoding writes nothing and the buffer constructor reads nothing. handle
 * runs its work on the main thread, drops the request when there is no sender, and opens the
 * screen through NetworkHooks with the player's capability as the provider. A player without the
 * capability gets no screen.
 */
package com.gmail.rawlxxxviii.vicinity_item_pickup.network.packet.c2s;

import com.gmail.rawlxxxviii.vicinity_item_pickup.capability.vicinity_pickup.VicinityPickup;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

/**
 * Client-to-server request to open the vicinity menu; the sender's capability is the menu
 * provider.
 */
public class OpenVicinityPickupMenu_C2SPacket
{
    public OpenVicinityPickupMenu_C2SPacket() {
    }

    public OpenVicinityPickupMenu_C2SPacket(FriendlyByteBuf buffer) {
    }

    public void encodeToBytes(FriendlyByteBuf buffer) {
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer serverPlayer = context.getSender();
            if (serverPlayer == null)
                return;
            serverPlayer.getCapability(VicinityPickup.INSTANCE).ifPresent(capability -> NetworkHooks.openScreen(serverPlayer, capability));
        });
        // Marked as handled at once, even though the queued work runs later on the main thread.
        context.setPacketHandled(true);
    }
}
