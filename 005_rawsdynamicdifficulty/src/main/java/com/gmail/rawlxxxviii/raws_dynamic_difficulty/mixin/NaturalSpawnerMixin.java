/*
 * Replaces the per-category spawn check in NaturalSpawner.spawnForChunk for monsters when
 * ServerConfig.useDimensionMonsterCap() is on. The cap comes from the dimension's config, either
 * fixed or computed by DistanceDifficultyCalculator from the chunk. It is scaled to the spawn
 * state's chunk count and compared with the monster total. Only if that passes is the local
 * calculator's canSpawn asked, and LocalMobCapCalculatorMixin intercepts that call for monsters.
 * Other categories, or the option being off, go to the original check through SpawnStateAccessor.
 */
package com.gmail.rawlxxxviii.raws_dynamic_difficulty.mixin;

import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.DimensionConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.util.DistanceDifficultyCalculator;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.chunk.LevelChunk;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(NaturalSpawner.class)
public class NaturalSpawnerMixin {

    /**
     * The parameters after chunkPos mirror the arguments of spawnForChunk, which Mixin passes to a
     * redirect handler, so the level is at hand for the config lookup.
     */
    @Redirect(
            method = "spawnForChunk",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/NaturalSpawner$SpawnState;canSpawnForCategory(Lnet/minecraft/world/entity/MobCategory;Lnet/minecraft/world/level/ChunkPos;)Z"
            )
    )
    private static boolean raws_dynamic_difficulty$redirectCanSpawnForCategory(NaturalSpawner.SpawnState spawnState,
                                                                               MobCategory mobCategory,
                                                                               ChunkPos chunkPos,
                                                                               ServerLevel level,
                                                                               LevelChunk chunk,
                                                                               NaturalSpawner.SpawnState spawnState2,
                                                                               boolean spawnPassive,
                                                                               boolean spawnHostile,
                                                                               boolean spawnPeaceful) {

        // 1. Sjekk om dimensjonsspesifikk monstercap er aktivert
        if (mobCategory == MobCategory.MONSTER && ServerConfig.useDimensionMonsterCap()) {

            // 2. Bruk logikken direkte inni Mixin
            DimensionConfig config = ServerConfig.getDimensionConfig(level.m_46472_().m_135782_());
            int mobCap;

            // The dynamic cap depends on the chunk position, so different chunks in one dimension
            // can get different caps.
            if (config.useDynamicMonsterCap()) {
                mobCap = DistanceDifficultyCalculator.calculateMobCapValue(chunkPos.m_45615_(), config);
            } else {
                mobCap = config.monsterCap();
            }

            // A cap of 70 with m_47126_() returning 578 gives 70 * 578 / 289 = 140. With 300 it
            // gives 72, since integer division drops the remainder. The multiplication runs first,
            // so small counts are not rounded away before scaling.
            int currentMobCountInDimension = spawnState.m_47148_().getInt(mobCategory);

            // 3. Skaler capen etter antall gytbare chunks (17 x 17 = 289 per spiller)
            int scaledMobCap = mobCap * spawnState.m_47126_() / 289;

            // 4. Returner direkte true/false; the per-player cap near the chunk must allow it too
            return currentMobCountInDimension < scaledMobCap
                    && ((SpawnStateAccessor) spawnState).getLocalMobCapCalculator().canSpawn(mobCategory, chunkPos);
        }

        // 5. Hvis funksjonen er av, kall den originale metoden via Invoker
        return ((SpawnStateAccessor) spawnState).invokeCanSpawnForCategory(mobCategory, chunkPos);
    }
}
