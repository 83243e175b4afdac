// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.stats;

/** A server player's statistics. */
public class ServerStatsCounter extends StatsCounter
{
}
