// Stand-in for the host game (Minecraft/Forge), not the real thing.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

import com.mojang.math.Quaternion;

/** A real stack of pose and normal matrices (joml). */
public class PoseStack
{
    private final Deque<Pose> poseStack = new ArrayDeque<>();

    public PoseStack()
    {
        poseStack.addLast(new Pose(new Matrix4f(), new Matrix3f()));
    }

    /** translate(x, y, z) with doubles */
    public void m_85837_(double x, double y, double z)
    {
        m_252880_((float) x, (float) y, (float) z);
    }

    /** translate(x, y, z) with floats */
    public void m_252880_(float x, float y, float z)
    {
        poseStack.getLast().pose.translate(x, y, z);
    }

    /** scale(x, y, z) */
    public void m_85841_(float x, float y, float z)
    {
        Pose pose = poseStack.getLast();
        pose.pose.scale(x, y, z);
        if (x == y && y == z)
        {
            if (x < 0.0F)
                pose.normal.scale(-1.0F);
            return;
        }
        float ix = 1.0F / x;
        float iy = 1.0F / y;
        float iz = 1.0F / z;
        float cube = (float) Math.cbrt(ix * iy * iz);
        pose.normal.scale(cube * ix, cube * iy, cube * iz);
    }

    /** mulPose(Quaternion) of 1.19.2 */
    public void m_85845_(Quaternion quaternion)
    {
        m_252781_(quaternion.toQuaternionf());
    }

    /** mulPose(Quaternionf) of 1.20.1 */
    public void m_252781_(Quaternionf quaternion)
    {
        Pose pose = poseStack.getLast();
        pose.pose.rotate(quaternion);
        pose.normal.rotate(quaternion);
    }


    /** pushPose() */
    public void m_85836_()
    {
        Pose last = poseStack.getLast();
        poseStack.addLast(new Pose(new Matrix4f(last.pose), new Matrix3f(last.normal)));
    }

    /** popPose() */
    public void m_85849_()
    {
        if (poseStack.size() <= 1)
            throw new IllegalStateException("Pose stack underflow");
        poseStack.removeLast();
    }

    /** last() */
    public Pose m_85850_()
    {
        return poseStack.getLast();
    }




    /** How many poses are on the stack (1 when balanced). */
    public int depth()
    {
        return poseStack.size();
    }

    public static final class Pose
    {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal)
        {
            this.pose = pose;
            this.normal = normal;
        }

        /** pose() */
        public Matrix4f m_252922_() { return pose; }

        /** normal() */
        public Matrix3f m_252943_() { return normal; }
    }
}
