// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

/** The client's connection to the server: here, the list of online players (tab list). */
public class ClientPacketListener
{
    private final Map<UUID, PlayerInfo> playerInfoMap = new LinkedHashMap<>();

    /** getOnlinePlayers() */
    public Collection<PlayerInfo> m_105142_()
    {
        return playerInfoMap.values();
    }

    /** getPlayerInfo(uuid) */
    @Nullable
    public PlayerInfo m_104949_(UUID uuid)
    {
        return playerInfoMap.get(uuid);
    }

    /** Adds (or replaces) a player's entry, as the server's player-info packet does. */
    public void addPlayerInfo(PlayerInfo info)
    {
        playerInfoMap.put(info.m_105312_().getId(), info);
    }

    /** Removes a player's entry. */
    public void removePlayerInfo(UUID uuid)
    {
        playerInfoMap.remove(uuid);
    }
}
