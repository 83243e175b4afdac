package com.gmail.rawlxxxviii.raws_aircraft.util;

import java.awt.Color;

/**
 * One paintable colour layer of an aircraft type: the name shown in the painting station and the
 * colour the layer has before it is painted. Layer i is drawn with layer_i.png, so the order of a
 * type's list must follow the texture numbering.
 */
public class ColorLayer {
    private final String name;
    private final Color color;

    public ColorLayer(String name, Color color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    /**
     * Color is immutable, so the stored instance is handed out as is.
     */
    public Color getColor() {
        return color;
    }
}
