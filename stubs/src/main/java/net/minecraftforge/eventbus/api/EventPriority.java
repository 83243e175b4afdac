// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.eventbus.api;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
