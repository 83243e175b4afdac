// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.food.FoodProperties;
import net.minecraftforge.common.Tags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla items the parts name, registered in ForgeRegistries.ITEMS under their vanilla names
 * when this class is first used. A name already registered (a part replacing a vanilla item, as
 * 015 does with minecraft:torch) is taken as it is.
 */
public class Items
{
    public static final Item f_41852_ = register("air", () -> new Item(new Item.Properties()));
    /** Name not told by the parts' code (a fuel of medium planes); taken as jungle leaves. */
    public static final Item f_41911_ = register("jungle_leaves", () -> new Item(new Item.Properties()));
    /** minecraft:torch (not final: 015's replacement takes its place, see ForgeRegistry) */
    public static Item f_42000_ = register("torch", () -> new Item(new Item.Properties()));
    public static final Item f_42398_ = register("stick", () -> new Item(new Item.Properties()));
    /** Icon of the bed-quality bar (014); taken as feather. */
    public static final Item f_42402_ = register("feather", () -> new Item(new Item.Properties()));
    public static final Item f_42403_ = register("gunpowder", () -> new Item(new Item.Properties()));
    public static final Item f_42413_ = register("coal", () -> new Item(new Item.Properties()));
    public static final Item f_42414_ = register("charcoal", () -> new Item(new Item.Properties()));
    public static final Item f_42416_ = register("iron_ingot", () -> new Item(new Item.Properties()));
    public static final Item f_42451_ = register("redstone", () -> new Item(new Item.Properties()));
    public static final Item f_42517_ = register("book", () -> new Item(new Item.Properties()));
    public static final Item f_42525_ = register("glowstone_dust", () -> new Item(new Item.Properties()));
    public static final Item f_42534_ = register("lapis_lazuli", () -> new Item(new Item.Properties()));
    public static final Item f_42589_ = register("potion", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42590_ = register("glass_bottle", () -> new Item(new Item.Properties()));
    public static final Item f_42593_ = register("blaze_powder", () -> new Item(new Item.Properties()));
    public static final Item f_42690_ = register("enchanted_book", () -> new EnchantedBookItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));
    /** Icon of the familiar-area XP bar (014); taken as campfire. */
    public static final Item f_42781_ = register("campfire", () -> new Item(new Item.Properties()));
    public static final Item f_151049_ = register("amethyst_shard", () -> new Item(new Item.Properties()));
    public static final Item f_151052_ = register("copper_ingot", () -> new Item(new Item.Properties()));

    static
    {
        ItemTags.f_13160_.bind(f_42413_, f_42414_);
        Tags.Items.GUNPOWDER.bind(f_42403_);
    }

    /** The bed items: each the item of its bed block (Block.asItem), as a bed picked up gives. */
    static
    {
        for (Block bed : new Block[] { Blocks.WHITE_BED, Blocks.ORANGE_BED, Blocks.MAGENTA_BED, Blocks.LIGHT_BLUE_BED,
            Blocks.YELLOW_BED, Blocks.LIME_BED, Blocks.PINK_BED, Blocks.GRAY_BED, Blocks.LIGHT_GRAY_BED, Blocks.CYAN_BED,
            Blocks.PURPLE_BED, Blocks.BLUE_BED, Blocks.BROWN_BED, Blocks.GREEN_BED, Blocks.RED_BED, Blocks.BLACK_BED })
            register(ForgeRegistries.BLOCKS.getKey(bed).getPath(), () -> new BlockItem(bed, new Item.Properties().m_41487_(1)));
    }

    /** The common foods, with their vanilla nutrition and saturation modifier. */
    static
    {
        food("apple", 4, 0.3F);
        food("bread", 5, 0.6F);
        food("carrot", 3, 0.6F);
        food("baked_potato", 5, 0.6F);
        food("cooked_beef", 8, 0.8F);
        food("cookie", 2, 0.1F);
        food("golden_carrot", 6, 1.2F);
        food("melon_slice", 2, 0.3F);
    }

    private static void food(String name, int nutrition, float saturationModifier)
    {
        register(name, () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturationModifier).m_38767_())));
    }

    private static Item register(String name, Supplier<Item> factory)
    {
        ResourceLocation key = new ResourceLocation("minecraft", name);
        Item existing = ForgeRegistries.ITEMS.getValue(key);
        if (existing != null)
        {
            return existing;
        }
        Item item = factory.get();
        ForgeRegistries.ITEMS.register(key, item);
        return item;
    }
}
