// Stand-in for the host game (Minecraft/Forge), not the real thing.
package com.mojang.math;

import org.joml.Quaternionf;

/** The 1.19.2 mutable quaternion (i, j, k, r), real maths. */
public final class Quaternion
{
    public static final Quaternion f_80118_ = new Quaternion(0.0F, 0.0F, 0.0F, 1.0F);

    private float i;
    private float j;
    private float k;
    private float r;

    public Quaternion(float i, float j, float k, float r)
    {
        this.i = i;
        this.j = j;
        this.k = k;
        this.r = r;
    }

    /** Rotation about an axis, the angle in degrees or radians. */
    public Quaternion(Vector3f axis, float angle, boolean degrees)
    {
        if (degrees)
            angle *= (float) (Math.PI / 180.0);
        float sin = (float) Math.sin(angle / 2.0F);
        this.i = axis.m_122239_() * sin;
        this.j = axis.m_122260_() * sin;
        this.k = axis.m_122269_() * sin;
        this.r = (float) Math.cos(angle / 2.0F);
    }

    /** From Euler angles: the product of the rotations about X, Y and Z (in that order). */
    public Quaternion(float x, float y, float z, boolean degrees)
    {
        if (degrees)
        {
            x *= (float) (Math.PI / 180.0);
            y *= (float) (Math.PI / 180.0);
            z *= (float) (Math.PI / 180.0);
        }
        float sx = (float) Math.sin(0.5F * x);
        float cx = (float) Math.cos(0.5F * x);
        float sy = (float) Math.sin(0.5F * y);
        float cy = (float) Math.cos(0.5F * y);
        float sz = (float) Math.sin(0.5F * z);
        float cz = (float) Math.cos(0.5F * z);
        this.i = sx * cy * cz + cx * sy * sz;
        this.j = cx * sy * cz - sx * cy * sz;
        this.k = sx * sy * cz + cx * cy * sz;
        this.r = cx * cy * cz - sx * sy * sz;
    }

    public Quaternion(Quaternion other)
    {
        this(other.i, other.j, other.k, other.r);
    }

    /**
     * Converts from joml, which the 1.19.2 Quaternion does not do. Together with toQuaternionf, it
     * links this class to the joml-based Axis.
     */
    public Quaternion(Quaternionf q)
    {
        this(q.x, q.y, q.z, q.w);
    }

    /** i() */
    public float m_80140_() { return i; }

    /** j() */
    public float m_80150_() { return j; }

    /** k() */
    public float m_80153_() { return k; }

    /** r() */
    public float m_80156_() { return r; }

    /** set(i, j, k, r) */
    public void m_80143_(float i, float j, float k, float r)
    {
        this.i = i;
        this.j = j;
        this.k = k;
        this.r = r;
    }

    /** mul(other): this = this * other (Hamilton product). */
    public void m_80148_(Quaternion other)
    {
        float ai = i, aj = j, ak = k, ar = r;
        float bi = other.i, bj = other.j, bk = other.k, br = other.r;
        this.i = ar * bi + ai * br + aj * bk - ak * bj;
        this.j = ar * bj - ai * bk + aj * br + ak * bi;
        this.k = ar * bk + ai * bj - aj * bi + ak * br;
        this.r = ar * br - ai * bi - aj * bj - ak * bk;
    }

    /** mul(f) */
    public void m_80141_(float f)
    {
        i *= f;
        j *= f;
        k *= f;
        r *= f;
    }

    /** conj() */
    public void m_80157_()
    {
        i = -i;
        j = -j;
        k = -k;
    }

    /** normalize() */
    public void m_80160_()
    {
        float lengthSquared = i * i + j * j + k * k + r * r;
        if (lengthSquared > 1.0E-6F)
        {
            float inverse = (float) (1.0 / Math.sqrt(lengthSquared));
            i *= inverse;
            j *= inverse;
            k *= inverse;
            r *= inverse;
        }
        else
        {
            i = 0.0F;
            j = 0.0F;
            k = 0.0F;
            r = 0.0F;
        }
    }

    /** copy() */
    public Quaternion m_80161_()
    {
        return new Quaternion(this);
    }

    /** The same rotation as a joml quaternion. */
    public Quaternionf toQuaternionf()
    {
        return new Quaternionf(i, j, k, r);
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof Quaternion q && Float.compare(q.i, i) == 0 && Float.compare(q.j, j) == 0 && Float.compare(q.k, k) == 0 && Float.compare(q.r, r) == 0;
    }

    @Override
    public int hashCode()
    {
        int result = Float.floatToIntBits(i);
        result = 31 * result + Float.floatToIntBits(j);
        result = 31 * result + Float.floatToIntBits(k);
        return 31 * result + Float.floatToIntBits(r);
    }

    @Override
    public String toString()
    {
        return "Quaternion[" + r + " + " + i + "i + " + j + "j + " + k + "k]";
    }
}
