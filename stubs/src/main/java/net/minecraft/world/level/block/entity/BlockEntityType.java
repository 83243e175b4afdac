// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/** A kind of block entity: how to make one, and the blocks it is valid for. */
public class BlockEntityType<T extends BlockEntity>
{
    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks, Object dataType)
    {
        this.factory = factory;
        this.validBlocks = Set.copyOf(validBlocks);
    }

    /** create */
    public T m_155264_(BlockPos pos, BlockState state) { return factory.m_155267_(pos, state); }

    public T create(BlockPos pos, BlockState state) { return m_155264_(pos, state); }

    /** isValid: whether the block of the state is one this type is for. */
    public boolean m_155262_(BlockState state) { return validBlocks.contains(state.m_60734_()); }

    public static ResourceLocation m_58954_(BlockEntityType<?> type) { return ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type); }

    /** Makes a block entity at a position with a state. */
    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity>
    {
        T m_155267_(BlockPos pos, BlockState state);
    }

    /** Builds a block entity type from a factory and its valid blocks. */
    public static final class Builder<T extends BlockEntity>
    {
        private final BlockEntitySupplier<? extends T> factory;
        private final Set<Block> validBlocks;

        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks)
        {
            this.factory = factory;
            this.validBlocks = validBlocks;
        }

        /** of */
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks)
        {
            return new Builder<>(factory, new java.util.HashSet<>(java.util.Arrays.asList(blocks)));
        }

        public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... blocks) { return m_155273_(factory, blocks); }

        /** build (the data fixer type is not used) */
        public BlockEntityType<T> m_58966_(Object dataType) { return new BlockEntityType<>(factory, validBlocks, dataType); }

        public BlockEntityType<T> build(Object dataType) { return m_58966_(dataType); }
    }
}
