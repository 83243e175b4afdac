package com.gmail.rawlxxxviii.raws_mob_spawn_control.mixin;

import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.model.DimensionConfig;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.util.DistanceDifficultyCalculator;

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
     * This mixin targets the line inside the spawnForChunk method where it checks
     * if a mob category (like monsters, creatures, etc.) is allowed to spawn in a chunk.
     * We intercept this check to apply our own dimension-specific mob caps.
     */
    @Redirect(
            method = "spawnForChunk",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/NaturalSpawner$SpawnState;canSpawnForCategory(Lnet/minecraft/world/entity/MobCategory;Lnet/minecraft/world/level/ChunkPos;)Z"
            )
    )
    private static boolean raws_mob_spawn_control$redirectCanSpawnForCategory(NaturalSpawner.SpawnState spawnState, MobCategory category, ChunkPos chunkPos, ServerLevel level, LevelChunk chunk, NaturalSpawner.SpawnState originalSpawnState, boolean spawnFriendlies, boolean spawnEnemy, boolean unusedFlag) {
        // Only monster spawns under dimension caps skip the vanilla level-wide cap; the per-player
        // cap near the chunk still applies. Everything else goes
        // through the invoker unchanged.
        if (category == MobCategory.MONSTER && ServerConfig.useDimensionMonsterCap()) {
            // Looks the dimension up by key, unlike the other call sites, which pass the level.
            DimensionConfig config = ServerConfig.getDimensionConfig(level.m_46472_().m_135782_());

            int monsterCapForDimension = config.useDynamicMonsterCap()
                    ? DistanceDifficultyCalculator.calculateMobCapValue(chunkPos.m_45615_(), config)
                    : config.monsterCap();

            int currentMonsterCount = spawnState.m_47148_().getInt(category);

            // Scale the cap by the number of spawnable chunks relative to a 17x17 chunk area (289)
            int mobCapForThisCall = monsterCapForDimension * spawnState.m_47126_() / 289;

            // Strict less-than means that when the scaled cap rounds to 0, no monsters spawn this
            // call.
            return currentMonsterCount < mobCapForThisCall
                    && ((SpawnStateAccessor) spawnState).getLocalMobCapCalculator().canSpawn(category, chunkPos);
        }

        // For any other category or if our feature is disabled, just run the original method.
        return ((SpawnStateAccessor) spawnState).invokeCanSpawnForCategory(category, chunkPos);
    }
}
