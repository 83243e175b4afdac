/*
 * Builds and draws a blocky aircraft model for small plane entities. createBodyLayer puts the
 * whole airframe under one root part, "bone", with named child parts. One of them is "propeller",
 * which has a child of its own. The constructor later fetches bone and propeller back from the
 * baked root by those names. The animation hook stores a rotation from AircraftRenderer on the
 * propeller, and the render hook draws bone, which carries every descendant with it, so the spin
 * shows without drawing the propeller separately.
 */
package com.gmail.rawlxxxviii.raws_aircraft.client.models;

import com.gmail.rawlxxxviii.raws_aircraft.client.render.AircraftRenderer;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.plane.small.SmallPlaneEntity;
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

public class AlbatrossPlaneModel<T extends SmallPlaneEntity> extends EntityModel<T> {
	/**
	 * Key for this model's layer ("albatross_plane", layer "main"); code that registers
	 * createBodyLayer and bakes the root for the constructor has to use this same key.
	 */
	public static final ModelLayerLocation MODEL_LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("raws_aircraft", "albatross_plane"), "main");
	/**
	 * Top of the part tree; every other part is a descendant, so drawing it draws the whole plane.
	 */
	private final ModelPart bone;
	/**
	 * Held on its own only so the animation hook can set its rotation; it is still drawn through
	 * bone.
	 */
	private final ModelPart propeller;

	public AlbatrossPlaneModel(ModelPart root) {
		// The names must match those given in createBodyLayer; propeller is looked up under bone,
		// not under root, because it was added as a child of bone.
		this.bone = root.m_171324_("bone");
		propeller = bone.m_171324_("propeller");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Fuselage boxes, all in bone's space. Bone's pose offset (1.5, 21, 41) moves the whole
		// model, and left/right pieces are laid out symmetric about x = -1.5, which that offset
		// brings to 0. For example, the mirrored 3-wide side boxes at x -13.5 and 7.5 have inner
		// edges at -10.5 and 7.5, both 9 from -1.5. Each mirrored copy reuses the same texture
		// region flipped, and mirroring is switched off again right after it so later boxes are
		// not flipped.
		PartDefinition bone = partdefinition.m_171599_("bone", CubeListBuilder.m_171558_().m_171514_(0, 33).m_171488_(-11.5F, -23.0F, -66.0F, 20.0F, 16.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 52).m_171488_(-11.5F, -23.0F, -69.0F, 20.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(133, 31).m_171488_(-11.5F, -21.0F, -71.0F, 2.0F, 14.0F, 5.0F, new CubeDeformation(0.0F))
				.m_171514_(220, 133).m_171488_(-6.5F, -18.0F, -44.0F, 10.0F, 8.0F, 33.0F, new CubeDeformation(0.0F))
				.m_171514_(275, 137).m_171488_(-12.5F, -7.0F, -95.0F, 22.0F, 4.0F, 47.0F, new CubeDeformation(0.0F))
				.m_171514_(284, 63).m_171488_(-13.5F, -17.0F, -95.0F, 3.0F, 10.0F, 48.0F, new CubeDeformation(0.0F))
				.m_171514_(228, 18).m_171488_(-11.5F, -17.0F, -98.0F, 20.0F, 11.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(232, 40).m_171488_(-10.5F, -16.0F, -90.0F, 18.0F, 9.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(223, 12).m_171488_(-10.5F, -17.0F, -95.0F, 18.0F, 1.0F, 9.0F, new CubeDeformation(0.0F))
				.m_171514_(2, 58).m_171488_(-10.5F, -17.0F, -87.0F, 18.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 83).m_171488_(-11.5F, -14.0F, -87.0F, 20.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
				.m_171514_(104, 47).m_171488_(-4.5F, -16.0F, -84.0F, 6.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(104, 45).m_171488_(-2.5F, -15.0F, -87.0F, 2.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(133, 31).m_171480_().m_171488_(6.5F, -21.0F, -71.0F, 2.0F, 14.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(284, 63).m_171480_().m_171488_(7.5F, -17.0F, -95.0F, 3.0F, 10.0F, 48.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(234, 208).m_171488_(-10.5F, -18.0F, -63.0F, 18.0F, 11.0F, 19.0F, new CubeDeformation(0.0F)),
		PartPose.m_171419_(1.5F, 21.0F, 41.0F));

		bone.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(302, 13).m_171488_(-1.0F, -8.5F, -2.5F, 2.0F, 11.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5F, -6.8298F, -20.1949F, 0.7418F, 0.0F, 0.0F));

		// cube_r2 and cube_r3 are one strut and its mirror: same box and texture region, x
		// positions 12.5 and -15.5 (midpoint -1.5), equal x tilt and opposite z tilt (-0.5236 vs
		// 0.5236 rad, about ±30°).
		bone.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(54, 33).m_171488_(-1.0F, -8.0F, -1.0F, 2.0F, 12.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(12.5F, -3.0F, -75.0F, -0.3491F, 0.0F, -0.5236F));

		bone.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(54, 33).m_171480_().m_171488_(-1.0F, -8.0F, -1.0F, 2.0F, 12.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-15.5F, -3.0F, -75.0F, -0.3491F, 0.0F, 0.5236F));

		bone.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(32, 64).m_171480_().m_171488_(-5.5F, -5.5F, -0.5F, 11.0F, 11.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.0F, -19.5F, -16.5F, -1.5708F, -1.309F, 1.5708F));

		// Wing panels come in mirrored pairs whose x pivots average -1.5 and whose y and z
		// rotations are negated: cube_r5/cube_r12 at -41.925/38.925 and cube_r13/cube_r11 at
		// -42.25/39.25; changing one side without its partner breaks the symmetry.
		bone.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(1, 1).m_171480_().m_171488_(-8.0F, 7.5F, -30.5F, 16.0F, 2.0F, 61.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-41.925F, -18.5F, -66.5F, -2.9399F, 1.3521F, -3.0319F));

		bone.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(58, 211).m_171480_().m_171488_(-6.0F, 2.5F, -14.5F, 2.0F, 2.0F, 12.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(13, 218).m_171488_(12.0F, 2.5F, -14.5F, 2.0F, 2.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.5F, -24.5F, -84.5F, 0.7418F, 0.0F, 0.0F));

		// Shares cube_r6's x rotation (0.7418) and z pivot (-84.5), so it tilts in the same plane;
		// its pivot differs from cube_r6's by 0.475 in y.
		bone.m_171599_("glass_r1", CubeListBuilder.m_171558_().m_171514_(345, 15).m_171488_(-13.0F, 3.5F, -14.5F, 18.0F, 1.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.5F, -24.975F, -84.5F, 0.7418F, 0.0F, 0.0F));

		bone.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(185, 81).m_171488_(-1.0F, 2.5F, -12.5F, 10.0F, 5.0F, 20.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.5F, -22.125F, -51.5F, -0.2182F, 0.0F, 0.0F));

		bone.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(32, 64).m_171488_(-5.5F, -5.5F, -0.5F, 11.0F, 11.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0F, -19.5F, -16.5F, -1.5708F, 1.309F, -1.5708F));

		// cube_r9 and cube_r10 are another mirrored pair: pivots at x -18 and 15 (midpoint -1.5),
		// with the y rotation negated.
		bone.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(112, 200).m_171480_().m_171488_(-3.5F, 0.5F, 4.5F, 13.0F, 1.0F, 16.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-18.0F, -13.5F, -12.5F, -3.1416F, 1.3526F, -3.1416F));

		bone.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(112, 200).m_171488_(-9.5F, 0.5F, 4.5F, 13.0F, 1.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(15.0F, -13.5F, -12.5F, -3.1416F, -1.3526F, 3.1416F));

		bone.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(4, 2).m_171488_(-6.0F, 8.5F, -28.5F, 16.0F, 1.0F, 60.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(39.25F, -18.5F, -64.5F, -2.8675F, -1.4385F, 2.9606F));

		bone.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(1, 1).m_171488_(-8.0F, 7.5F, -30.5F, 16.0F, 2.0F, 61.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(38.925F, -18.5F, -66.5F, -2.9399F, -1.3521F, 3.0319F));

		bone.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(4, 2).m_171480_().m_171488_(-10.0F, 8.5F, -28.5F, 16.0F, 1.0F, 60.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-42.25F, -18.5F, -64.5F, -2.8675F, 1.4385F, -2.9606F));

		bone.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(28, 86).m_171488_(-5.5F, -4.5F, -2.325F, 12.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0F, -8.5F, -77.675F, -1.5708F, 0.0F, 0.0F));

		bone.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(0, 86).m_171488_(-5.5F, -7.5F, -2.325F, 12.0F, 11.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0F, -11.5F, -70.675F, -0.2618F, 0.0F, 0.0F));

		// The pose has no rotation, so the pivot (-1.5, -11.5, -99.5), on the centreline at the
		// nose, is the point the animation hook spins it around. The 26-tall blade spans y
		// -13..13, centred on that pivot, so it turns about its middle.
		PartDefinition propeller = bone.m_171599_("propeller", CubeListBuilder.m_171558_().m_171514_(46, 33).m_171488_(-1.5F, -13.0F, -0.5F, 3.0F, 26.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.5F, -11.5F, -99.5F));

		// Added under the propeller rather than under bone, so it turns with the blade; its fixed
		// 0.7854 rad (45°) z rotation is applied on top of the spin.
		propeller.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(49, 22).m_171488_(-1.0F, -1.0F, -2.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.5F, 0.0F, 0.0F, -0.7854F));

		// The front wheels sit at x -18.5 and 15.5, again symmetric about -1.5, with the right one
		// mirrored. No wheel part is fetched or animated, so the wheels keep these poses.
		bone.m_171599_("front_right_wheel", CubeListBuilder.m_171558_().m_171514_(32, 97).m_171480_().m_171488_(-1.5F, -6.0F, -8.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(40, 97).m_171480_().m_171488_(-1.0F, -8.0F, -10.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-18.5F, 3.0F, -71.0F));

		bone.m_171599_("front_left_wheel", CubeListBuilder.m_171558_().m_171514_(32, 97).m_171488_(-2.5F, -6.0F, -8.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(40, 97).m_171488_(-1.0F, -8.0F, -10.0F, 2.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(15.5F, 3.0F, -71.0F));

		// The 7-wide axle box starts at -1.5 from a pivot at x -3.5, so it spans -5..2, centred on
		// x = -1.5.
		bone.m_171599_("rear_wheel", CubeListBuilder.m_171558_().m_171514_(104, 13).m_171488_(-1.5F, -6.0F, -24.0F, 7.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(131, 8).m_171488_(3.0F, -7.0F, -25.0F, 2.0F, 5.0F, 5.0F, new CubeDeformation(0.0F))
				.m_171514_(131, 8).m_171480_().m_171488_(-1.0F, -7.0F, -25.0F, 2.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-3.5F, 0.0F, 3.0F));
		// Texture coordinates are measured against 512×512, so each texture offset plus its box's
		// unwrapped size has to fit inside. The 3×10×48 box at (284, 63) unwraps to 2×(48+3)=102
		// wide and 48+10=58 tall, reaching 386 and 121.
		return LayerDefinition.m_171565_(meshdefinition, 512, 512);
	}

	/**
	 * Only the propeller rotation is set here, from AircraftRenderer.getPropellerRotation with the
	 * entity and limbSwing; the other parameters are unused.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		propeller.f_104205_ = AircraftRenderer.getPropellerRotation(entity, limbSwing);
	}
	/**
	 * One call on bone draws the whole plane, including the propeller with the rotation set above,
	 * using the given light, overlay and colour.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		bone.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
