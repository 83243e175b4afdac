// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.item.alchemy;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** The potion of a stack, kept as its registry name under "Potion", as in the game. */
public class PotionUtils
{
    public static final String f_151256_ = "Potion";

    /** getPotion(ItemStack) */
    public static Potion m_43579_(ItemStack stack)
    {
        return m_43577_(stack.m_41783_());
    }

    /** getPotion(CompoundTag): EMPTY when there is none. */
    public static Potion m_43577_(@Nullable CompoundTag tag)
    {
        return tag == null ? Potions.f_43598_ : Potion.m_43489_(tag.m_128461_(f_151256_));
    }

    /** setPotion: EMPTY removes the key. */
    public static ItemStack m_43549_(ItemStack stack, Potion potion)
    {
        ResourceLocation key = ForgeRegistries.POTIONS.getKey(potion);
        if (potion == Potions.f_43598_)
        {
            stack.m_41749_(f_151256_);
        }
        else
        {
            stack.m_41784_().m_128359_(f_151256_, String.valueOf(key));
        }
        return stack;
    }
}
