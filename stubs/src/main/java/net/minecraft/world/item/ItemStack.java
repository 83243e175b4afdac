// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A count of one item with optional NBT ("tag"). Damage is kept in the tag under "Damage",
 * enchantments under "Enchantments", the custom name under display.Name, as in the game.
 */
public final class ItemStack
{
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((Item) null);

    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;
    private int popTime;

    public ItemStack(ItemLike item)
    {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count)
    {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
        if (this.item != null && this.item.m_41465_())
        {
            this.m_41721_(this.m_41773_());
        }
    }

    public ItemStack(ItemLike item, int count, @Nullable CompoundTag tag)
    {
        this(item, count);
        this.tag = tag == null ? null : tag.m_6426_();
    }

    /** of: reads "id", "Count" and "tag" as written by save. An unknown id gives an empty stack. */
    public static ItemStack m_41712_(CompoundTag nbt)
    {
        ResourceLocation id = new ResourceLocation(nbt.m_128461_("id"));
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item == null || item == Items.f_41852_)
        {
            return f_41583_;
        }
        ItemStack stack = new ItemStack(item, nbt.m_128445_("Count"));
        if (nbt.m_128425_("tag", 10))
        {
            stack.m_41751_(nbt.m_128469_("tag").m_6426_());
        }
        return stack;
    }

    /** save: writes "id", "Count" (byte) and "tag". */
    public CompoundTag m_41739_(CompoundTag nbt)
    {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this.m_41720_());
        nbt.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        nbt.m_128344_("Count", (byte) this.count);
        if (this.tag != null)
        {
            nbt.m_128365_("tag", this.tag.m_6426_());
        }
        return nbt;
    }

    // ---- item and count ----

    /** isEmpty */
    public boolean m_41619_()
    {
        return this == f_41583_ || this.item == null || this.item == Items.f_41852_ || this.count <= 0;
    }

    /** getItem: AIR for an empty stack. */
    public Item m_41720_()
    {
        return this.m_41619_() ? Items.f_41852_ : this.item;
    }

    /** is(Item) */
    public boolean m_150930_(Item item)
    {
        return this.m_41720_() == item;
    }

    /** is(TagKey) */
    public boolean m_204117_(TagKey<Item> tagKey)
    {
        return tagKey.contains(this.m_41720_());
    }

    /** getCount */
    public int m_41613_()
    {
        return this.m_41619_() ? 0 : this.count;
    }

    /** setCount */
    public void m_41764_(int count)
    {
        this.count = count;
    }

    /** grow */
    public void m_41769_(int amount)
    {
        this.m_41764_(this.count + amount);
    }

    /** shrink */
    public void m_41774_(int amount)
    {
        this.m_41769_(-amount);
    }

    /** split: takes up to amount off this stack and returns them as a new stack. */
    public ItemStack m_41620_(int amount)
    {
        int taken = Math.min(amount, this.m_41613_());
        ItemStack part = this.m_255036_(taken);
        this.m_41774_(taken);
        return part;
    }

    /** copy */
    public ItemStack m_41777_()
    {
        if (this.m_41619_())
        {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(this.item, this.count);
        copy.popTime = this.popTime;
        if (this.tag != null)
        {
            copy.tag = this.tag.m_6426_();
        }
        return copy;
    }

    /** copyWithCount */
    public ItemStack m_255036_(int count)
    {
        if (this.m_41619_())
        {
            return f_41583_;
        }
        ItemStack copy = this.m_41777_();
        copy.m_41764_(count);
        return copy;
    }

    /** getMaxStackSize */
    public int m_41741_()
    {
        return this.m_41720_().getMaxStackSize(this);
    }

    /** isStackable */
    public boolean m_41753_()
    {
        return this.m_41741_() > 1 && (!this.m_41763_() || !this.m_41768_());
    }

    /** getPopTime */
    public int m_41612_()
    {
        return this.popTime;
    }

    /** setPopTime */
    public void m_41754_(int popTime)
    {
        this.popTime = popTime;
    }

    // ---- comparing ----

    /** isSameItem (1.20) */
    public static boolean m_41656_(ItemStack a, ItemStack b)
    {
        return a.m_150930_(b.m_41720_());
    }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b)
    {
        if (!a.m_150930_(b.m_41720_()))
        {
            return false;
        }
        return a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag);
    }

    /** matches: same item, count and tag. */
    public static boolean m_41728_(ItemStack a, ItemStack b)
    {
        if (a.m_41619_() && b.m_41619_())
        {
            return true;
        }
        return !a.m_41619_() && !b.m_41619_() && a.m_41613_() == b.m_41613_() && m_150942_(a, b);
    }

    /** tagMatches */
    public static boolean m_41658_(ItemStack a, ItemStack b)
    {
        if (a.m_41619_() && b.m_41619_())
        {
            return true;
        }
        return !a.m_41619_() && !b.m_41619_() && Objects.equals(a.tag, b.tag);
    }

    /** sameItem (1.19.2) */
    public boolean m_41656_(ItemStack other)
    {
        return !other.m_41619_() && this.m_150930_(other.m_41720_());
    }

    /** Forge: equals(ItemStack, limitTags): same item, count and tag (empty equals empty). */
    public boolean equals(ItemStack other, boolean limitTags)
    {
        if (this.m_41619_())
        {
            return other.m_41619_();
        }
        // limitTags is ignored here and the whole tag is always compared, while Forge compares
        // only the share tags when it is true.
        return other != null && !other.m_41619_() && this.m_41613_() == other.m_41613_()
                && this.m_41720_() == other.m_41720_() && m_41658_(this, other);
    }

    // ---- tag ----

    /** hasTag */
    public boolean m_41782_()
    {
        return !this.m_41619_() && this.tag != null && !this.tag.m_128456_();
    }

    /** getTag */
    @Nullable
    public CompoundTag m_41783_()
    {
        return this.tag;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_()
    {
        if (this.tag == null)
        {
            this.m_41751_(new CompoundTag());
        }
        return this.tag;
    }

    /** setTag */
    public void m_41751_(@Nullable CompoundTag tag)
    {
        this.tag = tag;
        if (this.m_41720_().m_41465_())
        {
            this.m_41721_(this.m_41773_());
        }
    }

    /** getTagElement: the compound under key, or null. */
    @Nullable
    public CompoundTag m_41737_(String key)
    {
        return this.tag != null && this.tag.m_128425_(key, 10) ? this.tag.m_128469_(key) : null;
    }

    /** getOrCreateTagElement */
    public CompoundTag m_41698_(String key)
    {
        if (this.tag != null && this.tag.m_128425_(key, 10))
        {
            return this.tag.m_128469_(key);
        }
        CompoundTag element = new CompoundTag();
        this.m_41700_(key, element);
        return element;
    }

    /** addTagElement */
    public void m_41700_(String key, Tag value)
    {
        this.m_41784_().m_128365_(key, value);
    }

    /** removeTagKey: the tag is dropped once it is empty. */
    public void m_41749_(String key)
    {
        if (this.tag != null && this.tag.m_128441_(key))
        {
            this.tag.m_128473_(key);
            if (this.tag.m_128456_())
            {
                this.tag = null;
            }
        }
    }

    // ---- damage ----

    /** isDamageableItem */
    public boolean m_41763_()
    {
        if (!this.m_41619_() && this.m_41720_().getMaxDamage(this) > 0)
        {
            CompoundTag t = this.m_41783_();
            return t == null || !t.m_128471_("Unbreakable");
        }
        return false;
    }

    /** isDamaged */
    public boolean m_41768_()
    {
        return this.m_41763_() && this.m_41773_() > 0;
    }

    /** getDamageValue */
    public int m_41773_()
    {
        return this.tag == null ? 0 : this.tag.m_128451_("Damage");
    }

    /** setDamageValue */
    public void m_41721_(int damage)
    {
        this.m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    /** getMaxDamage */
    public int m_41776_()
    {
        return this.m_41720_().getMaxDamage(this);
    }

    /**
     * hurt: adds damage (each point may be saved by Unbreaking, as in the game) and returns true
     * when the damage reaches the maximum.
     */
    public boolean m_220157_(int amount, RandomSource random, @Nullable ServerPlayer player)
    {
        if (!this.m_41763_())
        {
            return false;
        }
        if (amount > 0)
        {
            int unbreaking = EnchantmentHelper.m_44843_(Enchantments.f_44986_, this);
            int saved = 0;
            for (int i = 0; unbreaking > 0 && i < amount; i++)
            {
                // A point is saved when nextInt(unbreaking + 1) is above 0, so Unbreaking III
                // saves each point with chance 3/4; the game also makes armour take the damage
                // anyway 60% of the time, which this stub leaves out.
                if (random.m_188503_(unbreaking + 1) > 0)
                {
                    saved++;
                }
            }
            amount -= saved;
            if (amount <= 0)
            {
                return false;
            }
        }
        // The player argument goes unused here, while the game fires its item-durability trigger
        // for that player before setting the damage.
        int damage = this.m_41773_() + amount;
        this.m_41721_(damage);
        return damage >= this.m_41776_();
    }

    /**
     * hurtAndBreak: on the server side and not for creative players, damages the stack; when it
     * breaks the callback runs, the stack shrinks by one and its damage resets.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken)
    {
        if (entity.m_9236_().f_46443_ || entity instanceof Player player && player.m_150110_().f_35937_)
        {
            return;
        }
        if (!this.m_41763_())
        {
            return;
        }
        // Forge first lets the item change the amount through damageItem; this stub passes the
        // amount straight to hurt.
        if (this.m_220157_(amount, entity.m_217043_(), entity instanceof ServerPlayer serverPlayer ? serverPlayer : null))
        {
            onBroken.accept(entity);
            // Unlike the game, no item-broken statistic is awarded to a player here.
            this.m_41774_(1);
            this.m_41721_(0);
        }
    }

    // ---- food ----

    /** isEdible */
    public boolean m_41614_()
    {
        return this.m_41720_().m_41472_();
    }

    /** Forge: getFoodProperties(LivingEntity) */
    @Nullable
    public FoodProperties getFoodProperties(@Nullable LivingEntity entity)
    {
        return this.m_41720_().getFoodProperties(this, entity);
    }

    // ---- enchantments ----

    /** getEnchantmentTags: the "Enchantments" list (empty when there is none). */
    public ListTag m_41785_()
    {
        return this.tag != null ? this.tag.m_128437_("Enchantments", 10) : new ListTag();
    }

    /** enchant: appends {id, lvl} to the "Enchantments" list. */
    public void m_41663_(Enchantment enchantment, int level)
    {
        this.m_41784_();
        if (!this.tag.m_128425_("Enchantments", 9))
        {
            this.tag.m_128365_("Enchantments", new ListTag());
        }
        ListTag list = this.tag.m_128437_("Enchantments", 10);
        list.add(EnchantmentHelper.m_182443_(EnchantmentHelper.m_182432_(enchantment), (byte) level));
    }

    /** isEnchanted */
    public boolean m_41793_()
    {
        return this.tag != null && this.tag.m_128425_("Enchantments", 9) && !this.tag.m_128437_("Enchantments", 10).isEmpty();
    }

    /** Forge: getEnchantmentLevel(Enchantment) */
    public int getEnchantmentLevel(Enchantment enchantment)
    {
        return EnchantmentHelper.m_44843_(enchantment, this);
    }

    /** isEnchantable */
    public boolean m_41792_()
    {
        return this.m_41720_().m_8120_(this) && !this.m_41793_();
    }

    /** getRarity */
    public Rarity m_41791_()
    {
        return this.m_41720_().m_41460_(this);
    }

    // ---- names ----

    /** getHoverName: the custom name (display.Name, JSON text) or the item's name. */
    public Component m_41786_()
    {
        CompoundTag display = this.m_41737_("display");
        if (display != null && display.m_128425_("Name", 8))
        {
            // Only a plain JSON string or an object's "text" or "translate" is read, dropping
            // style and extra parts; the game parses the full component and removes a Name it
            // cannot parse, whereas here a bad Name is kept and the item's own name is shown.
            Component name = parseName(display.m_128461_("Name"));
            if (name != null)
            {
                return name;
            }
        }
        return this.m_41720_().m_7626_(this);
    }

    /** setHoverName: stores the name's text as JSON under display.Name; null removes it. */
    public ItemStack m_41714_(@Nullable Component name)
    {
        CompoundTag display = this.m_41698_("display");
        if (name != null)
        {
            // Only the name's plain string is stored, so a translatable or styled name loses its
            // key and style; the game serialises the whole component.
            JsonObject json = new JsonObject();
            json.addProperty("text", name.getString());
            display.m_128359_("Name", json.toString());
        }
        else
        {
            display.m_128473_("Name");
        }
        return this;
    }

    /** hasCustomHoverName */
    public boolean m_41788_()
    {
        CompoundTag display = this.m_41737_("display");
        return display != null && display.m_128425_("Name", 8);
    }

    /**
     * getTooltipLines: the hover name, then the item's own lines (appendHoverText), then the
     * registry id when the flag is advanced.
     */
    public List<Component> m_41651_(@Nullable Player player, TooltipFlag flag)
    {
        List<Component> lines = new ArrayList<>();
        // The game's tooltip holds more: the name coloured by rarity, enchantment, attribute,
        // unbreakable and durability lines, and an event for mods; this stub gives only the name,
        // the item's lines and the id.
        lines.add(this.m_41786_());
        this.m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        if (flag.m_7050_())
        {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(this.m_41720_());
            lines.add(Component.m_237113_(String.valueOf(id)));
        }
        return lines;
    }

    @Nullable
    private static Component parseName(String json)
    {
        try
        {
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonPrimitive())
            {
                return Component.m_237113_(element.getAsString());
            }
            if (element.isJsonObject())
            {
                JsonObject object = element.getAsJsonObject();
                if (object.has("text"))
                {
                    return Component.m_237113_(object.get("text").getAsString());
                }
                if (object.has("translate"))
                {
                    return Component.m_237115_(object.get("translate").getAsString());
                }
            }
        }
        catch (RuntimeException ignored)
        {
        }
        return null;
    }

    @Override
    public String toString()
    {
        return this.m_41613_() + " " + this.m_41720_();
    }
}
