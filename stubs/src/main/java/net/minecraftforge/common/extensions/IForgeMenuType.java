// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.common.extensions;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.network.IContainerFactory;

/** Forge's menu types that read extra data sent with the open-screen message. */
public interface IForgeMenuType<T>
{
    static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory)
    {
        return new MenuType<>(factory);
    }

    T create(int windowId, Inventory playerInv, @Nullable FriendlyByteBuf extraData);
}
