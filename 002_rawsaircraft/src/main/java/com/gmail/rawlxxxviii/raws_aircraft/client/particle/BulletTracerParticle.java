/*
 * Client-side tracer particle whose colour blends from a start colour to an end colour while its
 * alpha falls, and whose f_107663_ shrinks on every m_5989_ call. Provider creates one particle
 * per request with the SpriteSet it was built with. The constructor sets speed, f_107663_ and
 * f_107225_, then calls setColor. m_5989_ calls setColor again after the superclass update, so the
 * colour follows whatever f_107224_ then holds.
 */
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

public class BulletTracerParticle extends TextureSheetParticle {

    protected BulletTracerParticle(ClientLevel clientLevel, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet spriteSet) {
        super(clientLevel, x, y, z, xSpeed, ySpeed, zSpeed);
        // The raw speed arguments are written back after the superclass constructor, replacing
        // whatever it stored in these fields.
        f_107215_ = xSpeed;
        f_107216_ = ySpeed;
        f_107217_ = zSpeed;

        f_107663_ *= 0.7f;
        // Math.random() * 0D is always 0, so f_107225_ is always 4, the divisor setColor uses.
        f_107225_ = (int) (4D + (Math.random() * 0D));

        m_108339_(spriteSet);

        setColor();
    }

    // Blends from the start colour to the end colour over the particle's lifetime
    private void setColor() {
        // The cast makes this a float division; with f_107224_ at 2 and f_107225_ at 4, step is
        // 0.5.
        float step = ((float) f_107224_) / f_107225_;
        Color colorStart = new Color(0xFFE194);
        Color colorEnd = new Color(0xB85A05);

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
        // Alpha falls as step rises: step 0.25 gives 0.75, and the clamp holds it at 0 once step
        // passes 1.
        f_107230_ = Mth.m_14036_(1.0f - step, 0.0f, 1.0f);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        setColor();
        // This compounds with the constructor's 0.7 factor, so after one call f_107663_ is 0.553
        // of its value before the constructor.
        f_107663_ *= 0.79f;
    }

    @Override
    public int m_6355_(float tick) {
        // Returns the same packed value whatever tick is passed.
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
            return new BulletTracerParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }
}
