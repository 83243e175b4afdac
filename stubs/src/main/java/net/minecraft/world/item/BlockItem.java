// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/** The item of a block. Placing it in the world is left to the level (not stood in here). */
public class BlockItem extends Item
{
    private final Block block;

    public BlockItem(Block block, Item.Properties properties)
    {
        super(properties);
        this.block = block;
        Item.BY_BLOCK.put(block, this);
    }

    /** getBlock */
    public Block m_40614_()
    {
        return this.block;
    }

    /** appendHoverText: the block's own lines. */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag)
    {
        this.block.m_5871_(stack, level, tooltip, flag);
    }

    /** getDescriptionId: the block's "block.namespace.path". */
    @Override
    public String m_5524_()
    {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(this.block);
        return key == null ? super.m_5524_() : "block." + key.getNamespace() + "." + key.getPath().replace('/', '.');
    }
}
