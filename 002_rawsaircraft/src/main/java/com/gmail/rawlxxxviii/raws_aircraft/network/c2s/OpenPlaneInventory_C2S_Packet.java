package com.gmail.rawlxxxviii.raws_aircraft.network.c2s;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

/**
 * Asks the server to open the inventory of the aircraft the sender rides. It carries no data:
 * the aircraft is always the sender's own vehicle, never one named by the client.
 */
public class OpenPlaneInventory_C2S_Packet
{
    public OpenPlaneInventory_C2S_Packet()
    {
    }

    public OpenPlaneInventory_C2S_Packet(FriendlyByteBuf buf)
    {
    }

    public void toBytes(FriendlyByteBuf buf)
    {
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSup)
    {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {

            ServerPlayer sender = ctx.getSender();

            if (sender != null)
            {
                Entity vehicle = sender.m_20202_();
                // Any rider may open it, pilot or passenger. The entity id goes first into the
                // extra data, because the client menu constructor reads it to find the aircraft.
                if (vehicle instanceof AircraftEntity aircraftEntity)
                {
                    NetworkHooks.openScreen(sender, aircraftEntity, buffer -> {
                        buffer.writeVarInt(aircraftEntity.m_19879_());
                    });
                }
            }
        });
        ctx.setPacketHandled(true);
    }
}
