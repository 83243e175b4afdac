/*
 * Registers three brewing recipes once common setup runs, each one a BetterBrewingRecipe built
 * from an input potion, a single-item Ingredient reagent and an output potion. The first recipe
 * turns Potions.f_43602_ with a cursed amethyst shard into WITHERING_DOOM. The other two take
 * WITHERING_DOOM as their input, so a player must first brew that potion before reaching
 * LONG_WITHERING_DOOM or STRONG_WITHERING_DOOM.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.event;

import com.gmail.rawlxxxviii.raws_enchanting_expansion.item.ModItems;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.potion.BetterBrewingRecipe;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.potion.ModPotions;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = "raws_enchanting_expansion", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModBrewingRecipes {
    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // Forge may run common setup handlers for several mods in parallel, so the registry calls
        // are queued through enqueueWork to run on the main thread; the RegistryObject get calls
        // also need the deferred registrations to have finished by then.
        event.enqueueWork(() -> {
            BrewingRecipeRegistry.addRecipe(new BetterBrewingRecipe(
                    Potions.f_43602_, // Input potion
                    Ingredient.m_43929_(ModItems.CURSED_AMETHYST_SHARD.get()), // Reagent item
                    ModPotions.WITHERING_DOOM.get() // Output potion
            ));
            // This recipe and the next share the same input potion and differ only in the reagent
            // item, so the reagent alone decides whether LONG_WITHERING_DOOM or
            // STRONG_WITHERING_DOOM is produced.
            BrewingRecipeRegistry.addRecipe(new BetterBrewingRecipe(
                    ModPotions.WITHERING_DOOM.get(), // Input potion
                    Ingredient.m_43929_(Items.f_42451_), // Reagent item
                    ModPotions.LONG_WITHERING_DOOM.get() // Output potion
            ));
            BrewingRecipeRegistry.addRecipe(new BetterBrewingRecipe(
                    ModPotions.WITHERING_DOOM.get(), // Input potion
                    Ingredient.m_43929_(Items.f_42525_), // Reagent item
                    ModPotions.STRONG_WITHERING_DOOM.get() // Output potion
            ));
        });
    }
}
