/*
 * Builds the server config spec once, in the static block, and keeps a handle on its one value.
 * That value is reach, a double limited to 0 through 64 with a default of 4. reach is set by
 * setupConfig before build runs.
 */
package com.gmail.rawlxxxviii.vicinity_item_pickup.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class VicinityPickupConfig
{
	public static final ForgeConfigSpec GENERAL_SPEC;

	public static ForgeConfigSpec.DoubleValue reach;

	static
	{
		ForgeConfigSpec.Builder configBuilder = new ForgeConfigSpec.Builder();
		setupConfig(configBuilder);
		GENERAL_SPEC = configBuilder.build();
	}

	private static void setupConfig(ForgeConfigSpec.Builder builder)
	{
		builder.comment("The horizontal distance in blocks within which item entities are listed in the vicinity menu and can be picked up.");
		reach = builder.defineInRange("reach", 4.0, 0.0, 64.0);
	}
}
