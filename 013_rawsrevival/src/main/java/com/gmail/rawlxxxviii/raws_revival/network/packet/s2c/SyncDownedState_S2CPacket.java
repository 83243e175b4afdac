/*
 * Sends one player's downed state from the server to clients as a UUID plus an NBT tag.
 * encodeToBytes writes the two values and the buffer constructor reads them back in the same
 * order. On the client, handle queues work that loads the tag into the local player's DownedState
 * capability, but only when the UUID is theirs. Once past its guards, that work also stores a
 * PlayerDownedState built from the tag in PlayerDownedStates under the UUID, so states of other
 * players are kept too.
 */
package com.gmail.rawlxxxviii.raws_revival.network.packet.s2c;

import com.gmail.rawlxxxviii.raws_revival.capability.downed_state.DownedState;
import com.gmail.rawlxxxviii.raws_revival.client.PlayerDownedState;
import com.gmail.rawlxxxviii.raws_revival.client.PlayerDownedStates;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class SyncDownedState_S2CPacket {

    private UUID playerUuid;
    private CompoundTag tag;

    public SyncDownedState_S2CPacket(UUID playerUuid, CompoundTag tag) {
        this.playerUuid = playerUuid;
        this.tag = tag;
    }

    public SyncDownedState_S2CPacket(FriendlyByteBuf buffer) {
        // Reads must mirror encodeToBytes, UUID first and then the tag; changing the order on one
        // side only would desynchronise the stream.
        this.playerUuid = buffer.m_130259_();
        this.tag = buffer.m_130260_();
    }

    public void encodeToBytes(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.playerUuid);
        buffer.m_130079_(this.tag);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // Get the local player.
            LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
            if (localPlayer == null) { return; }
            // Ensure that this code only runs on a client-side level.
            Level level = localPlayer.m_9236_();
            if (!level.f_46443_) { return; }
            // If the player associated with the packet's uuid is the local player, then update the player's capability.
            if (localPlayer.m_20148_().equals(this.playerUuid)) { localPlayer.getCapability(DownedState.INSTANCE).ifPresent((downedState) -> {
                downedState.deserializeNBT(this.tag);
            }); }
            PlayerDownedStates.add(this.playerUuid, new PlayerDownedState(this.tag));
        });
        context.setPacketHandled(true);
    }

}
