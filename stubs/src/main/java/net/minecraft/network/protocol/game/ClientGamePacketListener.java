// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener
{
}
