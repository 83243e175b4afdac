/*
 * Declares three potion variants in a deferred register under the mod's namespace, and each
 * variant combines two timed effects. The lambdas run later, when Forge fills the potion registry.
 * That only happens once register(eventBus) has attached POTIONS to the mod event bus.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.potion;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModPotions {
    public static final DeferredRegister<Potion> POTIONS = DeferredRegister.create(ForgeRegistries.POTIONS, "raws_enchanting_expansion");


    /**
     * MobEffectInstance takes an effect, a duration in ticks and an amplifier. Here that is 320
     * ticks (16 s at 20 ticks per second) at amplifier 1, which is level II, plus 640 ticks at
     * level I.
     */
    public static final RegistryObject<Potion> WITHERING_DOOM = POTIONS.register("withering_doom", () -> new Potion(new MobEffectInstance(MobEffects.f_19615_, 320, 1), new MobEffectInstance(MobEffects.f_19614_, 640, 0)));
    
    /**
     * The long variant keeps the same amplifiers and raises the durations to 480 and 3600 ticks,
     * which is 24 s and 180 s.
     */
    public static final RegistryObject<Potion> LONG_WITHERING_DOOM = POTIONS.register("long_withering_doom", () -> new Potion(new MobEffectInstance(MobEffects.f_19615_, 480, 1), new MobEffectInstance(MobEffects.f_19614_, 3600, 0)));

    /**
     * The strong variant raises each amplifier by one and shortens the durations to 240 and 480
     * ticks.
     */
    public static final RegistryObject<Potion> STRONG_WITHERING_DOOM = POTIONS.register("strong_withering_doom", () -> new Potion(new MobEffectInstance(MobEffects.f_19615_, 240, 2), new MobEffectInstance(MobEffects.f_19614_, 480, 1)));

    public static void register(IEventBus eventBus) {
        POTIONS.register(eventBus);
    }
}
