/*
 * Holds one parsed per-animal override, built only by getFromString from a single
 * semicolon-separated config line.
 */
package com.gmail.rawlxxxviii.raws_animal_breeding_balance.config;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class AnimalPopulationConfigItem {
    public final ResourceLocation resourceLocation;
    public final int maxAnimalCount;
    public final int maxBabyCount;
    public final int searchRange;
    public final int growUpTime;

    private AnimalPopulationConfigItem(ResourceLocation resourceLocation, int maxAnimalCount, int maxBabyCount, int searchRange, int growUpTime) {
        this.resourceLocation = resourceLocation;
        this.maxAnimalCount = maxAnimalCount;
        this.maxBabyCount = maxBabyCount;
        this.searchRange = searchRange;
        this.growUpTime = growUpTime;
    }

    /**
     * Splits on ';' and needs exactly five fields: "minecraft:cow;7;2;6;96000" gives id cow, 7, 2,
     * 6 and 96000. A wrong field count returns null, while a non-numeric number field makes
     * parseInt throw, so callers must handle both outcomes.
     */
    @Nullable
    public static AnimalPopulationConfigItem getFromString(String value) {
        var splitted = value.split(";");
        if (splitted.length != 5) {
            return null;
        }

        return new AnimalPopulationConfigItem(
                new ResourceLocation(splitted[0]),
                Integer.parseInt(splitted[1]),
                Integer.parseInt(splitted[2]),
                Integer.parseInt(splitted[3]),
                Integer.parseInt(splitted[4])
        );
    }
}
