// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/** Makes the menu a player opens. */
@FunctionalInterface
public interface MenuConstructor
{
    /** createMenu */
    @Nullable
    AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player);
}
