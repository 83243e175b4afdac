/*
 * Registers the mod's four menu types under the mod id, keyed transcription_table,
 * attunement_table, disruption_table and absorption_chamber. The RegistryObject fields hold no
 * value until register has attached MENUS to the event bus and registration has run, so they must
 * not be read before then.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.menu;

import com.gmail.rawlxxxviii.raws_enchanting_expansion.RawsEnchantingExpansion;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Each menu type is built from the menu's (int, Inventory, FriendlyByteBuf) constructor, which the
 * client uses when the server opens the menu.
 */
public class ModMenuTypes {
    /**
     * One deferred register collects every entry; the suppliers passed to it run during
     * registration, not when this class loads.
     */
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, RawsEnchantingExpansion.MODID);

    public static final RegistryObject<MenuType<TranscriptionTableMenu>> TRANSCRIPTION_MENU =
            MENUS.register("transcription_table", () -> IForgeMenuType.create(TranscriptionTableMenu::new));

    public static final RegistryObject<MenuType<AttunementTableMenu>> ATTUNEMENT_MENU =
            MENUS.register("attunement_table", () -> IForgeMenuType.create(AttunementTableMenu::new));

    public static final RegistryObject<MenuType<DisruptionTableMenu>> DISRUPTION_TABLE =
            MENUS.register("disruption_table", () -> IForgeMenuType.create(DisruptionTableMenu::new));

    public static final RegistryObject<MenuType<AbsorptionChamberMenu>> ABSORPTION_CHAMBER_MENU =
            MENUS.register("absorption_chamber", () -> IForgeMenuType.create(AbsorptionChamberMenu::new));

    /**
     * Has to be called with the mod's event bus before registration runs; without it none of the
     * four menu types exist and none of the tables can open a menu.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
