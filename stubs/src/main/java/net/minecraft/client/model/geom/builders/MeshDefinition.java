// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition
{
    private final PartDefinition root = new PartDefinition(new CubeListBuilder(), PartPose.f_171404_);

    /** getRoot() */
    public PartDefinition m_171576_()
    {
        return root;
    }
}
