package com.gmail.rawlxxxviii.vicinity_item_pickup.network.packet.c2s;

import com.gmail.rawlxxxviii.vicinity_item_pickup.capability.vicinity_pickup.VicinityPickup;
import com.gmail.rawlxxxviii.vicinity_item_pickup.util.DistanceUtils;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server request to move up to count items from one item entity into the sender's
 * inventory.
 */
public class PickupItemEntity_C2SPacket
{
    private int id;
    /**
     * Only an upper bound: the handler clamps it to the stack's size and ignores values below 1.
     */
    private int count;

    /**
     * Constructor for the packet.
     * @param id The id of the item entity to pick up from.
     * @param count The amount of items to be added to the player's inventory.
     */
    public PickupItemEntity_C2SPacket(int id, int count) {
        this.id = id;
        this.count = count;
    }

    /**
     * Constructor to decode packet.
     * @param buffer The buffer to decode from.
     */
    public PickupItemEntity_C2SPacket(FriendlyByteBuf buffer) {
        this.id = buffer.readInt();
        this.count = buffer.readInt();
    }

    /**
     * Encodes values into bytes.
     * @param buffer The buffer to encode into.
     */
    public void encodeToBytes(FriendlyByteBuf buffer) {
        buffer.writeInt(id);
        buffer.writeInt(count);
    }

    /**
     * Handles the packet.
     * @param supplier The supplier provided by Forge.
     */
    public void handle(Supplier<NetworkEvent.Context> supplier) {
        // Rejected before any work is queued, so a zero or negative count never reaches the level.
        if (count < 1)
            return;

        NetworkEvent.Context context = supplier.get();
        // Level and inventory changes run inside enqueueWork rather than directly in the handler.
        context.enqueueWork(() -> {
            // Get the player who sent the packet
            ServerPlayer serverPlayer = context.getSender();

            // No sender means there is no player to give items to.
            if (serverPlayer == null)
                return;

            // Get the level to which the player is in
            ServerLevel level = serverPlayer.m_9236_();

            if (level.f_46443_)
                return;

            // Get the ItemEntity that belongs to the provided id from the level
            Entity entity = level.m_6815_(id);

            // An id that resolves to nothing or to a non-item entity is ignored.
            if (entity instanceof ItemEntity itemEntity) {
                serverPlayer.getCapability(VicinityPickup.INSTANCE).ifPresent(pickup -> {
                    // Both this box check and the reach check below must pass; failing either
                    // drops the request.
                    if (!DistanceUtils.getPlayerAABB(serverPlayer).m_82393_(itemEntity.m_20185_(), itemEntity.m_20186_(), itemEntity.m_20189_()))
                        return;

                    if (DistanceUtils.getDistance(serverPlayer.m_20185_(), itemEntity.m_20185_(), serverPlayer.m_20189_(), itemEntity.m_20189_()) > pickup.getReach())
                        return;

                    // Gets the ItemStack of the ItemEntity
                    ItemStack itemStack = itemEntity.m_32055_();
                    // Gets the Item of the stored ItemStack
                    Item item = itemStack.m_41720_();
                    // Gets the amount of items taken to give to the player
                    int itemsToAddCount = Math.min(itemStack.m_41613_(), count);

                    if (itemsToAddCount < 1)
                        return;

                    // Checked before any stack is changed, so a denied pickup leaves everything
                    // untouched.
                    if (ForgeEventFactory.onItemPickup(itemEntity, serverPlayer) < 0)
                        return;

                    // Creates a copy of the stored item stack to give to the player
                    ItemStack copyToAdd = itemStack.m_41777_();
                    copyToAdd.m_41764_(itemsToAddCount);

                    // Checks if the player's inventory can add the copy of the ItemStack (add is
                    // false when only part fits, so the copy's count tells whether any went in)
                    serverPlayer.m_150109_().m_36054_(copyToAdd);
                    if (copyToAdd.m_41613_() < itemsToAddCount) {
                        // The amount of items that were added to the player's inventory
                        int amountTaken = itemsToAddCount - copyToAdd.m_41613_();
                        // Shrinks the source by what was actually taken, e.g. 10 offered, 3 left
                        // in the copy: 7 taken, stack drops by 7.
                        itemStack.m_41764_(itemStack.m_41613_() - amountTaken);
                        ItemStack copy = itemStack.m_41777_();
                        copy.m_41764_(amountTaken);
                        ForgeEventFactory.firePlayerItemPickupEvent(serverPlayer, itemEntity, copy);
                        serverPlayer.m_7938_(itemEntity, amountTaken);

                        // If there are no more items in the ItemEntity it is removed
                        if (itemStack.m_41619_())
                            itemEntity.m_146870_();

                        // Uses the item read before the stack count was changed.
                        serverPlayer.m_6278_(Stats.f_12984_.m_12902_(item), amountTaken);
                        serverPlayer.m_21053_(itemEntity);
                    }
                });
            }
        });
    }
}
