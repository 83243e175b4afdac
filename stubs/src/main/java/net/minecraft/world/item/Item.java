// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * An item kind. Stack size, durability, crafting remainder, tab, food and rarity come from the
 * Properties.
 */
public class Item implements ItemLike
{
    /** Block to its item, filled by BlockItem (the game's Item.BY_BLOCK). */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    protected final int maxStackSize;
    protected final int maxDamage;
    @Nullable
    protected final Item craftingRemainingItem;
    @Nullable
    protected final CreativeModeTab category;
    protected final Rarity rarity;
    @Nullable
    protected final FoodProperties foodProperties;
    protected final boolean isFireResistant;

    public Item(Item.Properties properties)
    {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.craftingRemainingItem = properties.craftingRemainingItem;
        this.category = properties.category;
        this.rarity = properties.rarity;
        this.foodProperties = properties.foodProperties;
        this.isFireResistant = properties.isFireResistant;
    }

    public static Item m_41393_(Block block)
    {
        Item item = BY_BLOCK.get(block);
        return item == null ? Items.f_41852_ : item;
    }

    @Override
    public Item m_5456_()
    {
        return this;
    }

    // ---- use hooks (overridden by the parts) ----

    /** use: eats the item when it is food and the player can eat, otherwise passes. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand)
    {
        ItemStack stack = player.m_21120_(hand);
        if (this.m_41472_())
        {
            if (player.m_36391_(this.foodProperties.m_38747_()))
            {
                player.m_6672_(hand);
                return InteractionResultHolder.m_19096_(stack);
            }
            return InteractionResultHolder.m_19100_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    /** useOn: an item with no block behaviour passes. */
    public InteractionResult m_6225_(UseOnContext context)
    {
        return InteractionResult.PASS;
    }

