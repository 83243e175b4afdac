/*
 * Sets up the SimpleChannel vicinity_item_pickup:main and registers all four client-to-server
 * packets on it, each with its encoder, decoding constructor and handler. Client and server accept
 * each other only when both report the same protocol string. A change to PROTOCOL_VERSION
 * therefore keeps sides running different values from connecting. Message ids come from the order
 * of registration, so both sides must register the packets in the same order. sendToServer always
 * sends to the server, whatever packet it is given.
 */
package com.gmail.rawlxxxviii.vicinity_item_pickup.network;

import com.gmail.rawlxxxviii.vicinity_item_pickup.network.packet.c2s.OpenVicinityPickupMenu_C2SPacket;
import com.gmail.rawlxxxviii.vicinity_item_pickup.network.packet.c2s.PickupItemEntity_C2SPacket;
import com.gmail.rawlxxxviii.vicinity_item_pickup.network.packet.c2s.ScrollVicinityMenu_C2SPacket;
import com.gmail.rawlxxxviii.vicinity_item_pickup.network.packet.c2s.SetScrollPositionVicinityMenu_C2SPacket;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Owns the mod's single network channel. register must run before sendToServer, because INSTANCE
 * is null until then.
 */
public class PacketHandler
{
    /**
     * Compared with equals for both the client and the server check.
     */
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;

    public static void register()
    {
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("vicinity_item_pickup", "main"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        // Ids follow registration order. Add new packets at the end.
        int id = -1;
        // Each packet is registered for PLAY_TO_SERVER, so each one is meant only for the
        // client-to-server direction.
        INSTANCE.registerMessage(++id, PickupItemEntity_C2SPacket.class,
                PickupItemEntity_C2SPacket::encodeToBytes, PickupItemEntity_C2SPacket::new,
                PickupItemEntity_C2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(++id, ScrollVicinityMenu_C2SPacket.class,
                ScrollVicinityMenu_C2SPacket::encodeToBytes, ScrollVicinityMenu_C2SPacket::new,
                ScrollVicinityMenu_C2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(++id, SetScrollPositionVicinityMenu_C2SPacket.class,
                SetScrollPositionVicinityMenu_C2SPacket::encodeToBytes, SetScrollPositionVicinityMenu_C2SPacket::new,
                SetScrollPositionVicinityMenu_C2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(++id, OpenVicinityPickupMenu_C2SPacket.class,
                OpenVicinityPickupMenu_C2SPacket::encodeToBytes, OpenVicinityPickupMenu_C2SPacket::new,
                OpenVicinityPickupMenu_C2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    /**
     * Only valid on the client.
     */
    public static <T> void sendToServer(T msg)
    {
        INSTANCE.send(PacketDistributor.SERVER.noArg(), msg);
    }
}
