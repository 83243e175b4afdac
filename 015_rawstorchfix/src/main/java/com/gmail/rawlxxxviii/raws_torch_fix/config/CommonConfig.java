/*
 * Holds the common torch light level setting, built once in a static block into COMMON_CONFIG, and
 * offers loadConfig to bind a spec to a file on disk. The torch blocks read torchlightLevel
 * through their light lambdas. The join event sends it to clients, and the sync packet compares it
 * with the client's value and overwrites it.
 */
package com.gmail.rawlxxxviii.raws_torch_fix.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;

import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CommonConfig {
	private static final ForgeConfigSpec.Builder COMMON_BUILDER = new ForgeConfigSpec.Builder();
	public static ForgeConfigSpec COMMON_CONFIG; // config values

	public static ForgeConfigSpec.IntValue torchlightLevel;

	static {
		COMMON_BUILDER.push("Torch Light Settings");
		// The range is 0 to 15 with a default of 9, below the vanilla 14 given in the text.
		torchlightLevel = COMMON_BUILDER
				.comment("To avoid weird light behaviour. Best usage: test the best light level and then make sure the client and server have the same light level during the run.")
				.comment("If you want to change the light level during a run, take note of the following notes.")
				.comment("note: Torchlight level. Monster spawning is server sided and based on this value on the server. So there is no point in changing the value on a client different than the server's value.")
				.comment("note: Block light level is set when a block is placed, so already placed down torches will not change light level when this config is changed. Only when a torch is destroyed and placed again the correct value will be used.")
				.comment("note: If in the server config, the time is set for destroying of torches then placed down torches with old light level settings will automatically be destroyed and the problem of bad values will solve itself over time.")
				.comment("note: Server will send this value to clients. If the client has the wrong setting, the clients config will be updated an the client will be asked to restart the game.")
				.comment("Minecraft default value: 14")
				.defineInRange("torch_light_level", 9, 0, 15);
		COMMON_BUILDER.pop();

		// Built after pop so the section is closed; any define added after this call would not be
		// part of COMMON_CONFIG.
		COMMON_CONFIG = COMMON_BUILDER.build();
	}

	public static void loadConfig(ForgeConfigSpec spec, Path path) {
		final CommentedFileConfig configData = CommentedFileConfig.builder(path)
				.sync()
				.autosave()
				.writingMode(WritingMode.REPLACE)
				.build();

		// Loads the file first, so setConfig binds the spec to the stored values rather than to an
		// empty config.
		configData.load();
		spec.setConfig(configData);
	}

}
