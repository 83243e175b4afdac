// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.common.brewing;

import net.minecraft.world.item.ItemStack;

/** A brewing stand recipe: an input (bottle) and an ingredient give an output. */
public interface IBrewingRecipe
{
    boolean isInput(ItemStack input);

    boolean isIngredient(ItemStack ingredient);

    /** The output, or an empty stack when the pair does not match. */
    ItemStack getOutput(ItemStack input, ItemStack ingredient);
}
