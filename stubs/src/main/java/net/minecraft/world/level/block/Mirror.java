// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/** A mirroring across the X (front-back) or Z (left-right) plane. */
public enum Mirror
{
    NONE,
    LEFT_RIGHT,
    FRONT_BACK;

    /** The rotation that mirrors a direction: a half turn for directions across the mirror plane. */
    public Rotation m_54846_(Direction direction)
    {
        Direction.Axis axis = direction.m_122434_();
        return (this != LEFT_RIGHT || axis != Direction.Axis.Z) && (this != FRONT_BACK || axis != Direction.Axis.X) ? Rotation.NONE : Rotation.CLOCKWISE_180;
    }

    public Direction m_54848_(Direction direction)
    {
        if (this == FRONT_BACK && direction.m_122434_() == Direction.Axis.X) return direction.m_122424_();
        if (this == LEFT_RIGHT && direction.m_122434_() == Direction.Axis.Z) return direction.m_122424_();
        return direction;
    }
}
