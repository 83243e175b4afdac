/*
 * Base for ammunition items; each subclass must give its load time.
 */
package com.gmail.rawlxxxviii.raws_aircraft.items;

import net.minecraft.world.item.Item;

public abstract class AmmunitionItem extends Item {
    public AmmunitionItem(Properties pProperties) {
        super(pProperties);
    }

    public abstract int getLoadTime();
}
