/*
 * Bomb item built with m_41487_(16) on its properties and a load time of 7, a third of
 * BombHE60Item's 21; the supplier passed in decides which entity it creates.
 */
package com.gmail.rawlxxxviii.raws_aircraft.items;

import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.BombEntity;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;

public class BombHE20Item extends BombItem {

    public BombHE20Item(Properties pProperties, Supplier<? extends EntityType<? extends BombEntity>> entityType) {
        super(pProperties.m_41487_(16), entityType);
    }

    @Override
    public int getLoadTime() {
        return 7;
    }
}
