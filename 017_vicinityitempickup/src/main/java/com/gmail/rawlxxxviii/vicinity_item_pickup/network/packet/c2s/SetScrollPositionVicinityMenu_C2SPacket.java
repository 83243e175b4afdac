/*
 * Carries a target scroll row as a full int, written with writeInt and read back with readInt. On
 * the main thread, handle passes it to the sender's open VicinityPickupMenu, which keeps it
 * between 0 and its maximum. A bar dragged past either end therefore still lands on a valid row.
 * With no vicinity menu open, the packet does nothing.
 */
package com.gmail.rawlxxxviii.vicinity_item_pickup.network.packet.c2s;

import com.gmail.rawlxxxviii.vicinity_item_pickup.menu.VicinityPickupMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server request to set the open vicinity menu's scroll row, sent by the scrollbar.
 */
public class SetScrollPositionVicinityMenu_C2SPacket
{
    private final int scrollPosition;

    public SetScrollPositionVicinityMenu_C2SPacket(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public SetScrollPositionVicinityMenu_C2SPacket(FriendlyByteBuf buffer) {
        this.scrollPosition = buffer.readInt();
    }

    public void encodeToBytes(FriendlyByteBuf buffer) {
        buffer.writeInt(scrollPosition);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer serverPlayer = context.getSender();
            // The menu clamps the position to its rows.
            if (serverPlayer != null && serverPlayer.f_36096_ instanceof VicinityPickupMenu menu)
                menu.setScrollPosition(scrollPosition);
        });
        context.setPacketHandled(true);
    }
}
