// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.common.brewing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * The brewing recipes added by mods, looked up in the order they were added (the vanilla recipes
 * are not stood in).
 */
public class BrewingRecipeRegistry
{
    private static final List<IBrewingRecipe> recipes = new ArrayList<>();

    /** Adds a recipe; returns true. */
    public static boolean addRecipe(IBrewingRecipe recipe)
    {
        synchronized (recipes)
        {
            return recipes.add(recipe);
        }
    }

    /** Forgets every recipe: the host, at a new start. */
    public static void clear()
    {
        synchronized (recipes)
        {
            recipes.clear();
        }
    }

    /** The first non-empty output of the recipes for this input and ingredient, or empty. */
    public static ItemStack getOutput(ItemStack input, ItemStack ingredient)
    {
        if (input.m_41619_() || input.m_41613_() != 1)
        {
            return ItemStack.f_41583_;
        }
        if (ingredient.m_41619_())
        {
            return ItemStack.f_41583_;
        }
        for (IBrewingRecipe recipe : getRecipes())
        {
            ItemStack output = recipe.getOutput(input, ingredient);
            if (!output.m_41619_())
            {
                return output;
            }
        }
        return ItemStack.f_41583_;
    }

    public static boolean hasOutput(ItemStack input, ItemStack ingredient)
    {
        return !getOutput(input, ingredient).m_41619_();
    }

    public static boolean isValidIngredient(ItemStack stack)
    {
        if (stack.m_41619_())
        {
            return false;
        }
        for (IBrewingRecipe recipe : getRecipes())
        {
            if (recipe.isIngredient(stack))
            {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidInput(ItemStack stack)
    {
        for (IBrewingRecipe recipe : getRecipes())
        {
            if (recipe.isInput(stack))
            {
                return true;
            }
        }
        return false;
    }

    public static List<IBrewingRecipe> getRecipes()
    {
        synchronized (recipes)
        {
            return Collections.unmodifiableList(new ArrayList<>(recipes));
        }
    }
}
