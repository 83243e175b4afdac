// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** A team on a scoreboard: members by scoreboard name (player names, entity uuids). */
public class PlayerTeam extends Team
{
    private final Scoreboard scoreboard;
    private final String name;
    private final Set<String> players = new LinkedHashSet<>();
    private boolean allowFriendlyFire = true;
    private boolean seeFriendlyInvisibles = true;
    private Visibility nameTagVisibility = Visibility.ALWAYS;
    private Visibility deathMessageVisibility = Visibility.ALWAYS;

    public PlayerTeam(Scoreboard scoreboard, String name)
    {
        this.scoreboard = scoreboard;
        this.name = name;
    }

    public Scoreboard m_83491_()
    {
        return scoreboard;
    }

    @Override
    public String m_5758_()
    {
        return name;
    }

    @Override
    public Collection<String> m_6809_()
    {
        return players;
    }

    @Override
    public boolean m_6260_()
    {
        return allowFriendlyFire;
    }

    /**
     * Like the other setters here, this only stores the value, while the game's setters also tell
     * the scoreboard that the team changed.
     */
    public void m_83355_(boolean allow)
    {
        this.allowFriendlyFire = allow;
    }

    @Override
    public boolean m_6259_()
    {
        return seeFriendlyInvisibles;
    }

    public void m_83362_(boolean see)
    {
        this.seeFriendlyInvisibles = see;
    }

    @Override
    public Visibility m_7470_()
    {
        return nameTagVisibility;
    }

    public void m_83346_(Visibility visibility)
    {
        this.nameTagVisibility = visibility;
    }

    @Override
    public Visibility m_7468_()
    {
        return deathMessageVisibility;
    }

    public void m_83358_(Visibility visibility)
    {
        this.deathMessageVisibility = visibility;
    }
}
