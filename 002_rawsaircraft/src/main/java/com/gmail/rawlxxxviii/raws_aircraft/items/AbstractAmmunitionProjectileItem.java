/*
 * Ammunition item that can create the projectile entity it stands for.
 * createAmmunitionProjectileEntity resolves the supplied entity type, builds an entity in the
 * given level and sets its position, but does not add it to the level.
 */
package com.gmail.rawlxxxviii.raws_aircraft.items;

import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.AmmunitionProjectileEntity;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractAmmunitionProjectileItem extends AmmunitionItem {

    /**
     * Resolved with get() only inside createAmmunitionProjectileEntity, never in the constructor.
     */
    private final Supplier<? extends EntityType<? extends AmmunitionProjectileEntity>> entityType;

    public AbstractAmmunitionProjectileItem(Properties pProperties, Supplier<? extends EntityType<? extends AmmunitionProjectileEntity>> entityType) {
        super(pProperties);
        this.entityType = entityType;
    }

    @Nullable
    public AmmunitionProjectileEntity createAmmunitionProjectileEntity(Level level, double x, double y, double z) {
        AmmunitionProjectileEntity entity = entityType.get().m_20615_(level);
        // Callers must handle null, which is returned when the entity type yields no entity.
        if (entity == null) return null;
        entity.m_6034_(x, y, z);
        return entity;
    }
}
