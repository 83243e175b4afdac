/*
 * Renders BombEntity subtypes with AmmunitionProjectileRenderer's behaviour unchanged, only
 * narrowing the entity type; the constructor passes the context and model straight through.
 */
package com.gmail.rawlxxxviii.raws_aircraft.client.render;

import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.BombEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class BombRenderer<T extends BombEntity> extends AmmunitionProjectileRenderer<T> {
    public BombRenderer(EntityRendererProvider.Context context, EntityModel<T> entityModel) {
        super(context, entityModel);
    }
}
