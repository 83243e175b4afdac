// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/** The shared vanilla block state properties. */
public class BlockStateProperties
{
    /** "facing", the four horizontal directions. */
    public static final DirectionProperty f_61374_ = DirectionProperty.create("facing", Direction.Plane.HORIZONTAL);
    public static final DirectionProperty HORIZONTAL_FACING = f_61374_;
    /** "facing", all six directions. */
    public static final DirectionProperty FACING = DirectionProperty.create("facing", Direction.values());
    public static final BooleanProperty OCCUPIED = BooleanProperty.create("occupied");
    public static final BooleanProperty LIT = BooleanProperty.create("lit");
    public static final EnumProperty<BedPart> BED_PART = EnumProperty.create("part", BedPart.class);
    public static final IntegerProperty AGE_7 = IntegerProperty.create("age", 0, 7);
}
