package com.gmail.rawlxxxviii.raws_aircraft.client.render;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * Render types of the mod's own, for the passes that the body's render type cannot draw.
 */
public class RawsAircraftRenderTypes {
    /**
     * Alpha-blended entity render type for see-through parts such as the aircraft glass. The
     * texture's alpha channel decides how much shows through, so glass.png can hold clear and
     * tinted panes side by side.
     */
    public static RenderType getA(ResourceLocation resourceLocation) {
        return RenderType.entityTranslucent(resourceLocation);
    }
}
