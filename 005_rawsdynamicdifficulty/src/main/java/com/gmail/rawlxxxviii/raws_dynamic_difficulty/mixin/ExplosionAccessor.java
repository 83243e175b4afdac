package com.gmail.rawlxxxviii.raws_dynamic_difficulty.mixin;

import net.minecraft.world.level.Explosion;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Definerer "tilgangsmetoder" for de interne feltene i Explosion-klassen.
 * Dette lar oss lese og skrive til feltet "radius", som ellers er skjult.
 */
@Mixin(Explosion.class)
public interface ExplosionAccessor {
    /**
     * '@Accessor' forteller Mixin at denne metoden skal returnere verdien
     * i det skjulte feltet med det navnet.
     */
    @Accessor("radius")
    float getRadius();

    /**
     * '@Mutable' er nødvendig for å si at vi skal kunne *skrive* til dette feltet.
     * '@Accessor' med et tomrom som returtype forteller at dette er en metode for å sette verdien.
     */
    @Mutable
    @Accessor("radius")
    void setRadius(float radius);
}
