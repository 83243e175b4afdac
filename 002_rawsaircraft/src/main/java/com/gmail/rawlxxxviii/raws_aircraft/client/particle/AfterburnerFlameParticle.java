package com.gmail.rawlxxxviii.raws_aircraft.client.particle;

import java.awt.Color;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Short-lived exhaust flame behind a jet with its afterburner on. It cools from a white-yellow
 * core to a dark orange and fades out over its lifetime, recomputed from f_107224_ / f_107225_ on
 * construction and on every m_5989_ call.
 */
public class AfterburnerFlameParticle extends TextureSheetParticle {

    protected AfterburnerFlameParticle(ClientLevel clientLevel, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet spriteSet) {
        super(clientLevel, x, y, z, xSpeed, ySpeed, zSpeed);
        // The spawn velocity is used as given, overwriting the random spread the super
        // constructor adds, so the flames follow the direction the aircraft hands in.
        f_107215_ = xSpeed;
        f_107216_ = ySpeed;
        f_107217_ = zSpeed;

        f_107663_ *= 0.9f;
        // 2 to 4 ticks. 125 of these spawn every tick, so they must not pile up.
        f_107225_ = (int) (2D + (Math.random() * 3D));

        m_108339_(spriteSet);

        // Run once here so the first frame already has a colour before any m_5989_ call.
        setColor();
    }

    // Blends from the hot colour to the cool colour and fades out over the particle's lifetime
    private void setColor() {
        // The cast happens before the division; integer division would yield 0 for every value
        // below f_107225_.
        float step = Mth.m_14036_(((float) f_107224_) / f_107225_, 0.0f, 1.0f);
        Color colorStart = new Color(0xFFF4C2);
        Color colorEnd = new Color(0xC8400F);

        f_107227_ = Mth.m_14179_(step,
                colorStart.getRed() / 255F,
                colorEnd.getRed() / 255F
        );
        f_107228_ = Mth.m_14179_(step,
                colorStart.getGreen() / 255F,
                colorEnd.getGreen() / 255F
        );
        f_107229_ = Mth.m_14179_(step,
                colorStart.getBlue() / 255F,
                colorEnd.getBlue() / 255F
        );
        f_107230_ = 1.0f - step * 0.8f;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        setColor();
        // The flame shrinks as it cools: after three calls it is 0.85³ ≈ 0.61 of its size.
        f_107663_ *= 0.85f;
    }

    @Override
    public int m_6355_(float tick) {
        // Full brightness: a flame lights itself, day or night.
        return 0x00F000F0;
    }

    @Override
    public @NotNull ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public Provider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        @Nullable
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new AfterburnerFlameParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }
}
