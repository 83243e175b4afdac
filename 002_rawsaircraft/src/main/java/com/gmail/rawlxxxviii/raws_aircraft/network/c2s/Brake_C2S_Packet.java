/*
 * Carries one boolean from the client and, on the server, sets it as the brake input of the
 * aircraft the sender controls.
 */
package com.gmail.rawlxxxviii.raws_aircraft.network.c2s;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class Brake_C2S_Packet
{
    private final boolean isUp;

    public Brake_C2S_Packet(boolean isUp)
    {
        this.isUp = isUp;
    }

    /**
     * Reads back the single boolean that toBytes writes.
     */
    public Brake_C2S_Packet(FriendlyByteBuf buf)
    {
        this.isUp = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf)
    {
        buf.writeBoolean(this.isUp);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSup)
    {
        NetworkEvent.Context ctx = ctxSup.get();
        // Runs on the server thread. The input is applied only when the sender exists, the entity
        // from m_20202_ is an AircraftEntity, and that aircraft's m_6688_ is the same player; any
        // other sender's packet is ignored.
        ctx.enqueueWork(() -> {

            ServerPlayer sender = ctx.getSender();

            if (sender != null)
            {
                Entity vehicle = sender.m_20202_();
                if (vehicle instanceof AircraftEntity aircraftEntity && aircraftEntity.m_6688_() == sender)
                {
                    aircraftEntity.aircraftInput.setBrake(this.isUp);
                }
            }
        });
        // Marked handled immediately, even when the queued check later ignores the packet.
        ctx.setPacketHandled(true);
    }
}
