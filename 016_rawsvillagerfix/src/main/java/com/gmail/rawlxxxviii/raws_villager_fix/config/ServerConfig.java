/*
 * Declares the mod's server settings on a ForgeConfigSpec and exposes them as static values that
 * the mixins and the event handler read with get(). The static block runs setupConfig before
 * build(), so every value field is assigned by the time GENERAL_SPEC exists, and the mod
 * constructor then registers that spec. Animal entries stay raw strings in the spec and are parsed
 * into AnimalPopulationConfigItem objects only on the first lookup.
 */
package com.gmail.rawlxxxviii.raws_villager_fix.config;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

import org.jetbrains.annotations.Nullable;

public class ServerConfig
{
    public static final ForgeConfigSpec GENERAL_SPEC;

    public static ForgeConfigSpec.DoubleValue cropGrowthSpeedPercentage;
    public static ForgeConfigSpec.IntValue villagerGrowUpTime;
    public static ForgeConfigSpec.IntValue villagerPopulationSearchRange;
    public static ForgeConfigSpec.IntValue maxVillagerPopulation;
    public static ForgeConfigSpec.IntValue maxVillagerBabyPopulation;
    public static ForgeConfigSpec.BooleanValue disableVillagerProfessionChanging;
    public static ForgeConfigSpec.BooleanValue enablePopulationCheck;

    /**
     * Raw "id;max;babies;range;growUpTime" strings, parsed only by getAnimalPopulationConfigList.
     */
    private static ForgeConfigSpec.ConfigValue<List<? extends String>> animalPopulationConfig;
    /**
     * Cache of the parsed entries; it stays null until the first call to
     * getAnimalPopulationConfigList fills it.
     */
    @Nullable
    private static List<AnimalPopulationConfigItem> animalPopulationConfigItems;

    static
    {
        // Each push/pop pair below opens and closes a TOML section, and comment() attaches to the
        // next value defined.
        ForgeConfigSpec.Builder configBuilder = new ForgeConfigSpec.Builder();
        setupConfig(configBuilder);
        GENERAL_SPEC = configBuilder.build();
    }

    private static void setupConfig(ForgeConfigSpec.Builder builder)
    {
        builder.push("Villager professions");
        builder.comment("Set to true if villagers should not be able to lose/change their profession once they have one.");
        disableVillagerProfessionChanging = builder.define("disable_villager_profession_changing", true);
        builder.pop();

        builder.push("Villager babies");
        builder.comment("The time in ticks(20 per second) that it takes to grow a baby in to an adult villager.");
        builder.comment("minecraft default: 24000 (20 minutes)");
        // The default 60 * 60 * 20 = 72000 ticks is one hour at 20 ticks per second, three times
        // the vanilla figure quoted above; the breed code receives it negated.
        villagerGrowUpTime = builder.defineInRange("villager_grow_up_time", 60 * 60 * 20, 100, 100000000);
        builder.pop();

        builder.push("Villager population control");
        builder.comment("Enable population check. If this is enabled villagers will additionally check for population in order to determine whether they can breed.");
        enablePopulationCheck = builder.define("enable_population_check", true);

        builder.comment("The block range of population search. It is search in a xyz box.");
        // The box reaches this many blocks each way from the villager, so 100 gives a 200-block
        // cube.
        villagerPopulationSearchRange = builder.defineInRange("villager_population_search_range", 100, 0, 10000);

        builder.comment("Villagers will not breed if the population equals or is higher than the populationSearchRange.");
        // In VillagerMixin, any value below 3 turns villager breeding off, whatever
        // enable_population_check says.
        maxVillagerPopulation = builder.defineInRange("max_villager_population", 15, 0, 10000);

        builder.comment("Villagers will not breed if there are this many or more babies in the search range.");
        maxVillagerBabyPopulation = builder.defineInRange("max_villager_baby_population", 2, 0, 10000);
        builder.pop();

        builder.push("Animal population control");
        animalPopulationConfig = builder
                .comment("Put your config for each animal to be overridden. If not specified, minecraft defaults will be used.")
                .comment("Default grow up time for all animals are 24000 ticks which is 20 minutes")
                .comment("Format: resourceLocation;maxAnimalCount;maxBabyCount;searchRange;growUpTime")
                .defineList("animal_population_config", getDefaultAnimalPopulationConfig(), (entry) -> true);
        builder.pop();

        builder.push("Crop growth limiter");
        cropGrowthSpeedPercentage = builder.comment("Limits the growth of crops where 0 is no growth 1 is 100% or default speed and .5 is 50% of speed, making the crop growth twice as long as normal.")
                .defineInRange("crop_growth_speed_percentage", .2, 0F, 1F);
        builder.pop();

    }

    private static List<String> getDefaultAnimalPopulationConfig()
    {
        // 20 * 60 = 1200 ticks per real minute, so each grow-up time below is minutes times 1200;
        // the cow's 80 gives 96000, and the horse's 3 * 60 gives 216000, three hours.
        int minutes = 20 * 60;
        List<String> list = new ArrayList<>();
        list.add("minecraft:horse;6;2;16;" + Integer.toString(minutes * 3 * 60));
        list.add("minecraft:cow;7;2;6;" + Integer.toString(minutes * 80));
        list.add("minecraft:pig;12;3;5;" + Integer.toString(minutes * 60));
        list.add("minecraft:wolf;6;1;11;" + Integer.toString(minutes * 2 * 60));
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

    public static List<AnimalPopulationConfigItem> getAnimalPopulationConfigList()
    {
        // Parsing happens only on the first call; later calls return the same list without reading
        // the config value again.
        if (animalPopulationConfigItems == null)
        {
            animalPopulationConfigItems = new ArrayList<>();
            animalPopulationConfig.get().forEach(x ->
            {
                AnimalPopulationConfigItem configItem;
                // RuntimeException covers NumberFormatException from Integer.parseInt and any
                // runtime exception the ResourceLocation constructor throws on a bad id.
                try
                {
                    configItem = AnimalPopulationConfigItem.getFromString(x);
                }
                catch (RuntimeException e)
                {
                    configItem = null;
                }
                // Entries that cannot be parsed are logged and skipped, and the remaining entries
                // still load.
                if (configItem == null)
                    LogUtils.getLogger().error("Failed to parse animal config: {}", x);
                else
                    animalPopulationConfigItems.add(configItem);
            });
        }
        return animalPopulationConfigItems;
    }

    @Nullable
    public static AnimalPopulationConfigItem getAnimalPopulationConfigItem(ResourceLocation resourceLocation)
    {
        // Linear scan. With duplicate ids the first entry in the list wins, and an unlisted type
        // yields null, so callers fall back to vanilla behaviour.
        return getAnimalPopulationConfigList().stream().filter(x -> resourceLocation.equals(x.resourceLocation)).findFirst().orElse(null);
    }

}
