// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import java.util.OptionalInt;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.server.ServerLifecycleHooks;

public class NetworkHooks
{
    /**
     * The client side of opening a menu: gets the player whose client opens it, the provider, the
     * window id and the extra data (read from the start). The client part of the stand-in sets it
     * to make the client menu (MenuType's factory with the extra data) and its screen.
     */
    @FunctionalInterface
    public interface ClientMenuOpener
    {
        void open(ServerPlayer player, MenuProvider provider, int windowId, FriendlyByteBuf extraData);
    }

    @Nullable
    private static volatile ClientMenuOpener clientMenuOpener;

    public static void setClientMenuOpener(@Nullable ClientMenuOpener opener)
    {
        clientMenuOpener = opener;
    }

    /** Opens the provider's menu for the player on the server (Player.openMenu), then on his client. */
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier)
    {
        openScreen(player, containerSupplier, buf -> {});
    }

    /** As openScreen, with the block position as the extra data. */
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos)
    {
        openScreen(player, containerSupplier, buf -> buf.m_130064_(pos));
    }

    /** As openScreen, with the extra data the writer puts in a buffer. */
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter)
    {
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        if (extraData.readableBytes() > 32600)
            throw new IllegalArgumentException("Invalid PacketBuffer for openGui, found " + extraData.readableBytes() + " bytes");
        OptionalInt windowId = player.m_5893_(containerSupplier);
        if (windowId.isEmpty()) return;
        ClientMenuOpener opener = clientMenuOpener;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        boolean hasClient = server == null || server.getLocalPlayer() == null || server.getLocalPlayer() == player;
        if (opener != null && hasClient) opener.open(player, containerSupplier, windowId.getAsInt(), extraData);
    }

    /** The packet that spawns the entity on clients; here it only carries the entity. */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity)
    {
        return new SpawnEntity(entity);
    }

    public record SpawnEntity(Entity entity) implements Packet<ClientGamePacketListener>
    {
    }
}
