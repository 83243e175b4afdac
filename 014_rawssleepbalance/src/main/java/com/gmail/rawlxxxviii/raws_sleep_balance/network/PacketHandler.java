/*
 * Sets up one Forge SimpleChannel for the sleep mod and sends server-to-client packets through it.
 * register builds the channel and registers the two sync packets with their encode, decode and
 * handle methods. The channel's three version checks accept the other side only when its string
 * equals PROTOCOL_VERSION exactly. sendToPlayer then aims any registered message at one
 * ServerPlayer through PacketDistributor.PLAYER.
 */
package com.gmail.rawlxxxviii.raws_sleep_balance.network;

import com.gmail.rawlxxxviii.raws_sleep_balance.network.packet.SyncAddedSleepPosition_S2CPacket;
import com.gmail.rawlxxxviii.raws_sleep_balance.network.packet.SyncFullSleepPositionsState_S2CPacket;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Owns the mod's single network channel. register must run before sendToPlayer, because INSTANCE
 * is null until then.
 */
public class PacketHandler
{
    /**
     * Both version checks in register compare the other side's value to this exact string, so a
     * change here needs the same change on client and server.
     */
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;

    public static void register()
    {
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("raws_sleep_balance", "main"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        // Ids follow registration order. Add new packets at the end.
        int id = -1;
        // The pre-increment makes this packet id 0 and the next one id 1. Both packets are
        // restricted to the PLAY_TO_CLIENT direction.
        INSTANCE.registerMessage(++id, SyncFullSleepPositionsState_S2CPacket.class,
                SyncFullSleepPositionsState_S2CPacket::encodeToBytes, SyncFullSleepPositionsState_S2CPacket::new,
                SyncFullSleepPositionsState_S2CPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(++id, SyncAddedSleepPosition_S2CPacket.class,
                SyncAddedSleepPosition_S2CPacket::encodeToBytes, SyncAddedSleepPosition_S2CPacket::new,
                SyncAddedSleepPosition_S2CPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static <T> void sendToPlayer(T msg, ServerPlayer player)
    {
        // The lambda supplies the single target, so the message goes only to this player's
        // connection.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}
