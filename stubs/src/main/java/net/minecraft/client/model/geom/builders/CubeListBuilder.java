// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

/** Collects the boxes of one model part. */
public class CubeListBuilder
{
    private final List<float[]> cubes = new ArrayList<>();
    private int xTexOffs;
    private int yTexOffs;
    private boolean mirror;

    /** create() */
    public static CubeListBuilder m_171558_()
    {
        return new CubeListBuilder();
    }

    /** texOffs(u, v) */
    public CubeListBuilder m_171514_(int u, int v)
    {
        this.xTexOffs = u;
        this.yTexOffs = v;
        return this;
    }

    /** mirror() */
    public CubeListBuilder m_171480_()
    {
        return m_171555_(true);
    }

    /** mirror(value) */
    public CubeListBuilder m_171555_(boolean value)
    {
        this.mirror = value;
        return this;
    }

    /** addBox(originX, originY, originZ, width, height, depth, deformation) */
    public CubeListBuilder m_171488_(float originX, float originY, float originZ, float width, float height, float depth, CubeDeformation deformation)
    {
        cubes.add(new float[] {originX, originY, originZ, width, height, depth, deformation.growX, deformation.growY, deformation.growZ, xTexOffs, yTexOffs, mirror ? 1 : 0});
        return this;
    }

    /** The boxes added, each as {x, y, z, width, height, depth, growX, growY, growZ, u, v, mirror}. */
    public List<float[]> getCubes()
    {
        return cubes;
    }
}
