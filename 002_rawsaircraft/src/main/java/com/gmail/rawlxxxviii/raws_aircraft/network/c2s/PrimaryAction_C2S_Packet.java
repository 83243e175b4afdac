/*
 * Sends the pressed state of the primary action from the client and, on the server, stores it in
 * the controlled aircraft's input.
 */
package com.gmail.rawlxxxviii.raws_aircraft.network.c2s;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class PrimaryAction_C2S_Packet
{
    private final boolean isDown;

    public PrimaryAction_C2S_Packet(boolean isDown)
    {
        this.isDown = isDown;
    }

    /**
     * Decodes the single boolean that toBytes writes, so the two must stay in step.
     */
    public PrimaryAction_C2S_Packet(FriendlyByteBuf buf)
    {
        this.isDown = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf)
    {
        buf.writeBoolean(this.isDown);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSup)
    {
        NetworkEvent.Context ctx = ctxSup.get();
        // Queued onto the server thread. The state changes only if the sender is riding an
        // AircraftEntity whose m_6688_ is that same sender; otherwise nothing happens.
        ctx.enqueueWork(() -> {

            ServerPlayer sender = ctx.getSender();

            if (sender != null)
            {
                Entity vehicle = sender.m_20202_();
                if (vehicle instanceof AircraftEntity aircraftEntity && aircraftEntity.m_6688_() == sender)
                {
                    aircraftEntity.aircraftInput.setPrimaryAction(this.isDown);
                }
            }
        });
        // Handled is set at once, independent of whether the queued work changes anything.
        ctx.setPacketHandled(true);
    }
}
