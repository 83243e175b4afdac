/*
 * Client-only listener on the mod event bus that pairs each custom particle type from ModParticles
 * with the provider that builds its particle instances.
 */
package com.gmail.rawlxxxviii.raws_aircraft.event;

import com.gmail.rawlxxxviii.raws_aircraft.client.particle.AfterburnerFlameParticle;
import com.gmail.rawlxxxviii.raws_aircraft.client.particle.BulletTracerParticle;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModParticles;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "raws_aircraft", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEventBusEvents {

    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        event.register(ModParticles.AFTERBURNER_FLAME.get(), AfterburnerFlameParticle.Provider::new);
        event.register(ModParticles.BULLET_TRACER.get(), BulletTracerParticle.Provider::new);
    }
}
