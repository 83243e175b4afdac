/*
 * Defines a Forge brewing recipe that matches a bottle by the potion stored on it and an
 * ingredient, then returns a copy of that bottle set to the output potion. getOutput reuses
 * isInput and isIngredient, so the matching rules live in one place.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.potion;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.brewing.IBrewingRecipe;

public class BetterBrewingRecipe implements IBrewingRecipe {
    private final Potion input;

    private final Ingredient ingredient;

    private final Potion output;

    public BetterBrewingRecipe(Potion input, Ingredient ingredient, Potion output) {
        this.input = input;
        this.ingredient = ingredient;
        this.output = output;
    }

    @Override
    public boolean isInput(ItemStack inputStack) {
        // This is a reference comparison, so it matches only when the potion read from the stack
        // is this exact Potion instance.
        return PotionUtils.m_43579_(inputStack) == this.input;
    }

    @Override
    public boolean isIngredient(ItemStack ingredientStack) {
        return this.ingredient.test(ingredientStack);
    }

    @Override
    public ItemStack getOutput(ItemStack inputStack, ItemStack ingredientStack) {
        // Only a matching input and ingredient produce a new stack. Any other pair yields the
        // constant returned in the else branch.
        if (this.isInput(inputStack) && this.isIngredient(ingredientStack)) {
            ItemStack outputStack = inputStack.m_41777_();
            PotionUtils.m_43549_(outputStack, this.output);
            return outputStack;
        } else {
            return ItemStack.f_41583_;
        }
    }
}
