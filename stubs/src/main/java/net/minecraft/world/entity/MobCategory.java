// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity;

/** The spawn category of an entity type, with its per-chunk cap (getMaxInstancesPerChunk). */
public enum MobCategory
{
    MONSTER("monster", 70, false, false, 128),
    CREATURE("creature", 10, true, true, 128),
    AMBIENT("ambient", 15, true, false, 128),
    AXOLOTLS("axolotls", 5, true, false, 128),
    UNDERGROUND_WATER_CREATURE("underground_water_creature", 5, true, false, 128),
    WATER_CREATURE("water_creature", 5, true, false, 128),
    WATER_AMBIENT("water_ambient", 20, true, false, 64),
    MISC("misc", -1, true, true, 128);

    private final int max;
    private final boolean isFriendly;
    private final boolean isPersistent;
    private final String name;
    private final int noDespawnDistance = 32;
    private final int despawnDistance;

    MobCategory(String name, int max, boolean isFriendly, boolean isPersistent, int despawnDistance)
    {
        this.name = name;
        this.max = max;
        this.isFriendly = isFriendly;
        this.isPersistent = isPersistent;
        this.despawnDistance = despawnDistance;
    }

    public String m_21607_()
    {
        return this.name;
    }

    /** The most entities of this category per chunk (the spawn cap base). */
    public int getMaxInstancesPerChunk()
    {
        return this.max;
    }

    public int m_21608_()
    {
        return this.getMaxInstancesPerChunk();
    }

    public boolean m_21609_()
    {
        return this.isFriendly;
    }

    public boolean m_21610_()
    {
        return this.isPersistent;
    }

    public int m_21611_()
    {
        return this.despawnDistance;
    }

    public int m_21612_()
    {
        return this.noDespawnDistance;
    }
}
