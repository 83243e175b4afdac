// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.npc;

/** A villager's job. */
public final class VillagerProfession
{
    /** minecraft:none */
    public static final VillagerProfession f_35585_ = new VillagerProfession("none");
    /** minecraft:armorer */
    public static final VillagerProfession f_35586_ = new VillagerProfession("armorer");
    /** minecraft:butcher */
    public static final VillagerProfession f_35587_ = new VillagerProfession("butcher");
    /** minecraft:cartographer */
    public static final VillagerProfession f_35588_ = new VillagerProfession("cartographer");
    /** minecraft:cleric */
    public static final VillagerProfession f_35589_ = new VillagerProfession("cleric");
    /** minecraft:farmer */
    public static final VillagerProfession f_35590_ = new VillagerProfession("farmer");
    /** minecraft:fisherman */
    public static final VillagerProfession f_35591_ = new VillagerProfession("fisherman");
    /** minecraft:fletcher */
    public static final VillagerProfession f_35592_ = new VillagerProfession("fletcher");
    /** minecraft:leatherworker */
    public static final VillagerProfession f_35593_ = new VillagerProfession("leatherworker");
    /** minecraft:librarian */
    public static final VillagerProfession f_35594_ = new VillagerProfession("librarian");
    /** minecraft:mason */
    public static final VillagerProfession f_35595_ = new VillagerProfession("mason");
    /** minecraft:nitwit */
    public static final VillagerProfession f_35596_ = new VillagerProfession("nitwit");
    /** minecraft:shepherd */
    public static final VillagerProfession f_35597_ = new VillagerProfession("shepherd");
    /** minecraft:toolsmith */
    public static final VillagerProfession f_35598_ = new VillagerProfession("toolsmith");
    /** minecraft:weaponsmith */
    public static final VillagerProfession f_35599_ = new VillagerProfession("weaponsmith");

    public static final VillagerProfession NONE = f_35585_;
    public static final VillagerProfession FARMER = f_35590_;
    public static final VillagerProfession LIBRARIAN = f_35594_;
    public static final VillagerProfession NITWIT = f_35596_;

    /**
     * Holds only the name, whereas the game's profession also carries its job-site predicates,
     * requested items, secondary points of interest and work sound, and is registered under a
     * namespaced key.
     */
    private final String name;

    private VillagerProfession(String name)
    {
        this.name = name;
    }

    public String name()
    {
        return name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
