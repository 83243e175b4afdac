/*
 * Renders projectile entities and also spawns their flight particles from inside the render call.
 * The entity's own timers decide when a particle is spawned. When getTimeSinceLastParticle is
 * greater than getTimeToSpawnParticle, a particle appears at the interpolated position and
 * setTimeSinceLastParticle resets the timer. The model is then drawn after a translate by
 * getRenderOffset, two interpolated rotations and a scale by getRenderScale, with one texture per
 * entity type.
 */
package com.gmail.rawlxxxviii.raws_aircraft.client.render;

import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.AmmunitionProjectileEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class AmmunitionProjectileRenderer<T extends AmmunitionProjectileEntity> extends EntityRenderer<T> {

    protected final EntityModel<T> entityModel;

    public AmmunitionProjectileRenderer(EntityRendererProvider.Context context, EntityModel<T> entityModel) {
        super(context);
        this.entityModel = entityModel;
    }


    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        Vector3f renderScale = entity.getRenderScale();
        ParticleOptions particleOptions = entity.getFlyParticleOptions();

        // Spawning happens before the registry check, so a projectile with no type key still gives
        // off particles while nothing is drawn.
        if (particleOptions != null
                && entity.getTimeSinceLastParticle(partialTicks) > entity.getTimeToSpawnParticle()) {
            Vec3 pos = entity.m_20318_(partialTicks);
            // The particle starts with zero speed at the position interpolated by partialTicks.
            entity.f_19853_.m_6493_(particleOptions, true, pos.m_7096_(), pos.m_7098_(), pos.m_7094_(), 0D, 0D, 0D);
            entity.setTimeSinceLastParticle(partialTicks);
        }

        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (type == null) return;

        poseStack.m_85836_();

        Vec3 renderOffset = entity.getRenderOffset();
        // The offset is applied before the rotations, so it does not turn with the projectile.
        poseStack.m_85837_(renderOffset.m_7096_(), renderOffset.m_7098_(), renderOffset.m_7094_());
        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_())));
        poseStack.m_85845_(Vector3f.f_122222_.m_122240_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_())));
        // Scaling comes after the rotations, so it stretches along the projectile's rotated axes.
        poseStack.m_85841_(renderScale.m_122239_(), renderScale.m_122260_(), renderScale.m_122269_());

        entityModel.m_6973_(entity, partialTicks, 0f, 0f, 0f, 0f);
        entityModel.m_7695_(poseStack,
                buffer.m_6299_(entityModel.m_103119_(m_5478_(entity))),
                packedLight,
                OverlayTexture.f_118083_,
                1f, 1f, 1f, 1f);

        poseStack.m_85849_();
        super.m_7392_(entity, 0F, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (type == null) return new ResourceLocation("");
        // Example: a type path of <path> maps to textures/entity/projectile/<path>.png in the
        // raws_aircraft namespace.
        return new ResourceLocation("raws_aircraft", "textures/entity/projectile/" + type.m_135815_() + ".png");
    }
}
