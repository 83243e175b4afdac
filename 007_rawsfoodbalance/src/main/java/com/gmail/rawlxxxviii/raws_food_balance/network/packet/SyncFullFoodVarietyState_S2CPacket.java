/*
 * Sends a whole FoodVarietyState as one CompoundTag from the server to the client, where
 * deserializeNBT loads it into the local player's capability. Unlike the single-item packet, it
 * carries the full state.
 */
package com.gmail.rawlxxxviii.raws_food_balance.network.packet;

import com.gmail.rawlxxxviii.raws_food_balance.capability.food_variety.FoodVarietyState;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncFullFoodVarietyState_S2CPacket {
    private final CompoundTag tag;

    public SyncFullFoodVarietyState_S2CPacket(CompoundTag tag) {
        this.tag = tag;
    }

    public SyncFullFoodVarietyState_S2CPacket(FriendlyByteBuf buffer) {
        this.tag = buffer.m_130260_();
    }

    public void encodeToBytes(FriendlyByteBuf buffer) {
        buffer.m_130079_(tag);
    }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Queued so deserializeNBT runs on the main thread, behind the same null and f_46443_
        // checks as the single-item packet.
        context.enqueueWork(() -> {
            var player = Minecraft.m_91087_().f_91074_;
            if (player == null) return;
            if (!player.m_9236_().f_46443_) return;

            player.getCapability(FoodVarietyState.INSTANCE).ifPresent(state -> {
                state.deserializeNBT(tag);
            });
        });
        context.setPacketHandled(true);
    }
}
