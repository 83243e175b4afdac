// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.builders.LayerDefinition;

/** The layer definitions by layer key; RegisterLayerDefinitions fills it. */
public class EntityModelSet
{
    private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    public void register(ModelLayerLocation layer, LayerDefinition definition)
    {
        roots.put(layer, definition);
    }

    public boolean has(ModelLayerLocation layer)
    {
        return roots.containsKey(layer);
    }

    /**
     * bakeLayer(layer): the model tree of a registered layer. For a layer never registered, an
     * empty part whose children are made on demand, so renderers can still be built.
     */
    public ModelPart m_171103_(ModelLayerLocation layer)
    {
        LayerDefinition definition = roots.get(layer);
        return definition == null ? ModelPart.lenient() : definition.m_171564_();
    }
}
