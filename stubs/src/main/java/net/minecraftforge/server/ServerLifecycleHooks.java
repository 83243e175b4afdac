// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.server;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;

/** The running server (set by MinecraftServer.start, cleared by stop). */
public class ServerLifecycleHooks
{
    private static volatile MinecraftServer currentServer;

    @Nullable
    public static MinecraftServer getCurrentServer()
    {
        return currentServer;
    }

    public static void setCurrentServer(@Nullable MinecraftServer server)
    {
        currentServer = server;
    }
}
