package com.gmail.rawlxxxviii.raws_aircraft.other;

import com.mojang.math.Vector3f;

/**
 * One seat of an aircraft: where the passenger sits relative to the aircraft's pivot, the extra
 * first person eye offset, and the seat's yaw relative to the aircraft (e.g. -75 for a seat that
 * faces outwards to one side).
 */
public class PassengerPositionData {
    private final Vector3f position;
    private final Vector3f firstPersonEyeOffset;
    private final float yaw;

    public PassengerPositionData(Vector3f position, Vector3f firstPersonEyeOffset, float yaw) {
        this.position = position;
        this.firstPersonEyeOffset = firstPersonEyeOffset;
        this.yaw = yaw;
    }

    /**
     * Returns a copy. Callers add offsets to the vector they get, which must not move the seat
     * itself.
     */
    public Vector3f getPosition() {
        return position.m_122281_();
    }

    /**
     * Returns a copy, for the same reason as getPosition.
     */
    public Vector3f getFirstPersonEyeOffset() {
        return firstPersonEyeOffset.m_122281_();
    }

    public float getYaw() {
        return yaw;
    }
}
