/*
 * Exposes parts of NaturalSpawner$SpawnState to NaturalSpawnerMixin: its invoker runs the vanilla
 * category check and its accessor returns the local mob cap calculator.
 */
package com.gmail.rawlxxxviii.raws_mob_spawn_control.mixin;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LocalMobCapCalculator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Allows calling the non-public canSpawnForCategory method of the SpawnState class.
 */
@Mixin(targets = "net.minecraft.world.level.NaturalSpawner$SpawnState")
public interface SpawnStateAccessor {

    @Invoker("canSpawnForCategory")
    boolean invokeCanSpawnForCategory(MobCategory category, ChunkPos chunkPos);

    /**
     * NaturalSpawnerMixin calls canSpawn on this calculator, which LocalMobCapCalculatorMixin
     * intercepts for monsters.
     */
    @Accessor("localMobCapCalculator")
    LocalMobCapCalculator getLocalMobCapCalculator();
}
