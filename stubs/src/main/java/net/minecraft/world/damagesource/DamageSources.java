// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Makes the damage sources of the vanilla damage types (level.damageSources().fall() and so on). */
public class DamageSources
{
    private static DamageSources instance;

    /**
     * The registry access is ignored: types always come from the built-in registry through
     * DamageTypes, while the game looks them up in the registry access it is given.
     */
    public DamageSources(RegistryAccess registryAccess)
    {
    }

    public DamageSources()
    {
    }

    /** The shared instance (the stand-in has one set of damage types). */
    public static synchronized DamageSources get()
    {
        if (instance == null) instance = new DamageSources();
        return instance;
    }

    public DamageSource source(ResourceKey<DamageType> key)
    {
        return new DamageSource(DamageTypes.holder(key));
    }

    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity entity)
    {
        return new DamageSource(DamageTypes.holder(key), entity);
    }

    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity directEntity, @Nullable Entity causingEntity)
    {
        return new DamageSource(DamageTypes.holder(key), directEntity, causingEntity);
    }

    /**
     * Each call makes a new DamageSource here, while the game builds the entity-free sources once
     * in its constructor and returns that instance.
     */
    public DamageSource inFire() { return source(DamageTypes.IN_FIRE); }

    public DamageSource onFire() { return source(DamageTypes.ON_FIRE); }

    public DamageSource lava() { return source(DamageTypes.LAVA); }

    public DamageSource inWall() { return source(DamageTypes.IN_WALL); }

    public DamageSource drown() { return source(DamageTypes.DROWN); }

    public DamageSource starve() { return source(DamageTypes.STARVE); }

    public DamageSource cactus() { return source(DamageTypes.CACTUS); }

    public DamageSource fall() { return source(DamageTypes.FALL); }

    public DamageSource flyIntoWall() { return source(DamageTypes.FLY_INTO_WALL); }

    public DamageSource fellOutOfWorld() { return source(DamageTypes.FELL_OUT_OF_WORLD); }

    public DamageSource generic() { return source(DamageTypes.GENERIC); }

    public DamageSource genericKill() { return source(DamageTypes.GENERIC_KILL); }

    public DamageSource magic() { return source(DamageTypes.MAGIC); }

    public DamageSource wither() { return source(DamageTypes.WITHER); }

    public DamageSource freeze() { return source(DamageTypes.FREEZE); }

    public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob); }

    public DamageSource playerAttack(Player player) { return source(DamageTypes.PLAYER_ATTACK, player); }

    public DamageSource arrow(Entity arrow, @Nullable Entity owner) { return source(DamageTypes.ARROW, arrow, owner); }

    public DamageSource thrown(Entity projectile, @Nullable Entity owner) { return source(DamageTypes.THROWN, projectile, owner); }

    public DamageSource explosion(@Nullable Entity directEntity, @Nullable Entity causingEntity)
    {
        return source(causingEntity != null && directEntity != null ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, directEntity, causingEntity);
    }
}
