// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

/** A block item with a standing and a wall form (torches, signs). */
public class StandingAndWallBlockItem extends BlockItem
{
    protected final Block f_43246_;
    private final Direction attachmentDirection;

    public StandingAndWallBlockItem(Block standingBlock, Block wallBlock, Item.Properties properties, Direction attachmentDirection)
    {
        super(standingBlock, properties);
        this.f_43246_ = wallBlock;
        this.attachmentDirection = attachmentDirection;
        Item.BY_BLOCK.put(wallBlock, this);
    }

    public Direction getAttachmentDirection()
    {
        return this.attachmentDirection;
    }
}
