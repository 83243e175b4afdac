/*
 * Registers the mod's sound events: four mono and stereo engine-loop pairs and nine single events.
 * Every entry is built by registerSoundEvent, which uses the same name for the registry entry and
 * the sound location. init must attach SOUND_EVENTS to the mod event bus before sound registration
 * fires. Until then, none of the fields can be resolved.
 */
package com.gmail.rawlxxxviii.raws_aircraft.setup;

import com.gmail.rawlxxxviii.raws_aircraft.RawsAircraftMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Every sound event of the mod. Each name must have an entry of the same name in
 * assets/raws_aircraft/sounds.json.
 */
public class ModSounds {
    /**
     * The register's namespace, MODID, is the same one registerSoundEvent uses for each sound
     * location.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, RawsAircraftMod.MODID);

    // Engine loops come in pairs: the mono one is heard from outside, positioned at the aircraft,
    // and the stereo one by the riders.
    public static final RegistryObject<SoundEvent> LIGHT_ENGINE_MONO = registerSoundEvent("light_engine_mono");
    public static final RegistryObject<SoundEvent> LIGHT_ENGINE_STEREO = registerSoundEvent("light_engine_stereo");
    public static final RegistryObject<SoundEvent> HEAVY_ENGINE_MONO = registerSoundEvent("heavy_engine_mono");
    public static final RegistryObject<SoundEvent> HEAVY_ENGINE_STEREO = registerSoundEvent("heavy_engine_stereo");
    public static final RegistryObject<SoundEvent> JET_ENGINE_MONO = registerSoundEvent("jet_engine_mono");
    public static final RegistryObject<SoundEvent> JET_ENGINE_STEREO = registerSoundEvent("jet_engine_stereo");
    public static final RegistryObject<SoundEvent> HELI_LOOP_MONO = registerSoundEvent("heli_loop_mono");
    public static final RegistryObject<SoundEvent> HELI_LOOP_STEREO = registerSoundEvent("heli_loop_stereo");

    /**
     * These events are single entries, with no mono and stereo split.
     */
    public static final RegistryObject<SoundEvent> BIG_IMPACT = registerSoundEvent("big_impact");
    public static final RegistryObject<SoundEvent> SMALL_IMPACT = registerSoundEvent("small_impact");
    public static final RegistryObject<SoundEvent> RELEASE_CLICK = registerSoundEvent("release_click");
    public static final RegistryObject<SoundEvent> CONSUME_FUEL = registerSoundEvent("consume_fuel");
    public static final RegistryObject<SoundEvent> WRENCH = registerSoundEvent("wrench");
    public static final RegistryObject<SoundEvent> ANVIL_LAST_HIT = registerSoundEvent("anvil_last_hit");
    public static final RegistryObject<SoundEvent> DECONSTRUCT = registerSoundEvent("deconstruct");
    public static final RegistryObject<SoundEvent> SPRAY_PAINT = registerSoundEvent("spray_paint");
    public static final RegistryObject<SoundEvent> CANNON = registerSoundEvent("cannon");

    /**
     * The lambda captures name, so the SoundEvent is built only when registration fires. Its
     * location, MODID:name, is the key that sounds.json must contain.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        return SOUND_EVENTS.register(name, () -> new SoundEvent(new ResourceLocation(RawsAircraftMod.MODID, name)));
    }

    /**
     * Adding a field above is enough to register a new sound, as long as this runs and sounds.json
     * has the matching entry.
     */
    public static void init() {
        SOUND_EVENTS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
