/*
 * Sets up one Forge SimpleChannel under the mod's "main" id and sends messages on it to a single
 * player. register creates the channel and registers the dimension config sync packet as the first
 * message id. sendToPlayer then routes any message to the given player through the PLAYER
 * distributor.
 */
package com.gmail.rawlxxxviii.raws_dynamic_difficulty.network;

import com.gmail.rawlxxxviii.raws_dynamic_difficulty.RawsMobSpawnControlMod;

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
public class ModMessages {
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;

    public static void register() {
        // The two equals predicates make both client and server refuse a peer whose channel
        // version string is anything but "1".
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation(RawsMobSpawnControlMod.MODID, "main"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        // Ids follow registration order. Add new packets at the end.
        int id = -1;
        // toBytes writes the packet, the constructor rebuilds it from the buffer on arrival, and
        // handle runs it; the direction limits it to server-to-client.
        INSTANCE.registerMessage(++id, SyncDimensionConfigToClientPacket.class,
                SyncDimensionConfigToClientPacket::toBytes, SyncDimensionConfigToClientPacket::new,
                SyncDimensionConfigToClientPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static <T> void sendToPlayer(T msg, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}
