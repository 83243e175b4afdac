// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A ray from one point to another, and which block and fluid shapes it is stopped by. */
public class ClipContext
{
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;
    private final CollisionContext collisionContext;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity)
    {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.collisionContext = entity == null ? CollisionContext.m_82749_() : CollisionContext.m_82750_(entity);
    }

    public Vec3 m_45693_() { return to; }

    public Vec3 m_45702_() { return from; }

    public VoxelShape m_45694_(BlockState state, BlockGetter level, BlockPos pos)
    {
        return block == Block.COLLIDER ? state.m_60742_(level, pos, collisionContext) : state.m_60651_(level, pos, collisionContext);
    }

    /** A fluid stops the ray as a full block when this context asks for it. */
    public VoxelShape m_45698_(FluidState state, BlockGetter level, BlockPos pos)
    {
        boolean stops = switch (fluid)
        {
            case NONE -> false;
            case SOURCE_ONLY -> state.m_76170_();
            case ANY -> !state.m_76178_();
            case WATER -> state.m_205070_(net.minecraft.tags.FluidTags.f_13131_);
        };
        return stops ? Shapes.m_83144_() : Shapes.m_83040_();
    }

    public enum Block
    {
        COLLIDER,
        OUTLINE,
        VISUAL,
        FALLDAMAGE_RESETTING
    }

    public enum Fluid
    {
        NONE,
        SOURCE_ONLY,
        ANY,
        WATER
    }
}
