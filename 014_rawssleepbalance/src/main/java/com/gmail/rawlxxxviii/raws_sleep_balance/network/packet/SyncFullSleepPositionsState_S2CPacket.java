/*
 * Ships a whole sleep-positions state as a CompoundTag from server to client and hands it to
 * deserializeNBT on the local player's SleepPositionsState capability.
 * SyncAddedSleepPosition_S2CPacket appends one position, but this one passes the entire tag.
 * Encoding and decoding mirror each other on that one tag.
 */
package com.gmail.rawlxxxviii.raws_sleep_balance.network.packet;

import com.gmail.rawlxxxviii.raws_sleep_balance.capability.sleep_positions.SleepPositionsState;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncFullSleepPositionsState_S2CPacket {

    private final CompoundTag tag;

    public SyncFullSleepPositionsState_S2CPacket(CompoundTag tag) {
        this.tag = tag;
    }

    public SyncFullSleepPositionsState_S2CPacket(FriendlyByteBuf buf) {
        this.tag = buf.m_130260_();
    }

    public void encodeToBytes(FriendlyByteBuf buf) {
        buf.m_130079_(tag);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Deferred to the work queue so deserializeNBT runs on the thread enqueueWork dispatches
        // to rather than the network thread.
        context.enqueueWork(() -> {
            LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
            // With no player yet, the tag is dropped and this code never retries it.
            if (localPlayer == null) return;
            if (!localPlayer.m_9236_().f_46443_) return;

            localPlayer.getCapability(SleepPositionsState.INSTANCE).ifPresent(c ->
                c.deserializeNBT(tag)
            );
        });
        context.setPacketHandled(true);
    }

}
