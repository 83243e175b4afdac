// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.multiplayer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.server.ServerLifecycleHooks;

/** The client's copy of a dimension (a client-side Level). */
public class ClientLevel extends Level
{
    /**
     * getBlockState: the client's own state where it set one, else the integrated server's (the
     * chunk data the client is sent).
     */
    @Override
    public BlockState m_8055_(BlockPos pos)
    {
        BlockState own = super.m_8055_(pos);
        Level server = serverLevel();
        return own.m_60795_() && server != null ? server.m_8055_(pos) : own;
    }

    /**
     * getBlockEntity: where the client set no block of its own, its copy of the server's block
     * entity there, made from its block state and loaded from its update tag the first time (as
     * the chunk data carries it), and dropped once the server's is gone.
     */
    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos)
    {
        BlockEntity own = super.m_7702_(pos);
        Level server = serverLevel();
        if (server == null || !super.m_8055_(pos).m_60795_())
            return own;
        BlockEntity remote = server.m_7702_(pos);
        if (remote == null && own != null)
            m_46747_(pos);
        if (remote == null || (own != null && own.m_58903_() == remote.m_58903_()))
            return remote == null ? null : own;
        BlockState state = remote.m_58900_();
        BlockEntity made = ((EntityBlock) state.m_60734_()).m_142194_(pos.m_7949_(), state);
        if (made == null)
            return own;
        made.handleUpdateTag(remote.m_5995_());
        m_151523_(made);
        return made;
    }

    /** The integrated server's level of this dimension (null without one). */
    @Nullable
    private Level serverLevel()
    {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server == null ? null : server.m_129880_(m_46472_());
    }

    public ClientLevel(ResourceKey<Level> dimension)
    {
        super(dimension, true);
    }

    /** An overworld client level. */
    public ClientLevel()
    {
        this(Level.f_46428_);
    }
}
