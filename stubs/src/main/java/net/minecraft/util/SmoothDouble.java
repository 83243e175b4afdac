// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.util;

/** Mouse-look smoothing state. */
public class SmoothDouble
{
    private double targetValue;
    private double remainingValue;
    private double lastAmount;

    /** reset */
    public void m_14236_()
    {
        targetValue = 0.0D;
        remainingValue = 0.0D;
        lastAmount = 0.0D;
    }
}
