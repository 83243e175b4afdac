/*
 * Immutable record holding a player's UUID, stored name and extra health.
 */
package com.gmail.rawlxxxviii.raws_max_health_modify.config;

import java.util.UUID;

public record PlayerHealthEntry(UUID uuid, String name, double extraHealth) {}
