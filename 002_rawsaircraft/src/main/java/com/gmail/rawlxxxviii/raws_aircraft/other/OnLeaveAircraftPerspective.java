package com.gmail.rawlxxxviii.raws_aircraft.other;

/**
 * Camera perspective to switch to when the local player dismounts an aircraft. REMEMBER restores
 * the perspective used before mounting, if one was recorded.
 */
public enum OnLeaveAircraftPerspective {
    NONE,
    FIRST_PERSON,
    THIRD_PERSON,
    REMEMBER
}
