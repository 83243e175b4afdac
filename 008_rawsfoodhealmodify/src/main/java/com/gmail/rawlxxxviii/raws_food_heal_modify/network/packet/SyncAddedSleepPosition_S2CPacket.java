/*
 * Sends a single sleep position from server to client so the client's sleep-positions state can
 * add it. The block position goes through the two buffer methods, and handle queues the add on the
 * client thread, skipping it when there is no local player or capability.
 */
package com.gmail.rawlxxxviii.raws_food_heal_modify.network.packet;

import com.gmail.rawlxxxviii.raws_food_heal_modify.capability.sleep_positions.SleepPositionsState;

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

    /**
     * Decodes the single block position that encodeToBytes writes, so the two methods must stay in
     * step.
     */
    public SyncAddedSleepPosition_S2CPacket(FriendlyByteBuf buffer) {
        this.blockPos = buffer.m_130135_();
    }

    public void encodeToBytes(FriendlyByteBuf buffer) {
        buffer.m_130064_(blockPos);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        final NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // Get the current client player
            final LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
            // A missing player, as before a world is joined, means the position is discarded and
            // not kept for later.
            if (localPlayer == null) {
                return;
            }
            if (!localPlayer.m_9236_().f_46443_) {
                return;
            }
            localPlayer.getCapability(SleepPositionsState.INSTANCE).ifPresent(capability -> {
                // Add sleep position to client-sided state
                capability.addSleepPosition(this.blockPos);
            });
        });
        context.setPacketHandled(true);
    }
}
