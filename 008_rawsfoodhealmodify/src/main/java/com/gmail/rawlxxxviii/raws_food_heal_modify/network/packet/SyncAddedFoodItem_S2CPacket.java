/*
 * Carries one food item and a count from server to client, so the client's food-variety state can
 * add that entry without a full resync. The buffer constructor decodes what encodeToBytes wrote.
 * handle then queues the add on the client thread and drops it when no player exists yet or the
 * capability is absent.
 */
package com.gmail.rawlxxxviii.raws_food_heal_modify.network.packet;

import com.gmail.rawlxxxviii.raws_food_heal_modify.capability.food_variety.FoodVarietyState;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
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

    /**
     * Reads fields in the same order encodeToBytes writes them, resource location first and then
     * int; changing one side alone would corrupt the packet.
     */
    public SyncAddedFoodItem_S2CPacket(FriendlyByteBuf buffer) {
        this.resourceLocation = buffer.m_130281_();
        this.count = buffer.readInt();
    }

    public void encodeToBytes(FriendlyByteBuf buffer) {
        buffer.m_130085_(resourceLocation);
        buffer.writeInt(count);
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
                // Add item to client-sided state
                capability.addFoodItem(resourceLocation, count);
            });
        });
        // The packet is marked handled right away, outside the queued task, so it counts as
        // handled even when that task later skips the add.
        context.setPacketHandled(true);
    }
}
