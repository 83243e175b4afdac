/*
 * Drives the look-around client feature frame by frame against a started client Host. Each test
 * holds or releases Left Alt, feeds mouse motion through frame, and reads the yaw and pitch that
 * handlers wrote into the posted camera angles event. The player's own m_146908_ and m_146909_
 * show whether the mouse turned the player or only the camera. Every test starts from a fresh run
 * folder with the key released.
 */
package com.gmail.rawlxxxviii.raws_look_around;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import com.gmail.rawlxxxviii.raws_look_around.client.CameraControl;
import com.gmail.rawlxxxviii.raws_look_around.client.ClientConfig;
import com.mojang.blaze3d.platform.InputConstants;

import host.Host;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

class LookAroundTest
{
    /**
     * Left Alt as an InputConstants key; KeyMapping.m_90837_ is called with it and true to hold
     * it, or false to release it.
     */
    static final InputConstants.Key LEFT_ALT = InputConstants.m_84827_(GLFW.GLFW_KEY_LEFT_ALT, 0);

    @TempDir
    Path run;

    Host host;
    ServerPlayer alice;
    Minecraft minecraft;
    LocalPlayer player;

    /** One frame as the client runs it: the mouse turns, then the render tick with the camera set up in it. */
    private ViewportEvent.ComputeCameraAngles frame(double dx, double dy)
    {
        minecraft.f_91067_.onMove(dx, dy);
        minecraft.f_91067_.turnPlayer();
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 1.0F));
        // The event is built from the player's own angles, so any look-around offset shows up as
        // the difference between getYaw or getPitch and those values.
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(minecraft.f_91063_, minecraft.f_91063_.m_109153_(),
            1.0, player.m_146908_(), player.m_146909_(), 0.0F);
        MinecraftForge.EVENT_BUS.post(angles);
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, 1.0F));
        return angles;
    }

    @BeforeEach
    void start()
    {
        host = Host.start(Dist.CLIENT, run);
        alice = host.connect("Alice");
        minecraft = Minecraft.m_91087_();
        player = minecraft.f_91074_;
        minecraft.f_91067_.m_91601_();
        // Whatever an earlier test left held is let go and snapped back.
        KeyMapping.m_90837_(LEFT_ALT, false);
        // Seven frames is what the release test shows taking a 90-degree offset all the way back
        // to 0, so no snap-back is still running when a test begins.
        for (int i = 0; i < 7; i++) frame(0, 0);
    }

    @Test
    void holdingTheKeyTurnsTheCameraNotThePlayer()
    {
        KeyMapping.m_90837_(LEFT_ALT, true);
        // The asserts imply 0.15 degrees per unit of mouse motion: 400 gives 60 yaw and 200 gives
        // 30 pitch.
        ViewportEvent.ComputeCameraAngles angles = frame(400, 200);
        assertEquals(60.0F, angles.getYaw(), 1e-4);
        assertEquals(30.0F, angles.getPitch(), 1e-4);
        assertEquals(0.0F, player.m_146908_());
        assertEquals(0.0F, player.m_146909_());

        // From 60 and 30, adding -600 and 600 would overshoot; the expected -135 and 75 show the
        // offset held at those limits.
        angles = frame(-4000, 4000);
        assertEquals(-135.0F, angles.getYaw(), 1e-4);
        assertEquals(75.0F, angles.getPitch(), 1e-4);
        player.m_146926_(60.0F);
        assertEquals(CameraControl.FINAL_CLAMP_X_UP, frame(0, 0).getPitch(), "60 + 75 is held at the final clamp");
    }

    @Test
    void releasingTheKeySnapsBackOverRenderTicks()
    {
        KeyMapping.m_90837_(LEFT_ALT, true);
        // 600 and -200 give an offset of 90 and -30. After release, three frames take it to 60 and
        // -20, which is two sixths back, and four more frames reach 0.
        frame(600, -200);
        KeyMapping.m_90837_(LEFT_ALT, false);
        frame(0, 0);
        frame(0, 0);
        ViewportEvent.ComputeCameraAngles angles = frame(0, 0);
        assertEquals(90.0F * 4 / 6, angles.getYaw(), 1e-3, "a sixth of 90 back each tick");
        assertEquals(-30.0F * 4 / 6, angles.getPitch(), 1e-3);
        for (int i = 0; i < 4; i++) angles = frame(0, 0);
        assertEquals(0.0F, angles.getYaw(), 1e-5);
        assertEquals(0.0F, angles.getPitch(), 1e-5);
        assertEquals(0.0F, player.m_146908_());

        // The same 0.15 ratio now goes into m_146908_: 400 gives 60.
        frame(400, 0);
        assertEquals(60.0F, player.m_146908_(), 1e-4, "without the key the mouse turns the player");
    }

    @Test
    void whileRidingOnlyWhenTheOptionAllowsIt()
    {
        Pig pig = EntityType.f_20510_.m_20615_(alice.m_9236_());
        alice.m_9236_().m_7967_(pig);
        alice.m_20329_(pig);
        // One server tick lets the riding reach the client player before it is checked.
        host.server.tick();
        assertTrue(player.m_20159_());
        KeyMapping.m_90837_(LEFT_ALT, true);
        assertEquals(60.0F, frame(400, 0).getYaw(), 1e-4);
        assertEquals(0.0F, player.m_146908_());

        // With the option off, holding the key no longer diverts the mouse while riding, so
        // m_146908_ turns by 60.
        ClientConfig.isLookAroundAvailableInVehicle.set(false);
        frame(400, 0);
        assertEquals(60.0F, player.m_146908_(), 1e-4);
    }
}