    /** interactLivingEntity */
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand)
    {
        return InteractionResult.PASS;
    }

    /** finishUsingItem: food is eaten, anything else is returned as is. */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity)
    {
        return this.m_41472_() ? entity.m_5584_(level, stack) : stack;
    }

    /** getUseDuration: 32 ticks for food (16 for fast food), 0 otherwise. */
    public int m_8105_(ItemStack stack)
    {
        if (this.m_41472_())
        {
            return this.foodProperties.m_38748_() ? 16 : 32;
        }
        return 0;
    }

    /** releaseUsing */
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft)
    {
    }

    /** inventoryTick */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected)
    {
    }

    /** appendHoverText: the base item adds no lines. */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag)
    {
    }

    /** getDefaultInstance */
    public ItemStack m_7968_()
    {
        return new ItemStack(this);
    }

    // ---- properties ----

    /** getMaxStackSize */
    public int m_41459_()
    {
        return this.maxStackSize;
    }

    /** Forge: getMaxStackSize(ItemStack) */
    public int getMaxStackSize(ItemStack stack)
    {
        return this.m_41459_();
    }

    /** getMaxDamage */
    public int m_41462_()
    {
        return this.maxDamage;
    }

    /** Forge: getMaxDamage(ItemStack) */
    public int getMaxDamage(ItemStack stack)
    {
        return this.m_41462_();
    }

    /** canBeDepleted */
    public boolean m_41465_()
    {
        return this.maxDamage > 0;
    }

    /** isEdible */
    public boolean m_41472_()
    {
        return this.foodProperties != null;
    }

    /** getFoodProperties */
    @Nullable
    public FoodProperties m_41473_()
    {
        return this.foodProperties;
    }

    /** Forge: getFoodProperties(ItemStack, LivingEntity) */
    @Nullable
    public FoodProperties getFoodProperties(ItemStack stack, @Nullable LivingEntity entity)
    {
        return this.m_41473_();
    }

    /** getCraftingRemainingItem */
    @Nullable
    public Item m_41469_()
    {
        return this.craftingRemainingItem;
    }

    /** hasCraftingRemainingItem */
    public boolean m_41470_()
    {
        return this.craftingRemainingItem != null;
    }

    /** Forge: getCraftingRemainingItem(ItemStack) */
    public ItemStack getCraftingRemainingItem(ItemStack stack)
    {
        return this.m_41470_() ? new ItemStack(this.craftingRemainingItem) : ItemStack.f_41583_;
    }

    /** getItemCategory (1.19.2 tab) */
    @Nullable
    public CreativeModeTab m_41471_()
    {
        return this.category;
    }

    /** getRarity: enchanted stacks are raised one step, as in the game. */
    public Rarity m_41460_(ItemStack stack)
    {
        if (!stack.m_41793_())
        {
            return this.rarity;
        }
        switch (this.rarity)
        {
            case COMMON:
            case UNCOMMON:
                return Rarity.RARE;
            case RARE:
                return Rarity.EPIC;
            default:
                return this.rarity;
        }
    }

    /** isFireResistant */
    public boolean m_41475_()
    {
        return this.isFireResistant;
    }

    /** isFoil: enchanted stacks glint. */
    public boolean m_5812_(ItemStack stack)
    {
        return stack.m_41793_();
    }

    /** isEnchantable: single, damageable items. */
    public boolean m_8120_(ItemStack stack)
    {
        return this.m_41459_() == 1 && this.m_41465_();
    }

    /** getEnchantmentValue */
    public int m_6473_()
    {
        return 0;
    }

    // ---- names ----

    /** getDescriptionId: "item.namespace.path" from the registry name. */
    public String m_5524_()
    {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? "item.unregistered_sadface" : "item." + key.getNamespace() + "." + key.getPath().replace('/', '.');
    }

    /** getDescriptionId(ItemStack) */
    public String m_5671_(ItemStack stack)
    {
        return this.m_5524_();
    }

    /** getDescription */
    public Component m_41466_()
    {
        return Component.m_237115_(this.m_5524_());
    }

    /** getName(ItemStack) */
    public Component m_7626_(ItemStack stack)
    {
        return Component.m_237115_(this.m_5671_(stack));
    }

    /**
     * getPlayerPOVHitResult: the block the player looks at within reach (5 blocks), as the game
     * traces it from the eye position along the view direction.
     */
    protected static BlockHitResult m_41435_(Level level, Player player, ClipContext.Fluid fluid)
    {
        Vec3 eye = player.m_146892_();
        Vec3 view = player.m_20252_(1.0F);
        double reach = 5.0D;
        Vec3 end = eye.m_82520_(view.f_82479_ * reach, view.f_82480_ * reach, view.f_82481_ * reach);
        return level.m_45547_(new ClipContext(eye, end, ClipContext.Block.OUTLINE, fluid, player));
    }

    @Override
    public String toString()
    {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? super.toString() : key.getPath();
    }

    public static class Properties
    {
        int maxStackSize = 64;
        int maxDamage;
        @Nullable
        Item craftingRemainingItem;
        @Nullable
        CreativeModeTab category;
        Rarity rarity = Rarity.COMMON;
        @Nullable
        FoodProperties foodProperties;
        boolean isFireResistant;

        /** food: the item becomes edible. */
        public Item.Properties m_41489_(FoodProperties food)
        {
            this.foodProperties = food;
            return this;
        }

        /** stacksTo: refused for damageable items, as in the game. */
        public Item.Properties m_41487_(int size)
        {
            if (this.maxDamage > 0)
            {
                throw new RuntimeException("Unable to have damage AND stack.");
            }
            this.maxStackSize = size;
            return this;
        }

        /** defaultDurability: sets the durability only when none was set. */
        public Item.Properties m_41499_(int durability)
        {
            return this.maxDamage == 0 ? this.m_41503_(durability) : this;
        }

        /** durability: the item becomes damageable and stacks to 1. */
        public Item.Properties m_41503_(int durability)
        {
            this.maxDamage = durability;
            this.maxStackSize = 1;
            return this;
        }

        /** craftRemainder */
        public Item.Properties m_41495_(Item item)
        {
            this.craftingRemainingItem = item;
            return this;
        }

        /** tab (1.19.2) */
        public Item.Properties m_41491_(CreativeModeTab tab)
        {
            this.category = tab;
            return this;
        }

        /** rarity */
        public Item.Properties m_41497_(Rarity rarity)
        {
            this.rarity = rarity;
            return this;
        }

        /** fireResistant */
        public Item.Properties m_41486_()
        {
            this.isFireResistant = true;
            return this;
        }
    }
}
