// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

/** Picks the renderer of each entity; draws nothing here. */
public class EntityRenderDispatcher
{
    private boolean shouldRenderShadow = true;

    /** setRenderShadow(value) */
    public void m_114468_(boolean value)
    {
        shouldRenderShadow = value;
    }

    /** render(entity, x, y, z, rotationYaw, partialTick, poseStack, buffer, packedLight): nothing drawn. */
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float rotationYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight)
    {
    }
}
