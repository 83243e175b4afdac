// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.material;

/** The colour a block shows on maps. */
public class MapColor
{
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor f_283757_ = new MapColor(64, 0);
    public static final MapColor f_283906_ = new MapColor(65, 0);
    public static final MapColor f_283942_ = new MapColor(66, 0);

    public final int id;
    public final int col;

    public MapColor(int id, int col)
    {
        this.id = id;
        this.col = col;
    }
}
