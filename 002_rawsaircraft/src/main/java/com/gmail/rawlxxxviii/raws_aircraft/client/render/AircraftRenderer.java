/*
 * Draws an aircraft from its model in several passes that share one pose. The base texture is
 * drawn untinted, then one texture for each entry in getColorLayers tinted by that colour, then an
 * optional glass texture through RawsAircraftRenderTypes.getA. The pose is translated to the
 * pivot, mirrored in x and y, turned 180 degrees and rotated by a quaternion interpolated between
 * getQ_Prev and getQ_Client, then shifted by the render offset. Every texture path is built from
 * the entity type's registry path and getPatternIndex, so each pattern has its own folder.
 */
package com.gmail.rawlxxxviii.raws_aircraft.client.render;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;
import com.gmail.rawlxxxviii.raws_aircraft.util.MathUtil;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Quaternion;
import com.mojang.math.Vector3f;

import java.awt.Color;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.registries.ForgeRegistries;

public class AircraftRenderer<T extends AircraftEntity> extends EntityRenderer<T> {

    protected final EntityModel<T> aircraftEntityModel;

    public AircraftRenderer(EntityRendererProvider.Context context, EntityModel<T> planeModel) {
        super(context);
        this.aircraftEntityModel = planeModel;
    }

    /**
     * partialTicks is the factor passed to m_14179_ together with the old and new propeller
     * rotation fields.
     */
    public static float getPropellerRotation(AircraftEntity entity, float partialTicks) {
        return Mth.m_14179_(partialTicks, entity.propellerRotationOld, entity.propellerRotationNew);
    }

    @Override
    public boolean m_5523_(T airplaneEntity, Frustum frustum, double x, double y, double z) {
        // When isForceRendered is true, the superclass is never consulted, so the frustum plays no
        // part.
        return airplaneEntity.isForceRendered() || super.m_5523_(airplaneEntity, frustum, x, y, z);
    }

    @Override
    public void m_7392_(T aircraftEntity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {

        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(aircraftEntity.m_6095_());
        // Without a registry key no texture path can be built, so the method returns before
        // pushing the pose and before calling super.
        if (type == null) return;
        this.f_114477_ = aircraftEntity.getShadowSize();
        Vector3f pivotPoint = aircraftEntity.getPivotPointOffset();
        Vector3f entityRenderOffset = aircraftEntity.getEntityRenderOffset();

        // Rendering
        poseStack.m_85836_();
        poseStack.m_85837_(pivotPoint.m_122239_(), pivotPoint.m_122260_(), pivotPoint.m_122269_());
        // Mirrors x and y; the offset translate further down negates x and y but leaves z as it
        // is.
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(180F));
        Quaternion q_Rotation = MathUtil.lerpQ(
                partialTicks,
                aircraftEntity.getQ_Prev(),
                aircraftEntity.getQ_Client());
        poseStack.m_85845_(q_Rotation);
        poseStack.m_85837_(entityRenderOffset.m_122239_() * -1F, entityRenderOffset.m_122260_() * -1F, entityRenderOffset.m_122269_());


        // Hit wobble: with getTimeSinceHit at 10 and partialTicks at 0.5 the value is 9.5, giving
        // an angle of 0.95, clamped to ±30. The variable is then reused for f_19797_ plus
        // partialTicks, fed to m_14031_ and scaled by the angle.
        float timeSinceHitWithPartial = (float) aircraftEntity.getTimeSinceHit() - partialTicks;
        if (timeSinceHitWithPartial > 0.0F) {
            float angle = Mth.m_14036_(timeSinceHitWithPartial / 10.0F, -30.0F, 30.0F);
            timeSinceHitWithPartial = (float) aircraftEntity.f_19797_ + partialTicks;
            poseStack.m_85845_(Vector3f.f_122227_.m_122240_(Mth.m_14031_(timeSinceHitWithPartial) * angle));
        }

        aircraftEntityModel.m_6973_(aircraftEntity, partialTicks, 0f, 0f, 0f, 0f);
        aircraftEntityModel.m_7695_(poseStack,
                buffer.m_6299_(RenderType.m_110470_(m_5478_(aircraftEntity))),
                packedLight,
                OverlayTexture.f_118083_,
                1f, 1f, 1f, 1f);
        // One extra pass per colour, and index i selects layer_i.png, so pattern 2 with i at 1
        // reads .../2/layer_1.png. An empty list draws no layers.
        List<Color> colors = aircraftEntity.getColorLayers();
        for (int i = 0; i < colors.size(); i++) {
            Color color = colors.get(i);
            aircraftEntityModel.m_6973_(aircraftEntity, partialTicks, 0f, 0f, 0f, 0f);
            aircraftEntityModel.m_7695_(poseStack,
                    buffer.m_6299_(RenderType.m_110470_(
                            getExtraTextureLocation(type.m_135815_(), aircraftEntity.getPatternIndex(), i))),
                    packedLight,
                    OverlayTexture.f_118083_,
                    color.getRed() / 255F,
                    color.getGreen() / 255F,
                    color.getBlue() / 255F,
                    color.getAlpha() / 255F);
        }
        // Looked up on every frame; a null result skips the glass pass.
        ResourceLocation glassResourceLocation = getGlassTextureLocation(type.m_135815_(), aircraftEntity.getPatternIndex());
        if (glassResourceLocation != null) {
            RenderType glassRenderType = RawsAircraftRenderTypes.getA(glassResourceLocation);
            aircraftEntityModel.m_6973_(aircraftEntity, partialTicks, 0f, 0f, 0f, 0f);
            aircraftEntityModel.m_7695_(poseStack,
                    buffer.m_6299_(glassRenderType),
                    packedLight,
                    OverlayTexture.f_118083_,
                    1f, 1f, 1f, 1f);
        }
        // Pops the pose pushed before the pivot translate, so super receives the stack as it
        // arrived.
        poseStack.m_85849_();

        // 0F is passed in place of entityYaw; the pose above took its orientation from the
        // quaternion.
        super.m_7392_(aircraftEntity, 0F, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(AircraftEntity entity) {
        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        // An unregistered type gives an empty location rather than null.
        if (type == null) return new ResourceLocation("");
        // Example: pattern 3 gives textures/entity/aircraft/<type path>/3/base.png in the
        // raws_aircraft namespace.
        return new ResourceLocation("raws_aircraft",
                "textures/entity/aircraft/" + type.m_135815_()
                        + "/" + entity.getPatternIndex() + "/base.png");

    }

    public ResourceLocation getExtraTextureLocation(String path, int skinNumber, int index) {
        return new ResourceLocation("raws_aircraft",
                "textures/entity/aircraft/" + path
                        + "/" + skinNumber + "/layer_" + index + ".png");
    }

    @Nullable
    public ResourceLocation getGlassTextureLocation(String path, int skinNumber) {
        ResourceLocation resourceLocation = new ResourceLocation("raws_aircraft",
                "textures/entity/aircraft/" + path
                        + "/" + skinNumber + "/glass.png");

        // Only return the glass texture if the resource actually exists
        try {
            // Any exception from this lookup, such as one for a missing file, is caught and
            // becomes null, which turns off the glass pass.
            Minecraft.m_91087_().m_91098_().m_215593_(resourceLocation);
            return resourceLocation;
        } catch (Exception e) {
            return null;
        }
    }
}
