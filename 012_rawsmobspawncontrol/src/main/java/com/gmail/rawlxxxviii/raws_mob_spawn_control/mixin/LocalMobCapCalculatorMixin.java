/*
 * Replaces the per-player monster cap check in canSpawn when ServerConfig enables dimension
 * monster caps, by injecting at its head. For the monster category it walks the players that the
 * shadowed m_186507_ gives for the chunk. It reads each player's monster count from its MobCounts
 * through IMobCounts and compares it with that player's dimension cap. Other categories, or the
 * feature switched off, fall through to the vanilla body.
 */
package com.gmail.rawlxxxviii.raws_mob_spawn_control.mixin;

import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.model.DimensionConfig;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.interfaces.IMobCounts;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.util.DistanceDifficultyCalculator;

import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LocalMobCapCalculator;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LocalMobCapCalculator.class)
public class LocalMobCapCalculatorMixin {
    @Shadow @Final private Map<ServerPlayer, LocalMobCapCalculator.MobCounts> f_186498_;
    @Shadow private List<ServerPlayer> m_186507_(ChunkPos pChunkPos) { return null; }

    @Inject(method = "canSpawn", at = @At("HEAD"), cancellable = true)
    private void raws_mob_spawn_control$onCanSpawnHead(MobCategory pCategory, ChunkPos pChunkPos, CallbackInfoReturnable<Boolean> cir) {
        if (pCategory == MobCategory.MONSTER && ServerConfig.useDimensionMonsterCap()) {
            // Spawning is allowed if any nearby player is still below the dimension's monster cap
            for (ServerPlayer player : m_186507_(pChunkPos)) {
                // This early return hands the result back to vanilla, even when earlier players in
                // the loop were already at their cap.
                if (!(player.m_9236_() instanceof ServerLevel level)
                        || !(this.f_186498_.get(player) instanceof IMobCounts localMobCounts)) {
                    // Leave the decision to the vanilla check
                    return;
                }
                DimensionConfig dimensionConfig = ServerConfig.getDimensionConfig(level);
                int mobCapToUse = dimensionConfig.monsterCap();
                if (dimensionConfig.useDynamicMonsterCap()) {
                    // The dynamic cap is computed from the chunk position, not from the player's
                    // position.
                    mobCapToUse = DistanceDifficultyCalculator.calculateMobCapValue(pChunkPos.m_45615_(), dimensionConfig);
                }

                int count = localMobCounts.raws_mob_spawn_control$getMonsterCount();
                // With a cap of 70, a count of 69 allows spawning and 70 does not, and one player
                // under the cap is enough.
                if (count < mobCapToUse) {
                    cir.setReturnValue(true);
                    return;
                }
            }
            // Reached when every player is at or over the cap, and also when the player list is
            // empty.
            cir.setReturnValue(false);
        }
    }
}
