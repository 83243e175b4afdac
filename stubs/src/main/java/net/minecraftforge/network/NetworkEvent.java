// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event
{
    /**
     * What a message handler gets: the direction the message travelled and, for a message to the
     * server, the player who sent it. enqueueWork runs the work at once (the stand-in has one
     * thread for both sides).
     */
    public static class Context
    {
        private final NetworkDirection direction;
        @Nullable
        private final ServerPlayer sender;
        private final Connection connection = new Connection();
        private boolean packetHandled;

        public Context(NetworkDirection direction, @Nullable ServerPlayer sender)
        {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection()
        {
            return direction;
        }

        /** The sending player for a message to the server; null for a message to a client. */
        @Nullable
        public ServerPlayer getSender()
        {
            return direction.getReceptionSide().isServer() ? sender : null;
        }

        public Connection getNetworkManager()
        {
            return connection;
        }

        public void setPacketHandled(boolean packetHandled)
        {
            this.packetHandled = packetHandled;
        }

        public boolean getPacketHandled()
        {
            return packetHandled;
        }

        public CompletableFuture<Void> enqueueWork(Runnable runnable)
        {
            runnable.run();
            return CompletableFuture.completedFuture(null);
        }
    }
}
