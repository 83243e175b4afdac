// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/** A model layer key: a model name and a layer name ("main"). */
public final class ModelLayerLocation
{
    private final ResourceLocation model;
    private final String layer;

    public ModelLayerLocation(ResourceLocation model, String layer)
    {
        this.model = model;
        this.layer = layer;
    }

    /** getModel() */
    public ResourceLocation m_171123_() { return model; }

    /** getLayer() */
    public String m_171124_() { return layer; }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof ModelLayerLocation other && model.equals(other.model) && layer.equals(other.layer);
    }

    @Override
    public int hashCode()
    {
        return 31 * model.hashCode() + layer.hashCode();
    }

    @Override
    public String toString()
    {
        return model + "#" + layer;
    }
}
