// Stand-in for the host game (Minecraft/Forge), not the real thing.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** The 1.20.1 rotation axes, returning joml quaternions. */
@FunctionalInterface
public interface Axis
{
    Axis f_252495_ = radians -> new Quaternionf().rotationX(-radians);
    Axis f_252529_ = radians -> new Quaternionf().rotationX(radians);
    Axis f_252392_ = radians -> new Quaternionf().rotationY(-radians);
    Axis f_252436_ = radians -> new Quaternionf().rotationY(radians);
    Axis f_252393_ = radians -> new Quaternionf().rotationZ(-radians);
    Axis f_252403_ = radians -> new Quaternionf().rotationZ(radians);

    static Axis m_253057_(Vector3f axis)
    {
        return radians -> new Quaternionf().rotationAxis(radians, axis);
    }

    /** rotation(radians) */
    Quaternionf m_252961_(float radians);

    /** rotationDegrees(degrees) */
    default Quaternionf m_252977_(float degrees)
    {
        return m_252961_(degrees * (float) (Math.PI / 180.0));
    }
}
