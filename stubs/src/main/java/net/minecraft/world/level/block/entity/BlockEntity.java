// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Data and behaviour kept at a block position beside its state. Saved through {@link #m_183515_} and loaded through
 * {@link #m_142466_}; capabilities are attached when it is made (Forge's AttachCapabilitiesEvent&lt;BlockEntity&gt;).
 */
public abstract class BlockEntity extends CapabilityProvider<BlockEntity>
{
    private final BlockEntityType<?> type;
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    protected boolean f_58859_;
    private BlockState blockState;
    private CompoundTag persistentData;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state)
    {
        super(BlockEntity.class);
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
        this.gatherCapabilities();
    }

    /** getPosFromTag */
    public static BlockPos getPosFromTag(CompoundTag tag) { return new BlockPos(tag.m_128451_("x"), tag.m_128451_("y"), tag.m_128451_("z")); }

    public Level m_58904_() { return f_58857_; }

    /** setLevel */
    public void m_142339_(Level level) { this.f_58857_ = level; }

    public boolean m_58898_() { return f_58857_ != null; }

    /** load: reads this block entity's data (subclasses read theirs after calling super). */
    public void m_142466_(CompoundTag tag)
    {
        if (tag.m_128441_("ForgeData")) this.persistentData = tag.m_128469_("ForgeData");
        if (tag.m_128441_("ForgeCaps")) this.deserializeCaps(tag.m_128469_("ForgeCaps"));
    }

    /** saveAdditional: writes this block entity's data (subclasses write theirs). */
    protected void m_183515_(CompoundTag tag)
    {
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        CompoundTag caps = this.serializeCaps();
        if (caps != null) tag.m_128365_("ForgeCaps", caps);
    }

    /** saveWithFullMetadata: the data with the id and the position. */
    public final CompoundTag saveWithFullMetadata()
    {
        CompoundTag tag = saveWithoutMetadata();
        saveMetadata(tag);
        return tag;
    }

    /** saveWithId: the data with the id. */
    public final CompoundTag saveWithId()
    {
        CompoundTag tag = saveWithoutMetadata();
        ResourceLocation id = BlockEntityType.m_58954_(type);
        if (id != null) tag.m_128359_("id", id.toString());
        return tag;
    }

    /** saveWithoutMetadata: only the data. */
    public final CompoundTag saveWithoutMetadata()
    {
        CompoundTag tag = new CompoundTag();
        this.m_183515_(tag);
        return tag;
    }

    private void saveMetadata(CompoundTag tag)
    {
        ResourceLocation id = BlockEntityType.m_58954_(type);
        if (id != null) tag.m_128359_("id", id.toString());
        tag.m_128405_("x", f_58858_.m_123341_());
        tag.m_128405_("y", f_58858_.m_123342_());
        tag.m_128405_("z", f_58858_.m_123343_());
    }

    /** loadStatic: makes the block entity the tag's id names, at pos, and loads it; null when the id is unknown. */
    public static BlockEntity m_155241_(BlockPos pos, BlockState state, CompoundTag tag)
    {
        BlockEntityType<?> type = ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation(tag.m_128461_("id")));
        if (type == null) return null;
        BlockEntity blockEntity = type.m_155264_(pos, state);
        if (blockEntity != null) blockEntity.m_142466_(tag);
        return blockEntity;
    }

    /** setChanged: marks the data as changed (the stand-in keeps no chunk save state). */
    public void m_6596_()
    {
        if (f_58857_ != null) f_58857_.m_151543_(f_58858_);
    }

    public BlockPos m_58899_() { return f_58858_; }

    public BlockState m_58900_() { return blockState; }

    /** setBlockState */
    public void m_155250_(BlockState state) { this.blockState = state; }

    public BlockEntityType<?> m_58903_() { return type; }

    public boolean m_58908_() { return f_58859_; }

    /** setRemoved: the block entity left its level; its capabilities are invalidated. */
    public void m_7651_()
    {
        this.f_58859_ = true;
        this.invalidateCaps();
    }

    /** clearRemoved */
    public void m_6339_()
    {
        this.f_58859_ = false;
        this.reviveCaps();
    }

    /** getUpdatePacket: the packet that syncs this block entity to clients (none by default). */
    public Packet<ClientGamePacketListener> m_58483_() { return null; }

    /** getUpdateTag: the data sent to clients with the chunk (empty by default). */
    public CompoundTag m_5995_() { return new CompoundTag(); }

    /** Forge: the data kept for mods beside the block entity's own. */
    public CompoundTag getPersistentData()
    {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /** Forge: the client received the update tag; loads it. */
    public void handleUpdateTag(CompoundTag tag) { m_142466_(tag); }

    /** Forge: the client received the update packet (the stand-in has no client connection; nothing to do). */
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt)
    {
    }

    /** Forge: called when the block entity is added to a level. */
    public void onLoad()
    {
    }

    /** Forge: called when the chunk holding it unloads. */
    public void onChunkUnloaded()
    {
    }
}
