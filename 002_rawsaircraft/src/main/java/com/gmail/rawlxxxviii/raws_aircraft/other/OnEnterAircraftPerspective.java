package com.gmail.rawlxxxviii.raws_aircraft.other;

/**
 * Camera perspective to switch to when the local player mounts an aircraft. REMEMBER restores the
 * perspective last used inside an aircraft, if one was recorded.
 */
public enum OnEnterAircraftPerspective {
    NONE,
    FIRST_PERSON,
    THIRD_PERSON,
    REMEMBER
}
