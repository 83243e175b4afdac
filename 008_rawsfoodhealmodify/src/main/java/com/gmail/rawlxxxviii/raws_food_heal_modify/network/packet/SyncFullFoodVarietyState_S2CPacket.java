/*
 * Loads a complete food-variety state, sent as a tag, into the local player's capability, unlike
 * the per-item packet, which adds one entry. The tag goes through the two buffer methods, and
 * handle applies it on the client thread.
 */
package com.gmail.rawlxxxviii.raws_food_heal_modify.network.packet;

import com.gmail.rawlxxxviii.raws_food_heal_modify.capability.food_variety.FoodVarietyState;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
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

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        final NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // Get the current client player
            final LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
            if (localPlayer == null) {
                return;
            }
            if (!localPlayer.m_9236_().f_46443_) {
                return;
            }
            localPlayer.getCapability(FoodVarietyState.INSTANCE).ifPresent(capability -> {
                // The whole tag goes to the capability in one deserializeNBT call, not through the
                // addFoodItem calls the per-item packet uses.
                capability.deserializeNBT(this.tag);
            });
        });
        // Marked handled at once, whether or not the queued load later finds a player.
        context.setPacketHandled(true);
    }
}
