/*
 * Client-side handlers for a player riding an AircraftEntity. They turn the local pilot's key and
 * mouse state into packets sent only on change, tilt riders when they are rendered, place and
 * rotate the camera while riding, and switch camera perspective on mount and dismount. Static
 * fields carry state from tick to tick: the last value sent for each control, key-edge flags,
 * keyboard and mouse pitch/roll totals, and a camera distance multiplier. Mouse totals are fed
 * from outside through accumulateMousePitch/Roll and zeroed at the end of each player tick spent
 * riding.
 */
package com.gmail.rawlxxxviii.raws_aircraft.client;

import com.gmail.rawlxxxviii.raws_aircraft.client.hud.AircraftHud;
import com.gmail.rawlxxxviii.raws_aircraft.config.ClientConfig;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;
import com.gmail.rawlxxxviii.raws_aircraft.items.AircraftPaintSwatchItem;
import com.gmail.rawlxxxviii.raws_aircraft.network.PacketHandler;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.Brake_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.ChangeThrottle_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.OpenPlaneInventory_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.Pitch_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.PrimaryAction_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.Roll_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.SecondaryAction_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.Yaw_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.other.OnEnterAircraftPerspective;
import com.gmail.rawlxxxviii.raws_aircraft.other.OnLeaveAircraftPerspective;
import com.gmail.rawlxxxviii.raws_aircraft.other.PassengerPositionData;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModItems;
import com.gmail.rawlxxxviii.raws_aircraft.util.FileUtil;
import com.gmail.rawlxxxviii.raws_aircraft.util.MathUtil;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Quaternion;
import com.mojang.math.Vector3f;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class ClientEvents {
	/**
	 * Perspective to restore after leaving an aircraft, loaded through FileUtil when the class
	 * initializes; while it is null the REMEMBER branch in onAircraftMount leaves the camera
	 * unchanged.
	 */
	@Nullable
	private static CameraType lastKnownOutsideAircraftCameraPerspective = FileUtil.getLastOutsideAircraftCameraType();
	/**
	 * Perspective to restore when boarding again, loaded and used the same way as the outside
	 * value above.
	 */
	@Nullable
	private static CameraType lastKnownInsideAircraftCameraPerspective = FileUtil.getLastInsideAircraftCameraType();

	/**
	 * Key states from the previous tick, used for edge detection so each press and each release
	 * sends exactly one packet.
	 */
	private static boolean wasBrakeKeyDown = false;
	private static boolean wasPrimaryActionKeyDown = false;
	private static boolean wasSecondaryActionKeyDown = false;

	/**
	 * Values last sent to the server; a new packet goes out only when the freshly computed value
	 * differs from these.
	 */
	private static byte lastThrottleInput = 0;
	private static byte lastPitchInput = 0;
	private static byte lastYawInput = 0;
	private static byte lastRollInput = 0;

	/**
	 * Keyboard stick totals, built up by sensitivity while a key is held and worn down by falloff
	 * after it is released; stored as bytes, so fractional steps are dropped on every update.
	 */
	private static byte accumulatedKeyboardPitchInput = 0;
	private static byte accumulatedKeyboardRollInput = 0;

	/**
	 * Mouse totals summed between ticks by the accumulate methods and zeroed at the end of each
	 * tick spent riding.
	 */
	private static byte accumulatedMousePitchInput = 0;
	private static byte accumulatedMouseRollInput = 0;

	/**
	 * Scales the third-person camera offset in onCameraSetup; changed only through
	 * setCameraDistanceMultiplier.
	 */
	private static float cameraDistanceMultiplier = 1.0F;

	static {
		// Registered on the mod event bus in the static initializer because the overlay and colour
		// registration events are fired there, not on the Forge bus that the annotation subscribes
		// to.
		IEventBus eventBus = FMLJavaModLoadingContext.get().getModEventBus();
		eventBus.addListener(AircraftHud::registerHUDOverlay);
		eventBus.addListener(ClientEvents::getAircraftItemColor);
	}

	/**
	 * These sensitivity getters read ClientConfig on every call rather than caching, so config
	 * edits apply on the next tick.
	 */
	public static float getMouseRollSensitivity() {
		return ClientConfig.mouseControlRollSensitivity.get().floatValue();
	}

	public static float getMousePitchSensitivity() {
		return ClientConfig.mouseControlPitchSensitivity.get().floatValue();
	}

	public static float getKeyboardPitchSensitivity() {
		return ClientConfig.keyboardControlPitchIncrease.get().floatValue();
	}

	public static float getKeyboardPitchFalloff() {
		return ClientConfig.keyboardControlPitchFalloff.get().floatValue();
	}

	public static float getKeyboardRollSensitivity() {
		return ClientConfig.keyboardControlRollIncrease.get().floatValue();
	}

	public static float getKeyboardRollFalloff() {
		return ClientConfig.keyboardControlRollFalloff.get().floatValue();
	}

	/**
	 * Steps are multiplicative and uneven: from 1.0 a decrease gives 0.95, and a following
	 * increase gives 1.045 rather than 1.0.
	 */
	public static void decreaseCameraDistance() {
		setCameraDistanceMultiplier(ClientEvents.cameraDistanceMultiplier * .95f);
	}

	public static void increaseCameraDistance() {
		setCameraDistanceMultiplier(ClientEvents.cameraDistanceMultiplier * 1.1f);
	}

	/**
	 * Every write passes through Mth.m_14036_ with bounds 0.5 and 1.5.
	 */
	public static void setCameraDistanceMultiplier(float value) {
		ClientEvents.cameraDistanceMultiplier = Mth.m_14036_(value, .5f, 1.5f);
	}

	/**
	 * Mouse steering applies only to the pilot of the vehicle the local player rides; holding
	 * MODIFY_MOUSE_INPUT flips the configured default, so with default on and the key down the
	 * result is false.
	 */
	public static boolean isPilotingWithMouseControl() {
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		if (player == null) return false;

		if (player.m_20202_() instanceof AircraftEntity aircraft && aircraft.isPilot(player)) {
			Boolean defaultMouseOn = ClientConfig.isAircraftMouseControlsDefaultOn.get();

			if (KeyBinding.MODIFY_MOUSE_INPUT.m_90857_()) return !defaultMouseOn;
			else return defaultMouseOn;
		}
		return false;
	}

	/**
	 * Registers colour providers rather than returning a colour: one per item from
	 * ModItems.getAircraftItems, plus the paint swatch.
	 */
	public static void getAircraftItemColor(final RegisterColorHandlersEvent.Item event) {
		ModItems.getAircraftItems().forEach(e -> event.register(AircraftEntity::getItemColor, e));
		event.register(AircraftPaintSwatchItem::getItemColor, ModItems.AIRCRAFT_PAINT_SWATCH.get());
	}

	/**
	 * Each pose-stack call here is matched by one in onRenderPost under the same vehicle test; if
	 * the two tests diverged, the stack would be left unbalanced.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onRenderPre(RenderLivingEvent.Pre<LivingEntity, ?> event) {
		LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
		if (localPlayer == null) return;

		LivingEntity passenger = event.getEntity();
		if (passenger.m_20201_() instanceof AircraftEntity aircraft) {
			PoseStack matrixStack = event.getPoseStack();
			matrixStack.m_85836_();

			// Moves to the pivot, rotates, then moves back, so riders turn about the aircraft's
			// pivot instead of their own origin.
			Vector3f pivotPoint = aircraft.getPivotPointOffset();
			matrixStack.m_85837_(pivotPoint.m_122239_(), pivotPoint.m_122260_(), pivotPoint.m_122269_());

			// Orientation is interpolated between the previous and client quaternions by partial
			// tick, then rebuilt with its second and third components negated before it is
			// applied.
			Quaternion quaternion = MathUtil.lerpQ(event.getPartialTick(), aircraft.getQ_Prev(), aircraft.getQ_Client());
			quaternion.m_80143_(quaternion.m_80140_(), -quaternion.m_80150_(), -quaternion.m_80153_(), quaternion.m_80156_());
			matrixStack.m_85845_(quaternion);

			// Aircraft yaw is interpolated separately and applied as its own rotation about
			// Vector3f.f_122225_.
			float rotationYaw = MathUtil.lerpAngle(event.getPartialTick(), aircraft.f_19859_, aircraft.m_146908_());
			matrixStack.m_85845_(Vector3f.f_122225_.m_122240_(rotationYaw));

			matrixStack.m_85837_(-pivotPoint.m_122239_(), -pivotPoint.m_122260_(), -pivotPoint.m_122269_());

			// CORRECT ROTATION OF ENTITIES ON THE PLANE
			if (!localPlayer.m_7306_(passenger)) aircraft.applyYawToOtherEntity(passenger);
			// When roll is more than 90 degrees from level, the head field is reflected about the
			// aircraft yaw (yaw 30, head 40 gives 20). onRenderPost applies the same reflection,
			// which restores the original value, provided yaw and roll are unchanged in between.
			if (MathUtil.degreesDifferenceAbs(aircraft.rotationRoll, 0) > 90) passenger.f_20885_ = aircraft.m_146908_() * 2 - passenger.f_20885_;
			// The same reflection for the previous-tick field, tested against the previous roll.
			if (MathUtil.degreesDifferenceAbs(aircraft.prevRotationRoll, 0) > 90) passenger.f_20886_ = aircraft.f_19859_ * 2 - passenger.f_20886_;
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onRenderPost(RenderLivingEvent.Post<LivingEntity, ?> event) {
		LivingEntity passenger = event.getEntity();

		// CORRECT ROTATION OF ENTITIES ON THE PLANE
		if (passenger.m_20201_() instanceof AircraftEntity aircraft) {
			// Closes the pose-stack entry opened in onRenderPre.
			event.getPoseStack().m_85849_();

			// Second reflection: 2a - (2a - v) = v, which undoes the change made before rendering.
			if (MathUtil.degreesDifferenceAbs(aircraft.rotationRoll, 0) > 90) passenger.f_20885_ = aircraft.m_146908_() * 2 - event.getEntity().f_20885_;
			if (MathUtil.degreesDifferenceAbs(aircraft.prevRotationRoll, 0) > 90) passenger.f_20886_ = aircraft.f_19859_ * 2 - event.getEntity().f_20886_;
		}
	}

	/**
	 * Every client tick, each aircraft returned by a query around the local player's bounding box
	 * (grown with 100.0) runs tickForceRenderCheck against that player.
	 */
	@SubscribeEvent
	public static void onAircraftTick(TickEvent.ClientTickEvent event) {
		ClientLevel level = Minecraft.m_91087_().f_91073_;
		LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;

		if (level != null && localPlayer != null) {
			List<AircraftEntity> aircraftEntities = level.m_45976_(AircraftEntity.class, localPlayer.m_20191_().m_82400_(100.0));
			aircraftEntities.forEach(e -> e.tickForceRenderCheck(localPlayer));
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onClientPlayerTick(TickEvent.PlayerTickEvent event) {
		Minecraft minecraft = Minecraft.m_91087_();
		CameraType cameraType = minecraft.f_91066_.m_92176_();

		// PlayerTickEvent also fires for other players and for both phases, so input is handled
		// once per tick, at END, for the local player only.
		if (event.phase == TickEvent.Phase.END && event.player instanceof LocalPlayer localPlayer) {
			// TOGGLE DEFAULT AIRCRAFT MOUSE INPUT
			if (KeyBinding.TOGGLE_DEFAULT_MOUSE_INPUT.m_90859_()) {
				// Flips the saved default and tells the player the new mode in chat.
				ClientConfig.isAircraftMouseControlsDefaultOn.set(!ClientConfig.isAircraftMouseControlsDefaultOn.get());
				localPlayer.m_213846_(
						Component.m_237113_("Aircraft default mouse behavior: ").m_130940_(ChatFormatting.GRAY)
						         .m_7220_(ClientConfig.isAircraftMouseControlsDefaultOn.get() ? Component.m_237113_("control stick").m_130940_(ChatFormatting.DARK_AQUA) : Component.m_237113_("look around").m_130940_(ChatFormatting.GREEN)));
			}

			if (localPlayer.m_20202_() instanceof AircraftEntity aircraft) {
				if (KeyBinding.TOGGLE_HUD_DETAILS.m_90859_()) ClientConfig.isShowAircraftHudDetails.set(!ClientConfig.isShowAircraftHudDetails.get());

				// APPLY YAW TO PLAYER
				if (cameraType != CameraType.FIRST_PERSON) {
					if (isPilotingWithMouseControl()) {
						localPlayer.m_146926_(cameraType == CameraType.THIRD_PERSON_BACK ? aircraft.getFixedThirdPersonCameraPitch() : -aircraft.getFixedThirdPersonCameraPitch());
						aircraft.applyFullYawToEntity(localPlayer);
					} else {
						aircraft.applyYawToEntity(localPlayer);
					}
				}

				// AIRCRAFT INVENTORY - AVAILABLE TO BOTH PILOT AND PASSENGER
				if (KeyBinding.OPEN_PLANE_INVENTORY_KEY.m_90859_() && minecraft.f_91080_ == null && minecraft.m_91265_() == null) {
					PacketHandler.sendToServer(new OpenPlaneInventory_C2S_Packet());
				}

				// CHANGE CAMERA DISTANCE - AVAILABLE TO BOTH PILOT AND PASSENGER
				if (aircraft.isPassenger(localPlayer)) {
					// Because of else-if, only one distance step happens per tick even when both
					// keys fire.
					if (KeyBinding.INCREASE_CAMERA_DISTANCE.m_90859_()) {
						increaseCameraDistance();
					} else if (KeyBinding.DECREASE_CAMERA_DISTANCE.m_90859_()) {
						decreaseCameraDistance();
					}
				}

				if (aircraft.isPilot(localPlayer)) {
					// PRIMARY AIRCRAFT ACTION - AVAILABLE ONLY TO PILOT
					boolean isPrimaryActionKeyDown = KeyBinding.PRIMARY_ACTION_KEY.m_90857_();
					// The packet carries the new state, so the server sees one message on press
					// and one on release.
					if (wasPrimaryActionKeyDown != isPrimaryActionKeyDown) {
						PacketHandler.sendToServer(new PrimaryAction_C2S_Packet(isPrimaryActionKeyDown));
						wasPrimaryActionKeyDown = isPrimaryActionKeyDown;
					}

					// SECONDARY AIRCRAFT ACTION - AVAILABLE ONLY TO PILOT
					boolean isSecondaryActionKeyDown = KeyBinding.SECONDARY_ACTION_KEY.m_90857_();
					if (wasSecondaryActionKeyDown != isSecondaryActionKeyDown) {
						PacketHandler.sendToServer(new SecondaryAction_C2S_Packet(isSecondaryActionKeyDown));
						wasSecondaryActionKeyDown = isSecondaryActionKeyDown;
					}

					// BRAKE - AVAILABLE ONLY TO PILOT
					boolean isBrakeKeyDown = KeyBinding.BRAKE_KEY.m_90857_();
					if (wasBrakeKeyDown != isBrakeKeyDown) {
						PacketHandler.sendToServer(new Brake_C2S_Packet(isBrakeKeyDown));
						wasBrakeKeyDown = isBrakeKeyDown;
					}

					// THROTTLE - AVAILABLE ONLY TO PILOT
					// -1 -> 0 -> 1
					byte throttle = (byte) Boolean.compare(KeyBinding.THROTTLE_UP_KEY.m_90857_(), KeyBinding.THROTTLE_DOWN_KEY.m_90857_());
					// Boolean.compare yields 1 for up only, -1 for down only, and 0 for both or
					// neither.
					if (throttle != lastThrottleInput) {
						PacketHandler.sendToServer(new ChangeThrottle_C2S_Packet(throttle));
						lastThrottleInput = throttle;
					}

					// PITCH - AVAILABLE ONLY TO PILOT
					// -1 -> 0 -> 1
					int pitchKeyDirection = Boolean.compare(KeyBinding.PITCH_UP_KEY.m_90857_(), KeyBinding.PITCH_DOWN_KEY.m_90857_());
					// Reversing direction first zeroes the total so the stick jumps through
					// centre. With sensitivity 10, holding up gives 10, 20, 30, then pressing down
					// gives -10. With sensitivity 2.5 the byte cast gives 2, 4, 6: the fraction is
					// lost every tick.
					if (pitchKeyDirection != 0) {
						if (pitchKeyDirection > 0 && accumulatedKeyboardPitchInput < 0 || pitchKeyDirection < 0 && accumulatedKeyboardPitchInput > 0) accumulatedKeyboardPitchInput = 0;

						accumulatedKeyboardPitchInput = (byte) Mth.m_14036_(accumulatedKeyboardPitchInput + pitchKeyDirection * getKeyboardPitchSensitivity(), -100.0F, 100.0F);
					} else if (accumulatedKeyboardPitchInput > 0) {
						// Decays toward zero without crossing it: 30 with falloff 8 goes 22, 14,
						// 6, 0.
						accumulatedKeyboardPitchInput = (byte) java.lang.Math.max(accumulatedKeyboardPitchInput - getKeyboardPitchFalloff(), 0.0F);
					} else if (accumulatedKeyboardPitchInput < 0) {
						accumulatedKeyboardPitchInput = (byte) java.lang.Math.min(accumulatedKeyboardPitchInput + getKeyboardPitchFalloff(), 0.0F);
					}

					// ROLL - AVAILABLE ONLY TO PILOT
					// -1 -> 0 -> 1
					int rollKeyDirection = Boolean.compare(KeyBinding.ROLL_RIGHT_KEY.m_90857_(), KeyBinding.ROLL_LEFT_KEY.m_90857_());

					if (rollKeyDirection != 0) {
						// Roll follows the same reset, build-up and decay rules as pitch.
						if (rollKeyDirection > 0 && accumulatedKeyboardRollInput < 0 || rollKeyDirection < 0 && accumulatedKeyboardRollInput > 0) accumulatedKeyboardRollInput = 0;

						accumulatedKeyboardRollInput = (byte) Mth.m_14036_(accumulatedKeyboardRollInput + rollKeyDirection * getKeyboardRollSensitivity(), -100.0F, 100.0F);
					} else if (accumulatedKeyboardRollInput > 0) {
						accumulatedKeyboardRollInput = (byte) java.lang.Math.max(accumulatedKeyboardRollInput - getKeyboardRollFalloff(), 0.0F);
					} else if (accumulatedKeyboardRollInput < 0) {
						accumulatedKeyboardRollInput = (byte) java.lang.Math.min(accumulatedKeyboardRollInput + getKeyboardRollFalloff(), 0.0F);
					}

					// Mouse totals count only while mouse steering is active; otherwise keyboard
					// input alone is used. Either result is cut to tens.
					byte pitch = toTens(isPilotingWithMouseControl() ? (byte) Mth.m_14045_(accumulatedKeyboardPitchInput + accumulatedMousePitchInput, -100, 100) : accumulatedKeyboardPitchInput);
					byte roll = toTens(isPilotingWithMouseControl() ? (byte) Mth.m_14045_(accumulatedKeyboardRollInput + accumulatedMouseRollInput, -100, 100) : accumulatedKeyboardRollInput);

					// Since values are cut to tens, a packet is sent only when the stick crosses a
					// multiple of ten.
					if (pitch != lastPitchInput) {
						PacketHandler.sendToServer(new Pitch_C2S_Packet(pitch));
						lastPitchInput = pitch;
					}

					if (roll != lastRollInput) {
						PacketHandler.sendToServer(new Roll_C2S_Packet(roll));
						lastRollInput = roll;
					}

					// Yaw has no accumulation: it is -100, 0 or 100 directly from the keys.
					byte yaw = (byte) (Boolean.compare(KeyBinding.YAW_RIGHT_KEY.m_90857_(), KeyBinding.YAW_LEFT_KEY.m_90857_()) * 100);
					if (yaw != lastYawInput) {
						PacketHandler.sendToServer(new Yaw_C2S_Packet(yaw));
						lastYawInput = yaw;
					}
				}

				// Runs for any rider, pilot or not, so mouse input affects only the tick following
				// it; totals gathered while not riding remain until the next riding tick.
				ClientEvents.accumulatedMousePitchInput = ClientEvents.accumulatedMouseRollInput = 0;
			}
		}
	}

	/**
	 * Truncates toward zero: 37 gives 30, -37 gives -30, 9 gives 0.
	 */
	private static byte toTens(byte value) {
		return (byte) ((int) (value / 10f) * 10);
	}

	public static void accumulateMouseRoll(byte value) {
		// The sum goes through Mth.m_14045_ with bounds -100 and 100 before the byte cast.
		accumulatedMouseRollInput = (byte) Mth.m_14045_(accumulatedMouseRollInput + value, -100, 100);
	}

	public static void accumulateMousePitch(byte value) {
		accumulatedMousePitchInput = (byte) Mth.m_14045_(accumulatedMousePitchInput + value, -100, 100);
	}

	public static void resetAircraftInput() {
		// Clears edge flags and last-sent values but not the stick totals; afterwards any pressed
		// key or non-zero control is resent, while zero counts as already sent.
		wasPrimaryActionKeyDown = wasSecondaryActionKeyDown = wasBrakeKeyDown = false;

		lastThrottleInput = lastPitchInput = lastYawInput = lastRollInput = 0;
	}

	/**
	 * Handles client side logic when player starts mounting/dismounting an AircraftEntity.
	 */
	@SuppressWarnings("resource")
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onAircraftMount(EntityMountEvent event) {
		// Acts only when the thing being mounted is an aircraft and the mounting player matches
		// the local player.
		if (event.getEntityBeingMounted() instanceof AircraftEntity aircraft && event.getEntityMounting() instanceof Player player && Minecraft.m_91087_().f_91074_ != null && player.m_7306_(Minecraft.m_91087_().f_91074_)) {
			if (event.isMounting()) {
			}

			// CLIENT
			if (event.getEntity().f_19853_.f_46443_) {
				// On mount, the current view becomes the outside perspective, then the configured
				// enter mode is applied; REMEMBER restores the inside perspective only if one is
				// known.
				if (event.isMounting()) {
					setLastKnownOutsideAircraftCameraPerspective(getCurrentCameraPerspective());

					OnEnterAircraftPerspective configValue = ClientConfig.getOnEnterAircraftPerspective();
					if (configValue == OnEnterAircraftPerspective.FIRST_PERSON) setCameraPerspective(CameraType.FIRST_PERSON);
					else if (configValue == OnEnterAircraftPerspective.THIRD_PERSON) setCameraPerspective(CameraType.THIRD_PERSON_BACK);
					else if (configValue == OnEnterAircraftPerspective.REMEMBER && lastKnownInsideAircraftCameraPerspective != null) setCameraPerspective(lastKnownInsideAircraftCameraPerspective);

				} else {
					// On dismount, the same steps run mirrored, saving the inside view and
					// applying the leave mode.
					setLastKnownInsideAircraftCameraPerspective(getCurrentCameraPerspective());

					OnLeaveAircraftPerspective configValue = ClientConfig.getOnLeaveAircraftPerspective();
					if (configValue == OnLeaveAircraftPerspective.FIRST_PERSON) setCameraPerspective(CameraType.FIRST_PERSON);
					else if (configValue == OnLeaveAircraftPerspective.THIRD_PERSON) setCameraPerspective(CameraType.THIRD_PERSON_BACK);
					else if (configValue == OnLeaveAircraftPerspective.REMEMBER && lastKnownOutsideAircraftCameraPerspective != null) setCameraPerspective(lastKnownOutsideAircraftCameraPerspective);

					// Ensures the next flight sends fresh packets instead of being suppressed by
					// stale last values.
					resetAircraftInput();
				}
			}
		}
	}

	/**
	 * Set rotation for player when they're mounting on AircraftEntity.
	 */
	private static void setPlayerRotationOnMount(AircraftEntity aircraft, Player player) {
		// Does nothing when no seat data is available; pitch is copied from the aircraft, and yaw
		// is set to the seat's yaw only in first person.
		PassengerPositionData positionData = aircraft.getPassengerPositionDataOfFirstAvailableSeat();

		if (positionData == null) return;

		player.f_19860_ = aircraft.m_146909_(); // player.lastRotationPitch
		player.m_146926_(aircraft.m_146909_()); // player.currentRotationPitch

		if (getCurrentCameraPerspective() == CameraType.FIRST_PERSON) {
			player.m_146922_(0 + positionData.getYaw()); // currentRotationYaw
			player.m_5616_(0 + positionData.getYaw()); // rotationYawHead
			player.m_5618_(0 + positionData.getYaw()); // renderYawOffset
		}
	}

	public static void setLastKnownOutsideAircraftCameraPerspective(CameraType value) {
		lastKnownOutsideAircraftCameraPerspective = value;
		// Persisted through FileUtil as well, so the value outlives the session via the field
		// initializers.
		FileUtil.setLastOutsideAircraftCameraType(value);

	}

	public static void setLastKnownInsideAircraftCameraPerspective(CameraType value) {
		lastKnownInsideAircraftCameraPerspective = value;
		FileUtil.setLastInsideAircraftCameraType(value);
	}

	private static CameraType getCurrentCameraPerspective() {
		Minecraft minecraft = Minecraft.m_91087_();
		return minecraft.f_91066_.m_92176_();
	}

	/**
	 * The old type is captured before the change; f_91063_.m_109106_ is called only when m_90612_
	 * differs between the old and new types, receiving m_91288_ if the new flag is true and null
	 * otherwise.
	 */
	private static void setCameraPerspective(CameraType newValue) {
		Minecraft minecraft = Minecraft.m_91087_();
		CameraType cameratype = minecraft.f_91066_.m_92176_();
		minecraft.f_91066_.m_92157_(newValue);

		if (cameratype.m_90612_() != minecraft.f_91066_.m_92176_().m_90612_()) {
			minecraft.f_91063_.m_109106_(minecraft.f_91066_.m_92176_().m_90612_() ? minecraft.m_91288_() : null);
		}

	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onCameraSetup(ViewportEvent.ComputeCameraAngles event) {
		Camera camera = event.getCamera();
		Entity player = camera.m_90592_();

		if (player.m_20202_() instanceof AircraftEntity aircraft) {
			double partialTicks = event.getPartialTick();

			// Third-person branch: the camera is shifted by the m_90566_ result for 4 x (aircraft
			// multiplier - 1), scaled by cameraDistanceMultiplier; an aircraft multiplier of 2
			// with a local 1.5 passes 4 and scales by 1.5.
			if (camera.m_90594_()) {
				camera.m_90568_(-camera.m_90566_(4.0D * (aircraft.getCameraDistanceMultiplayer() - 1.0)) * (double) ClientEvents.cameraDistanceMultiplier, 0.0D, 0.0D);
			} else {
				// Visual fix for first person camera
				Vector3f pivotPoint = aircraft.getPivotPointOffset();

				// Aircraft Rotations
				Quaternion qPrev = aircraft.getQ_Prev();
				Quaternion qNow = aircraft.getQ_Client();

				// Local Player Offset
				Vector3f playerEyeOffsetPrev = aircraft.getPassengerFirstPersonEyeOffset(player);
				// The seat eye offset is taken relative to the pivot, then one copy is turned by
				// the previous rotation and one by the current rotation, so the position can be
				// interpolated.
				playerEyeOffsetPrev.m_122267_(pivotPoint);
				Vector3f playerEyeOffsetNow = playerEyeOffsetPrev.m_122281_();
				playerEyeOffsetPrev.m_122251_(qPrev);
				playerEyeOffsetNow.m_122251_(qNow);

				// Player's height Offset
				Vector3f eyePrev = new Vector3f(0.0F, 1.62F, 0.0F);
				// The height vector is rotated the same way, once per rotation.
				Vector3f eyeNow = eyePrev.m_122281_();
				eyePrev.m_122251_(qPrev);
				eyeNow.m_122251_(qNow);

				// Move camera beside aircraft pivot point
				camera.m_90581_(
						// Positions
						new Vec3(
								// x
								Mth.m_14139_(partialTicks, player.f_19854_ - eyePrev.m_122239_() - playerEyeOffsetPrev.m_122239_(), player.m_20185_() - eyeNow.m_122239_() - playerEyeOffsetNow.m_122239_()) + pivotPoint.m_122239_(),
								// y
								Mth.m_14139_(partialTicks, player.f_19855_ + eyePrev.m_122260_() + playerEyeOffsetPrev.m_122260_(), player.m_20186_() + eyeNow.m_122260_() + playerEyeOffsetNow.m_122260_()) + pivotPoint.m_122260_(),
								// z
								Mth.m_14139_(partialTicks, player.f_19856_ + eyePrev.m_122269_() + playerEyeOffsetPrev.m_122269_(), player.m_20189_() + eyeNow.m_122269_() + playerEyeOffsetNow.m_122269_()) + pivotPoint.m_122269_()
						));


				// Without mouse steering, the player's own yaw and the event pitch are layered
				// onto the aircraft rotation so they can look around; with mouse steering the view
				// follows the aircraft alone.
				if (!isPilotingWithMouseControl()) {
					qPrev.m_80148_(Vector3f.f_122225_.m_122240_(player.f_19859_));
					qPrev.m_80148_(Vector3f.f_122223_.m_122240_(event.getPitch()));
					qNow.m_80148_(Vector3f.f_122225_.m_122240_(player.m_146908_()));
					qNow.m_80148_(Vector3f.f_122223_.m_122240_(event.getPitch()));
				}

				// Both rotations are converted to Euler angles, and each angle is interpolated by
				// partial tick; pitch and roll are negated when written back.
				MathUtil.EulerAngles eulerAnglesPrev = MathUtil.toEulerAngles(qPrev);
				MathUtil.EulerAngles eulerAnglesNow = MathUtil.toEulerAngles(qNow);

				event.setPitch((-(float) MathUtil.lerpAngle(partialTicks, eulerAnglesPrev.pitch, eulerAnglesNow.pitch)));
				event.setYaw((float) MathUtil.lerpAngle(partialTicks, eulerAnglesPrev.yaw, eulerAnglesNow.yaw));
				event.setRoll(-(float) MathUtil.lerpAngle(partialTicks, eulerAnglesPrev.roll, eulerAnglesNow.roll));
			}
		}
	}
}
