// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * An enchantment kind: rarity, category, levels 1..max, compatibility with others, curse flag.
 * Registered in ForgeRegistries.ENCHANTMENTS (the vanilla ones by Enchantments).
 */
public abstract class Enchantment
{
    private final EquipmentSlot[] slots;
    private final Enchantment.Rarity rarity;
    public final EnchantmentCategory f_44672_;

    protected Enchantment(Enchantment.Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots)
    {
        this.rarity = rarity;
        this.f_44672_ = category;
        this.slots = slots;
    }

    /** getRarity */
    public Enchantment.Rarity m_44699_()
    {
        return this.rarity;
    }

    /** getMinLevel */
    public int m_44702_()
    {
        return 1;
    }

    /** getMaxLevel */
    public int m_6586_()
    {
        return 1;
    }

    /** isCompatibleWith: both sides must accept the other. */
    public final boolean m_44695_(Enchantment other)
    {
        return this.m_5975_(other) && other.m_5975_(this);
    }

    /** checkCompatibility: by default anything but itself. */
    protected boolean m_5975_(Enchantment other)
    {
        return this != other;
    }

    /** isCurse */
    public boolean m_6589_()
    {
        return false;
    }

    /** isTreasureOnly */
    public boolean m_6591_()
    {
        return false;
    }

    /** canEnchant */
    public boolean m_6081_(ItemStack stack)
    {
        return this.f_44672_.m_7454_(stack.m_41720_());
    }

    /** getDescriptionId: "enchantment.namespace.path". */
    public String m_44704_()
    {
        ResourceLocation key = ForgeRegistries.ENCHANTMENTS.getKey(this);
        return key == null ? "enchantment.unregistered_sadface" : "enchantment." + key.getNamespace() + "." + key.getPath();
    }

    public EquipmentSlot[] getSlots()
    {
        return this.slots;
    }

    @Override
    public String toString()
    {
        ResourceLocation key = ForgeRegistries.ENCHANTMENTS.getKey(this);
        return key == null ? super.toString() : key.toString();
    }

    public enum Rarity
    {
        COMMON(10),
        UNCOMMON(5),
        RARE(2),
        VERY_RARE(1);

        private final int weight;

        Rarity(int weight)
        {
            this.weight = weight;
        }

        /** getWeight */
        public int m_44716_()
        {
            return this.weight;
        }
    }
}
