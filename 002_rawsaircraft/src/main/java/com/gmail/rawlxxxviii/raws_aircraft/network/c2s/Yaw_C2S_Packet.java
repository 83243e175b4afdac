package com.gmail.rawlxxxviii.raws_aircraft.network.c2s;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sends the pilot's yaw input: -100 (left), 0 or 100 (right). The server passes it to
 * aircraftInput.setYaw, which clamps it and later hands it out as -1..1.
 */
public class Yaw_C2S_Packet
{
    private final byte yaw;

    public Yaw_C2S_Packet(byte yaw)
    {
        this.yaw = yaw;
    }

    public Yaw_C2S_Packet(FriendlyByteBuf buf)
    {
        this.yaw = buf.readByte();
    }

    public void toBytes(FriendlyByteBuf buf)
    {
        buf.writeByte(this.yaw);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSup)
    {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {

            ServerPlayer sender = ctx.getSender();

            if (sender != null)
            {
                Entity vehicle = sender.m_20202_();
                // Dropped unless the sender rides an AircraftEntity and is the entity its m_6688_
                // returns, so only the pilot steers.
                if (vehicle instanceof AircraftEntity aircraftEntity && aircraftEntity.m_6688_() == sender)
                {
                    aircraftEntity.aircraftInput.setYaw(this.yaw);
                }
            }
        });
        ctx.setPacketHandled(true);
    }
}
