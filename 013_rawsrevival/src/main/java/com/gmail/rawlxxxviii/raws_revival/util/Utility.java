/*
 * Static helpers that turn config strings and registry ids into game objects, logging a warning
 * and returning null when nothing matches, plus a packer for ARGB colour ints.
 */
package com.gmail.rawlxxxviii.raws_revival.util;

import com.gmail.rawlxxxviii.raws_revival.RawsRevivalMod;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.registries.ForgeRegistries;

public class Utility {

    @Nullable
    public static Pose getPoseFromConfigValue(String configValue) {
        Pose pose = null;
        // "none" and an unrecognised value both return null, but only the unrecognised one logs a
        // warning.
        switch (configValue) {
            case "none" -> {}
            case "swimming" -> pose = Pose.SWIMMING;
            default -> RawsRevivalMod.logWarning("Could not find pose for: " + configValue);
        }
        return pose;
    }

    @Nullable
    public static MobEffect getMobEffectFromRegistry(ResourceLocation resourceLocation) {
        MobEffect mobEffect = ForgeRegistries.MOB_EFFECTS.getValue(resourceLocation);
        if (mobEffect == null) { RawsRevivalMod.logWarning("MobEffect could not be found: " + resourceLocation.toString()); }
        return mobEffect;
    }

    public static int getAlphaColorInt(int red, int green, int blue, int alpha) {
        // Each channel is masked to 8 bits and shifted into place, so red 255, green 0, blue 0,
        // alpha 128 gives 0x80FF0000.
        return (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF) << 0;
    }

}
