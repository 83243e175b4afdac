// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/** Vanilla block tags; their members are bound by {@link net.minecraft.world.level.block.Blocks}. */
public final class BlockTags
{
    /** minecraft:beds */
    public static final TagKey<Block> BEDS = TagKey.m_203882_(Registries.BLOCK, new ResourceLocation("beds"));
    /** minecraft:crops */
    public static final TagKey<Block> CROPS = TagKey.m_203882_(Registries.BLOCK, new ResourceLocation("crops"));

    private BlockTags()
    {
    }
}
