// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** A recipe input: matches stacks of given items, or of items in a tag. */
public class Ingredient implements Predicate<ItemStack>
{
    /** EMPTY */
    public static final Ingredient f_43901_ = new Ingredient(List.of(), null);

    private final List<Item> items;
    @Nullable
    private final TagKey<Item> tag;

    private Ingredient(List<Item> items, @Nullable TagKey<Item> tag)
    {
        this.items = items;
        this.tag = tag;
    }

    /** of(ItemLike...) */
    public static Ingredient m_43929_(ItemLike... items)
    {
        List<Item> list = new ArrayList<>();
        for (ItemLike item : items)
        {
            list.add(item.m_5456_());
        }
        return new Ingredient(list, null);
    }

    /** of(ItemStack...) */
    public static Ingredient m_43927_(ItemStack... stacks)
    {
        return new Ingredient(Arrays.stream(stacks).filter(s -> !s.m_41619_()).map(ItemStack::m_41720_).toList(), null);
    }

    /** of(TagKey) */
    public static Ingredient m_204132_(TagKey<Item> tag)
    {
        return new Ingredient(List.of(), tag);
    }

    /** test: an empty stack matches only the empty ingredient. */
    @Override
    public boolean test(@Nullable ItemStack stack)
    {
        if (stack == null)
        {
            return false;
        }
        if (this.m_43947_())
        {
            return stack.m_41619_();
        }
        if (this.tag != null && stack.m_204117_(this.tag))
        {
            return true;
        }
        for (Item item : this.items)
        {
            if (stack.m_150930_(item))
            {
                return true;
            }
        }
        return false;
    }

    /** getItems: a stack of each listed item. */
    public ItemStack[] m_43908_()
    {
        return this.items.stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }

    /** isEmpty */
    public boolean m_43947_()
    {
        return this.items.isEmpty() && this.tag == null;
    }
}
