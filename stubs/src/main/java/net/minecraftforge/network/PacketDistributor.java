// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Where a message goes: SERVER (from the client to the server), PLAYER (one player's client),
 * ALL (every connected player), TRACKING_ENTITY (players in the entity's level, not the entity
 * itself), TRACKING_ENTITY_AND_SELF (those and the entity when it is a player).
 */
public class PacketDistributor<T>
{
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT,
        player -> List.of(player.get()));
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(NetworkDirection.PLAY_TO_SERVER, arg -> null);
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT,
        arg -> allPlayers());
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT,
        entity -> tracking(entity.get(), false));
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT,
        entity -> tracking(entity.get(), true));

    private final NetworkDirection direction;
    private final Function<Supplier<T>, List<ServerPlayer>> recipients;

    private PacketDistributor(NetworkDirection direction, Function<Supplier<T>, List<ServerPlayer>> recipients)
    {
        this.direction = direction;
        this.recipients = recipients;
    }

    public PacketTarget with(Supplier<T> input)
    {
        return new PacketTarget(direction, () -> recipients.apply(input));
    }

    public PacketTarget noArg()
    {
        return new PacketTarget(direction, () -> recipients.apply(() -> null));
    }

    private static List<ServerPlayer> allPlayers()
    {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server == null ? List.of() : new ArrayList<>(server.m_6846_().m_11314_());
    }

    private static List<ServerPlayer> tracking(Entity entity, boolean self)
    {
        List<ServerPlayer> result = new ArrayList<>();
        for (ServerPlayer player : allPlayers())
        {
            if (player == entity ? self : player.m_9236_() == entity.m_9236_()) result.add(player);
        }
        return result;
    }

    /** A resolved destination: the direction and, for messages to clients, the receiving players. */
    public static class PacketTarget
    {
        private final NetworkDirection direction;
        private final Supplier<List<ServerPlayer>> players;

        PacketTarget(NetworkDirection direction, Supplier<List<ServerPlayer>> players)
        {
            this.direction = direction;
            this.players = players;
        }

        public NetworkDirection getDirection()
        {
            return direction;
        }

        /** The receiving players; null for a message to the server. */
        @Nullable
        public List<ServerPlayer> getPlayers()
        {
            return players.get();
        }
    }
}
