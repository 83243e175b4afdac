// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.inventory;

/** A few ints a menu syncs to the client (furnace progress...). */
public interface ContainerData
{
    /** get */
    int m_6413_(int index);

    /** set */
    void m_8050_(int index, int value);

    /** getCount */
    int m_6499_();
}
