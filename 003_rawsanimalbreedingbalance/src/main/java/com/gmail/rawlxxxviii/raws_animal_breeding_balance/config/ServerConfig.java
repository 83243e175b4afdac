/*
 * Declares a server TOML list of per-animal override lines and turns it into parsed items on
 * demand. The static block builds GENERAL_SPEC once for the mod to register.
 * getAnimalPopulationConfigList parses the list on its first call and caches the result, and
 * nothing in this class resets that cache. getAnimalPopulationConfigItem, used by both mixins,
 * searches that cache by entity id.
 */
package com.gmail.rawlxxxviii.raws_animal_breeding_balance.config;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

import org.jetbrains.annotations.Nullable;

public class ServerConfig {
    public static final ForgeConfigSpec GENERAL_SPEC;
    private static ForgeConfigSpec.ConfigValue<List<? extends String>> animalPopulationConfig;
    /**
     * Null until the first lookup, then holds only the lines that parsed, in config order.
     */
    @Nullable
    private static List<AnimalPopulationConfigItem> animalPopulationConfigItems;

    static {
        ForgeConfigSpec.Builder configBuilder = new ForgeConfigSpec.Builder();
        setupConfig(configBuilder);
        GENERAL_SPEC = configBuilder.build();
    }

    private static void setupConfig(ForgeConfigSpec.Builder builder) {
        // Definitions between push and pop go into the "Animal population control" section; pop
        // closes it so any later definitions are not nested inside it.
        builder.push("Animal population control");
        // The validator accepts every string, so malformed lines are caught only when parsed and
        // logged.
        animalPopulationConfig = builder
                .comment("Put your config for each animal to be overridden. If not specified, minecraft defaults will be used.")
                .comment("Default grow up time for all animals are 24000 ticks which is 20 minutes")
                .comment("Format: resourceLocation;maxAnimalCount;maxBabyCount;searchRange;growUpTime")
                .defineList("animal_population_config", getDefaultAnimalPopulationConfig(), (s) -> true);
        builder.pop();
    }

    private static List<String> getDefaultAnimalPopulationConfig() {
        // 20 ticks a second times 60 gives 1200 ticks a minute, so the horse's 180 becomes 216000
        // ticks and the cow's 80 becomes 96000.
        final int minutes = 20 * 60;
        List<String> list = new ArrayList<>();
        list.add("minecraft:horse;6;2;16;" + Integer.toString(minutes * 180));
        list.add("minecraft:cow;7;2;6;" + Integer.toString(minutes * 80));
        list.add("minecraft:pig;12;3;5;" + Integer.toString(minutes * 60));
        list.add("minecraft:wolf;6;1;11;" + Integer.toString(minutes * 120));
        list.add("minecraft:camel;10;1;18;" + Integer.toString(minutes * 90));
        list.add("minecraft:sheep;10;3;7;" + Integer.toString(minutes * 60));
        list.add("minecraft:goat;8;2;9;" + Integer.toString(minutes * 45));
        list.add("minecraft:fox;10;2;12;" + Integer.toString(minutes * 60));
        list.add("minecraft:chicken;14;4;4;" + Integer.toString(minutes * 40));
        list.add("minecraft:rabbit;12;3;6;" + Integer.toString(minutes * 14));
        list.add("minecraft:parrot;6;3;16;" + Integer.toString(minutes * 20));
        list.add("minecraft:turtle;10;2;6;" + Integer.toString(minutes * 20));
        return list;
    }

    public static List<AnimalPopulationConfigItem> getAnimalPopulationConfigList() {
        // The list is parsed only once, on the first call.
        if (ServerConfig.animalPopulationConfigItems == null) {
            ServerConfig.animalPopulationConfigItems = new ArrayList<>();

            animalPopulationConfig.get().forEach((Consumer<String>) x -> {
                AnimalPopulationConfigItem configItem;
                try {
                    configItem = AnimalPopulationConfigItem.getFromString(x);
                } catch (RuntimeException e) {
                    configItem = null;
                }
                if (configItem == null) {
                    LogUtils.getLogger().error("Failed to parse animal config: {}", x);
                    // Returning here skips only this line; forEach goes on with the rest.
                    return;
                }

                animalPopulationConfigItems.add(configItem);
            });
        }

        return animalPopulationConfigItems;
    }

    /**
     * Returns the first item whose id equals the argument, so if an id appears twice only its
     * earlier line takes effect. Null means the type has no entry.
     */
    @Nullable
    public static AnimalPopulationConfigItem getAnimalPopulationConfigItem(ResourceLocation resourceLocation) {
        return getAnimalPopulationConfigList().stream()
                .filter(x -> resourceLocation.equals(x.resourceLocation))
                .findFirst()
                .orElse(null);
    }
}
