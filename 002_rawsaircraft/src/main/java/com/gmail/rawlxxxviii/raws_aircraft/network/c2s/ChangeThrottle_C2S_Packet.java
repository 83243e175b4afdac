package com.gmail.rawlxxxviii.raws_aircraft.network.c2s;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sends the throttle key direction: -1 down, 0 none, 1 up. The server passes it to
 * aircraftInput.setThrottle, which also clamps it to that range.
 */
public class ChangeThrottle_C2S_Packet
{
    private final byte throttle;

    public ChangeThrottle_C2S_Packet(byte throttle)
    {
        this.throttle = throttle;
    }

    public ChangeThrottle_C2S_Packet(FriendlyByteBuf buf)
    {
        this.throttle = buf.readByte();
    }

    public void toBytes(FriendlyByteBuf buf)
    {
        buf.writeByte(this.throttle);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSup)
    {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {

            ServerPlayer sender = ctx.getSender();

            if (sender != null)
            {
                Entity vehicle = sender.m_20202_();
                // Only the rider returned by m_6688_ of the sender's own aircraft changes the
                // throttle. Packets from passengers and from players on foot are dropped.
                if (vehicle instanceof AircraftEntity aircraftEntity && aircraftEntity.m_6688_() == sender)
                {
                    aircraftEntity.aircraftInput.setThrottle(this.throttle);
                }
            }
        });
        ctx.setPacketHandled(true);
    }
}
