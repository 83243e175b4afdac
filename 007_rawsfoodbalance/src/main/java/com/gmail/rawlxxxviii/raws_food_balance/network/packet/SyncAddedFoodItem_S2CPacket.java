/*
 * Carries one food entry, a resource location and a count, from the server to the client, which
 * adds it to the local player's FoodVarietyState. The buffer constructor must read fields in the
 * order encodeToBytes writes them: location first, then int.
 */
package com.gmail.rawlxxxviii.raws_food_balance.network.packet;

import com.gmail.rawlxxxviii.raws_food_balance.capability.food_variety.FoodVarietyState;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class SyncAddedFoodItem_S2CPacket {
    private final ResourceLocation resourceLocation;
    private final int count;

    public SyncAddedFoodItem_S2CPacket(ResourceLocation resourceLocation, int count) {
        this.resourceLocation = resourceLocation;
        this.count = count;
    }

    public SyncAddedFoodItem_S2CPacket(FriendlyByteBuf buffer) {
        this.resourceLocation = buffer.m_130281_();
        this.count = buffer.readInt();
    }

    public void encodeToBytes(FriendlyByteBuf buffer) {
        buffer.m_130085_(resourceLocation);
        buffer.writeInt(count);
    }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The state update is queued for the main thread, while setPacketHandled runs at once,
        // before that work executes. The work is dropped when f_91074_ is null or
        // m_9236_().f_46443_ is false.
        context.enqueueWork(() -> {
            var player = Minecraft.m_91087_().f_91074_;
            if (player == null) return;
            if (!player.m_9236_().f_46443_) return;

            player.getCapability(FoodVarietyState.INSTANCE).ifPresent(state -> {
                state.addFoodItem(resourceLocation, count);
            });
        });
        context.setPacketHandled(true);
    }
}
