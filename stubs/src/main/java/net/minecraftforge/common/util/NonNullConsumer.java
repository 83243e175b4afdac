// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.common.util;

import javax.annotation.Nonnull;

@FunctionalInterface
public interface NonNullConsumer<T>
{
    void accept(@Nonnull T t);
}
