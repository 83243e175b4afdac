// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A mod's message channel. A message is registered under an index (its discriminator byte) with
 * an encoder, a decoder and a handler. Sending encodes the message to bytes, decodes a new
 * message from them and hands it at once to its handler with a NetworkEvent.Context: for a
 * message to the server the sender is the client's player (MinecraftServer.getLocalPlayer()); a
 * message to players is handled by the clients present (the local player's client), each copy
 * decoded anew. A message that arrives in a direction its registration does not allow is dropped;
 * a handler that throws is logged (the sender never sees the receiver's error).
 */
public class SimpleChannel
{
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleChannel.class);

    private final ResourceLocation name;
    private final Map<Integer, Registration<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Registration<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name)
    {
        this.name = name;
    }

    public ResourceLocation getName()
    {
        return name;
    }

    private record Registration<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                   Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                                   Optional<NetworkDirection> direction)
    {
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer)
    {
        registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer,
                                    Optional<NetworkDirection> networkDirection)
    {
        if (index < 0 || index > 255) throw new IllegalArgumentException("Message index " + index + " is not a byte on channel " + name);
        if (byIndex.containsKey(index)) throw new IllegalArgumentException("Duplicate message index " + index + " on channel " + name);
        Registration<M> registration = new Registration<>(index, messageType, encoder, decoder, messageConsumer, networkDirection);
        byIndex.put(index, registration);
        byType.put(messageType, registration);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id)
    {
        return new MessageBuilder<>(this, type, id, Optional.empty());
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction)
    {
        return new MessageBuilder<>(this, type, id, Optional.of(direction));
    }

    /** Sends from the client to the server. */
    public <M> void sendToServer(M message)
    {
        send(PacketDistributor.SERVER.noArg(), message);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message)
    {
        if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER)
        {
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            deliver(message, NetworkDirection.PLAY_TO_SERVER, server == null ? null : server.getLocalPlayer());
            return;
        }
        List<ServerPlayer> players = target.getPlayers();
        if (players == null) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        ServerPlayer local = server == null ? null : server.getLocalPlayer();
        for (ServerPlayer player : players)
        {
            // Only a player with a client here (the local player; any player when no server runs) handles it.
            if (local == null || player == local) deliver(message, target.getDirection(), null);
            else encode(message);
        }
    }

    /** The bytes a message is sent as: its index, then what its encoder writes. */
    public <M> byte[] encode(M message)
    {
        Registration<M> registration = registrationOf(message);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(registration.index());
        registration.encoder().accept(message, buf);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        return bytes;
    }

    @SuppressWarnings("unchecked")
    private <M> Registration<M> registrationOf(M message)
    {
        Registration<M> registration = (Registration<M>) byType.get(message.getClass());
        if (registration == null)
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
        return registration;
    }

    private <M> void deliver(M message, NetworkDirection direction, @Nullable ServerPlayer sender)
    {
        receive(encode(message), direction, sender);
    }

    /** Decodes the bytes and hands the message to its handler; returns the decoded message. */
    @Nullable
    public Object receive(byte[] bytes, NetworkDirection direction, @Nullable ServerPlayer sender)
    {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes));
        int index = buf.readUnsignedByte();
        Registration<?> registration = byIndex.get(index);
        if (registration == null)
        {
            LOGGER.error("Received invalid discriminator byte {} on channel {}", index, name);
            return null;
        }
        return handle(registration, buf, direction, sender);
    }

    private <M> M handle(Registration<M> registration, FriendlyByteBuf buf, NetworkDirection direction, @Nullable ServerPlayer sender)
    {
        M decoded = registration.decoder().apply(buf);
        if (registration.direction().isPresent() && registration.direction().get() != direction)
        {
            LOGGER.error("Attempted to receive message {} with direction {} on channel {}, but it is registered for {}",
                registration.type().getName(), direction, name, registration.direction().get());
            return decoded;
        }
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        try
        {
            registration.handler().accept(decoded, () -> context);
        }
        catch (RuntimeException e)
        {
            // As in the game, a failing handler is the receiving side's error: logged, not thrown to the sender.
            LOGGER.error("Error handling message {} on channel {}", registration.type().getName(), name, e);
        }
        return decoded;
    }

    public static class MessageBuilder<M>
    {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final Optional<NetworkDirection> direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, Optional<NetworkDirection> direction)
        {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder)
        {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder)
        {
            this.decoder = decoder;
            return this;
        }

        /** The handler runs its work through enqueueWork; the message counts as handled. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler)
        {
            this.consumer = (message, context) -> {
                context.get().enqueueWork(() -> handler.accept(message, context));
                context.get().setPacketHandled(true);
            };
            return this;
        }

        public MessageBuilder<M> consumerNetworkThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler)
        {
            this.consumer = handler;
            return this;
        }

        public void add()
        {
            if (encoder == null) encoder = (message, buf) -> {};
            if (decoder == null) throw new IllegalStateException("Message " + type.getName() + " has no decoder");
            if (consumer == null) throw new IllegalStateException("Message " + type.getName() + " has no consumer");
            channel.registerMessage(id, type, encoder, decoder, consumer, direction);
        }
    }
}
