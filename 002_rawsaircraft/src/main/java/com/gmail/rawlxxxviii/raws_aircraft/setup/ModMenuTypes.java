package com.gmail.rawlxxxviii.raws_aircraft.setup;

import com.gmail.rawlxxxviii.raws_aircraft.RawsAircraftMod;
import com.gmail.rawlxxxviii.raws_aircraft.menu.AircraftInventoryContainerMenu;
import com.gmail.rawlxxxviii.raws_aircraft.menu.AircraftPaintingStationMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Both menus are opened with extra data, so the client builds them with their FriendlyByteBuf
 * constructors: the aircraft's entity id for the inventory, the station's block position for the
 * painting station.
 */
public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(ForgeRegistries.MENU_TYPES, RawsAircraftMod.MODID);

    public static final RegistryObject<MenuType<AircraftInventoryContainerMenu>> AIRCRAFT_INVENTORY = MENU_TYPES.register("aircraft_inventory",
            () -> IForgeMenuType.create(AircraftInventoryContainerMenu::new));

    public static final RegistryObject<MenuType<AircraftPaintingStationMenu>> AIRCRAFT_PAINTING_STATION = MENU_TYPES.register("aircraft_painting_station",
            () -> IForgeMenuType.create(AircraftPaintingStationMenu::new));

    public static void init() {
        MENU_TYPES.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
