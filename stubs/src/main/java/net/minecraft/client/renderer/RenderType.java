// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** A render type, named after what it draws and its texture. */
public class RenderType
{
    private final String name;
    private final ResourceLocation texture;

    protected RenderType(String name, ResourceLocation texture)
    {
        this.name = name;
        this.texture = texture;
    }

    /** An entity render type (cut out, no culling) for a texture. */
    public static RenderType m_110470_(ResourceLocation texture)
    {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    /** entityTranslucent(texture): an alpha-blended entity render type. */
    public static RenderType entityTranslucent(ResourceLocation texture)
    {
        return new RenderType("entity_translucent", texture);
    }

    public ResourceLocation getTexture()
    {
        return texture;
    }

    @Override
    public String toString()
    {
        return name + "[" + texture + "]";
    }
}
