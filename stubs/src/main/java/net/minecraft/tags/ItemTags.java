// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * The vanilla item tags the parts name. Their members (data packs in the game) are bound in code
 * with TagKey.bind; Items binds the vanilla items it has (coal and charcoal in minecraft:coals,
 * gunpowder in forge:gunpowder).
 */
public final class ItemTags
{
    /** COALS */
    public static final TagKey<Item> f_13160_ = create("coals");
    /** PLANKS */
    public static final TagKey<Item> f_13168_ = create("planks");
    /** LOGS_THAT_BURN */
    public static final TagKey<Item> f_13181_ = create("logs_that_burn");
    /** LOGS */
    public static final TagKey<Item> f_13182_ = create("logs");

    private static TagKey<Item> create(String name)
    {
        return create(new ResourceLocation("minecraft", name));
    }

    /** Forge: create */
    public static TagKey<Item> create(ResourceLocation name)
    {
        return TagKey.m_203882_(Registries.ITEM, name);
    }
}
