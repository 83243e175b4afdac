// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.network;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** Makes a menu on the client from the extra data the server wrote when opening it. */
public interface IContainerFactory<T extends AbstractContainerMenu> extends MenuType.MenuSupplier<T>
{
    T create(int windowId, Inventory inv, @Nullable FriendlyByteBuf data);

    @Override
    default T m_39994_(int containerId, Inventory inventory)
    {
        return this.create(containerId, inventory, null);
    }
}
