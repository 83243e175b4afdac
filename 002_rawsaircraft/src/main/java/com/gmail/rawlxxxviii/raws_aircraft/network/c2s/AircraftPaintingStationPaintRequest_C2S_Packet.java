/*
 * Client request to paint with a list of colour values and a pattern index. The server applies it
 * through the sender's open AircraftPaintingStationMenu.
 */
package com.gmail.rawlxxxviii.raws_aircraft.network.c2s;

import com.gmail.rawlxxxviii.raws_aircraft.menu.AircraftPaintingStationMenu;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.network.NetworkEvent;

public class AircraftPaintingStationPaintRequest_C2S_Packet
{
    private final List<Integer> colors;
    private final int patternIndex;

    public AircraftPaintingStationPaintRequest_C2S_Packet(List<Integer> colors, int patternIndex)
    {
        this.colors = colors;
        this.patternIndex = patternIndex;
    }

    /**
     * Decodes in the order toBytes writes: the integer list, then the pattern index.
     */
    public AircraftPaintingStationPaintRequest_C2S_Packet(FriendlyByteBuf friendlyByteBuf)
    {
        this.colors = friendlyByteBuf.m_236845_(FriendlyByteBuf::readInt);
        this.patternIndex = friendlyByteBuf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf)
    {
        buf.m_236828_(colors, FriendlyByteBuf::writeInt);
        buf.writeInt(patternIndex);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSup)
    {
        NetworkEvent.Context ctx = ctxSup.get();
        // enqueueWork runs the body on the server's main thread rather than the network thread, so
        // menu state is only touched there.
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            if (sender != null)
            {
                AbstractContainerMenu abstractContainerMenu = sender.f_36096_;
                // The request is dropped unless the sender's current menu, f_36096_, is a painting
                // station menu. The values are passed to tryPaint exactly as they were sent.
                if (abstractContainerMenu instanceof AircraftPaintingStationMenu aircraftPaintingStationMenu)
                {
                    aircraftPaintingStationMenu.tryPaint(this.colors, this.patternIndex);
                }
            }
        });
        // Marks the packet handled now, before the queued work runs.
        ctx.setPacketHandled(true);
    }
}
