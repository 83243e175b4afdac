// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.scores;

import java.util.Collection;

import javax.annotation.Nullable;

/** A scoreboard team: its name, members, friendly fire and visibility rules. */
public abstract class Team
{
    /** Who sees name tags or death messages of a team's members. */
    public enum Visibility
    {
        ALWAYS("always", 0),
        NEVER("never", 1),
        HIDE_FOR_OTHER_TEAMS("hideForOtherTeams", 2),
        HIDE_FOR_OWN_TEAM("hideForOwnTeam", 3);

        public final String f_83564_;
        public final int f_83565_;

        Visibility(String name, int id)
        {
            this.f_83564_ = name;
            this.f_83565_ = id;
        }

        @Nullable
        public static Visibility m_83579_(String name)
        {
            for (Visibility visibility : values()) if (visibility.f_83564_.equals(name)) return visibility;
            return null;
        }
    }

    public boolean m_83536_(@Nullable Team other)
    {
        return other != null && this == other;
    }

    public abstract String m_5758_();

    public abstract boolean m_6260_();

    public abstract boolean m_6259_();

    public abstract Visibility m_7470_();

    public abstract Visibility m_7468_();

    public abstract Collection<String> m_6809_();
}
