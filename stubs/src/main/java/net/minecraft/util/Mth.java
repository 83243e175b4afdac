// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.util;

public class Mth
{
    /** sin (radians) */
    public static float m_14031_(float value)
    {
        return (float) Math.sin(value);
    }

    /** clamp(int) */
    public static int m_14045_(int value, int min, int max)
    {
        return value < min ? min : Math.min(value, max);
    }

    /** clamp(byte), as the 1.19.2 parts use it */
    public static byte m_144847_(byte value, byte min, byte max)
    {
        return value < min ? min : value > max ? max : value;
    }

    /** clamp(float) */
    public static float m_14036_(float value, float min, float max)
    {
        return value < min ? min : Math.min(value, max);
    }

    /** clamp(double) */
    public static double m_14008_(double value, double min, double max)
    {
        return value < min ? min : Math.min(value, max);
    }

    /** lerp(float): start + delta * (end - start) */
    public static float m_14179_(float delta, float start, float end)
    {
        return start + delta * (end - start);
    }

    /** lerp(double) */
    public static double m_14139_(double delta, double start, double end)
    {
        return start + delta * (end - start);
    }

    /** lerpInt: start + floor(delta * (end - start)) */
    public static int m_269140_(float delta, int start, int end)
    {
        return start + (int) Math.floor(delta * (end - start));
    }

    /** wrapDegrees(float): the same angle in [-180, 180) */
    public static float m_14177_(float degrees)
    {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) wrapped -= 360.0F;
        if (wrapped < -180.0F) wrapped += 360.0F;
        return wrapped;
    }
}
