package com.gmail.rawlxxxviii.raws_aircraft.client.models;

import com.gmail.rawlxxxviii.raws_aircraft.client.render.AircraftRenderer;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.helicopter.AbstractHelicopterEntity;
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
 * Plain model of the Hummingbird, usable with any AbstractHelicopterEntity: a cabin, a tail boom,
 * skids and a main rotor blade. Every part hangs under "bone".
 */
public class HummingbirdModel<T extends AbstractHelicopterEntity> extends EntityModel<T> {
	/**
	 * Layer "main" under raws_aircraft:hummingbird.
	 */
	public static final ModelLayerLocation MODEL_LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("raws_aircraft", "hummingbird"), "main");
	private final ModelPart bone;
	private final ModelPart rotor;

	public HummingbirdModel(ModelPart root) {
		this.bone = root.m_171324_("bone");
		this.rotor = this.bone.m_171324_("rotor");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Cabin 28 wide, 26 high and 40 long on two skids 32 apart. The boom runs 48 back from
		// the cabin, and the rotor blade spans 120 on the cabin roof.
		PartDefinition bone = partdefinition.m_171599_("bone", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-14.0F, -30.0F, -20.0F, 28.0F, 26.0F, 40.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 70).m_171488_(-4.0F, -26.0F, 20.0F, 8.0F, 8.0F, 48.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 130).m_171488_(-17.0F, -2.0F, -22.0F, 2.0F, 2.0F, 44.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 130).m_171488_(15.0F, -2.0F, -22.0F, 2.0F, 2.0F, 44.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// The pivot sits on the centre line, so the blade spins about its middle.
		bone.m_171599_("rotor", CubeListBuilder.m_171558_().m_171514_(0, 180).m_171488_(-60.0F, -34.0F, -2.0F, 120.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.f_171404_);

		return LayerDefinition.m_171565_(meshdefinition, 256, 256);
	}

	/**
	 * Only the rotor is posed, about the upright axis; limbSwing carries the partial tick into getPropellerRotation.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		rotor.f_104204_ = AircraftRenderer.getPropellerRotation(entity, limbSwing);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		bone.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
