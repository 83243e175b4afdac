// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.api.distmarker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface OnlyIn
{
    Dist value();
}
