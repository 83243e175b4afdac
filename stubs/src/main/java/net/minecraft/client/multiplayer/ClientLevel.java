// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.server.ServerLifecycleHooks;

/** The client's copy of a dimension (a client-side Level). */
public class ClientLevel extends Level
{
    /** The copies made of the server's entities, by entity. */
    private final Map<Entity, Entity> copies = new HashMap<>();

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

    /** The integrated server's states with the client's own over them, as m_8055_ reads them (block collisions too). */
    @Override
    public Map<BlockPos, BlockState> blockStates()
    {
        Level server = serverLevel();
        if (server == null)
            return super.blockStates();
        Map<BlockPos, BlockState> states = server.blockStates();
        states.putAll(super.blockStates());
        return states;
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

    /**
     * What the integrated server's spawn, move, data and remove packets do: each entity of its level
     * of this dimension (this client's own player aside) has a copy here with its id, UUID, type,
     * position, rotation and synced data (a player's is a client player of his profile); a copy
     * follows its entity's moves (unless it is controlled here) and changed data, and goes when
     * its entity is gone; it and this client's player ride the copy of their entity's vehicle (the
     * passengers packet).
     */
    public void followServer()
    {
        Level server = serverLevel();
        if (server == null)
            return;
        LocalPlayer self = Minecraft.m_91087_().f_91074_;
        for (Entity entity : server.allEntities())
        {
            if (self != null && entity.m_20148_().equals(self.m_20148_()))
                continue;
            Entity copy = copies.get(entity);
            if (copy == null)
            {
                copy = entity instanceof Player player ? new AbstractClientPlayer(this, player.m_36316_()) {} : entity.m_6095_().m_20615_(this);
                if (copy == null)
                    continue;
                copy.m_20234_(entity.m_19879_());
                copy.m_20084_(entity.m_20148_());
                copy.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_());
                copy.m_20088_().m_135356_(entity.m_20088_().packAll());
                copies.put(entity, copy);
                m_7967_(copy);
                continue;
            }
            if (!copy.m_6109_())
                copy.m_6453_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_(), 3, false);
            List<SynchedEntityData.DataValue<?>> changed = entity.m_20088_().m_135378_();
            if (changed != null)
                copy.m_20088_().m_135356_(changed);
        }
        for (Entity entity : server.allEntities())
        {
            Entity rider = self != null && entity.m_20148_().equals(self.m_20148_()) ? self : copies.get(entity);
            Entity vehicle = entity.m_20202_() == null ? null : copies.get(entity.m_20202_());
            if (rider == null || rider.m_20202_() == vehicle)
                continue;
            if (vehicle == null)
                rider.m_8127_();
            else
                rider.m_7998_(vehicle, true);
        }
        copies.entrySet().removeIf(entry -> {
            if (!entry.getKey().m_213877_() && entry.getKey().m_9236_() == server)
                return false;
            entry.getValue().m_146870_();
            removeEntity(entry.getValue());
            return true;
        });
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
