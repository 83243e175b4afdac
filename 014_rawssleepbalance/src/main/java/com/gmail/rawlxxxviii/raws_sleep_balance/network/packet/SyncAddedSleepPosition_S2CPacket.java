/*
 * Carries one BlockPos from server to client and appends it to the local player's
 * SleepPositionsState capability. The buffer constructor reads back exactly what encodeToBytes
 * writes, so both must handle the same single field. handle then defers the append onto the
 * client's work queue.
 */
package com.gmail.rawlxxxviii.raws_sleep_balance.network.packet;

import com.gmail.rawlxxxviii.raws_sleep_balance.capability.sleep_positions.SleepPositionsState;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncAddedSleepPosition_S2CPacket {

    private final BlockPos blockPos;

    public SyncAddedSleepPosition_S2CPacket(BlockPos blockPos) {
        this.blockPos = blockPos;
    }

    public SyncAddedSleepPosition_S2CPacket(FriendlyByteBuf buf) {
        this.blockPos = buf.m_130135_();
    }

    public void encodeToBytes(FriendlyByteBuf buf) {
        buf.m_130064_(blockPos);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Queued rather than run inline, so the capability is changed on the thread enqueueWork
        // dispatches to, not the network thread.
        context.enqueueWork(() -> {
            LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
            if (localPlayer == null) return;
            // The append is skipped unless the player's level has f_46443_ set.
            if (!localPlayer.m_9236_().f_46443_) return;

            localPlayer.getCapability(SleepPositionsState.INSTANCE).ifPresent(c ->
                c.addSleepPosition(blockPos)
            );
        });
        context.setPacketHandled(true);
    }

}
