// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.fluids;

/** Forge's description of a fluid kind (plain: a name, and whether it stands for no fluid: air). */
public class FluidType
{
    /** The fluid type of air (no fluid). */
    public static final FluidType EMPTY = new FluidType("empty", true);
    public static final FluidType WATER = new FluidType("water", false);
    public static final FluidType LAVA = new FluidType("lava", false);

    private final String name;
    private final boolean air;

    public FluidType(String name, boolean air)
    {
        this.name = name;
        this.air = air;
    }

    /** Whether this stands for no fluid. */
    public boolean isAir() { return air; }

    @Override
    public String toString() { return "FluidType[" + name + "]"; }
}
