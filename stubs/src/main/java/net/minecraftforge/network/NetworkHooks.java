// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;

public class NetworkHooks
{
    /** Opens the provider's menu for the player on the server, then on his client with the extra data. */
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
        player.openMenu(containerSupplier, extraData);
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
