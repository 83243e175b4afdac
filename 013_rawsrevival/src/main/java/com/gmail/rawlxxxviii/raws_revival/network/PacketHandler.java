/*
 * Creates the raws_revival:main channel and registers three packets on it: two sent from client to
 * server and one from server to client. It also offers helpers that send to the server, to one
 * player or to all players.
 */
package com.gmail.rawlxxxviii.raws_revival.network;

import com.gmail.rawlxxxviii.raws_revival.network.packet.c2s.SelfReviveAttempt_C2SPacket;
import com.gmail.rawlxxxviii.raws_revival.network.packet.c2s.SkipRevival_C2SPacket;
import com.gmail.rawlxxxviii.raws_revival.network.packet.s2c.SyncDownedState_S2CPacket;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Owns the mod's single network channel. register must run before any send method, because
 * INSTANCE is null until then.
 */
public class PacketHandler
{
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Null until register runs; it is set once and shared by all send methods.
     */
    private static SimpleChannel INSTANCE;

    public static void register()
    {
        // A peer is accepted only when its version string equals PROTOCOL_VERSION exactly, on
        // either side.
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("raws_revival", "main"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        // Ids follow registration order. Add new packets at the end.
        int id = -1;
        // Each registration gives the encoder, the decoding constructor, the handler and the one
        // direction the packet is registered for; the ids here are 0, 1 and 2.
        INSTANCE.registerMessage(++id, SkipRevival_C2SPacket.class,
                SkipRevival_C2SPacket::encodeToBytes, SkipRevival_C2SPacket::new,
                SkipRevival_C2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(++id, SelfReviveAttempt_C2SPacket.class,
                SelfReviveAttempt_C2SPacket::encodeToBytes, SelfReviveAttempt_C2SPacket::new,
                SelfReviveAttempt_C2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(++id, SyncDownedState_S2CPacket.class,
                SyncDownedState_S2CPacket::encodeToBytes, SyncDownedState_S2CPacket::new,
                SyncDownedState_S2CPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    /**
     * Only valid on the client.
     */
    public static <T> void sendToServer(T msg)
    {
        // Targets this client's connection to the server.
        INSTANCE.send(PacketDistributor.SERVER.noArg(), msg);
    }

    public static <T> void sendToPlayer(T msg, ServerPlayer player)
    {
        // The supplier returns the given player, so only that connection receives the message.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }

    /**
     * Goes to every connected player.
     */
    public static <T> void sendToClients(T msg)
    {
        INSTANCE.send(PacketDistributor.ALL.noArg(), msg);
    }
}
