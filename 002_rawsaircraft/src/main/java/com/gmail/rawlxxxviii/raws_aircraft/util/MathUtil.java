package com.gmail.rawlxxxviii.raws_aircraft.util;

import com.mojang.math.Quaternion;

import net.minecraft.world.phys.Vec3;

/**
 * Angle, quaternion and vector helpers for the aircraft. Angles are in degrees throughout.
 * <p>
 * Yaw follows the entity convention: 0 faces +z and 90 faces -x, so a larger yaw is a turn to the
 * right. Pitch is positive nose up, the opposite of a player's look pitch, and roll is positive
 * when rolled left. An orientation quaternion is yaw about +y, then pitch about -x, then roll
 * about +z, each in the frame left by the one before (y-x-z order). Rotations added to it with
 * q.m_80148_ about those three axes are therefore body-frame yaw, pitch and roll.
 */
public class MathUtil {

    /**
     * Yaw, pitch and roll of an orientation. The fields are public and changed in place by some
     * callers, so use copy() to keep a snapshot.
     */
    public static class EulerAngles {
        public double yaw;
        public double pitch;
        public double roll;

        public EulerAngles(double yaw, double pitch, double roll) {
            this.yaw = yaw;
            this.pitch = pitch;
            this.roll = roll;
        }

        public EulerAngles copy() {
            return new EulerAngles(this.yaw, this.pitch, this.roll);
        }
    }

    /**
     * Inverse of toQuaternion. Yaw and roll come back in [-180, 180] and pitch in [-90, 90]. At
     * pitch ±90 yaw and roll turn about the same axis, so the whole turn is given to yaw and roll
     * is 0.
     */
    public static EulerAngles toEulerAngles(Quaternion q) {
        double x = q.m_80140_();
        double y = q.m_80150_();
        double z = q.m_80153_();
        double w = q.m_80156_();
        double length = Math.sqrt(x * x + y * y + z * z + w * w);
        if (length == 0) {
            return new EulerAngles(0, 0, 0);
        }
        x /= length;
        y /= length;
        z /= length;
        w /= length;

        // Rotation matrix entries of the y-x-z product: m12 = sin(pitch), m02 / m22 give yaw and
        // m10 / m11 give roll, each scaled by cos(pitch).
        double m12 = 2 * (y * z - w * x);
        double pitch = Math.toDegrees(Math.asin(Math.max(-1, Math.min(1, m12))));
        double yaw;
        double roll;
        if (Math.abs(m12) < 0.999999) {
            yaw = Math.toDegrees(Math.atan2(2 * (x * z + w * y), 1 - 2 * (x * x + y * y)));
            roll = Math.toDegrees(Math.atan2(2 * (x * y + w * z), 1 - 2 * (x * x + z * z)));
        } else {
            yaw = Math.toDegrees(Math.atan2(-2 * (x * z - w * y), 1 - 2 * (y * y + z * z)));
            roll = 0;
        }
        return new EulerAngles(yaw, pitch, roll);
    }

    /**
     * Orientation from yaw, pitch and roll: yaw about +y, then pitch about -x, then roll about +z.
     * toQuaternion(0, 0, 0) is the identity.
     */
    public static Quaternion toQuaternion(double yaw, double pitch, double roll) {
        double halfYaw = Math.toRadians(yaw) / 2;
        // Pitch turns about -x, which is a turn of -pitch about +x.
        double halfX = Math.toRadians(-pitch) / 2;
        double halfRoll = Math.toRadians(roll) / 2;
        double cy = Math.cos(halfYaw);
        double sy = Math.sin(halfYaw);
        double cx = Math.cos(halfX);
        double sx = Math.sin(halfX);
        double cz = Math.cos(halfRoll);
        double sz = Math.sin(halfRoll);

        // (yaw quaternion) * (pitch quaternion) * (roll quaternion), multiplied out.
        double i = cy * sx * cz + sy * cx * sz;
        double j = sy * cx * cz - cy * sx * sz;
        double k = cy * cx * sz - sy * sx * cz;
        double r = cy * cx * cz + sy * sx * sz;
        return new Quaternion((float) i, (float) j, (float) k, (float) r);
    }

    /**
     * Returns a new quaternion of length 1. A zero quaternion gives the identity.
     */
    public static Quaternion normalizeQuaternion(Quaternion q) {
        double x = q.m_80140_();
        double y = q.m_80150_();
        double z = q.m_80153_();
        double w = q.m_80156_();
        double length = Math.sqrt(x * x + y * y + z * z + w * w);
        if (length == 0) {
            return new Quaternion(0, 0, 0, 1);
        }
        return new Quaternion((float) (x / length), (float) (y / length), (float) (z / length), (float) (w / length));
    }

