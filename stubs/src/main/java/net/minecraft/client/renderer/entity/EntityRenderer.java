// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** Draws one kind of entity; the base draws nothing. */
public abstract class EntityRenderer<T extends Entity>
{
    /** entityRenderDispatcher */
    protected final EntityRenderDispatcher f_114476_;
    /** shadowRadius */
    protected float f_114477_;
    /** shadowStrength */
    protected float f_114478_ = 1.0F;

    protected EntityRenderer(EntityRendererProvider.Context context)
    {
        this.f_114476_ = context.m_174022_();
    }

    /** shouldRender(entity, frustum, camX, camY, camZ): everything is visible here. */
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ)
    {
        return true;
    }

    /** render(entity, entityYaw, partialTick, poseStack, buffer, packedLight): the name tag; nothing here. */
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight)
    {
    }

    /** getTextureLocation(entity) */
    public abstract ResourceLocation m_5478_(T entity);
}
