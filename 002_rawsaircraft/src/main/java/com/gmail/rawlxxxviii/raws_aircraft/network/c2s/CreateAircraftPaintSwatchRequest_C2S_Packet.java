package com.gmail.rawlxxxviii.raws_aircraft.network.c2s;

import com.gmail.rawlxxxviii.raws_aircraft.menu.AircraftPaintingStationMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client request to make a paint swatch of the given packed RGB colour. The server acts only when
 * the sender's f_36096_ menu is an AircraftPaintingStationMenu.
 */
public class CreateAircraftPaintSwatchRequest_C2S_Packet
{
    private final int colorValue;

    public CreateAircraftPaintSwatchRequest_C2S_Packet(int colorValue)
    {
        this.colorValue = colorValue;
    }

    public CreateAircraftPaintSwatchRequest_C2S_Packet(FriendlyByteBuf buf)
    {
        this.colorValue = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf)
    {
        buf.writeInt(this.colorValue);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSup)
    {
        NetworkEvent.Context ctx = ctxSup.get();
        // tryCreatePaintSwatch checks the paint, the stick and a free swatch slot itself, so the
        // value is passed on as received.
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            if (sender != null)
            {
                AbstractContainerMenu abstractContainerMenu = sender.f_36096_;
                if (abstractContainerMenu instanceof AircraftPaintingStationMenu aircraftPaintingStationMenu)
                {
                    aircraftPaintingStationMenu.tryCreatePaintSwatch(this.colorValue);
                }
            }
        });
        ctx.setPacketHandled(true);
    }
}
