package com.gmail.rawlxxxviii.raws_aircraft.client;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

import org.jetbrains.annotations.NotNull;

/**
 * A looping engine sound that follows one aircraft. Each aircraft gets a mono and a stereo
 * instance, and isMuted keeps only one of them audible at a time.
 */
public class EngineSound extends AbstractTickableSoundInstance {
    /**
     * To ensure only one sound instance is playing at a time on the client.
     * - It's assumed that each entity will have different entity id (must be unique).
     * - Maps each aircraft entity id to its sound instances.
     * - The inner map maps the sound name to a sound instance.
     */
    public static final Map<Integer, Map<String, EngineSound>> PLAYING_FOR = Collections.synchronizedMap(new HashMap<>());
    private final AircraftEntity aircraftEntity;
    private final boolean isMono;
    /**
     * 1 means fully faded out. The sound starts silent and fades in over the first ticks.
     */
    private float fadeOut = 1.0f;

    public EngineSound(AircraftEntity aircraftEntity, boolean isMono) {
        super(isMono ? aircraftEntity.getMonoEngineSound() : aircraftEntity.getStereoEngineSound(), SoundSource.NEUTRAL, SoundInstance.m_235150_());
        this.isMono = isMono;
        this.aircraftEntity = aircraftEntity;
        this.f_119578_ = true;
    }

    /**
     * A pair is only created when the entity id has no entry. The entry is removed once a fade-out
     * completes or the sound engine no longer plays the pair, and then a later call can start a new pair.
     */
    public static void tryToPlay(AircraftEntity aircraftEntity) {
        Map<String, EngineSound> playing = PLAYING_FOR.get(aircraftEntity.m_19879_());
        if (playing != null && !(Minecraft.m_91087_().m_91106_().m_120403_(playing.get("mono")) && Minecraft.m_91087_().m_91106_().m_120403_(playing.get("stereo")))) {
            playing.values().forEach(Minecraft.m_91087_().m_91106_()::m_120399_);
            PLAYING_FOR.remove(aircraftEntity.m_19879_());
        }
        if (!PLAYING_FOR.containsKey(aircraftEntity.m_19879_())) {
            EngineSound mono = new EngineSound(aircraftEntity, true);
            EngineSound stereo = new EngineSound(aircraftEntity, false);
            Minecraft.m_91087_().m_91106_().m_120367_(mono);
            Minecraft.m_91087_().m_91106_().m_120367_(stereo);
            PLAYING_FOR.put(aircraftEntity.m_19879_(), Map.of("mono", mono, "stereo", stereo));
        }
    }

    @Override
    @NotNull
    public Sound m_5891_() {
        // Both instances, including the stereo one, take their attenuation distance from the mono
        // event's range.
        Sound sound = super.m_5891_();
        SoundEvent aircraftEngineSound = aircraftEntity.getMonoEngineSound();
        // Use the range of the mono engine sound as the attenuation distance.
        sound.f_119777_ = (int) aircraftEngineSound.m_215668_(1f);
        return sound;
    }

    @Override
    public float m_7783_() {
        // The afterburner's 0.2 is added after the multiplication, so it is not scaled by fade or
        // muffle. For example, with min 0.8, max 1.6, throttle 0.5 and no muffle, the pitch is
        // 1.2, or 1.4 with the afterburner on.
        return f_119574_ *
                (aircraftEntity.getMinSoundPitch() + ((aircraftEntity.getThrottlePercentage()) * (aircraftEntity.getMaxSoundPitch() - aircraftEntity.getMinSoundPitch()))) *
                // Muffle the pitch when the camera is inside the aircraft.
                (isCameraInsideAircraft() ? aircraftEntity.getInsideEnginePitchMuffle() : 1f) +
                (aircraftEntity.isAfterBurnerOn() ? 0.2f : 0);
    }

    @Override
    public float m_7769_() {
        // The instance that does not match the listener returns 0.0001 rather than its real
        // volume. Being in fluid scales the volume by 0.6.
        return isMuted() ? 0.0001f :
                (f_119573_ * aircraftEntity.getEngineMasterVolume() *
                        (aircraftEntity.isInFluidType() ? 0.6f : 1f) *
                        (!isPassenger() ? 1f :
                                (isFirstPerson() ? aircraftEntity.getInsideEngineVolumeMuffle() : aircraftEntity.getThirdPersonPassengerVolumeMuffle())));
    }

    private boolean isCameraInsideAircraft() {
        return isFirstPerson() && isPassenger();
    }

    private boolean isPassenger() {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        return aircraftEntity.isPassenger(player);
    }

    private boolean isFirstPerson() {
        Minecraft minecraft = Minecraft.m_91087_();
        return minecraft.f_91066_.m_92176_() == CameraType.FIRST_PERSON;
    }

    private boolean shouldPlayMono() {
        return !isPassenger();
    }

    /**
     * Passengers hear only the stereo instance and everyone else hears only the mono one.
     */
    private boolean isMuted() {
        return isMono != shouldPlayMono();
    }

    @Override
    public void m_7788_() {
        float fadeInSpeed = 0.05f;
        float fadeOutSpeed = 0.02f;
        this.f_119575_ = aircraftEntity.m_20185_();
        this.f_119576_ = aircraftEntity.m_20186_();
        this.f_119577_ = aircraftEntity.m_20189_();

        // Fading out at 0.02 per tick takes 50 ticks from full to silent, while fading in at 0.05
        // takes 20. Each instance of the pair runs this on its own, and both remove the same map
        // entry.
        if (!aircraftEntity.isPowered() || aircraftEntity.getThrottle() <= 0) {
            this.fadeOut = Math.min(fadeOut + fadeOutSpeed, 1.0f);
            if (fadeOut >= 1.0f) {
                this.m_119609_();
                PLAYING_FOR.remove(aircraftEntity.m_19879_());
            }
        } else {
            // Fades a stopping sound back in if the engine is running again.
            this.fadeOut = Math.max(fadeOut - fadeInSpeed, 0f);
        }

        this.f_119573_ = 1.0f - this.fadeOut;

        // This pitch factor drops from 1.0 to 0.6 as the sound fades out.
        this.f_119574_ = 1.0f - this.fadeOut * 0.4f;
    }
}
