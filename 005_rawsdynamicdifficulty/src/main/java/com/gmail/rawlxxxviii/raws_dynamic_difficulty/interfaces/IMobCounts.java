package com.gmail.rawlxxxviii.raws_dynamic_difficulty.interfaces;

/**
 * Dette er en "grensesnitt" (interface). Tenk på det som en kontrakt.
 * Den garanterer at alle klasser som vil bruke den, må ha en metode kalt `raws_dynamic_difficulty$getMonsterCount()`.
 * Dette lar oss få tilgang til informasjonen vi trenger, selv om selve dataen er gjemt inne i en Minecraft-klasse.
 */
public interface IMobCounts {
    /**
     * Implemented on the per-player mob count holder by a mixin; returns zero when no monsters are
     * recorded.
     */
    int raws_dynamic_difficulty$getMonsterCount();
}
