/*
 * Creates the Forge SimpleChannel raws_food_balance:main and registers two server-to-client
 * packets on it, one for a player's whole food-variety state and one for a single added food item;
 * sendToPlayer routes any registered message to one player over that channel.
 */
package com.gmail.rawlxxxviii.raws_food_balance.network;

import com.gmail.rawlxxxviii.raws_food_balance.network.packet.SyncAddedFoodItem_S2CPacket;
import com.gmail.rawlxxxviii.raws_food_balance.network.packet.SyncFullFoodVarietyState_S2CPacket;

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
     * Checked with equals on both sides, so a client and server connect only if both carry "1".
     */
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;

    public static void register()
    {
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("raws_food_balance", "main"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        // Ids follow registration order. Add new packets at the end.
        int id = -1;
        // With id starting at -1 and pre-incremented, the full-state packet gets id 0 and the
        // added-item packet id 1; each is limited to the play-to-client direction.
        INSTANCE.registerMessage(++id, SyncFullFoodVarietyState_S2CPacket.class,
                SyncFullFoodVarietyState_S2CPacket::encodeToBytes, SyncFullFoodVarietyState_S2CPacket::new,
                SyncFullFoodVarietyState_S2CPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(++id, SyncAddedFoodItem_S2CPacket.class,
                SyncAddedFoodItem_S2CPacket::encodeToBytes, SyncAddedFoodItem_S2CPacket::new,
                SyncAddedFoodItem_S2CPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static <T> void sendToPlayer(T msg, ServerPlayer player)
    {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}
