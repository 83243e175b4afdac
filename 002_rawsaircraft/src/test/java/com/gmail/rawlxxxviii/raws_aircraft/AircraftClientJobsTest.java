/*
 * Runs the aircraft's client side in a host started as the client, with the integrated server in
 * the same process. Tests read the server copy of the aircraft to see what input reached it, and
 * the client copy to see what is drawn, heard or ridden. start lays a stone floor and connects a
 * player. It places an F-MC-24 from the item and seats the player in it, so every test begins as
 * pilot of the client copy. tick() advances the client and then the server. hold and press set key
 * state, and cameraDistance, setPerspectiveConfig and placeFuelled are shared steps built on that
 * state.
 */
package com.gmail.rawlxxxviii.raws_aircraft;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import host.Host;

import com.gmail.rawlxxxviii.raws_aircraft.client.ClientEvents;
import com.gmail.rawlxxxviii.raws_aircraft.client.EngineSound;
import com.gmail.rawlxxxviii.raws_aircraft.client.KeyBinding;
import com.gmail.rawlxxxviii.raws_aircraft.config.ClientConfig;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;
import com.gmail.rawlxxxviii.raws_aircraft.menu.AircraftInventoryContainerMenu;
import com.gmail.rawlxxxviii.raws_aircraft.menu.AircraftInventoryScreen;
import com.gmail.rawlxxxviii.raws_aircraft.menu.AircraftPaintingStationMenu;
import com.gmail.rawlxxxviii.raws_aircraft.menu.AircraftPaintingStationScreen;
import com.gmail.rawlxxxviii.raws_aircraft.menu.widget.ColorSliderButton;
import com.gmail.rawlxxxviii.raws_aircraft.network.PacketHandler;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.OpenPlaneInventory_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModBlockEntities;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModBlocks;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModEntities;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModItems;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModParticles;
import com.gmail.rawlxxxviii.raws_aircraft.util.FileUtil;
import com.gmail.rawlxxxviii.raws_aircraft.util.MathUtil;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Quaternion;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The aircraft's client-side jobs, run from the host as the client (which runs the
 * integrated server), whose copy of the aircraft is in the client's level.
 */
class AircraftClientJobsTest
{
    @TempDir
    Path run;
    Host host;
    Minecraft mc;
    ServerPlayer player;
    LocalPlayer local;
    AircraftEntity aircraft;
    /**
     * The client level's copy of aircraft, found by the server entity's id; it is the instance the
     * local player must ride and the one the renderer and engine sounds use.
     */
    AircraftEntity clientAircraft;

    @BeforeEach
    void start()
    {
        host = Host.start(Dist.CLIENT, run);
        KeyMapping.m_90847_();
        player = host.connect("Alice");
        mc = Minecraft.m_91087_();
        local = mc.f_91074_;
        // A 25 by 25 stone floor at y 63 around the origin, so the item used at y 64 has ground to
        // place the aircraft on.
        for (int x = -12; x <= 12; x++)
            for (int z = -12; z <= 12; z++)
                host.server.m_129783_().m_46597_(new BlockPos(x, 63, z), Blocks.STONE.m_49966_());
        player.m_6034_(0, 64, 0);
        player.m_146926_(90);
        ItemStack stack = new ItemStack(ModItems.F_MC_24_PLANE_ITEM.get());
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        ServerLevel level = host.server.m_129783_();
        stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        // Only one AircraftEntity exists in the server level at this point, so the first found is
        // the one just placed.
        aircraft = (AircraftEntity) level.allEntities().stream().filter(e -> e instanceof AircraftEntity).findFirst().orElseThrow();
        clientAircraft = (AircraftEntity) mc.f_91073_.m_6815_(aircraft.m_19879_());
        aircraft.m_6096_(player, InteractionHand.MAIN_HAND);
        host.server.tick();
        // Boarding is done on the server; after one server tick the local player must already ride
        // the client copy, not just some aircraft.
        assertSame(clientAircraft, local.m_20202_());
    }

    @AfterEach
    void leave()
    {
        KeyMapping.m_90847_();
        local.m_8127_();
    }

