/*
 * Client copy of the server's icon flags; all start false, hiding icons until a settings packet
 * arrives.
 */
package com.gmail.rawlxxxviii.raws_map_nerf.client;

public class IconServerSettings {

    public static boolean isPlayerIconEnabled = false;
    public static boolean isOutsidePlayerIconEnabled = false;
    public static boolean isFarOutsidePlayerIconEnabled = false;
}
