// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

/** 1.19.2: damage by a projectile (direct entity) credited to its owner (causing entity). */
public class IndirectEntityDamageSource extends DamageSource
{
    public IndirectEntityDamageSource(String msgId, Entity directEntity, @Nullable Entity owner)
    {
        super(msgId, directEntity, owner);
    }
}
