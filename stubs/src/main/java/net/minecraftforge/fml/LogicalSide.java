// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.fml;

public enum LogicalSide
{
    CLIENT, SERVER;

    public boolean isClient() { return this == CLIENT; }

    public boolean isServer() { return this == SERVER; }
}
