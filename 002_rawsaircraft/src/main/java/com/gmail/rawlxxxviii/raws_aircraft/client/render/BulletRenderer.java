/*
 * Renders BulletEntity subtypes with AmmunitionProjectileRenderer's behaviour unchanged, only
 * narrowing the entity type; the constructor passes the context and model straight through.
 */
package com.gmail.rawlxxxviii.raws_aircraft.client.render;

import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.BulletEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class BulletRenderer<T extends BulletEntity> extends AmmunitionProjectileRenderer<T> {
    public BulletRenderer(EntityRendererProvider.Context context, EntityModel<T> entityModel) {
        super(context, entityModel);
    }
}
