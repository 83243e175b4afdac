/*
 * Holds the deferred register for the mod's menu types, which has one entry, vicinity_pickup_menu.
 * IForgeMenuType.create takes the constructor with the extra-data buffer, so the client can build
 * the menu from the open message. register must run on the mod bus before
 * VICINITY_PICKUP_MENU.get() is used.
 */
package com.gmail.rawlxxxviii.vicinity_item_pickup.menu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes
{
	public static final DeferredRegister<MenuType<?>> MENUS =
			DeferredRegister.create(ForgeRegistries.MENU_TYPES, "vicinity_item_pickup");

	public static final RegistryObject<MenuType<VicinityPickupMenu>> VICINITY_PICKUP_MENU =
			MENUS.register("vicinity_pickup_menu", () -> IForgeMenuType.create(VicinityPickupMenu::new));

	public static void register(IEventBus eventBus)
	{
		MENUS.register(eventBus);
	}
}
