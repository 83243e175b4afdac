// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.Item;

/**
 * Which items an enchantment may go on. Tool and armour kinds are not told apart here: every
 * category but VANISHABLE takes damageable items.
 */
public enum EnchantmentCategory
{
    ARMOR,
    WEAPON,
    DIGGER,
    BREAKABLE,
    WEARABLE,
    VANISHABLE;

    /** canEnchant */
    public boolean m_7454_(Item item)
    {
        return this == VANISHABLE || item.m_41465_();
    }
}
