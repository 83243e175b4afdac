/*
 * Owns the mod's single Forge SimpleChannel. init builds it and registers each client-to-server
 * packet type with its encoder, decoder and handler. The static send helpers route messages
 * through it to the server, to one player, to all players, or to players tracking an entity. init
 * has to run before any send helper, because until then the channel field is null.
 */
package com.gmail.rawlxxxviii.raws_aircraft.network;

import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.AircraftPaintingStationPaintRequest_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.Brake_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.ChangeThrottle_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.CreateAircraftPaintSwatchRequest_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.OpenPlaneInventory_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.Pitch_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.PrimaryAction_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.Roll_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.RotationPacket_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.SecondaryAction_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.Yaw_C2S_Packet;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler
{
    /**
     * Both acceptance predicates compare the remote side's version with this string, so a client
     * and server holding different values will not connect on this channel. Changing the packet
     * set or the ids without changing this value would let mismatched builds misread each other's
     * packets.
     */
    private static final String PROTOCOL_VERSION = "9";
    /**
     * Null until init runs; any send before then throws a NullPointerException.
     */
    private static SimpleChannel INSTANCE;

    public static void init()
    {
        // The first supplier advertises this side's version; the second and third decide whether
        // the version reported by a client or by a server is accepted.
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("raws_aircraft", "main"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        // Starting at -1 with pre-increment gives the first packet id 0, so here ids run from 0 to
        // 10 in registration order. Both sides must register in the same order, because a packet
        // is decoded by its id; inserting or reordering an entry shifts every later id.
        int id = -1;
        // Each registration pairs the encoder toBytes, the decoding constructor and handle.
        // Optional.of(PLAY_TO_SERVER) limits the type to client-to-server traffic.
        INSTANCE.registerMessage(++id, CreateAircraftPaintSwatchRequest_C2S_Packet.class,
                CreateAircraftPaintSwatchRequest_C2S_Packet::toBytes, CreateAircraftPaintSwatchRequest_C2S_Packet::new,
                CreateAircraftPaintSwatchRequest_C2S_Packet::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));

        INSTANCE.registerMessage(++id, AircraftPaintingStationPaintRequest_C2S_Packet.class,
                AircraftPaintingStationPaintRequest_C2S_Packet::toBytes, AircraftPaintingStationPaintRequest_C2S_Packet::new,
                AircraftPaintingStationPaintRequest_C2S_Packet::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));

        INSTANCE.registerMessage(++id, PrimaryAction_C2S_Packet.class,
                PrimaryAction_C2S_Packet::toBytes, PrimaryAction_C2S_Packet::new,
                PrimaryAction_C2S_Packet::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(++id, SecondaryAction_C2S_Packet.class,
                SecondaryAction_C2S_Packet::toBytes, SecondaryAction_C2S_Packet::new,
                SecondaryAction_C2S_Packet::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(++id, RotationPacket_C2S_Packet.class,
                RotationPacket_C2S_Packet::toBytes, RotationPacket_C2S_Packet::new,
                RotationPacket_C2S_Packet::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(++id, OpenPlaneInventory_C2S_Packet.class,
                OpenPlaneInventory_C2S_Packet::toBytes, OpenPlaneInventory_C2S_Packet::new,
                OpenPlaneInventory_C2S_Packet::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(++id, ChangeThrottle_C2S_Packet.class,
                ChangeThrottle_C2S_Packet::toBytes, ChangeThrottle_C2S_Packet::new,
                ChangeThrottle_C2S_Packet::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(++id, Pitch_C2S_Packet.class,
                Pitch_C2S_Packet::toBytes, Pitch_C2S_Packet::new,
                Pitch_C2S_Packet::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(++id, Yaw_C2S_Packet.class,
                Yaw_C2S_Packet::toBytes, Yaw_C2S_Packet::new,
                Yaw_C2S_Packet::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(++id, Roll_C2S_Packet.class,
                Roll_C2S_Packet::toBytes, Roll_C2S_Packet::new,
                Roll_C2S_Packet::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(++id, Brake_C2S_Packet.class,
                Brake_C2S_Packet::toBytes, Brake_C2S_Packet::new,
                Brake_C2S_Packet::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));

    }

    /**
     * Client-side helper that sends to the connected server.
     */
    public static <T> void sendToServer(T msg)
    {
        INSTANCE.send(PacketDistributor.SERVER.noArg(), msg);
    }

    /**
     * Sends to the given player's connection only; the lambda just supplies that player.
     */
    public static <T> void sendToPlayer(T msg, ServerPlayer player)
    {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }

    /**
     * Sends to every player connected to the server.
     */
    public static <T> void sendToClients(T msg)
    {
        INSTANCE.send(PacketDistributor.ALL.noArg(), msg);
    }

    /**
     * Sends to all players tracking the supplied entity, plus the entity itself when it is a
     * player.
     */
    public static <T> void sendToClientsTrackingEntity(T msg, Supplier<Entity> supplier)
    {
        INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(supplier), msg);
    }
}
