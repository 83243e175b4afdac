// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

/** A baked model part: pose, visibility and named children. Rendering draws nothing. */
public final class ModelPart
{
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    public boolean f_104207_ = true;
    private final int cubeCount;
    private final Map<String, ModelPart> children;
    private final boolean lenient;

    public ModelPart(int cubeCount, Map<String, ModelPart> children)
    {
        this(cubeCount, children, false);
    }

    private ModelPart(int cubeCount, Map<String, ModelPart> children, boolean lenient)
    {
        this.cubeCount = cubeCount;
        this.children = children;
        this.lenient = lenient;
    }

    /** An empty part whose children are made on demand (for layers that were never registered). */
    static ModelPart lenient()
    {
        return new ModelPart(0, new LinkedHashMap<>(), true);
    }

    /** getChild(name) */
    public ModelPart m_171324_(String name)
    {
        ModelPart child = children.get(name);
        if (child == null && lenient)
        {
            child = lenient();
            children.put(name, child);
        }
        if (child == null)
            throw new NoSuchElementException("Can't find part " + name);
        return child;
    }


    /** Number of boxes of this part alone. */
    public int cubeCount()
    {
        return cubeCount;
    }

    /** loadPose(pose) */
    public void m_171322_(PartPose pose)
    {
        f_104200_ = pose.f_171405_;
        f_104201_ = pose.f_171406_;
        f_104202_ = pose.f_171407_;
        f_104203_ = pose.f_171408_;
        f_104204_ = pose.f_171409_;
        f_104205_ = pose.f_171410_;
    }

    /** render(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha): nothing drawn. */
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha)
    {
    }
}
