package com.gmail.rawlxxxviii.raws_aircraft.network.c2s;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sends the pilot's roll input, -100 (left) to 100 (right) in steps of ten. The server passes
 * it to aircraftInput.setRoll, which clamps it and later hands it out as -1..1.
 */
public class Roll_C2S_Packet
{
    private final byte roll;

    public Roll_C2S_Packet(byte roll)
    {
        this.roll = roll;
    }

    public Roll_C2S_Packet(FriendlyByteBuf buf)
    {
        this.roll = buf.readByte();
    }

    public void toBytes(FriendlyByteBuf buf)
    {
        buf.writeByte(this.roll);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSup)
    {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {

            ServerPlayer sender = ctx.getSender();

            if (sender != null)
            {
                Entity vehicle = sender.m_20202_();
                // Only the sender matching this aircraft's m_6688_ can change the input. Packets
                // from other players are silently dropped.
                if (vehicle instanceof AircraftEntity aircraftEntity && aircraftEntity.m_6688_() == sender)
                {
                    aircraftEntity.aircraftInput.setRoll(this.roll);
                }
            }
        });
        ctx.setPacketHandled(true);
    }
}
