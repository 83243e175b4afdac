// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level;

/** The game modes. */
public enum GameType
{
    SURVIVAL(0, "survival"),
    CREATIVE(1, "creative"),
    ADVENTURE(2, "adventure"),
    SPECTATOR(3, "spectator");

    public static final GameType f_151492_ = SURVIVAL;

    private final int id;
    private final String name;

    GameType(int id, String name)
    {
        this.id = id;
        this.name = name;
    }

    public int m_46392_() { return id; }

    public String m_46405_() { return name; }

    /** Adventure and spectator may not place or break blocks freely. */
    public boolean m_46407_() { return this == ADVENTURE || this == SPECTATOR; }

    public boolean m_46408_() { return this == CREATIVE; }

    public boolean m_46409_() { return this == SURVIVAL || this == ADVENTURE; }

    public static GameType m_46393_(int id) { return m_46395_(id, SURVIVAL); }

    public static GameType m_46395_(int id, GameType fallback)
    {
        for (GameType type : values()) if (type.id == id) return type;
        return fallback;
    }

    public static GameType m_46400_(String name) { return m_46402_(name, SURVIVAL); }

    public static GameType m_46402_(String name, GameType fallback)
    {
        for (GameType type : values()) if (type.name.equals(name)) return type;
        return fallback;
    }
}
