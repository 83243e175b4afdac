// Stand-in for the host game (Minecraft/Forge), not the real thing.
package com.mojang.math;

/** The 1.19.2 mutable float vector (real maths). */
public class Vector3f
{
    public static final Vector3f f_122222_ = new Vector3f(-1.0F, 0.0F, 0.0F);
    public static final Vector3f f_122223_ = new Vector3f(1.0F, 0.0F, 0.0F);
    public static final Vector3f f_122224_ = new Vector3f(0.0F, -1.0F, 0.0F);
    public static final Vector3f f_122225_ = new Vector3f(0.0F, 1.0F, 0.0F);
    public static final Vector3f f_122226_ = new Vector3f(0.0F, 0.0F, -1.0F);
    public static final Vector3f f_122227_ = new Vector3f(0.0F, 0.0F, 1.0F);
    public static final Vector3f f_176763_ = new Vector3f(0.0F, 0.0F, 0.0F);

    private float x;
    private float y;
    private float z;

    public Vector3f()
    {
    }

    public Vector3f(float x, float y, float z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Converts from a joml vector, a constructor the 1.19.2 Vector3f does not have.
     */
    public Vector3f(org.joml.Vector3f v)
    {
        this(v.x, v.y, v.z);
    }

    /** x() */
    public float m_122239_() { return x; }

    /** y() */
    public float m_122260_() { return y; }

    /** z() */
    public float m_122269_() { return z; }

    public void m_195899_(float x) { this.x = x; }

    public void m_195904_(float y) { this.y = y; }

    public void m_195905_(float z) { this.z = z; }

    /** set(x, y, z) */
    public void m_122245_(float x, float y, float z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** mul(f) */
    public void m_122261_(float f)
    {
        x *= f;
        y *= f;
        z *= f;
    }

    /** mul(fx, fy, fz) */
    public void m_122263_(float fx, float fy, float fz)
    {
        x *= fx;
        y *= fy;
        z *= fz;
    }

    /** add(x, y, z) */
    public void m_122272_(float ax, float ay, float az)
    {
        x += ax;
        y += ay;
        z += az;
    }

    /** add(v) */
    public void m_122253_(Vector3f v)
    {
        x += v.x;
        y += v.y;
        z += v.z;
    }

    /** sub(v) */
    public void m_122267_(Vector3f v)
    {
        x -= v.x;
        y -= v.y;
        z -= v.z;
    }

    /** dot(v) */
    public float m_122276_(Vector3f v)
    {
        return x * v.x + y * v.y + z * v.z;
    }

    /** normalize(); false when the vector is too short */
    public boolean m_122278_()
    {
        float lengthSquared = x * x + y * y + z * z;
        if (lengthSquared < 1.0E-5F)
            return false;
        float inverse = (float) (1.0 / Math.sqrt(lengthSquared));
        x *= inverse;
        y *= inverse;
        z *= inverse;
        return true;
    }

    /** cross(v) */
    public void m_122279_(Vector3f v)
    {
        float cx = y * v.z - z * v.y;
        float cy = z * v.x - x * v.z;
        float cz = x * v.y - y * v.x;
        x = cx;
        y = cy;
        z = cz;
    }

    /** lerp(v, delta) */
    public void m_122255_(Vector3f v, float delta)
    {
        float f = 1.0F - delta;
        x = x * f + v.x * delta;
        y = y * f + v.y * delta;
        z = z * f + v.z * delta;
    }

    /** transform(q): rotates this vector by the quaternion. */
    public void m_122251_(Quaternion q)
    {
        Quaternion result = new Quaternion(q);
        result.m_80148_(new Quaternion(x, y, z, 0.0F));
        Quaternion conjugate = new Quaternion(q);
        conjugate.m_80157_();
        result.m_80148_(conjugate);
        m_122245_(result.m_80140_(), result.m_80150_(), result.m_80153_());
    }

    /** rotation(radians) about this axis */
    public Quaternion m_122270_(float radians)
    {
        return new Quaternion(this, radians, false);
    }

    /** rotationDegrees(degrees) about this axis */
    public Quaternion m_122240_(float degrees)
    {
        return new Quaternion(this, degrees, true);
    }

    /** copy() */
    public Vector3f m_122281_()
    {
        return new Vector3f(x, y, z);
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof Vector3f v && Float.compare(v.x, x) == 0 && Float.compare(v.y, y) == 0 && Float.compare(v.z, z) == 0;
    }

    @Override
    public int hashCode()
    {
        int result = Float.floatToIntBits(x);
        result = 31 * result + Float.floatToIntBits(y);
        return 31 * result + Float.floatToIntBits(z);
    }

    @Override
    public String toString()
    {
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
