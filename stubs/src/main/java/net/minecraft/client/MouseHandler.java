// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client;

import com.mojang.blaze3d.Blaze3D;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.SmoothDouble;

/**
 * The mouse: movement accumulates between frames ({@link #onMove}) and {@link #turnPlayer()} turns
 * the local player by it (scaled by the sensitivity option) while the mouse is grabbed.
 */
public class MouseHandler
{
    /** minecraft */
    private final Minecraft f_91503_;
    /** smoothTurnX */
    private final SmoothDouble f_91514_ = new SmoothDouble();
    /** smoothTurnY */
    private final SmoothDouble f_91515_ = new SmoothDouble();
    /** accumulatedDX */
    private double f_91516_;
    /** accumulatedDY */
    private double f_91517_;
    /** lastMouseEventTime */
    private double f_91519_;
    /** mouseGrabbed */
    private boolean f_91520_;

    public MouseHandler(Minecraft minecraft)
    {
        this.f_91503_ = minecraft;
    }

    /** isMouseGrabbed() */
    public boolean m_91600_()
    {
        return f_91520_;
    }

    /** grabMouse() */
    public void m_91601_()
    {
        f_91520_ = true;
    }

    /** releaseMouse() */
    public void m_91602_()
    {
        f_91520_ = false;
    }

    /** The mouse moved by (dx, dy) pixels; counted only while grabbed. */
    public void onMove(double dx, double dy)
    {
        if (f_91520_ && f_91503_.m_91302_())
        {
            f_91516_ += dx;
            f_91517_ += dy;
        }
    }

    /**
     * turnPlayer(): turns the local player by the accumulated movement (through LocalPlayer.turn,
     * the call mixins redirect), then clears it.
     */
    public void turnPlayer()
    {
        f_91519_ = Blaze3D.m_83640_();
        if (m_91600_() && f_91503_.m_91302_())
        {
            double factor = f_91503_.f_91066_.m_231964_().m_231551_() * 0.6D + 0.2D;
            double scale = factor * factor * factor * 8.0D;
            f_91514_.m_14236_();
            f_91515_.m_14236_();
            double turnX = f_91516_ * scale;
            double turnY = f_91517_ * scale;
            f_91516_ = 0.0D;
            f_91517_ = 0.0D;
            LocalPlayer player = f_91503_.f_91074_;
            if (player != null)
                player.turn(turnX, turnY);
        }
        else
        {
            f_91516_ = 0.0D;
            f_91517_ = 0.0D;
        }
    }
}
