/*
 * Holds one parsed animal_population_config entry: the entity id with its adult and baby limits,
 * search range and grow-up time, which the breeding and baby-age mixins get through ServerConfig.
 */
package com.gmail.rawlxxxviii.raws_villager_fix.config;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class AnimalPopulationConfigItem
{
    public final ResourceLocation resourceLocation;
    public final int maxAnimalCount;
    public final int maxBabyCount;
    public final int searchRange;
    public final int growUpTime;

    private AnimalPopulationConfigItem(ResourceLocation resourceLocation, int maxAnimalCount, int maxBabyCount, int searchRange, int growUpTime)
    {
        this.resourceLocation = resourceLocation;
        this.maxAnimalCount = maxAnimalCount;
        this.maxBabyCount = maxBabyCount;
        this.searchRange = searchRange;
        this.growUpTime = growUpTime;
    }

    @Nullable
    public static AnimalPopulationConfigItem getFromString(String value)
    {
        // String.split drops trailing empty parts, so "minecraft:cow;7;2;6;" yields four parts and
        // returns null here instead of throwing.
        String[] splitted = value.split(";");
        if (splitted.length != 5) return null;
        // Integer.parseInt throws NumberFormatException on non-numbers, and no range check is
        // made, so negative values pass through.
        return new AnimalPopulationConfigItem(new ResourceLocation(splitted[0]), Integer.parseInt(splitted[1]), Integer.parseInt(splitted[2]), Integer.parseInt(splitted[3]), Integer.parseInt(splitted[4]));
    }
}
