/*
 * Mod entry point: registers the client config file raws_look_around-client.toml on any side, and
 * on the physical client only adds key binding registration to the mod bus and the render and
 * camera-angle handlers to the Forge bus.
 */
package com.gmail.rawlxxxviii.raws_look_around;

import com.gmail.rawlxxxviii.raws_look_around.client.CameraControl;
import com.gmail.rawlxxxviii.raws_look_around.client.ClientConfig;
import com.gmail.rawlxxxviii.raws_look_around.client.KeyBinding;

import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(RawsLookAround.MODID)
public class RawsLookAround {
    public static final String MODID = "raws_look_around";

    public RawsLookAround() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.GENERAL_SPEC, MODID + "-client.toml");

        // A dedicated server registers just the config; the input and camera hooks are added only
        // on the physical client.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            FMLJavaModLoadingContext.get().getModEventBus().addListener(KeyBinding::register);
            MinecraftForge.EVENT_BUS.addListener(CameraControl::onRender);
            MinecraftForge.EVENT_BUS.addListener(RawsLookAround::onComputeCameraAngles);
        }
    }

    /**
     * The camera turns by the free-look offsets; the player's own rotation is left as it is.
     */
    private static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        // Yaw takes the free-look offset with no bound.
        event.setYaw(event.getYaw() + CameraControl.getYAddition());
        // Pitch plus its offset is passed to Mth.m_14036_ with CameraControl's FINAL_CLAMP_X_DOWN
        // and FINAL_CLAMP_X_UP as the other two arguments.
        event.setPitch(Mth.m_14036_(event.getPitch() + CameraControl.getXAddition(), CameraControl.FINAL_CLAMP_X_DOWN, CameraControl.FINAL_CLAMP_X_UP));
    }
}
