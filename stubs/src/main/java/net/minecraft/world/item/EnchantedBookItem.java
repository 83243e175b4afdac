// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

/** A book holding enchantments in its "StoredEnchantments" list (not applied to the book itself). */
public class EnchantedBookItem extends Item
{
    public static final String f_150829_ = "StoredEnchantments";

    public EnchantedBookItem(Item.Properties properties)
    {
        super(properties);
    }

    @Override
    public boolean m_5812_(ItemStack stack)
    {
        return true;
    }

    @Override
    public boolean m_8120_(ItemStack stack)
    {
        return false;
    }

    /** getEnchantments: the stored list (empty when there is none). */
    public static ListTag m_41163_(ItemStack stack)
    {
        CompoundTag tag = stack.m_41783_();
        return tag != null ? tag.m_128437_(f_150829_, 10) : new ListTag();
    }

    /**
     * addEnchantment: an enchantment already stored keeps the higher of the two levels; a new one
     * is appended. As in the game.
     */
    public static void m_41153_(ItemStack stack, EnchantmentInstance instance)
    {
        ListTag list = m_41163_(stack);
        boolean add = true;
        ResourceLocation id = EnchantmentHelper.m_182432_(instance.f_44947_);
        for (int i = 0; i < list.size(); i++)
        {
            CompoundTag entry = list.m_128728_(i);
            ResourceLocation entryId = EnchantmentHelper.m_182446_(entry);
            if (entryId != null && entryId.equals(id))
            {
                if (EnchantmentHelper.m_182438_(entry) < instance.f_44948_)
                {
                    EnchantmentHelper.m_182440_(entry, instance.f_44948_);
                }
                add = false;
                break;
            }
        }
        if (add)
        {
            list.add(EnchantmentHelper.m_182443_(id, instance.f_44948_));
        }
        stack.m_41784_().m_128365_(f_150829_, list);
    }

    /** createForEnchantment */
    public static ItemStack m_41161_(EnchantmentInstance instance)
    {
        ItemStack stack = new ItemStack(Items.f_42690_);
        m_41153_(stack, instance);
        return stack;
    }
}
