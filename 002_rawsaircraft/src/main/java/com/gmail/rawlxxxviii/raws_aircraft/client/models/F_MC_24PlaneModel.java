package com.gmail.rawlxxxviii.raws_aircraft.client.models;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.plane.jet.FighterPlaneEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Plain model of the F-MC-24, usable with any FighterPlaneEntity: a long fuselage, swept-back
 * wings as one flat box, and a tail fin. A jet has no propeller, so nothing is animated.
 */
public class F_MC_24PlaneModel<T extends FighterPlaneEntity> extends EntityModel<T> {
	/**
	 * Layer "main" under raws_aircraft:f_mc_24_plane.
	 */
	public static final ModelLayerLocation MODEL_LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("raws_aircraft", "f_mc_24_plane"), "main");
	private final ModelPart bone;

	public F_MC_24PlaneModel(ModelPart root) {
		this.bone = root.m_171324_("bone");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Fuselage 14 wide, 14 high and 120 long. The wings span 96 at the middle and the fin
		// stands over the exhaust end.
		partdefinition.m_171599_("bone", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-7.0F, -16.0F, -60.0F, 14.0F, 14.0F, 120.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 140).m_171488_(-48.0F, -10.0F, -4.0F, 96.0F, 2.0F, 36.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 180).m_171488_(-1.0F, -34.0F, 36.0F, 2.0F, 18.0F, 20.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 512, 512);
	}

	/**
	 * Left empty: no part moves.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		bone.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
