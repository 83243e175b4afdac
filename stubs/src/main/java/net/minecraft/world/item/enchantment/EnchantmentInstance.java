// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.item.enchantment;

/** An enchantment with a level. */
public class EnchantmentInstance
{
    public final Enchantment f_44947_;
    public final int f_44948_;

    public EnchantmentInstance(Enchantment enchantment, int level)
    {
        this.f_44947_ = enchantment;
        this.f_44948_ = level;
    }
}
