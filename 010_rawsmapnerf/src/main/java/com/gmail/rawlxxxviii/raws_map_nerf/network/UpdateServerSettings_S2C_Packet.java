/*
 * Carries the server's three icon flags to a client: the server builds it from booleans, toBytes
 * writes them, the client rebuilds it from the buffer, and handle copies the values into
 * IconServerSettings for the map mixin to read.
 */
package com.gmail.rawlxxxviii.raws_map_nerf.network;

import com.gmail.rawlxxxviii.raws_map_nerf.client.IconServerSettings;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class UpdateServerSettings_S2C_Packet {

    private final boolean isPlayerIconEnabled;
    private final boolean isOutsidePlayerIconEnabled;
    private final boolean isFarOutsidePlayerIconEnabled;

    public UpdateServerSettings_S2C_Packet(boolean isPlayerIconEnabled,
                                           boolean isOutsidePlayerIconEnabled,
                                           boolean isFarOutsidePlayerIconEnabled) {
        this.isPlayerIconEnabled = isPlayerIconEnabled;
        this.isOutsidePlayerIconEnabled = isOutsidePlayerIconEnabled;
        this.isFarOutsidePlayerIconEnabled = isFarOutsidePlayerIconEnabled;
    }

    /**
     * Reads in the same order toBytes writes; swapping either order would assign flags to the
     * wrong icons.
     */
    public UpdateServerSettings_S2C_Packet(FriendlyByteBuf buffer) {
        this.isPlayerIconEnabled = buffer.readBoolean();
        this.isOutsidePlayerIconEnabled = buffer.readBoolean();
        this.isFarOutsidePlayerIconEnabled = buffer.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.writeBoolean(this.isPlayerIconEnabled);
        buffer.writeBoolean(this.isOutsidePlayerIconEnabled);
        buffer.writeBoolean(this.isFarOutsidePlayerIconEnabled);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        // The copy is queued onto the main game thread rather than done on the network thread that
        // calls handle.
        ctx.enqueueWork(() -> {
            IconServerSettings.isPlayerIconEnabled = this.isPlayerIconEnabled;
            IconServerSettings.isOutsidePlayerIconEnabled = this.isOutsidePlayerIconEnabled;
            IconServerSettings.isFarOutsidePlayerIconEnabled = this.isFarOutsidePlayerIconEnabled;
        });
        // Marks the packet handled right away; the queued copy may still run later.
        ctx.setPacketHandled(true);
    }
}
