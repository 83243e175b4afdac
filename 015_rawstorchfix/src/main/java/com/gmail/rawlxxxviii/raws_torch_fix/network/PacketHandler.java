/*
 * Builds the torch mod's one SimpleChannel, which accepts the other side only when its version
 * string equals "1". It registers the light-level sync packet as id 0, server to client only.
 * sendToPlayer sends a registered message to a single player.
 */
package com.gmail.rawlxxxviii.raws_torch_fix.network;

import com.gmail.rawlxxxviii.raws_torch_fix.network.packet.SyncTorchlightLevel_S2CPacket;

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
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;

    public static void register()
    {
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("raws_torch_fix", "main"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        // Starting at -1 makes the pre-increment give id 0. New packets go after this one so that
        // existing ids stay the same.
        int id = -1;
        INSTANCE.registerMessage(++id, SyncTorchlightLevel_S2CPacket.class,
                SyncTorchlightLevel_S2CPacket::encodeToBytes, SyncTorchlightLevel_S2CPacket::new,
                SyncTorchlightLevel_S2CPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static <T> void sendToPlayer(T msg, ServerPlayer player)
    {
        // The lambda supplies the only target, so the packet goes to this one player's connection.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}
