// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Some vanilla enchantments, plain, registered in ForgeRegistries.ENCHANTMENTS under their vanilla
 * names on first use: rarity, max level, curse/treasure flags and the exclusive groups of the game
 * (protections, damage kinds, silk touch / fortune).
 */
public class Enchantments
{
    /** ALL_DAMAGE_PROTECTION */
    public static final Enchantment f_44965_ = register("protection", Enchantment.Rarity.COMMON, EnchantmentCategory.ARMOR, 4, "protection", false, false);
    /** FIRE_PROTECTION */
    public static final Enchantment f_44966_ = register("fire_protection", Enchantment.Rarity.UNCOMMON, EnchantmentCategory.ARMOR, 4, "protection", false, false);
    /** FALL_PROTECTION (goes with every protection) */
    public static final Enchantment f_44967_ = register("feather_falling", Enchantment.Rarity.UNCOMMON, EnchantmentCategory.ARMOR, 4, null, false, false);
    /** BLAST_PROTECTION */
    public static final Enchantment f_44968_ = register("blast_protection", Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR, 4, "protection", false, false);
    /** PROJECTILE_PROTECTION */
    public static final Enchantment f_44969_ = register("projectile_protection", Enchantment.Rarity.UNCOMMON, EnchantmentCategory.ARMOR, 4, "protection", false, false);
    /** BINDING_CURSE */
    public static final Enchantment f_44975_ = register("binding_curse", Enchantment.Rarity.VERY_RARE, EnchantmentCategory.WEARABLE, 1, null, true, true);
    /** SHARPNESS */
    public static final Enchantment f_44977_ = register("sharpness", Enchantment.Rarity.COMMON, EnchantmentCategory.WEAPON, 5, "damage", false, false);
    /** SMITE */
    public static final Enchantment f_44978_ = register("smite", Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 5, "damage", false, false);
    /** BANE_OF_ARTHROPODS */
    public static final Enchantment f_44979_ = register("bane_of_arthropods", Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 5, "damage", false, false);
    /** BLOCK_EFFICIENCY */
    public static final Enchantment f_44984_ = register("efficiency", Enchantment.Rarity.COMMON, EnchantmentCategory.DIGGER, 5, null, false, false);
    /** SILK_TOUCH */
    public static final Enchantment f_44985_ = register("silk_touch", Enchantment.Rarity.VERY_RARE, EnchantmentCategory.DIGGER, 1, "drops", false, false);
    /** UNBREAKING */
    public static final Enchantment f_44986_ = register("unbreaking", Enchantment.Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, 3, null, false, false);
    /** BLOCK_FORTUNE */
    public static final Enchantment f_44987_ = register("fortune", Enchantment.Rarity.RARE, EnchantmentCategory.DIGGER, 3, "drops", false, false);
    /** MENDING */
    public static final Enchantment f_44962_ = register("mending", Enchantment.Rarity.RARE, EnchantmentCategory.BREAKABLE, 1, null, false, true);
    /** VANISHING_CURSE */
    public static final Enchantment f_44963_ = register("vanishing_curse", Enchantment.Rarity.VERY_RARE, EnchantmentCategory.VANISHABLE, 1, null, true, true);

    private static Enchantment register(String name, Enchantment.Rarity rarity, EnchantmentCategory category, int maxLevel, String exclusiveGroup, boolean curse, boolean treasure)
    {
        ResourceLocation key = new ResourceLocation("minecraft", name);
        Enchantment existing = ForgeRegistries.ENCHANTMENTS.getValue(key);
        if (existing != null)
        {
            return existing;
        }
        Enchantment enchantment = new Plain(rarity, category, maxLevel, exclusiveGroup, curse, treasure);
        ForgeRegistries.ENCHANTMENTS.register(key, enchantment);
        return enchantment;
    }

    private static final class Plain extends Enchantment
    {
        private final int maxLevel;
        private final String exclusiveGroup;
        private final boolean curse;
        private final boolean treasure;

        Plain(Enchantment.Rarity rarity, EnchantmentCategory category, int maxLevel, String exclusiveGroup, boolean curse, boolean treasure)
        {
            // Every enchantment here gets an empty slot array, unlike the game, where for example
            // protection lists the four armour slots and sharpness the main hand.
            super(rarity, category, new EquipmentSlot[0]);
            this.maxLevel = maxLevel;
            this.exclusiveGroup = exclusiveGroup;
            this.curse = curse;
            this.treasure = treasure;
        }

        @Override
        public int m_6586_()
        {
            return this.maxLevel;
        }

        @Override
        protected boolean m_5975_(Enchantment other)
        {
            if (!super.m_5975_(other))
            {
                return false;
            }
            return this.exclusiveGroup == null || !(other instanceof Plain plain) || !this.exclusiveGroup.equals(plain.exclusiveGroup);
        }

        @Override
        public boolean m_6589_()
        {
            return this.curse;
        }

        @Override
        public boolean m_6591_()
        {
            return this.treasure;
        }
    }
}
