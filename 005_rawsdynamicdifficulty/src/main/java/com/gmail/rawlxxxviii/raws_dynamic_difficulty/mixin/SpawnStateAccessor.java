package com.gmail.rawlxxxviii.raws_dynamic_difficulty.mixin;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LocalMobCapCalculator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * En "Invoker"-mixin. Den lar oss "låne" en privat metode fra en annen klasse.
 * Mixin vil da automatisk lage en kopi av `canSpawnForCategory` i vår egen klasse
 * som vi kan kalle akkurat som en vanlig metode.
 * 'targets' må peke på den indre klassen: 'SpawnState'.
 */
@Mixin(targets = "net.minecraft.world.level.NaturalSpawner$SpawnState")
public interface SpawnStateAccessor {

    /**
     * '@Invoker("canSpawnForCategory")' forteller Mixin at denne metoden vår
     * skal peke til den private metoden med dette navnet i målklassen.
     * Signaturen (parameterne og returtypen) må matche den originale metoden.
     */
    @Invoker("canSpawnForCategory")
    boolean invokeCanSpawnForCategory(MobCategory category, ChunkPos pos);

    @Accessor("localMobCapCalculator")
    LocalMobCapCalculator getLocalMobCapCalculator();
}
