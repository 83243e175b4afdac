// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

/** Makes a menu (MenuConstructor.createMenu) and names its screen. */
public interface MenuProvider extends MenuConstructor
{
    /** getDisplayName */
    Component m_5446_();
}
