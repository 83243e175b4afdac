// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

/** A model part definition: its boxes, pose and children. */
public class PartDefinition
{
    private final CubeListBuilder cubes;
    private final PartPose partPose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(CubeListBuilder cubes, PartPose partPose)
    {
        this.cubes = cubes;
        this.partPose = partPose;
    }

    /** addOrReplaceChild(name, cubes, pose) */
    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose)
    {
        PartDefinition child = new PartDefinition(cubes, pose);
        children.put(name, child);
        return child;
    }

    /** getChild(name) */
    public PartDefinition m_171597_(String name)
    {
        return children.get(name);
    }

    /** bake(texWidth, texHeight) */
    public ModelPart m_171583_(int texWidth, int texHeight)
    {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        children.forEach((name, child) -> baked.put(name, child.m_171583_(texWidth, texHeight)));
        // Gives the part only the box count, unlike the game, which bakes each box with the
        // texture size into cubes.
        ModelPart part = new ModelPart(cubes.getCubes().size(), baked);
        part.m_171322_(partPose);
        return part;
    }
}
