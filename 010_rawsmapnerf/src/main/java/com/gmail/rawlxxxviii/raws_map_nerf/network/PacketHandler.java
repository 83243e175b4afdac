/*
 * Creates the raws_map_nerf:main channel, registers its single server-to-client settings packet,
 * and sends messages to one chosen player.
 */
package com.gmail.rawlxxxviii.raws_map_nerf.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Owns the mod's single network channel. init must run before sendToPlayer, because INSTANCE is
 * null until then.
 */
public class PacketHandler
{
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;

    public static void init()
    {
        // Client and server both accept a peer only when its version string equals
        // PROTOCOL_VERSION exactly.
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("raws_map_nerf", "main"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        // Starting at -1 makes the first ++id give 0. Ids come from registration order, so both
        // sides must register the same packets in the same order.
        int id = -1;
        INSTANCE.registerMessage(++id, UpdateServerSettings_S2C_Packet.class,
                UpdateServerSettings_S2C_Packet::toBytes, UpdateServerSettings_S2C_Packet::new,
                UpdateServerSettings_S2C_Packet::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static <T> void sendToPlayer(T msg, ServerPlayer player)
    {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}
