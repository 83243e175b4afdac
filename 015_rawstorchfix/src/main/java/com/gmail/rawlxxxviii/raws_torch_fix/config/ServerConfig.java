/*
 * Declares the server-side torch burnout settings: destroy timings for normal and rainy
 * conditions, numeric codes for the burnout particles and sounds, and item drop chances. The
 * static block fills every value field through setupConfig and then builds GENERAL_SPEC.
 * getPlaySoundOnTorchDestroyFromConfigValue turns a sound code into a SoundEvent.
 */
package com.gmail.rawlxxxviii.raws_torch_fix.config;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.common.ForgeConfigSpec;

import org.jetbrains.annotations.Nullable;

public class ServerConfig {

	// Values
	public static ForgeConfigSpec.IntValue torchInRainDestroyTimeInMinutes;
	/**
	 * Minutes, from 0 to 100000000. The default 60 * 4 gives 240 minutes, against 30 for torches
	 * in rain.
	 */
	public static ForgeConfigSpec.IntValue torchDestroyTimeInMinutes;
	/**
	 * These are integer codes from 0 to 3, not particle types. The default here is 3, and the rain
	 * variant defaults to 1.
	 */
	public static ForgeConfigSpec.IntValue createParticlesOnTorchDestroy;
	public static ForgeConfigSpec.IntValue createParticlesOnTorchDestroyInRain;
	/**
	 * Codes 0 to 2, turned into a SoundEvent by getPlaySoundOnTorchDestroyFromConfigValue. The
	 * default is 1 here and 2 for the rain variant.
	 */
	public static ForgeConfigSpec.IntValue playSoundOnTorchDestroy;
	public static ForgeConfigSpec.IntValue playSoundOnTorchDestroyInRain;
	/**
	 * Probabilities from 0.0 to 1.0. The defaults are 0.1 for the torch, 0.15 for coal and 0.35
	 * for a stick.
	 */
	public static ForgeConfigSpec.DoubleValue dropTorchOnDestroyChance;
	public static ForgeConfigSpec.DoubleValue dropStickOnDestroyChance;
	public static ForgeConfigSpec.DoubleValue dropCoalOnDestroyChance;

	// Registry
	public static final ForgeConfigSpec GENERAL_SPEC;

	static {
		final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

		// Must run before build, because every define call adds its entry to the builder that
		// build turns into the spec.
		setupConfig(builder);

		GENERAL_SPEC = builder.build();
	}

	private static void setupConfig(ForgeConfigSpec.Builder builder) {
		// Each push has a matching pop, which gives three named sections; a missing pop would nest
		// the next section inside this one.
		builder.push("Torch Burnout Settings");
		{
			builder.comment("RandomBlockTicking is used for this functionality. Meaning the timings are random and should be seen as an average of time to break.");
			builder.comment("A value of '0' will disable the block breaking.");
			builder.comment("--");
			builder.comment("The time in minutes where a torch should be destroyed. For when it is in the rain.");
			torchInRainDestroyTimeInMinutes = builder.defineInRange("torch_in_rain_destroy_time_in_minutes",
					30, 0, 100000000);

			builder.comment("The time in minutes where a torch should be destroyed.");
			torchDestroyTimeInMinutes = builder.defineInRange("torch_destroy_time_in_minutes",
					60 * 4, 0, 100000000);
		}
		builder.pop();
		builder.push("On Torch Destroy Notifications");
		{
			builder.comment("Which particles should be created when a torch burns out.");
			builder.comment("0 = disabled");
			builder.comment("1 = SMOKE (dark small particles)");
			builder.comment("2 = LARGE_SMOKE (dark larger particles)");
			builder.comment("3 = CAMPFIRE_COSY_SMOKE (Gray smoke)");
			createParticlesOnTorchDestroy = builder.defineInRange("create_particles_on_torch_destroy", 3, 0, 3);

			builder.comment("Which particles should be created when a torch burns out when destroyed in rain.");
			builder.comment("0 = disabled");
			builder.comment("1 = SMOKE (dark small particles)");
			builder.comment("2 = LARGE_SMOKE (dark larger particles)");
			builder.comment("3 = CAMPFIRE_COSY_SMOKE (Gray smoke)");
			createParticlesOnTorchDestroyInRain = builder.defineInRange("create_particles_on_torch_destroy_in_rain", 1, 0, 3);

			builder.comment("Which sound should be played when a torch burns out.");
			builder.comment("0 = disabled");
			builder.comment("1 = WOOD_BREAK");
			builder.comment("2 = FIRE_EXTINGUISH");
			playSoundOnTorchDestroy = builder.defineInRange("play_sound_on_torch_destroy", 1, 0, 2);

			builder.comment("Which sound should be played when a torch in rain burns out .");
			builder.comment("0 = disabled");
			builder.comment("1 = WOOD_BREAK");
			builder.comment("2 = FIRE_EXTINGUISH");
			playSoundOnTorchDestroyInRain = builder.defineInRange("play_sound_on_torch_destroy_in_rain", 2, 0, 2);
		}
		builder.pop();
		builder.push("Item drop");
		{
			builder.comment("First the full torch drop will be evaluated. Only if this returns false, the coal and stick will have its chance to drop.");
			builder.comment("The chance to drop a torch when destroyed");
			dropTorchOnDestroyChance = builder.defineInRange("drop_torch_on_destroy_chance", 0.1, 0.0d, 1.0d);
			builder.comment("The chance to drop a coal when destroyed if the full torch is not dropped.");
			dropCoalOnDestroyChance = builder.defineInRange("drop_coal_on_destroy_chance", 0.15, 0.0d, 1.0d);
			builder.comment("The chance to drop a stick when destroyed if the full torch is not dropped.");
			dropStickOnDestroyChance = builder.defineInRange("drop_stick_on_destroy_chance", 0.35, 0.0d, 1.0d);
		}
		builder.pop();
	}

	/**
	 * Cases 1 and 2 follow the sound codes described for the play_sound settings. Every other
	 * value, including 0 for disabled, yields null, so callers must check the result before
	 * playing it.
	 */
	public static @Nullable SoundEvent getPlaySoundOnTorchDestroyFromConfigValue(int configValue) {
		return switch (configValue) {
			case 1 -> SoundEvents.f_12630_;
			case 2 -> SoundEvents.f_11937_;
			default -> null;
		};
	}
}
