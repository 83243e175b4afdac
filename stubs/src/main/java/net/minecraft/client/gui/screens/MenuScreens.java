// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

/** The screen constructor registered for each menu type. */
public class MenuScreens
{
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    /**
     * register(type, constructor). The screen type is bounded by Screen alone (the game also asks
     * for MenuAccess), so lambdas whose screen type is only known from their body still compile.
     */
    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> constructor)
    {
        SCREENS.put(type, constructor);
    }

    /** The constructor registered for a menu type, or null. */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu, U extends Screen> ScreenConstructor<M, U> getConstructor(MenuType<? extends M> type)
    {
        return (ScreenConstructor<M, U>) SCREENS.get(type);
    }

    /**
     * Opens the screen of an open menu, as the client does when the server opens a menu: makes the
     * screen with the registered constructor, makes the menu the player's open menu and shows the
     * screen. Returns the screen, or null when no constructor is registered for the menu's type.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> Screen open(M menu, Minecraft minecraft, Component title)
    {
        ScreenConstructor<M, ?> constructor = (ScreenConstructor<M, ?>) SCREENS.get(menu.m_6772_());
        if (constructor == null)
            return null;
        Screen screen = constructor.m_96214_(menu, minecraft.f_91074_.m_150109_(), title);
        minecraft.f_91074_.f_36096_ = menu;
        minecraft.m_91152_(screen);
        return screen;
    }

    /**
     * The client's side of the server opening a menu (ServerPlayer.openMenu): the menu made from the
     * server menu's type with the extra data (null without) and its screen opened; then the server
     * menu syncs its slots and data slots to it while it is the open one (data values as shorts, as
     * the game's packet carries them).
     */
    public static void openFromServer(ServerPlayer player, MenuProvider provider, int windowId, @Nullable FriendlyByteBuf extraData)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null)
            return;
        AbstractContainerMenu serverMenu = player.f_36096_;
        AbstractContainerMenu menu = serverMenu.m_6772_().create(windowId, minecraft.f_91074_.m_150109_(), extraData);
        if (open(menu, minecraft, provider.m_5446_()) == null)
            return;
        serverMenu.setSynchronizer(new ContainerSynchronizer()
        {
            @Override
            public void sendSlotChange(AbstractContainerMenu from, int slot, ItemStack stack)
            {
                if (minecraft.f_91074_ != null && minecraft.f_91074_.f_36096_ == menu)
                    menu.m_182406_(slot, 0, stack);
            }

            @Override
            public void sendDataChange(AbstractContainerMenu from, int id, int value)
            {
                if (minecraft.f_91074_ != null && minecraft.f_91074_.f_36096_ == menu)
                    menu.m_7511_(id, (short) value);
            }
        });
    }

    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen>
    {
        /** create(menu, playerInventory, title) */
        U m_96214_(T menu, Inventory playerInventory, Component title);
    }
}
