/*
 * Screen positions for the downable cooldown icon, or DISABLED; ClientConfig maps config strings
 * onto them.
 */
package com.gmail.rawlxxxviii.raws_revival.client;

public enum DownableCooldownIconPosition
{
    DISABLED,
    BESIDE_TOOLBAR,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
