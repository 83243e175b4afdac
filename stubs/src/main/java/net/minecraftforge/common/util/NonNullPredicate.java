// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.common.util;

import javax.annotation.Nonnull;

@FunctionalInterface
public interface NonNullPredicate<T>
{
    boolean test(@Nonnull T t);
}
