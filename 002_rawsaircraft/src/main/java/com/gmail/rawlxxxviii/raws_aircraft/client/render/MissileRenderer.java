/*
 * Renders MissileEntity subtypes with AmmunitionProjectileRenderer's behaviour unchanged, only
 * narrowing the entity type; the constructor passes the context and model straight through.
 */
package com.gmail.rawlxxxviii.raws_aircraft.client.render;

import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.MissileEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class MissileRenderer<T extends MissileEntity> extends AmmunitionProjectileRenderer<T> {
    public MissileRenderer(EntityRendererProvider.Context context, EntityModel<T> entityModel) {
        super(context, entityModel);
    }
}
