// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.network.protocol.game;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

/** A block entity's update data: its update tag. */
public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener>
{
    @Nullable
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(@Nullable CompoundTag tag)
    {
        this.tag = tag;
    }

    /** create: with the block entity's getUpdateTag(). */
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity blockEntity)
    {
        CompoundTag tag = blockEntity.m_5995_();
        return new ClientboundBlockEntityDataPacket(tag.m_128456_() ? null : tag);
    }

    /** getTag */
    @Nullable
    public CompoundTag m_131708_()
    {
        return tag;
    }
}
