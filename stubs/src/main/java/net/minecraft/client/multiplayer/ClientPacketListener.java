// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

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

    /**
     * What the server's login and respawn packets (and the position packet after them) do: this client's player is a
     * new LocalPlayer of the server player's profile on this connection, where he is and in the client's level when it
     * is of his dimension, else in a new ClientLevel of it; the old player leaves his level.
     */
    public void joinLevel(ServerPlayer player)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        ResourceKey<Level> dimension = player.m_9236_().m_46472_();
        if (minecraft.f_91074_ != null)
            minecraft.f_91074_.f_108545_.removeEntity(minecraft.f_91074_);
        if (minecraft.f_91073_ == null || minecraft.f_91073_.m_46472_() != dimension)
            minecraft.f_91073_ = new ClientLevel(dimension);
        minecraft.f_91074_ = new LocalPlayer(minecraft, minecraft.f_91073_, this, player.m_36316_());
        minecraft.f_91074_.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
        minecraft.f_91073_.m_7967_(minecraft.f_91074_);
    }
}
