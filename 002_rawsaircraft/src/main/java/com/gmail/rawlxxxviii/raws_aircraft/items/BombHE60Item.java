/*
 * Bomb item built with m_41487_(8) on its properties and a load time of 21, three times
 * BombHE20Item's 7; the supplier passed in decides which entity it creates.
 */
package com.gmail.rawlxxxviii.raws_aircraft.items;

import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.BombEntity;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;

public class BombHE60Item extends BombItem {

    public BombHE60Item(Properties pProperties, Supplier<? extends EntityType<? extends BombEntity>> entityType) {
        super(pProperties.m_41487_(8), entityType);
    }

    @Override
    public int getLoadTime() {
        return 21;
    }
}
