package com.gmail.rawlxxxviii.raws_aircraft.client.models;

import com.gmail.rawlxxxviii.raws_aircraft.client.render.AircraftRenderer;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.plane.medium.MediumPlaneEntity;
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
 * Plain model of the Cessna, usable with any MediumPlaneEntity: a fuselage, one high wing, a tail
 * and a propeller. Every part hangs under "bone".
 */
public class CessnaPlaneModel<T extends MediumPlaneEntity> extends EntityModel<T> {
	/**
	 * Layer "main" under raws_aircraft:cessna_plane, the key createBodyLayer is registered and
	 * looked up under.
	 */
	public static final ModelLayerLocation MODEL_LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("raws_aircraft", "cessna_plane"), "main");
	private final ModelPart bone;
	private final ModelPart propeller;

	/**
	 * "propeller" is a child of "bone", not of the root, so it is looked up on bone.
	 */
	public CessnaPlaneModel(ModelPart root) {
		this.bone = root.m_171324_("bone");
		this.propeller = this.bone.m_171324_("propeller");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Fuselage 16 wide, 20 high and 64 long, centred on x. The wing rests on its roof, 112
		// across, and the tail fin stands at the rear end.
		PartDefinition bone = partdefinition.m_171599_("bone", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-8.0F, -20.0F, -32.0F, 16.0F, 20.0F, 64.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 84).m_171488_(-56.0F, -22.0F, -12.0F, 112.0F, 2.0F, 20.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 106).m_171488_(-20.0F, -12.0F, 24.0F, 40.0F, 2.0F, 10.0F, new CubeDeformation(0.0F))
				.m_171514_(100, 106).m_171488_(-1.0F, -30.0F, 24.0F, 2.0F, 18.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// The pivot sits on the centre line at the nose, so the blade spins about its middle.
		bone.m_171599_("propeller", CubeListBuilder.m_171558_().m_171514_(160, 0).m_171488_(-1.5F, -14.0F, -0.5F, 3.0F, 28.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -10.0F, -33.0F));

		return LayerDefinition.m_171565_(meshdefinition, 512, 512);
	}

	/**
	 * Only the propeller is posed; limbSwing carries the partial tick into getPropellerRotation.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		propeller.f_104205_ = AircraftRenderer.getPropellerRotation(entity, limbSwing);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		bone.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
