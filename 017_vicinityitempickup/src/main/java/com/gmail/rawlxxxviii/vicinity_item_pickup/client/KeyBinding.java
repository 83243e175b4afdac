/*
 * Defines the single key mapping that opens the vicinity menu. It is active only in game and
 * listed under the mod's own category. register hands it to the key registration event. The two
 * strings are the translation keys for the key's name and its category.
 */
package com.gmail.rawlxxxviii.vicinity_item_pickup.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

public class KeyBinding
{
	public static final String MOD_KEY_CATEGORY = "key.categories.vicinity_item_pickup";
	public static final String OPEN_VICINITY_PICKUP = "key.vicinity_item_pickup.open_vicinity_pickup";

	// Default key: V
	public static final KeyMapping OPEN_VICINITY_PICKUP_KEY = new KeyMapping(
			OPEN_VICINITY_PICKUP,
			KeyConflictContext.IN_GAME,
			InputConstants.Type.KEYSYM,
			GLFW.GLFW_KEY_V,
			MOD_KEY_CATEGORY
	);

	public static void register(RegisterKeyMappingsEvent event)
	{
		event.register(OPEN_VICINITY_PICKUP_KEY);
	}
}
