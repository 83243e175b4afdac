/*
 * Defines and draws a missile projectile as one box; the animation hook does nothing, so the shape
 * keeps its fixed pose.
 */
package com.gmail.rawlxxxviii.raws_aircraft.client.models;

import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.AmmunitionProjectileEntity;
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

public class BasicMissileProjectileModel<T extends AmmunitionProjectileEntity> extends EntityModel<T> {
	public static final ModelLayerLocation MODEL_LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("raws_aircraft", "basic_missile_projectile"), "main");
	private final ModelPart bone;

	public BasicMissileProjectileModel(ModelPart root) {
		// Looks up the part named "root" that createBodyLayer adds; the two names must stay the
		// same.
		this.bone = root.m_171324_("root");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The pose offset recentres the box: x -2.5..3.5 and z 0.675..30.675, shifted by -0.5 and
		// -15.675, become -3..3 and -15..15, so the 30-long body is centred on its pivot; y
		// becomes 18..24.
		partdefinition.m_171599_("root", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-2.5F, 18.5F, 0.675F, 6.0F, 6.0F, 30.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-0.5F, -0.5F, -15.675F));
		// 128×128 holds the one box, which unwraps from offset (0, 0) to 2×(30+6)=72 wide and
		// 30+6=36 tall.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		bone.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
