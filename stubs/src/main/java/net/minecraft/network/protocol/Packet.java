// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.network.protocol;

/** A game packet for the given listener type; here packets are only carried, never sent. */
public interface Packet<T>
{
}
