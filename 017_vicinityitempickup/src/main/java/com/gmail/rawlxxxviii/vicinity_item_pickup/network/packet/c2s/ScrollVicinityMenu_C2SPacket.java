/*
 * Carries a single boolean: true moves the menu one row down and false moves it one row up. The
 * buffer constructor reads the boolean that encodeToBytes writes. On the main thread, handle
 * applies the step only when the sender's open menu is a VicinityPickupMenu, so a packet that
 * arrives with another menu open, or after the vicinity menu closed, does nothing.
 */
package com.gmail.rawlxxxviii.vicinity_item_pickup.network.packet.c2s;

import com.gmail.rawlxxxviii.vicinity_item_pickup.menu.VicinityPickupMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server request to move the open vicinity menu one row down or up.
 */
public class ScrollVicinityMenu_C2SPacket
{
    private final boolean down;

    public ScrollVicinityMenu_C2SPacket(boolean down) {
        // scroll turns this flag into a step of +1 or -1 on the current position.
        this.down = down;
    }

    public ScrollVicinityMenu_C2SPacket(FriendlyByteBuf buffer) {
        this.down = buffer.readBoolean();
    }

    public void encodeToBytes(FriendlyByteBuf buffer) {
        buffer.writeBoolean(down);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer serverPlayer = context.getSender();
            // The menu clamps the position to its rows.
            if (serverPlayer != null && serverPlayer.f_36096_ instanceof VicinityPickupMenu menu)
                menu.scroll(down);
        });
        context.setPacketHandled(true);
    }
}
