// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.IContainerFactory;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A kind of menu: makes the menu on the side that opens it. Parts register theirs in
 * ForgeRegistries.MENU_TYPES. A type made from an IContainerFactory (IForgeMenuType.create) gets
 * the extra data the server wrote when it opened the screen.
 */
public class MenuType<T extends AbstractContainerMenu> implements IForgeMenuType<T>
{
    private final MenuType.MenuSupplier<T> constructor;

    public MenuType(MenuType.MenuSupplier<T> constructor)
    {
        this.constructor = constructor;
    }

    /** create(containerId, inventory) */
    public T m_39985_(int containerId, Inventory inventory)
    {
        return this.constructor.m_39994_(containerId, inventory);
    }

    /** Forge: create(windowId, inventory, extraData) */
    @Override
    public T create(int windowId, Inventory playerInv, @Nullable FriendlyByteBuf extraData)
    {
        if (this.constructor instanceof IContainerFactory<T> factory)
        {
            return factory.create(windowId, playerInv, extraData);
        }
        return this.m_39985_(windowId, playerInv);
    }

    @Override
    public String toString()
    {
        ResourceLocation key = ForgeRegistries.MENU_TYPES.getKey(this);
        return key == null ? super.toString() : key.toString();
    }

    public interface MenuSupplier<T extends AbstractContainerMenu>
    {
        /** create */
        T m_39994_(int containerId, Inventory inventory);
    }
}