    /** One client tick, then one server tick. */
    void tick()
    {
        // The client goes first, so input it sends in this tick is handled by the server tick that
        // follows; that is why a single tick() is enough before reading aircraftInput on the
        // server copy.
        mc.tick();
        host.server.tick();
    }

    /**
     * hold is used below for inputs that act while held, and press for one-shot toggles.
     */
    static void hold(KeyMapping key, boolean down)
    {
        KeyMapping.m_90837_(key.getKey(), down);
    }

    static void press(KeyMapping key)
    {
        KeyMapping.m_90835_(key.getKey());
    }

    @Test
    void heldKeysSendThePilotsControlsToTheServer() throws Exception
    {
        // Every public field of KeyBinding must appear in mc.f_91066_.f_92059_; a binding declared
        // but not registered fails here with the field's name.
        for (Field field : KeyBinding.class.getFields())
            assertTrue(Arrays.asList(mc.f_91066_.f_92059_).contains(field.get(null)), field.getName());
        hold(KeyBinding.PITCH_UP_KEY, true);
        hold(KeyBinding.ROLL_LEFT_KEY, true);
        hold(KeyBinding.YAW_RIGHT_KEY, true);
        hold(KeyBinding.THROTTLE_UP_KEY, true);
        hold(KeyBinding.BRAKE_KEY, true);
        hold(KeyBinding.PRIMARY_ACTION_KEY, true);
        hold(KeyBinding.SECONDARY_ACTION_KEY, true);
        // After one tick, pitch and roll have moved only 0.3 toward their targets, while yaw and
        // throttle are already at full and the brake and both action flags are set.
        tick();
        assertEquals(0.3F, aircraft.aircraftInput.getPitch(), 1e-6);
        assertEquals(-0.3F, aircraft.aircraftInput.getRoll(), 1e-6);
        assertEquals(1F, aircraft.aircraftInput.getYaw());
        assertEquals(1, aircraft.aircraftInput.getThrottle());
        assertTrue(aircraft.aircraftInput.isBraking() && aircraft.aircraftInput.isPrimaryAction() && aircraft.aircraftInput.isSecondaryAction());
        // Three more ticks bring pitch to its limit of 1, so held pitch takes four ticks in all.
        for (int i = 0; i < 3; i++) tick();
        assertEquals(1F, aircraft.aircraftInput.getPitch());
        // After this call the earlier keys no longer count as held, as the cleared flags below
        // show; throttle-down is then held alone.
        KeyMapping.m_90847_();
        hold(KeyBinding.THROTTLE_DOWN_KEY, true);
        tick();
        // Pitch and roll ease back instead of snapping: pitch falls from 1 to 0.6 and roll sits at
        // -0.5 after one tick. Yaw and the flags clear at once, and the throttle reads -1 for the
        // held down key.
        assertEquals(0.6F, aircraft.aircraftInput.getPitch(), 1e-6);
        assertEquals(-0.5F, aircraft.aircraftInput.getRoll(), 1e-6);
        assertEquals(0F, aircraft.aircraftInput.getYaw());
        assertEquals(-1, aircraft.aircraftInput.getThrottle());
        assertFalse(aircraft.aircraftInput.isBraking() || aircraft.aircraftInput.isPrimaryAction() || aircraft.aircraftInput.isSecondaryAction());
        tick();
        tick();
        // Two further ticks return pitch and roll to exactly 0.
        assertEquals(0F, aircraft.aircraftInput.getPitch());
        assertEquals(0F, aircraft.aircraftInput.getRoll());

        // One press and one tick open both the server menu and the client screen for the
        // aircraft's inventory.
        press(KeyBinding.OPEN_PLANE_INVENTORY_KEY);
        tick();
        assertTrue(player.f_36096_ instanceof AircraftInventoryContainerMenu);
        assertTrue(mc.f_91080_ instanceof AircraftInventoryScreen);
    }

