// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** The server side of a player's connection (ServerPlayer.f_8906_); the stand-in keeps the packets sent to the player. */
public class ServerGamePacketListenerImpl
{
    private final MinecraftServer server;
    @Nullable
    public final Connection f_9742_;
    public ServerPlayer f_9743_;
    /** aboveGroundTickCount: ticks the player has been off the ground (flying kick check). */
    public int f_9739_;
    /** Stand-in: the packets sent to this player, oldest first. */
    public final List<Packet<?>> sentPackets = new ArrayList<>();

    public ServerGamePacketListenerImpl(MinecraftServer server, @Nullable Connection connection, ServerPlayer player)
    {
        this.server = server;
        this.f_9742_ = connection;
        this.f_9743_ = player;
        player.f_8906_ = this;
    }

    /** send */
    public void m_9829_(Packet<?> packet)
    {
        this.sentPackets.add(packet);
    }

    public ServerPlayer m_142253_()
    {
        return f_9743_;
    }
}
