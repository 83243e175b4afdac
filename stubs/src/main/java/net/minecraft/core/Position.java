// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.core;

/** A point in space (x, y, z). */
public interface Position
{
    double m_7096_();

    double m_7098_();

    double m_7094_();
}