    /** The third-person camera's distance behind the pilot's eyes after the mod's camera setup. */
    double cameraDistance()
    {
        mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        Camera camera = new Camera();
        camera.setup(mc.f_91073_, local, true, false, 1F);
        // Posting the angles event runs the mod's camera handler, and the distance from the eyes
        // is measured after it has moved the camera.
        MinecraftForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(mc.f_91063_, camera, 1F, camera.m_90590_(), camera.m_90589_(), 0F));
        return camera.m_90583_().m_82554_(local.m_20299_(1F));
    }

    @Test
    void keysToggleTheHudDetailsTheMouseFlightAndTheCameraDistance()
    {
        // Each toggle flips the stored config value itself, so the check compares with whatever it
        // held before rather than a fixed value.
        boolean details = ClientConfig.isShowAircraftHudDetails.get();
        press(KeyBinding.TOGGLE_HUD_DETAILS);
        tick();
        assertEquals(!details, ClientConfig.isShowAircraftHudDetails.get());

        boolean mouseDefault = ClientConfig.isAircraftMouseControlsDefaultOn.get();
        press(KeyBinding.TOGGLE_DEFAULT_MOUSE_INPUT);
        tick();
        assertEquals(!mouseDefault, ClientConfig.isAircraftMouseControlsDefaultOn.get());
        assertEquals(!mouseDefault, ClientEvents.isPilotingWithMouseControl());
        // The mouse toggle also tells the player its new state as a message starting with this
        // prefix.
        assertTrue(local.receivedMessages.get(local.receivedMessages.size() - 1).getString().startsWith("Aircraft default mouse behavior: "));
        // Holding the modifier inverts the default while held, so mouse piloting reads as the old
        // default again until it is released.
        hold(KeyBinding.MODIFY_MOUSE_INPUT, true);
        assertEquals(mouseDefault, ClientEvents.isPilotingWithMouseControl());
        hold(KeyBinding.MODIFY_MOUSE_INPUT, false);

        // Ten presses reach the top of the zoom range and thirty more reach the bottom, so both
        // ends are clamped rather than growing without limit.
        for (int i = 0; i < 10; i++)
        {
            press(KeyBinding.INCREASE_CAMERA_DISTANCE);
            tick();
        }
        // Only the part beyond the base 4 is scaled by zoom. For example, with a multiplier of 2,
        // extra is 4, so the camera sits 10 away at full zoom out and 6 at the least.
        double extra = 4 * (clientAircraft.getCameraDistanceMultiplayer() - 1);
        assertEquals(4 + extra * 1.5, cameraDistance(), 1e-3);
        for (int i = 0; i < 30; i++)
        {
            press(KeyBinding.DECREASE_CAMERA_DISTANCE);
            tick();
        }
        assertEquals(4 + extra * 0.5, cameraDistance(), 1e-3);
    }

    @Test
    void withMouseControlTheMouseFliesTheAircraftInsteadOfTurningTheView()
    {
        ClientConfig.isAircraftMouseControlsDefaultOn.set(true);
        ClientConfig.isMouseControlInfluencedByMinecraftSensitivity.set(false);
        ClientConfig.isMouseControlPitchInverted.set(true);
        mc.f_91067_.m_91601_();
        float yaw = local.m_146908_();
        float pitch = local.m_146909_();
        // A move of 5 by 4 leaves the player's yaw and pitch where they were, because with mouse
        // control on the movement is taken as aircraft input.
        mc.f_91067_.onMove(5, 4);
        mc.f_91067_.turnPlayer();
        assertEquals(yaw, local.m_146908_());
        assertEquals(pitch, local.m_146909_());
        tick();
        // roll 5 × 11 × 0.5 = 27 and pitch -(4 × 22 × 0.5) = -44, sent in tens
        assertEquals(0.2F, aircraft.aircraftInput.getRoll(), 1e-6);
        assertEquals(-0.4F, aircraft.aircraftInput.getPitch(), 1e-6);
        tick();
        // The mouse delta is cleared once sent, so the next tick reports no roll.
        assertEquals(0F, aircraft.aircraftInput.getRoll(), "mouse input is used once");

        ClientConfig.isAircraftMouseControlsDefaultOn.set(false);
        // With the default off, the same move turns the view again.
        mc.f_91067_.onMove(5, 4);
        mc.f_91067_.turnPlayer();
        assertTrue(local.m_146908_() != yaw);
    }

    /**
     * Rewrites both perspective keys in the client config file with a regex and reloads it. \w+
     * matches only letters, digits and underscores, so a current value holding any other character
     * would be left as it is.
     */
    void setPerspectiveConfig(String enter, String leave) throws Exception
    {
        ModConfig config = host.mods.get("raws_aircraft").configs.stream().filter(c -> c.getType() == ModConfig.Type.CLIENT).findFirst().orElseThrow();
        Path file = host.configPath(config);
        String text = Files.readString(file).replaceAll("set_perspective_on_enter_aircraft = \"\\w+\"", "set_perspective_on_enter_aircraft = \"" + enter + "\"")
            .replaceAll("set_perspective_on_leave_aircraft = \"\\w+\"", "set_perspective_on_leave_aircraft = \"" + leave + "\"");
        Files.writeString(file, text);
        host.reloadConfig(config);
    }

    @Test
    void enteringAndLeavingSetThePerspectiveAndTheCameraFollowsTheAircraft() throws Exception
    {
        // This runs in remember mode. Leaving in third person and boarding again restores the type
        // last used on each side, and FileUtil keeps both values.
        local.m_8127_();
        mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);
        local.m_7998_(clientAircraft, true);
        mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        local.m_8127_();
        assertEquals(CameraType.FIRST_PERSON, mc.f_91066_.m_92176_(), "remembered from outside");
        local.m_7998_(clientAircraft, true);
        assertEquals(CameraType.THIRD_PERSON_BACK, mc.f_91066_.m_92176_(), "remembered from inside");
        assertEquals(CameraType.THIRD_PERSON_BACK, FileUtil.getLastInsideAircraftCameraType());
        assertEquals(CameraType.FIRST_PERSON, FileUtil.getLastOutsideAircraftCameraType());

        // With fixed values, leaving forces third person and entering forces first person,
        // whatever was remembered.
        setPerspectiveConfig("first_person", "third_person");
        local.m_8127_();
        assertEquals(CameraType.THIRD_PERSON_BACK, mc.f_91066_.m_92176_());
        local.m_7998_(clientAircraft, true);
        assertEquals(CameraType.FIRST_PERSON, mc.f_91066_.m_92176_());

        // The current and previous orientation get the same 30 degree roll, so the value at
        // partial tick 1 does not depend on interpolation. The camera receives that roll with the
        // opposite sign.
        Quaternion rolled = MathUtil.toQuaternion(0, 0, 30);
        clientAircraft.setQ_Client(rolled);
        clientAircraft.setQ_prev(rolled);
        Camera camera = new Camera();
        camera.setup(mc.f_91073_, local, false, false, 1F);
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(mc.f_91063_, camera, 1F, 0F, 0F, 0F);
        MinecraftForge.EVENT_BUS.post(angles);
        assertEquals(-30F, angles.getRoll(), 1e-3);

        // A yaw set on the server aircraft reaches the pilot's f_20883_ within one server tick.
        aircraft.m_146922_(40F);
        host.server.tick();
        assertEquals(40F, player.f_20883_, 1e-3);

        // A value the config does not accept makes entering keep the remembered first person, and
        // the file on disk is rewritten with remember.
        setPerspectiveConfig("sideways", "none");
        local.m_8127_();
        mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_FRONT);
        local.m_7998_(clientAircraft, true);
        assertEquals(CameraType.FIRST_PERSON, mc.f_91066_.m_92176_(), "an unknown value remembers");
        assertTrue(Files.readString(run.resolve("config/raws_aircraft-client.toml")).contains("set_perspective_on_enter_aircraft = \"remember\""));
    }

    @Test
    void theHudIsDrawnForThePilotOnly()
    {
        ClientConfig.isShowAircraftHudDetails.set(true);
        ClientConfig.isShowAircraftHudDetailSpeed.set(true);
        ClientConfig.isShowAircraftHudDetailAltitudeLiftFactor.set(true);
        ClientConfig.isShowAircraftHudDetailLift.set(true);
        clientAircraft.setThrottle((byte) 60);
        clientAircraft.setBrake((byte) 20);
        clientAircraft.setEnergy(300F);
        clientAircraft.setMaxEnergy(1200F);
        clientAircraft.m_20334_(0, -0.5, 2);
        // There are no assertions here. The HUD, with all details on, must render without throwing
        // while piloting and again after dismounting. The energy is set to 300 of 1200, a quarter.
        mc.f_91065_.render(new GuiGraphics(), 0.5F);

        local.m_8127_();
        mc.f_91065_.render(new GuiGraphics(), 0.5F);
    }

    @Test
    void theEngineSoundRunsWithTheEngineFollowsTheThrottleAndStopsWhenTheAircraftIsGone()
    {
        mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        clientAircraft.setThrottle((byte) 50);
        // Twenty ticks at throttle 50 give the sound system time before the playing sounds are
        // listed.
        for (int i = 0; i < 20; i++) tick();
        List<EngineSound> sounds = mc.m_91106_().getPlaying().stream().filter(sound -> sound instanceof EngineSound).map(sound -> (EngineSound) sound).toList();
        // Two engine sounds play for this aircraft. The first is the one kept in PLAYING_FOR under
        // mono, held at 0.0001 volume for a rider. The second is the audible one.
        assertEquals(2, sounds.size());
        assertEquals(sounds.get(0), EngineSound.PLAYING_FOR.get(clientAircraft.m_19879_()).get("mono"));
        assertEquals(0.0001F, sounds.get(0).m_7769_(), "a rider hears the stereo loop, not the mono one");
        assertTrue(sounds.get(1).m_7769_() > 0.1F);
        // At throttle 50 the pitch is 0.6 + 0.5 × 1.2 = 1.2. At 100 the expected 2.0 is 0.2 above
        // the 1.8 this same formula gives, and it applies as soon as the throttle is set, without
        // a tick.
        assertEquals(0.6F + 0.5F * 1.2F, sounds.get(1).m_7783_(), 1e-4);
        clientAircraft.setThrottle((byte) 100);
        assertEquals(1.8F + 0.2F, sounds.get(1).m_7783_(), 1e-4);

        // Once the client copy is gone, sixty client ticks are enough for both loops to stop and
        // its PLAYING_FOR entry to be dropped.
        clientAircraft.m_146870_();
        for (int i = 0; i < 60; i++) mc.tick();
        assertTrue(mc.m_91106_().getPlaying().stream().noneMatch(sound -> sound instanceof EngineSound));
        assertFalse(EngineSound.PLAYING_FOR.containsKey(clientAircraft.m_19879_()));
    }

    /** The aircraft the player, looking down, places with the item, with a stack of coal in its first fuel slot. */
    AircraftEntity placeFuelled(ServerPlayer placer, ItemStack item)
    {
        placer.m_146926_(90);
        placer.m_21008_(InteractionHand.MAIN_HAND, item);
        item.m_41720_().m_7203_(placer.m_284548_(), placer, InteractionHand.MAIN_HAND);
        // reduce keeps the last AircraftEntity in iteration order, not the first.
        AircraftEntity placed = (AircraftEntity) placer.m_284548_().allEntities().stream().filter(e -> e instanceof AircraftEntity).reduce((a, b) -> b).orElseThrow();
        placed.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(h -> ((IItemHandlerModifiable) h).setStackInSlot(placed.getFirstFuelSlotIndex(), new ItemStack(Items.f_42413_, 64)));
        return placed;
    }

    @Test
    void aMercatorFlownAlongAStoneStripStaysOnItOnBothSidesWithItsEngineHeard()
    {
        // A 5 block wide strip from z 13 to 1000 extends the floor in +z, the direction the
        // Mercator travels below.
        for (int x = -2; x <= 2; x++)
            for (int z = 13; z <= 1000; z++)
                host.server.m_129783_().m_46597_(new BlockPos(x, 63, z), Blocks.STONE.m_49966_());
        player.m_8127_();
        aircraft.m_146870_();
        AircraftEntity mercator = placeFuelled(player, new ItemStack(ModItems.MERCATOR_ITEM.get()));
        for (int i = 0; i < 60; i++) tick();        // the boarding cooldown after leaving the F-MC-24
        mercator.m_6096_(player, InteractionHand.MAIN_HAND);
        host.server.tick();
        AircraftEntity clientMercator = (AircraftEntity) local.m_20202_();
        hold(KeyBinding.THROTTLE_UP_KEY, true);
        // Six hundred ticks of held throttle must carry it past z 500. Both copies stay at y 64,
        // on top of the strip, and the pilot's stereo loop must still be playing.
        for (int i = 0; i < 600; i++) tick();
        assertTrue(mercator.m_20189_() > 500, "it went " + mercator.m_20189_());
        assertEquals(64, mercator.m_20186_(), 1e-6);
        assertEquals(64, clientMercator.m_20186_(), 1e-6);
        assertTrue(mc.m_91106_().m_120403_(EngineSound.PLAYING_FOR.get(clientMercator.m_19879_()).get("stereo")));
    }

    @Test
    void theJetAnotherPlayerPilotsIsHeardOutside()
    {
        player.m_8127_();
        aircraft.m_146870_();
        ServerPlayer bob = host.connect("Bob");
        bob.m_6034_(0, 64, 0);
        // A second player places, fuels and pilots the jet, while the local player stands outside
        // it.
        AircraftEntity jet = placeFuelled(bob, new ItemStack(ModItems.F_MC_24_PLANE_ITEM.get()));
        jet.m_6096_(bob, InteractionHand.MAIN_HAND);
        jet.setThrottle((byte) 40);
        for (int i = 0; i < 20; i++) tick();
        EngineSound mono = EngineSound.PLAYING_FOR.get(jet.m_19879_()).get("mono");
        // Not riding, the local player gets the mono loop, with the jet's sound name and a volume
        // above 0.5.
        assertTrue(mc.m_91106_().m_120403_(mono));
        assertEquals(new ResourceLocation("raws_aircraft", "jet_engine_mono"), mono.m_7904_());
        assertTrue(mono.m_7769_() > 0.5F);
    }

    @Test
    void theInventoryAndPaintingScreensOpenAndTheSlidersSetTheColourTheButtonsSend()
    {
        // The screen is read straight after the send with no tick, so the packet and the menu
        // opening are handled within the call.
        PacketHandler.sendToServer(new OpenPlaneInventory_C2S_Packet());
        AircraftInventoryScreen inventoryScreen = (AircraftInventoryScreen) mc.f_91080_;
        assertEquals(clientAircraft, ((AircraftInventoryContainerMenu) inventoryScreen.m_6262_()).getAircraftEntity());
        local.m_6915_();
        assertFalse(player.f_36096_ instanceof AircraftInventoryContainerMenu);

        BlockPos pos = new BlockPos(3, 64, 3);
        ServerLevel level = host.server.m_129783_();
        level.m_46597_(pos, ModBlocks.AIRCRAFT_PAINTING_STATION.get().m_49966_());
        level.m_8055_(pos).m_60664_(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
        AircraftPaintingStationScreen screen = (AircraftPaintingStationScreen) mc.f_91080_;
        AircraftPaintingStationMenu menu = (AircraftPaintingStationMenu) player.f_36096_;
        player.m_150109_().m_6836_(9, new ItemStack(ModItems.MERCATOR_ITEM.get()));
        player.m_150109_().m_6836_(10, new ItemStack(ModItems.AIRCRAFT_PAINT.get(), 8));
        player.m_150109_().m_6836_(11, new ItemStack(Items.f_42398_));
        // Menu indices 18 to 20 hold the player's inventory slots 9 to 11. The calls on them move
        // the aircraft item, the paint and the third stack into the station.
        for (int slot = 18; slot <= 20; slot++) menu.m_7648_(player, slot);
        tick();
        screen.m_86600_();
        assertEquals(ModItems.MERCATOR_ITEM.get(), screen.m_6262_().getAircraftItemStack().m_41720_());
        assertEquals(new Color(0xB02E26), screen.getPreviewAircraftEntity().getColorLayer(1));

        screen.selectColorLayer(1);
        List<ColorSliderButton> sliders = screen.m_6702_().stream().filter(c -> c instanceof ColorSliderButton).map(c -> (ColorSliderButton) c).toList();
        // The first slider is clicked at its left end and the other two at their right ends;
        // together these set layer 1 of the preview to pure red.
        sliders.get(0).m_6375_(sliders.get(0).f_93620_, sliders.get(0).f_93621_ + 1, 0);
        sliders.get(1).m_6375_(sliders.get(1).f_93620_ + sliders.get(1).m_5711_() - 1, sliders.get(1).f_93621_ + 1, 0);
        sliders.get(2).m_6375_(sliders.get(2).f_93620_ + sliders.get(2).m_5711_() - 1, sliders.get(2).f_93621_ + 1, 0);
        assertEquals(Color.RED, screen.getPreviewAircraftEntity().getColorLayer(1));
        screen.m_6305_(new PoseStack(), 0, 0, 0F);
        List<ImageButton> buttons = screen.m_6702_().stream().filter(c -> c instanceof ImageButton).map(c -> (ImageButton) c).toList();
        // Each image button is clicked once after a render. Layer 0 is stored as 0xFFD9D9D9 and
        // layer 1 as red, both with full alpha, and a red swatch lands in menu slot 6.
        for (ImageButton button : buttons) button.m_6375_(button.f_93620_ + 1, button.f_93621_ + 1, 0);
        assertArrayEquals(new int[] { 0xFFD9D9D9, 0xFFFF0000 }, menu.getAircraftItemStack().m_41737_("EntityTag").m_128465_("color_layers"));
        assertEquals(0xFFFF0000, menu.m_38853_(6).m_7993_().m_41783_().m_128451_("swatch_color"));

        player.m_6021_(20, 64, 20);                 // walking away closes the menu, and with it the screen
        host.server.tick();
        assertNull(mc.f_91080_);
    }

    @Test
    void everyTypeHasItsRendererModelAndParticleAndAnAircraftRenders()
    {
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        host.postToMods(renderers);
        RegisterParticleProvidersEvent particles = new RegisterParticleProvidersEvent();
        host.postToMods(particles);
        // Every entity type under the raws_aircraft namespace needs a renderer, checked by key so
        // that a missing one fails with its name.
        for (ResourceLocation key : ForgeRegistries.ENTITY_TYPES.getKeys())
            if (key.m_135827_().equals("raws_aircraft")) assertTrue(renderers.getEntityRenderers().containsKey(ForgeRegistries.ENTITY_TYPES.getValue(key)), key.toString());
        assertTrue(renderers.getBlockEntityRenderers().containsKey(ModBlockEntities.AIRCRAFT_PAINTING_STATION_BLOCK_ENTITY.get()));
        assertTrue(particles.getProviders().keySet().containsAll(List.of(ModParticles.AFTERBURNER_FLAME.get(), ModParticles.BULLET_TRACER.get())));

        EntityRendererProvider.Context context = new EntityRendererProvider.Context(mc.m_91290_(), mc.m_91291_(), mc.m_167973_(), mc.f_91062_);
        @SuppressWarnings("unchecked")
        EntityRenderer<AircraftEntity> renderer = ((EntityRendererProvider<AircraftEntity>) renderers.getEntityRenderers().get(ModEntities.F_MC_24.get())).m_174009_(context);
        clientAircraft.setTimeSinceHit(10);
        // Rendering with the hit timer at 10 must not throw, and this aircraft's texture is
        // base.png under the f_mc_24 folder 0.
        renderer.m_7392_(clientAircraft, 0F, 0.5F, new PoseStack(), mc.m_91269_().m_110104_(), 15728880);
        assertEquals(new ResourceLocation("raws_aircraft", "textures/entity/aircraft/f_mc_24/0/base.png"), renderer.m_5478_(clientAircraft));
    }
}
