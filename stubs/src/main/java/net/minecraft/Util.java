// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class Util
{
    /** makeDescriptionId: "type.namespace.path" with '/' as '.', or "type.unregistered_sadface" for null. */
    public static String m_137492_(String type, @Nullable ResourceLocation id)
    {
        if (id == null) return type + ".unregistered_sadface";
        return type + "." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }
}
