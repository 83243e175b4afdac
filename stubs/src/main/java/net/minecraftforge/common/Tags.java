// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/** Forge's common tags the parts name. */
public class Tags
{
    public static class Items
    {
        public static final TagKey<Item> GUNPOWDER = tag("gunpowder");

        private static TagKey<Item> tag(String name)
        {
            return ItemTags.create(new ResourceLocation("forge", name));
        }
    }
}
