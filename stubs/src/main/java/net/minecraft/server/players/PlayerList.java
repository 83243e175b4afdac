// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The connected players, in the order they joined. */
public class PlayerList
{
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, ServerPlayer> playersByUUID = new LinkedHashMap<>();
    /** The saved data of the players who left, by id (the stand-in keeps it in memory). */
    private final Map<UUID, CompoundTag> savedPlayers = new HashMap<>();

    public PlayerList(MinecraftServer server)
    {
        this.server = server;
    }

    /**
     * A player joins: loaded from the data he was saved with when he last left (if he did), remembered
     * by the server (profile cache), added to his level through ServerLevel.addNewPlayer (which posts
     * EntityJoinLevelEvent; a canceled event keeps him out of the level), the client running here is
     * told, then PlayerEvent.PlayerLoggedInEvent is posted.
     */
    public void placeNewPlayer(ServerPlayer player)
    {
        if (playersByUUID.containsKey(player.m_20148_())) throw new IllegalStateException("Player " + player.m_20148_() + " is already connected");
        CompoundTag saved = savedPlayers.get(player.m_20148_());
        if (saved != null) player.m_20258_(saved);
        server.m_129927_().m_10991_(player.m_36316_());
        players.add(player);
        playersByUUID.put(player.m_20148_(), player);
        ServerLevel level = player.m_284548_();
        if (level != null) level.m_8834_(player);
        server.updateClient();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * A player leaves: his connection ends, PlayerEvent.PlayerLoggedOutEvent is posted, he is saved, then removed
     * from his level (closing his menu) and the list, and the client running here is told (when he is its player,
     * it leaves the world and its sounds stop).
     */
    public void m_11286_(ServerPlayer player)
    {
        if (!playersByUUID.containsKey(player.m_20148_())) return;
        boolean clientHere = player.client() != null;
        player.disconnect();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        savedPlayers.put(player.m_20148_(), player.m_20240_(new CompoundTag()));
        ServerLevel level = player.m_284548_();
        if (level != null) level.removeEntity(player);
        player.m_142687_(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        players.remove(player);
        playersByUUID.remove(player.m_20148_());
        if (clientHere)
        {
            Minecraft.m_91087_().f_91074_ = null;
            Minecraft.m_91087_().f_91073_ = null;
            Minecraft.m_91087_().m_91106_().getPlaying().clear();
        }
        server.updateClient();
    }

    /**
     * respawn: the player comes back after death, or out of the End (keepEverything). He leaves his level; a new
     * player of the same profile, in the level of his respawn dimension, takes what he keeps (restoreFrom posts
     * PlayerEvent.Clone), his id and his place in the lists (his client here gets a new player too, in a level of
     * that dimension), joins the level, then PlayerEvent.PlayerRespawnEvent is posted.
     */
    public ServerPlayer respawn(ServerPlayer player, boolean keepEverything)
    {
        player.m_284548_().removeEntity(player);
        player.m_142687_(Entity.RemovalReason.DISCARDED);
        ServerLevel level = server.m_129880_(player.m_8963_());
        ServerPlayer respawned = new ServerPlayer(server, level, player.m_36316_());
        respawned.m_9015_(player, keepEverything);
        respawned.m_20234_(player.m_19879_());
        LocalPlayer client = player.client();
        if (client != null)
        {
            client.f_108617_.joinLevel(respawned);
            server.setLocalPlayer(respawned);
        }
        players.set(players.indexOf(player), respawned);
        playersByUUID.put(respawned.m_20148_(), respawned);
        level.m_8834_(respawned);
        ForgeEventFactory.firePlayerRespawnEvent(respawned, keepEverything);
        return respawned;
    }

    /** remove */
    public void remove(ServerPlayer player)
    {
        m_11286_(player);
    }

    /** getPlayers: the live list, as in the game. */
    public List<ServerPlayer> m_11314_()
    {
        return players;
    }

    public List<ServerPlayer> getPlayers()
    {
        return m_11314_();
    }

    /** getPlayer by id; null when not connected. */
    @Nullable
    public ServerPlayer m_11259_(UUID uuid)
    {
        return playersByUUID.get(uuid);
    }

    @Nullable
    public ServerPlayer getPlayer(UUID uuid)
    {
        return m_11259_(uuid);
    }

    /** getPlayerByName, ignoring case; null when not connected. */
    @Nullable
    public ServerPlayer m_11255_(String name)
    {
        for (ServerPlayer player : players)
            if (player.m_36316_().getName().equalsIgnoreCase(name)) return player;
        return null;
    }

    @Nullable
    public ServerPlayer getPlayerByName(String name)
    {
        return m_11255_(name);
    }

    /** getPlayerNamesArray */
    public String[] m_11291_()
    {
        String[] names = new String[players.size()];
        for (int i = 0; i < players.size(); i++) names[i] = players.get(i).m_36316_().getName();
        return names;
    }

    /** broadcastSystemMessage: to the server console and every player. */
    public void m_240416_(Component message, boolean overlay)
    {
        server.m_213846_(message);
        for (ServerPlayer player : players) player.m_240418_(message, overlay);
    }

    public void broadcastSystemMessage(Component message, boolean overlay)
    {
        m_240416_(message, overlay);
    }

    /** broadcastSystemToTeam: to the other players of the player's team. */
    public void m_215621_(ServerPlayer player, Component message)
    {
        Team team = player.m_5647_();
        if (team == null) return;
        for (ServerPlayer other : players)
            if (other != player && other.m_5647_() == team) other.m_213846_(message);
    }

    /** broadcastSystemToAllExceptTeam: to every player not in the player's team (all when he has none). */
    public void m_215649_(ServerPlayer player, Component message)
    {
        Team team = player.m_5647_();
        if (team == null)
        {
            m_240416_(message, false);
            return;
        }
        for (ServerPlayer other : players)
            if (other.m_5647_() != team) other.m_213846_(message);
    }
}
