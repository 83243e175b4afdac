package com.gmail.rawlxxxviii.raws_aircraft.network.c2s;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sends the pilot's pitch input, -100 (nose down) to 100 (nose up) in steps of ten. The server
 * passes it to aircraftInput.setPitch, which clamps it and later hands it out as -1..1.
 */
public class Pitch_C2S_Packet
{
    private final byte pitch;

    public Pitch_C2S_Packet(byte pitch)
    {
        this.pitch = pitch;
    }

    public Pitch_C2S_Packet(FriendlyByteBuf buf)
    {
        this.pitch = buf.readByte();
    }

    public void toBytes(FriendlyByteBuf buf)
    {
        buf.writeByte(this.pitch);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSup)
    {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {

            ServerPlayer sender = ctx.getSender();

            if (sender != null)
            {
                Entity vehicle = sender.m_20202_();
                // Applied only when the sender's vehicle is an AircraftEntity whose m_6688_ is the
                // sender. Packets from anyone else are ignored.
                if (vehicle instanceof AircraftEntity aircraftEntity && aircraftEntity.m_6688_() == sender)
                {
                    aircraftEntity.aircraftInput.setPitch(this.pitch);
                }
            }
        });
        ctx.setPacketHandled(true);
    }
}
