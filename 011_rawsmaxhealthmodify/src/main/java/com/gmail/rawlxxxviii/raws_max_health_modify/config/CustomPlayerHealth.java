/*
 * Keeps per-player extra health in a static map keyed by UUID, filled from FileUtil by initialize
 * and written back through FileUtil after every change. Amounts are clamped to the ServerConfig
 * bounds both on load and on set, so stored entries stay inside them. Until initialize runs the
 * map is empty and every lookup returns the config default.
 */
package com.gmail.rawlxxxviii.raws_max_health_modify.config;

import com.gmail.rawlxxxviii.raws_max_health_modify.util.FileUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.util.Mth;

public class CustomPlayerHealth {

    private static final Map<UUID, PlayerHealthEntry> customHealthMap = new HashMap<>();

    public static void initialize() {
        customHealthMap.clear();
        for (PlayerHealthEntry entry : FileUtil.loadEntries()) {
            // Entries without a UUID are dropped because the map is keyed by it.
            if (entry.uuid() != null) {
                double clamped = clamp(entry.extraHealth());
                customHealthMap.put(entry.uuid(), new PlayerHealthEntry(entry.uuid(), entry.name(), clamped));
            }
        }
    }

    public static void setPlayerExtraHealth(UUID uuid, String name, double amount) {
        customHealthMap.put(uuid, new PlayerHealthEntry(uuid, name, clamp(amount)));
        FileUtil.saveEntries(customHealthMap.values());
    }

    public static boolean removePlayerExtraHealth(UUID uuid) {
        boolean removed = customHealthMap.remove(uuid) != null;
        if (removed) {
            FileUtil.saveEntries(customHealthMap.values());
        }
        return removed;
    }

    public static double getPlayerExtraHealth(UUID uuid, String currentName) {
        PlayerHealthEntry entry = customHealthMap.get(uuid);
        if (entry == null) return ServerConfig.extraPlayerHealth.get();
        // A changed name rewrites the entry and saves the file, keeping list output and remove
        // suggestions current; a null name skips this.
        if (currentName != null && !currentName.equals(entry.name())) {
            setPlayerExtraHealth(uuid, currentName, entry.extraHealth());
        }
        return entry.extraHealth();
    }

    public static Collection<PlayerHealthEntry> getAllEntries() {
        return Collections.unmodifiableCollection(customHealthMap.values());
    }

    private static double clamp(double value) {
        return Mth.m_14008_(value,
                ServerConfig.EXTRA_PLAYER_HEALTH_MIN_VALUE,
                ServerConfig.EXTRA_PLAYER_HEALTH_MAX_VALUE);
    }
}
