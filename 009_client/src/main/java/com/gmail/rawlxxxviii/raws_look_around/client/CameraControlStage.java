/*
 * Three labelled camera states: inactive, active and snapping back.
 */
package com.gmail.rawlxxxviii.raws_look_around.client;

public enum CameraControlStage {
    INACTIVE, ACTIVE, SNAPPING_BACK
}
