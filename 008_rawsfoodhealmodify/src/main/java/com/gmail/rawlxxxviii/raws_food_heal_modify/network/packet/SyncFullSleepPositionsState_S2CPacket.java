/*
 * Sends a full sleep-positions state as a tag from server to client and loads it into the local
 * player's capability through deserializeNBT, unlike the single-position packet. handle queues the
 * load on the client thread and skips it when no player or capability is present.
 */
package com.gmail.rawlxxxviii.raws_food_heal_modify.network.packet;

import com.gmail.rawlxxxviii.raws_food_heal_modify.capability.sleep_positions.SleepPositionsState;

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

    /**
     * Decoding must mirror encodeToBytes, which writes only the tag.
     */
    public SyncFullSleepPositionsState_S2CPacket(FriendlyByteBuf buffer) {
        this.tag = buffer.m_130260_();
    }

    public void encodeToBytes(FriendlyByteBuf buffer) {
        buffer.m_130079_(tag);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        final NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // Get the current client player
            final LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
            // With no player there is nothing to load into, so the state in this packet is lost
            // and not kept for later.
            if (localPlayer == null) {
                return;
            }
            if (!localPlayer.m_9236_().f_46443_) {
                return;
            }
            localPlayer.getCapability(SleepPositionsState.INSTANCE).ifPresent(capability -> {
                // Deserialize the received tag onto the capability
                capability.deserializeNBT(tag);
            });
        });
        context.setPacketHandled(true);
    }
}
