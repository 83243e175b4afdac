// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Reads and writes enchantments on stacks as the game does: a list of {id: "ns:path", lvl: short}
 * under "Enchantments", or under "StoredEnchantments" for enchanted books.
 */
public class EnchantmentHelper
{
    /** storeEnchantment */
    public static CompoundTag m_182443_(@Nullable ResourceLocation id, int level)
    {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", String.valueOf(id));
        tag.m_128376_("lvl", (short) level);
        return tag;
    }

    /** setEnchantmentLevel */
    public static void m_182440_(CompoundTag tag, int level)
    {
        tag.m_128376_("lvl", (short) level);
    }

    /** getEnchantmentLevel(CompoundTag): clamped to 0..255. */
    public static int m_182438_(CompoundTag tag)
    {
        return Math.max(0, Math.min(255, tag.m_128451_("lvl")));
    }

    /** getEnchantmentId(CompoundTag) */
    @Nullable
    public static ResourceLocation m_182446_(CompoundTag tag)
    {
        String id = tag.m_128461_("id");
        return id.isEmpty() ? null : new ResourceLocation(id);
    }

    /** getEnchantmentId(Enchantment) */
    @Nullable
    public static ResourceLocation m_182432_(Enchantment enchantment)
    {
        return ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
    }

    /** getItemEnchantmentLevel: the level in the stack's "Enchantments" list, 0 when absent. */
    public static int m_44843_(Enchantment enchantment, ItemStack stack)
    {
        if (stack.m_41619_())
        {
            return 0;
        }
        ResourceLocation id = m_182432_(enchantment);
        ListTag list = stack.m_41785_();
        for (int i = 0; i < list.size(); i++)
        {
            CompoundTag entry = list.m_128728_(i);
            ResourceLocation entryId = m_182446_(entry);
            if (entryId != null && entryId.equals(id))
            {
                return m_182438_(entry);
            }
        }
        return 0;
    }

    /** getEnchantments: in list order; an enchanted book gives its stored enchantments. */
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack)
    {
        ListTag list = stack.m_150930_(Items.f_42690_) ? EnchantedBookItem.m_41163_(stack) : stack.m_41785_();
        return m_44882_(list);
    }

    /** deserializeEnchantments: unknown ids are skipped. */
    public static Map<Enchantment, Integer> m_44882_(ListTag list)
    {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++)
        {
            CompoundTag entry = list.m_128728_(i);
            ResourceLocation id = m_182446_(entry);
            Enchantment enchantment = id == null ? null : ForgeRegistries.ENCHANTMENTS.getValue(id);
            if (enchantment != null)
            {
                map.put(enchantment, m_182438_(entry));
            }
        }
        return map;
    }

    /**
     * setEnchantments, as the game does: the "Enchantments" list is replaced (removed when the map
     * is empty); for an enchanted book each entry is added to the stored list instead, keeping the
     * entries it already had.
     */
    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack)
    {
        ListTag list = new ListTag();
        boolean book = stack.m_150930_(Items.f_42690_);
        for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet())
        {
            Enchantment enchantment = entry.getKey();
            if (enchantment != null)
            {
                int level = entry.getValue();
                list.add(m_182443_(m_182432_(enchantment), level));
                if (book)
                {
                    EnchantedBookItem.m_41153_(stack, new EnchantmentInstance(enchantment, level));
                }
            }
        }
        if (list.isEmpty())
        {
            stack.m_41749_("Enchantments");
        }
        else if (!book)
        {
            stack.m_41700_("Enchantments", list);
        }
    }
}
