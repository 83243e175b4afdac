// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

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

    /**
     * What the server's player-info packets do: an entry for each online player (kept while he
     * stays) with the game mode he has now; the entries of players who left go.
     */
    public void updatePlayerInfo(List<ServerPlayer> players)
    {
        playerInfoMap.keySet().removeIf(uuid -> players.stream().noneMatch(player -> player.m_20148_().equals(uuid)));
        for (ServerPlayer player : players)
            playerInfoMap.computeIfAbsent(player.m_20148_(), uuid -> new PlayerInfo(player.m_36316_())).m_105317_(player.getGameMode());
    }
}
