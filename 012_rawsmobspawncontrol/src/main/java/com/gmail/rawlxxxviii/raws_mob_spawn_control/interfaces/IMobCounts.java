package com.gmail.rawlxxxviii.raws_mob_spawn_control.interfaces;

/**
 * An interface to be applied to the LocalMobCapCalculator.MobCounts class to provide
 * a clean and safe way to access its private mob count data.
 */
public interface IMobCounts {

    /**
     * Gets the current count of monster-class mobs.
     * @return The number of monster-class mobs near the player.
     */
    int raws_mob_spawn_control$getMonsterCount();
}
