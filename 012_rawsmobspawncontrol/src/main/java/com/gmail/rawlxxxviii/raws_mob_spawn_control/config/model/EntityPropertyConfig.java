/*
 * Holds per-entity multipliers. Each number passes through Mth.m_14008_ with an upper bound of
 * 1000; hp has a floor of 0.001, while the other values have a floor of 0.0.
 */
package com.gmail.rawlxxxviii.raws_mob_spawn_control.config.model;

import net.minecraft.util.Mth;

public record EntityPropertyConfig(String entityId, boolean isDynamic, double hp, double speed, double damage,
                                   double looting, double experience) {

    public EntityPropertyConfig {
        hp = Mth.m_14008_(hp, 0.001, 1000.0);
        speed = Mth.m_14008_(speed, 0.0, 1000.0);
        damage = Mth.m_14008_(damage, 0.0, 1000.0);
        looting = Mth.m_14008_(looting, 0.0, 1000.0);
        experience = Mth.m_14008_(experience, 0.0, 1000.0);
    }
}
