// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.common.util;

import javax.annotation.Nonnull;

@FunctionalInterface
public interface NonNullSupplier<T>
{
    @Nonnull
    T get();
}
