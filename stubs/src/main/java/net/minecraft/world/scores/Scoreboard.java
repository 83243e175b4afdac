// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

/** Teams by name and each member's team (members by scoreboard name). */
public class Scoreboard
{
    private static final Map<Object, Scoreboard> BY_OWNER = new WeakHashMap<>();

    private final Map<String, PlayerTeam> teamsByName = new LinkedHashMap<>();
    private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

    /** The scoreboard of an owner (a level or server), made on first use. */
    public static synchronized Scoreboard of(Object owner)
    {
        // The game has no such shared lookup by owner; there a server or level holds its own
        // scoreboard.
        return BY_OWNER.computeIfAbsent(owner, o -> new Scoreboard());
    }

    @Nullable
    public PlayerTeam m_83489_(String name)
    {
        return teamsByName.get(name);
    }

    public PlayerTeam m_83492_(String name)
    {
        PlayerTeam team = teamsByName.get(name);
        if (team != null) throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        team = new PlayerTeam(this, name);
        // Unlike the game, no team-added callback follows here, and m_83475_ likewise skips the
        // team-removed callback.
        teamsByName.put(name, team);
        return team;
    }

    public void m_83475_(PlayerTeam team)
    {
        teamsByName.remove(team.m_5758_());
        for (String player : team.m_6809_()) teamsByPlayer.remove(player);
    }

    public boolean m_6546_(String player, PlayerTeam team)
    {
        if (this.m_83500_(player) != null) this.m_83495_(player);
        teamsByPlayer.put(player, team);
        return team.m_6809_().add(player);
    }

    public boolean m_83495_(String player)
    {
        PlayerTeam team = teamsByPlayer.remove(player);
        if (team == null) return false;
        team.m_6809_().remove(player);
        return true;
    }

    @Nullable
    public PlayerTeam m_83500_(String player)
    {
        return teamsByPlayer.get(player);
    }

    public Collection<PlayerTeam> m_83491_()
    {
        return teamsByName.values();
    }
}
