package com.gmail.rawlxxxviii.raws_dynamic_difficulty.mixin;

import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.DimensionConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.interfaces.IMobCounts;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.util.DistanceDifficultyCalculator;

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

/**
 * When dimension caps are on, this replaces the per-player monster check; with no nearby players
 * the loop never runs and spawning is denied.
 */
@Mixin(LocalMobCapCalculator.class)
public class LocalMobCapCalculatorMixin {

    // Shadow til feltet med spiller-spesifikke dataer
    @Final
    @Shadow
    private Map<ServerPlayer, LocalMobCapCalculator.MobCounts> f_186498_;

    // Shadow til den private metoden for å finne nærliggende spillere
    @Shadow
    private List<ServerPlayer> m_186507_(ChunkPos chunkPos) {
        return null;
    }

    /**
     * Injiserer i 'canSpawn'-metoden for å bytte ut den globale
     * mob-capen med en dimensjonsbasert cap.
     */
    @Inject(method = "canSpawn", at = @At("HEAD"), cancellable = true)
    private void raws_dynamic_difficulty$onCanSpawnHead(MobCategory category, ChunkPos chunkPos, CallbackInfoReturnable<Boolean> cir) {
        // Vi bryr oss bare om monstere, og bare hvis funksjonen er aktivert
        if (category != MobCategory.MONSTER || !ServerConfig.useDimensionMonsterCap()) {
            return;
        }

        // Hent alle spillere i nærheten
        List<ServerPlayer> nearbyPlayers = m_186507_(chunkPos);

        // Gyting tillates hvis *minst én* spiller oppfyller betingelsene
        for (ServerPlayer serverPlayer : nearbyPlayers) {
            // Returning without a value hands the whole decision to the original method, even if
            // later players in the list would have passed.
            if (!(serverPlayer.m_9236_() instanceof ServerLevel serverLevel)) {
                return;
            }

            if (!(this.f_186498_.get(serverPlayer) instanceof IMobCounts extendedCounts)) {
                return;
            }

            // The cap comes from the nearby player's own dimension, not from the chunk's level.
            DimensionConfig dimensionConfig = ServerConfig.getDimensionConfig(serverLevel);
            int calculatedMobCap = dimensionConfig.monsterCap();

            // Beregn dynamisk cap hvis nødvendig
            if (dimensionConfig.useDynamicMonsterCap()) {
                // The dynamic cap depends on this chunk's position, so different chunks near the
                // same player can get different caps.
                calculatedMobCap = DistanceDifficultyCalculator.calculateMobCapValue(
                        chunkPos.m_45615_(),
                        dimensionConfig
                );
            }

            int currentMobCount = extendedCounts.raws_dynamic_difficulty$getMonsterCount();

            // The comparison is strict: with a cap of 70 and a count of 70 this player allows
            // nothing, and the next player is tried.
            if (currentMobCount < calculatedMobCap) {
                cir.setReturnValue(true); // Avbryt originalmetoden og returner 'true'
                return;
            }
        }

        // Hvis ingen spiller oppfylte betingelsene, returner 'false'
        cir.setReturnValue(false);
    }
}
