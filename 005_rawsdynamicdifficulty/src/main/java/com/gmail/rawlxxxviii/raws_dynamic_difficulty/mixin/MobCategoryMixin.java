package com.gmail.rawlxxxviii.raws_dynamic_difficulty.mixin;

import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.ServerConfig;

import net.minecraft.world.entity.MobCategory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Overstyrer den maksimale mob-capen for monstre i MobCategory.
 * Den bruker @Shadow for å få tilgang til metoden som gir navnet
 * på mob-kategorien (f.eks. "monster", "creature").
 */
@Mixin(MobCategory.class)
public abstract class MobCategoryMixin {

    /**
     * @Shadow forteller Mixin at vi ønsker å få tilgang til den originale metoden
     * `getName()` inne i `MobCategory`-klassen. Den returnerer navnet på kategorien.
     */
    @Shadow
    public abstract String m_21607_();

    /**
     * '@Inject' spesifiserer hvor logikken vår skal settes inn.
     * 'method = "getMaxInstancesPerChunk"': Vi vil injisere rett inn i denne metoden.
     * 'at = @At("HEAD")': Vi vil at koden vår skal kjøre helt først, før den originale metodekoden.
     * 'cancellable = true': Dette er nøkkelen! Den lar oss stoppe den originale metoden fra å kjøre.
     * Hvis vi bestemmer oss for å gi vårt eget svar, kan vi "kansellere" den originale metoden.
     * 'CallbackInfoReturnable<Integer> cir': Dette objektet lar oss returnere en heltallsverdi (Integer)
     * og kontrollere prosessen.
     */
    @Inject(method = "getMaxInstancesPerChunk", at = @At("HEAD"), cancellable = true)
    private void onGetMaxInstancesPerChunk(CallbackInfoReturnable<Integer> cir) {

        // Sjekk om den dimensjonsbaserte logikken er aktivert i konfigurasjonen.
        if (ServerConfig.useDimensionMonsterCap()) {
            return; // Da håndteres monster-capen av NaturalSpawnerMixin og LocalMobCapCalculatorMixin.
        }

        // Categories are matched by name, so only the monster category gets the configured
        // absolute cap.
        if (this.m_21607_().equals(MobCategory.MONSTER.m_21607_())) {
            // This value is used only while dimension caps are off; the vanilla per-chunk maximum
            // is replaced by it.
            cir.setReturnValue(ServerConfig.absoluteMonsterMobCap.get());
        }

        // For andre kategorier kjører den originale metoden uendret.
    }
}
