package com.gmail.rawlxxxviii.raws_sleep_balance.util.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.apache.commons.io.FilenameUtils;

/**
 * Every instance keeps 0 <= min <= max <= 1 and destroyChance within [0, 1]. For example, min 0.7
 * with max 0.4 gives max 0.7.
 */
public record BedQuality(String resourceLocationString, float min, float max, boolean isFolding, float destroyChance) {

    /**
     * Represents a bed quality with various attributes.
     *
     * @param resourceLocationString The resource location string for the bed quality.
     * @param min                    The minimum quality value. Clamped between 0.0 and 1.0.
     * @param max                    The maximum quality value. Clamped between the minimum and 1.0.
     * @param isFolding              Indicates whether the bed quality is foldable.
     * @param destroyChance          The probability of the bed quality being destroyed. Clamped between 0.0 and 1.0.
     */
    public BedQuality(String resourceLocationString, float min, float max, boolean isFolding, float destroyChance) {
        this.resourceLocationString = resourceLocationString;

        // Clamp the minimum value between 0.0 and 1.0.
        this.min = Mth.m_14036_(min, 0F, 1F);

        // Clamp the maximum value between the minimum value and 1.0.
        this.max = Mth.m_14036_(max, Math.max(0F, this.min), 1F);

        this.isFolding = isFolding;

        // Clamp the destroy chance between 0.0 and 1.0.
        this.destroyChance = Mth.m_14036_(destroyChance, 0F, 1F);
    }

    /**
     * Serializes the BedQuality object to an NBT (Named Binary Tag) compound tag.
     *
     * @return The serialized NBT compound tag.
     */
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();

        // These key names must stay identical to the ones read in createFromTag, or saved data
        // will not load.
        tag.m_128359_("resourceLocationString", resourceLocationString);
        tag.m_128350_("min", min);
        tag.m_128350_("max", max);
        tag.m_128379_("isFolding", isFolding);
        tag.m_128350_("destroyChance", destroyChance);

        return tag;
    }

    /**
     * Creates a BedQuality object from the given NBT compound tag.
     *
     * @param tag The NBT compound tag containing the serialized BedQuality data.
     * @return The deserialized BedQuality object.
     */
    public static BedQuality createFromTag(CompoundTag tag) {
        // Values pass through the canonical constructor, so anything read back is clamped again
        // exactly as on creation.
        return new BedQuality(
                tag.m_128461_("resourceLocationString"),
                tag.m_128457_("min"),
                tag.m_128457_("max"),
                tag.m_128471_("isFolding"),
                tag.m_128457_("destroyChance"));
    }

    /**
     * Checks if the given resource location matches the resource location string in a wild card fashion.
     *
     * @param resourceLocation The resource location to check.
     * @return {@code true} if the resource location matches the resource location string in a wild card fashion, {@code false} otherwise.
     */
    public boolean isMatch(ResourceLocation resourceLocation) {
        // The stored string is the pattern and the location is matched against it, so "*" and "?"
        // work as wildcards. For example, "minecraft:*_bed" matches "minecraft:red_bed". The match
        // is case-sensitive.
        return FilenameUtils.wildcardMatch(resourceLocation.toString(), this.resourceLocationString);
    }
}