    /**
     * Spherical interpolation from a (t = 0) to b (t = 1) along the shorter way round. The inputs
     * are not changed; a new quaternion is returned. Nearly equal inputs are blended linearly
     * and normalized, which avoids dividing by a tiny sine.
     */
    public static Quaternion lerpQ(double t, Quaternion a, Quaternion b) {
        Quaternion qa = normalizeQuaternion(a);
        Quaternion qb = normalizeQuaternion(b);
        double ax = qa.m_80140_();
        double ay = qa.m_80150_();
        double az = qa.m_80153_();
        double aw = qa.m_80156_();
        double bx = qb.m_80140_();
        double by = qb.m_80150_();
        double bz = qb.m_80153_();
        double bw = qb.m_80156_();

        double dot = ax * bx + ay * by + az * bz + aw * bw;
        // q and -q are the same rotation. Flipping b when the dot is negative takes the short arc.
        if (dot < 0) {
            dot = -dot;
            bx = -bx;
            by = -by;
            bz = -bz;
            bw = -bw;
        }

        double weightA;
        double weightB;
        if (dot > 0.9995) {
            weightA = 1 - t;
            weightB = t;
        } else {
            double theta = Math.acos(dot);
            double sinTheta = Math.sin(theta);
            weightA = Math.sin((1 - t) * theta) / sinTheta;
            weightB = Math.sin(t * theta) / sinTheta;
        }
        Quaternion result = new Quaternion(
                (float) (weightA * ax + weightB * bx),
                (float) (weightA * ay + weightB * by),
                (float) (weightA * az + weightB * bz),
                (float) (weightA * aw + weightB * bw));
        return normalizeQuaternion(result);
    }

    /**
     * Wraps to [-180, 180): 190 gives -170 and -190 gives 170.
     */
    public static double wrapDegrees(double degrees) {
        double d = degrees % 360.0;
        if (d >= 180.0) {
            d -= 360.0;
        }
        if (d < -180.0) {
            d += 360.0;
        }
        return d;
    }

    /**
     * Moves from a toward b by the fraction t, the short way round: from 170 toward -170 with t =
     * 0.5 gives 180, not 0. The result itself is not wrapped.
     */
    public static float lerpAngle(float t, float a, float b) {
        return (float) lerpAngle((double) t, a, b);
    }

    public static double lerpAngle(double t, double a, double b) {
        return a + t * wrapDegrees(b - a);
    }

    /**
     * Like lerpAngle, but the result is wrapped to [-180, 180).
     */
    public static float lerpAngle180(float t, float a, float b) {
        return (float) wrapDegrees(lerpAngle((double) t, a, b));
    }

    /**
     * The change from a to b, wrapped to [-180, 180): from 350 to 10 gives 20.
     */
    public static double wrapSubtractDegrees(double a, double b) {
        return wrapDegrees(b - a);
    }

    /**
     * Size of the shortest turn between two angles, in [0, 180]: 350 and 10 are 20 apart.
     */
    public static double degreesDifferenceAbs(double a, double b) {
        return Math.abs(wrapDegrees(b - a));
    }

    /**
     * Yaw of a direction in the entity convention: (0, 0, 1) gives 0, (-1, 0, 0) gives 90.
     */
    public static float getYaw(Vec3 vector) {
        return (float) Math.toDegrees(Math.atan2(-vector.f_82479_, vector.f_82481_));
    }

    /**
     * Pitch of a direction, positive upwards: (0, 1, 1) gives 45. A zero vector gives 0.
     */
    public static float getPitch(Vec3 vector) {
        double horizontal = Math.sqrt(vector.f_82479_ * vector.f_82479_ + vector.f_82481_ * vector.f_82481_);
        return (float) Math.toDegrees(Math.atan2(vector.f_82480_, horizontal));
    }

    /**
     * Vector of the given length pointing along yaw and pitch. Inverse of getYaw and getPitch:
     * rotationToVector(getYaw(v), getPitch(v), v.length) gives v back.
     */
    public static Vec3 rotationToVector(double yaw, double pitch, double length) {
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        double horizontal = Math.cos(pitchRad) * length;
        return new Vec3(-Math.sin(yawRad) * horizontal, Math.sin(pitchRad) * length, Math.cos(yawRad) * horizontal);
    }

    public static double distanceToSqr(Vec3 a, Vec3 b) {
        double dx = a.f_82479_ - b.f_82479_;
        double dy = a.f_82480_ - b.f_82480_;
        double dz = a.f_82481_ - b.f_82481_;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Blocks per tick to km/h: 20 ticks a second, 3.6 km/h per m/s. Speed 1 gives 72.
     */
    public static double getKmh(double blocksPerTick) {
        return blocksPerTick * 20 * 3.6;
    }

    /**
     * x cubed: slow start, 0.5 gives 0.125.
     */
    public static double easeInCubic(double x) {
        return x * x * x;
    }

    /**
     * Fast start: 0.5 gives 0.75, 1 gives 1.
     */
    public static double easeOutQuad(double x) {
        return 1 - (1 - x) * (1 - x);
    }
}
