/*
 * Client-side cache of dimension configs received from the server, keyed by dimension id string,
 * plus a default used for dimensions without an entry. All state is static, so every caller shares
 * one copy.
 */
package com.gmail.rawlxxxviii.raws_dynamic_difficulty.config;

import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.DimensionConfig;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class ClientConfigManager {
    private static final Map<String, DimensionConfig> clientConfigs = new HashMap<>();
    @Nullable private static DimensionConfig clientDefaultConfig;

    /**
     * Replaces the whole cache, so dimensions dropped on the server disappear here too. The
     * incoming map's entries are copied into the existing map instance.
     */
    public static void setConfigs(Map<String, DimensionConfig> configs) {
        clientConfigs.clear();
        clientConfigs.putAll(configs);
    }

    @Nullable
    public static DimensionConfig getDimensionConfig(ResourceLocation key) {
        return clientConfigs.getOrDefault(key.toString(), clientDefaultConfig);
    }

    /**
     * Returns the live map, not a copy, so changes made by a caller alter the cache.
     */
    public static Map<String, DimensionConfig> getAllConfigs() {
        return clientConfigs;
    }

    public static void setDefaultConfig(DimensionConfig config) {
        clientDefaultConfig = config;
    }

    public static DimensionConfig getDefaultConfig() {
        return clientDefaultConfig;
    }
}
