/*
 * Builds the shape of a small single-propeller plane and poses it for drawing. createBodyLayer
 * describes a tree of named parts under one part called "root". That tree holds the fuselage cubes
 * and child parts named control, seat, glass, three wheels and a nested three-blade propeller. The
 * constructor takes that tree back and keeps the "root" part and the "propeller" part. m_6973_
 * sets the propeller's angle from AircraftRenderer.getPropellerRotation, and m_7695_ draws
 * everything by drawing "root".
 */
package com.gmail.rawlxxxviii.raws_aircraft.client.models;

import com.gmail.rawlxxxviii.raws_aircraft.client.render.AircraftRenderer;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.plane.tiny.TinyPlaneEntity;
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
 * T is bounded by TinyPlaneEntity, so this model can only be posed with that entity type or its
 * subclasses.
 */
public class MercatorPlaneModel<T extends TinyPlaneEntity> extends EntityModel<T> {
	/**
	 * Identifies this model's layer by the "raws_aircraft" namespace, the "mercator_plane" path
	 * and the "main" layer name.
	 */
	public static final ModelLayerLocation MODEL_LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("raws_aircraft", "mercator_plane"), "main");
	/**
	 * The part named "root". Every other part is created beneath it, so this one reference is
	 * enough to draw the whole model.
	 */
	private final ModelPart bone;
	/**
	 * Kept apart from bone so m_6973_ can turn it directly. propeller2 and propeller3 are nested
	 * under it, so they follow its angle.
	 */
	private final ModelPart propeller;

	/**
	 * Expects the tree built from createBodyLayer. It looks up "root" and then "propeller" under
	 * it, the same names given there, so renaming either part in createBodyLayer needs the same
	 * change here.
	 */
	public MercatorPlaneModel(ModelPart root) {
		this.bone = root.m_171324_("root");
		this.propeller = this.bone.m_171324_("propeller");
	}

	/**
	 * Lays out all cubes in one hierarchy. Angles are in radians: 1.5708 is a quarter turn and
	 * 3.1416 a half turn. Left and right pieces mirror each other about x = -1.5, so the root's
	 * 1.5 x offset balances that centre line. For example, the front wheel offsets -18.5 and 15.5
	 * average to -1.5, and so do 7.0 and -10.0 for cube_r5 and cube_r6.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// These fuselage cubes sit directly on root. The pair at x -11.5 and 6.5, each 2 wide and
		// 24 long, form the two sides. The 20-wide cube at z -70 spans x -11.5 to 8.5 and closes
		// one end between them.
		PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_().m_171514_(273, 468).m_171488_(-5.5F, -15.0F, -43.0F, 8.0F, 5.0F, 21.0F, new CubeDeformation(0.0F))
		.m_171514_(170, 391).m_171488_(-11.5F, -17.0F, -68.0F, 2.0F, 8.0F, 24.0F, new CubeDeformation(0.0F))
		.m_171514_(15, 479).m_171488_(-11.5F, -17.0F, -70.0F, 20.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(253, 116).m_171488_(-10.5F, -16.2F, -69.0F, 18.0F, 7.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(193, 451).m_171480_().m_171488_(-9.5F, -9.0F, -68.0F, 16.0F, 2.0F, 21.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(200, 483).m_171480_().m_171488_(-7.5F, -7.0F, -67.0F, 12.0F, 2.0F, 17.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(190, 438).m_171480_().m_171488_(-9.5F, -19.0F, -47.0F, 16.0F, 10.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(9, 442).m_171480_().m_171488_(-8.5F, -23.0F, -48.0F, 14.0F, 14.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(12, 446).m_171480_().m_171488_(-9.5F, -18.0F, -48.0F, 1.0F, 9.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(32, 403).m_171480_().m_171488_(5.5F, -23.0F, -44.0F, 1.0F, 12.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(254, 139).m_171480_().m_171488_(-10.5F, -14.0F, -67.0F, 18.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(32, 403).m_171488_(-9.5F, -23.0F, -44.0F, 1.0F, 12.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(170, 391).m_171480_().m_171488_(6.5F, -17.0F, -68.0F, 2.0F, 8.0F, 24.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(1.5F, 26.0F, 52.0F));

		// cube_r1 to cube_r19 each need their own tilt, which is why each is a child part with a
		// six-value pose instead of joining root's own cube list.
		root.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(28, 279).m_171488_(0.0F, -8.5F, -1.5F, 1.0F, 9.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0F, -8.4798F, -26.1949F, 0.7418F, 0.0F, 0.0F));

		root.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(25, 233).m_171488_(-1.0F, -2.0F, 0.0F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.5F, -7.025F, -63.325F, -0.3491F, 0.0F, -0.5236F));

		root.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(25, 233).m_171480_().m_171488_(0.0F, -2.0F, 0.0F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-9.5F, -7.025F, -63.325F, -0.3491F, 0.0F, 0.5236F));

		root.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(134, 380).m_171488_(-0.5F, 5.275F, -4.325F, 1.0F, 2.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(130, 376).m_171488_(-0.5F, -3.725F, -4.325F, 1.0F, 9.0F, 9.0F, new CubeDeformation(0.0F))
		.m_171514_(130, 376).m_171488_(-1.5F, -3.725F, -4.325F, 1.0F, 3.0F, 9.0F, new CubeDeformation(0.0F))
		.m_171514_(134, 380).m_171480_().m_171488_(14.5F, 5.275F, -4.325F, 1.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-9.0F, -16.275F, -48.675F, 0.0F, 0.0F, 0.0F));

		root.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(28, 375).m_171480_().m_171488_(-0.5F, -9.725F, -2.325F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(7.0F, -15.8F, -52.675F, 0.0F, 0.0F, -0.2094F));

		root.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(28, 375).m_171488_(-1.5F, -9.725F, -2.325F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.0F, -15.8F, -52.675F, 0.0F, 0.0F, 0.2094F));

		// cube_r7 and cube_r16 are a mirrored pair, and so are cube_r15 and cube_r17. Their x
		// offsets, -41.925 and 38.925 or -42.25 and 39.25, both average -1.5, and their second and
		// third angles flip sign between the sides.
		root.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(437, 477).m_171480_().m_171488_(1.0F, 7.5F, 4.5F, 7.0F, 2.0F, 28.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-41.925F, -16.5F, -49.5F, -2.9399F, 1.3521F, -3.0319F));

		root.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(0, 421).m_171480_().m_171488_(-1.0F, -1.0F, -5.5F, 2.0F, 2.0F, 11.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-9.15F, -20.264F, -65.4895F, 0.9362F, 0.0067F, 0.265F));

		root.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(0, 421).m_171488_(-1.0F, -1.0F, -5.5F, 2.0F, 2.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.15F, -20.264F, -65.4895F, 0.9362F, -0.0067F, -0.265F));

		root.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(407, 486).m_171480_().m_171488_(-0.5F, -0.5F, 0.5F, 3.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.5F, -18.5F, -22.5F, -1.5708F, -0.9163F, 1.5708F));

		root.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(82, 411).m_171488_(-9.0F, -0.5F, -3.5F, 17.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -17.775F, -65.5F, 0.48F, 0.0F, 0.0F));

		root.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(212, 385).m_171488_(2.0F, 2.5F, -12.5F, 4.0F, 6.0F, 13.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.5F, -17.125F, -31.5F, -0.6545F, 0.0F, 0.0F));

		root.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(431, 479).m_171480_().m_171488_(6.5F, 0.5F, 10.5F, 3.0F, 1.0F, 10.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-17.0F, -13.5F, -8.5F, -3.1416F, 1.0036F, -3.1416F));

		root.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(431, 479).m_171488_(-9.5F, 0.5F, 10.5F, 3.0F, 1.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(14.0F, -13.5F, -8.5F, -3.1416F, -1.0036F, 3.1416F));

		root.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(58, 485).m_171488_(-6.0F, 8.5F, 5.5F, 6.0F, 1.0F, 26.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(39.25F, -16.5F, -48.5F, -2.8675F, -1.4385F, 2.9606F));

		root.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(437, 477).m_171488_(-8.0F, 7.5F, 4.5F, 7.0F, 2.0F, 28.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(38.925F, -16.5F, -49.5F, -2.9399F, -1.3521F, 3.0319F));

		root.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(54, 372).m_171480_().m_171488_(0.0F, 8.5F, 5.5F, 6.0F, 1.0F, 26.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-42.25F, -16.5F, -48.5F, -2.8675F, 1.4385F, -2.9606F));

		root.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(64, 448).m_171488_(-8.0F, -1.0F, -5.0F, 16.0F, 2.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5F, -23.6145F, -48.6491F, -0.3185F, 0.0F, 0.0F));

		root.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(129, 437).m_171488_(-8.0F, -1.0F, -8.0F, 16.0F, 2.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5F, -25.0F, -55.0F, 0.0742F, 0.0F, 0.0F));

		// control carries two small cubes with only a position offset, so it is not tilted.
		root.m_171599_("control", CubeListBuilder.m_171558_().m_171514_(168, 33).m_171488_(3.0F, -15.0F, -14.0F, 6.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(169, 47).m_171488_(5.0F, -14.0F, -17.0F, 2.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-7.5F, -1.0F, -50.0F));

		// No cubes are chained onto the seat's own builder. Its shape comes from cube_r20 and
		// cube_r21, tilted by -1.5708 (a quarter turn) and -0.2618 (15 degrees).
		PartDefinition seat = root.m_171599_("seat", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, -8.5F, -77.675F));

		seat.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(118, 178).m_171488_(-5.5F, -4.5F, -2.325F, 12.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 20.0F, -1.5708F, 0.0F, 0.0F));

		seat.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(90, 178).m_171488_(-5.5F, -7.5F, -2.325F, 12.0F, 11.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -3.0F, 27.0F, -0.2618F, 0.0F, 0.0F));

		// glass holds one upright cube plus six tilted children. cube_r22 at x 0.15 and cube_r26
		// at -17.65, added to glass's own 7.25, give 7.4 and -10.4, again centred on -1.5, with
		// opposite third angles of ±0.2094.
		PartDefinition glass = root.m_171599_("glass", CubeListBuilder.m_171558_().m_171514_(12, 446).m_171488_(-1.75F, -2.2F, 6.675F, 1.0F, 9.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(7.25F, -15.8F, -54.675F));

		glass.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(475, 284).m_171480_().m_171488_(-0.5F, -9.725F, -7.325F, 1.0F, 9.0F, 7.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(467, 254).m_171480_().m_171488_(-0.5F, -7.725F, -9.325F, 1.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(442, 256).m_171480_().m_171488_(-0.5F, -5.725F, -10.325F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(452, 280).m_171480_().m_171488_(-0.5F, -3.725F, -12.325F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.15F, 0.0F, 0.0F, 0.0F, 0.0F, -0.2094F));

		glass.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(130, 376).m_171480_().m_171488_(-0.5F, -3.725F, -4.325F, 1.0F, 9.0F, 9.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(130, 376).m_171480_().m_171488_(0.5F, -3.725F, -4.325F, 1.0F, 3.0F, 9.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.25F, -0.475F, 6.0F, 0.0F, 0.0F, 0.0F));

		glass.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(418, 264).m_171480_().m_171488_(-0.5F, -3.0F, -5.5F, 1.0F, 5.0F, 10.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.2F, -4.5F, 6.225F, -0.1108F, -0.0581F, -0.2125F));

		glass.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(402, 302).m_171488_(-9.15F, -0.5F, -4.5F, 15.0F, 1.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.1F, -3.975F, -10.825F, 0.9163F, 0.0F, 0.0F));

		glass.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(442, 256).m_171488_(-0.5F, -5.725F, -10.325F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(452, 280).m_171488_(-0.5F, -3.725F, -12.325F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(467, 254).m_171488_(-0.5F, -7.725F, -9.325F, 1.0F, 7.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(475, 284).m_171488_(-0.5F, -9.725F, -7.325F, 1.0F, 9.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-17.65F, 0.0F, 0.0F, 0.0F, 0.0F, 0.2094F));

		glass.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(418, 264).m_171488_(-0.5F, -3.0F, -5.5F, 1.0F, 5.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-16.3F, -4.5F, 6.225F, -0.1108F, 0.0581F, 0.2125F));

		// All three blades use the same 2 by 8 by 1 cube. Each later blade is a child of the one
		// before, with a sixth pose value of 2.0944, a third of a full turn (2π/3). The blades
		// therefore sit 120 degrees apart and all turn when propeller is rotated.
		PartDefinition propeller = root.m_171599_("propeller", CubeListBuilder.m_171558_().m_171514_(15, 232).m_171488_(-1.0F, 0.0F, 26.5F, 2.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5F, -12.5F, -99.5F, 0.0F, 0.0F, 0.9163F));

		// cube_r28, cube_r29 and cube_r30 sit at z 27.5, 27.75 and 27.25, within or just past each
		// blade's z range of 26.5 to 27.5. They are turned by ±0.7854, an eighth of a turn.
		propeller.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(58, 261).m_171488_(-1.0F, -1.0F, -2.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 27.5F, 0.0F, 0.0F, -0.7854F));

		// propeller2 adds 2.0944 to whatever angle propeller has.
		PartDefinition propeller2 = propeller.m_171599_("propeller2", CubeListBuilder.m_171558_().m_171514_(15, 232).m_171480_().m_171488_(-1.0F, 0.0F, 26.5F, 2.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 2.0944F));

		propeller2.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(58, 261).m_171480_().m_171488_(-1.0F, -1.0F, -2.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 27.75F, 0.0F, 0.0F, 0.7854F));

		// propeller3 adds another 2.0944, making 4.1888 from propeller in all. With a fourth
		// blade, this step would no longer give even spacing.
		PartDefinition propeller3 = propeller2.m_171599_("propeller3", CubeListBuilder.m_171558_().m_171514_(15, 232).m_171488_(-1.0F, 0.0F, 26.5F, 2.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 2.0944F));

		propeller3.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(57, 260).m_171488_(-1.0F, -1.0F, -2.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 27.25F, 0.0F, 0.0F, -0.7854F));

		// The two front wheels mirror each other both in part offset (-18.5 against 15.5) and in
		// cube x (5.025 to 9.025 against -9.025 to -5.025).
		root.m_171599_("front_right_wheel", CubeListBuilder.m_171558_().m_171514_(4, 298).m_171480_().m_171488_(5.025F, -8.0F, 6.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(175, 251).m_171480_().m_171488_(5.775F, -9.0F, 5.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-18.5F, 3.0F, -71.0F));

		root.m_171599_("front_left_wheel", CubeListBuilder.m_171558_().m_171514_(4, 298).m_171488_(-9.025F, -8.0F, 6.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(175, 251).m_171488_(-7.775F, -9.0F, 5.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(15.5F, 3.0F, -71.0F));

		// The 7-wide cube spans x -1.5 to 5.5, and the two 2-wide cubes at -1.0 and 3.0 are
		// centred on 0 and 4. Both groups centre on 2.0, and the part's -3.5 offset brings that to
		// -1.5.
		root.m_171599_("rear_wheel", CubeListBuilder.m_171558_().m_171514_(17, 262).m_171488_(-1.5F, -8.0F, -30.0F, 7.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(201, 252).m_171488_(3.0F, -9.0F, -31.0F, 2.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(201, 252).m_171480_().m_171488_(-1.0F, -9.0F, -31.0F, 2.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-3.5F, 0.0F, 3.0F));

		// Every texture offset pair used above stays below 512, the two values passed here.
		return LayerDefinition.m_171565_(meshdefinition, 512, 512);
	}

	/**
	 * Only the propeller is posed here, and the other parts keep the poses from createBodyLayer.
	 * The angle comes from AircraftRenderer.getPropellerRotation given the entity and limbSwing.
	 * Because propeller2 and propeller3 are descendants, this one assignment turns all three
	 * blades. The other arguments are not used.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Spin the propeller around its z axis
		propeller.f_104205_ = AircraftRenderer.getPropellerRotation(entity, limbSwing);
	}

	/**
	 * Draws the full model through bone alone, passing light, overlay and colour through
	 * unchanged. Every part hangs under root, so no other part needs its own call.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		this.bone.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
