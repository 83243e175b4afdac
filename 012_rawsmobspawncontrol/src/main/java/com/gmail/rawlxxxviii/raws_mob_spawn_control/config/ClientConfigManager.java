/*
 * Holds the client's copy of the per-dimension configs, keyed by dimension id string, plus an
 * optional default. Lookups return the entry for the dimension if one exists, otherwise the
 * default.
 */
package com.gmail.rawlxxxviii.raws_mob_spawn_control.config;

import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.model.DimensionConfig;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class ClientConfigManager {
    private static final Map<String, DimensionConfig> clientConfigs = new HashMap<>();
    @Nullable
    private static DimensionConfig clientDefaultConfig;

    public static void setConfigs(Map<String, DimensionConfig> configs) {
        // Clearing first makes this a full replacement, so a dimension missing from the new map
        // stops resolving to an old entry.
        clientConfigs.clear();
        clientConfigs.putAll(configs);
    }

    @Nullable
    public static DimensionConfig getDimensionConfig(ResourceLocation dimensionId) {
        // Returns null when the id has no entry and no default has been set yet.
        return clientConfigs.getOrDefault(dimensionId.toString(), clientDefaultConfig);
    }

    public static Map<String, DimensionConfig> getAllConfigs() {
        // Returns the live map, not a copy, so any change a caller makes alters later lookups.
        return clientConfigs;
    }

    public static void setDefaultConfig(DimensionConfig config) {
        clientDefaultConfig = config;
    }

    public static DimensionConfig getDefaultConfig() {
        return clientDefaultConfig;
    }
}
