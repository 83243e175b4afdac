package com.gmail.rawlxxxviii.raws_aircraft.other;

/**
 * The pilot's latest control input, as received from the client packets. It is not saved; reset
 * clears it when an aircraft without a pilot has spun its engine down.
 * <p>
 * Throttle is a direction per tick (-1, 0 or 1). Pitch, yaw and roll arrive as -100..100 and are
 * handed out normalised to -1..1, so an input of 1 is full deflection. Values outside the range,
 * which only a modified client could send, are clamped.
 */
public class AircraftInput {
    private static final byte MAX_AXIS_VALUE = 100;

    private byte throttle = 0;
    private byte pitch = 0;
    private byte yaw = 0;
    private byte roll = 0;
    private boolean isBraking = false;
    private boolean isPrimaryAction = false;
    private boolean isSecondaryAction = false;

    /**
     * @return -1 to lower the throttle, 1 to raise it, 0 to hold it
     */
    public byte getThrottle() {
        return throttle;
    }

    public void setThrottle(byte throttle) {
        this.throttle = (byte) Math.max(-1, Math.min(1, throttle));
    }

    /**
     * @return -1..1, positive pitches the nose up
     */
    public float getPitch() {
        return pitch / (float) MAX_AXIS_VALUE;
    }

    public void setPitch(byte pitch) {
        this.pitch = clampAxis(pitch);
    }

    /**
     * @return -1..1, positive turns right
     */
    public float getYaw() {
        return yaw / (float) MAX_AXIS_VALUE;
    }

    public void setYaw(byte yaw) {
        this.yaw = clampAxis(yaw);
    }

    /**
     * @return -1..1, positive rolls right
     */
    public float getRoll() {
        return roll / (float) MAX_AXIS_VALUE;
    }

    public void setRoll(byte roll) {
        this.roll = clampAxis(roll);
    }

    public boolean isBraking() {
        return isBraking;
    }

    public void setBrake(boolean isBraking) {
        this.isBraking = isBraking;
    }

    public boolean isPrimaryAction() {
        return isPrimaryAction;
    }

    public void setPrimaryAction(boolean isPrimaryAction) {
        this.isPrimaryAction = isPrimaryAction;
    }

    public boolean isSecondaryAction() {
        return isSecondaryAction;
    }

    public void setSecondaryAction(boolean isSecondaryAction) {
        this.isSecondaryAction = isSecondaryAction;
    }

    /**
     * Back to neutral: no throttle change, centred controls, nothing held.
     */
    public void reset() {
        this.throttle = 0;
        this.pitch = 0;
        this.yaw = 0;
        this.roll = 0;
        this.isBraking = false;
        this.isPrimaryAction = false;
        this.isSecondaryAction = false;
    }

    private static byte clampAxis(byte value) {
        // -128 is the only byte below -100, so the lower bound matters as much as the upper one.
        return (byte) Math.max(-MAX_AXIS_VALUE, Math.min(MAX_AXIS_VALUE, value));
    }
}
