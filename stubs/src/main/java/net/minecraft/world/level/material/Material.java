// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.material;

/** 1.19.2 block material: whether it is solid, liquid, and whether it blocks motion. */
public class Material
{
    public static final Material AIR = new Material(false, false, false);
    public static final Material DECORATION = new Material(false, false, false);
    public static final Material STONE = new Material(true, false, true);
    public static final Material WOOD = new Material(true, false, true);
    public static final Material METAL = new Material(true, false, true);
    public static final Material WATER = new Material(false, true, false);

    private final boolean solid;
    private final boolean liquid;
    private final boolean blocksMotion;

    public Material(boolean solid, boolean liquid, boolean blocksMotion)
    {
        this.solid = solid;
        this.liquid = liquid;
        this.blocksMotion = blocksMotion;
    }

    public boolean isSolid() { return solid; }

    public boolean isLiquid() { return liquid; }

    public boolean blocksMotion() { return blocksMotion; }
}
