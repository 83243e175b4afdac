// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.inventory;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/** The level and position a menu works at (NULL on the client: nothing runs). */
public interface ContainerLevelAccess
{
    /** NULL */
    ContainerLevelAccess f_39287_ = new ContainerLevelAccess()
    {
        @Override
        public <T> Optional<T> m_6721_(BiFunction<Level, BlockPos, T> function)
        {
            return Optional.empty();
        }
    };

    /** create */
    static ContainerLevelAccess m_39289_(final Level level, final BlockPos pos)
    {
        return new ContainerLevelAccess()
        {
            @Override
            public <T> Optional<T> m_6721_(BiFunction<Level, BlockPos, T> function)
            {
                return Optional.ofNullable(function.apply(level, pos));
            }
        };
    }

    /** evaluate */
    <T> Optional<T> m_6721_(BiFunction<Level, BlockPos, T> function);

    /** evaluate with a default */
    default <T> T m_39299_(BiFunction<Level, BlockPos, T> function, T defaultValue)
    {
        return this.m_6721_(function).orElse(defaultValue);
    }

    /** execute */
    default void m_39292_(BiConsumer<Level, BlockPos> consumer)
    {
        this.m_6721_((level, pos) ->
        {
            consumer.accept(level, pos);
            return Optional.empty();
        });
    }
}
