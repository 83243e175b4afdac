// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

/** The game difficulty. */
public enum Difficulty
{
    PEACEFUL(0, "peaceful"),
    EASY(1, "easy"),
    NORMAL(2, "normal"),
    HARD(3, "hard");

    private final int id;
    private final String key;

    Difficulty(int id, String key)
    {
        this.id = id;
        this.key = key;
    }

    public int m_19028_()
    {
        return id;
    }

    public String m_19036_()
    {
        return key;
    }

    public Component m_19033_()
    {
        return Component.m_237115_("options.difficulty." + key);
    }

    public static Difficulty m_19029_(int id)
    {
        return values()[Math.floorMod(id, values().length)];
    }
}
