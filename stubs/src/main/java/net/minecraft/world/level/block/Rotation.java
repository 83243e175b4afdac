// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/** A rotation about the Y axis in quarter turns. */
public enum Rotation
{
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    COUNTERCLOCKWISE_90;

    public Rotation m_55952_(Rotation other) { return values()[(ordinal() + other.ordinal()) % 4]; }

    public Direction m_55954_(Direction direction)
    {
        if (direction.m_122434_() == Direction.Axis.Y) return direction;
        return switch (this)
        {
            case CLOCKWISE_90 -> direction.m_122427_();
            case CLOCKWISE_180 -> direction.m_122424_();
            case COUNTERCLOCKWISE_90 -> direction.m_122428_();
            default -> direction;
        };
    }

    /** A rotation index in 0..count-1 turned by this rotation (count divided in four parts). */
    public int m_55949_(int index, int count)
    {
        return switch (this)
        {
            case CLOCKWISE_90 -> (index + count / 4) % count;
            case CLOCKWISE_180 -> (index + count / 2) % count;
            case COUNTERCLOCKWISE_90 -> (index + count * 3 / 4) % count;
            default -> index;
        };
    }
}
