/*
 * Holds a bed name pattern with four float settings and writes them to and reads them from NBT.
 * The constructor passes each float through Mth.m_14036_ with limits 0 and 1, and the processed
 * min is the lower limit for max. createFromTag rebuilds through that same constructor, so loaded
 * values get the same treatment. isMatch tests a registry name against the stored pattern.
 */
package com.gmail.rawlxxxviii.raws_food_heal_modify.util.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.apache.commons.io.FilenameUtils;

public record BedQuality(String resourceLocationString, float min, float max, float breakChance,
                         float destroyOnBreakChance) {
    public BedQuality(String resourceLocationString, float min, float max, float breakChance,
                      float destroyOnBreakChance) {
        this.resourceLocationString = resourceLocationString;
        this.min = Mth.m_14036_(min, 0, 1);
        this.max = Mth.m_14036_(max, Math.max(0, this.min), 1);
        this.breakChance = Mth.m_14036_(breakChance, 0, 1);
        this.destroyOnBreakChance = Mth.m_14036_(destroyOnBreakChance, 0, 1);
    }

    public CompoundTag serializeNBT() {
        CompoundTag bedNBT = new CompoundTag();

        // Keys mirror the field names, and createFromTag must read exactly these strings.
        bedNBT.m_128359_("resourceLocationString", this.resourceLocationString);
        bedNBT.m_128350_("min", this.min);
        bedNBT.m_128350_("max", this.max);
        bedNBT.m_128350_("breakChance", this.breakChance);
        bedNBT.m_128350_("destroyOnBreakChance", this.destroyOnBreakChance);

        return bedNBT;
    }

    public static BedQuality createFromTag(CompoundTag tag) {
        return new BedQuality(tag.m_128461_("resourceLocationString"), tag.m_128457_("min"), tag.m_128457_("max"), tag.m_128457_("breakChance"), tag.m_128457_("destroyOnBreakChance"));
    }

    public boolean isMatch(ResourceLocation resourceLocation) {
        // Uses the commons-io wildcard rules, where '*' matches any run of characters and '?'
        // matches one. For example, "minecraft:*_bed" matches "minecraft:red_bed".
        return FilenameUtils.wildcardMatch(resourceLocation.toString(), this.resourceLocationString);
    }
}
