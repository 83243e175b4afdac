package com.gmail.rawlxxxviii.raws_aircraft.setup;

import com.gmail.rawlxxxviii.raws_aircraft.RawsAircraftMod;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Particle types. Their client providers are attached in ModEventBusEvents.
 */
public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, RawsAircraftMod.MODID);

    // true shows them whatever the client's particle setting and distance, as the force flag
    // passed to m_6485_ already asks for the flames; tracers are treated the same way.
    public static final RegistryObject<SimpleParticleType> AFTERBURNER_FLAME = PARTICLE_TYPES.register("afterburner_flame", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> BULLET_TRACER = PARTICLE_TYPES.register("bullet_tracer", () -> new SimpleParticleType(true));

    public static void init() {
        PARTICLE_TYPES.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
