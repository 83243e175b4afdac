// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.item;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * An item lying in the level: its stack, age (despawns at lifespan, 6000 ticks), pickup delay, thrower/owner,
 * and the pickup as the game does it (EntityItemPickupEvent, into the inventory, ItemPickupEvent).
 */
public class ItemEntity extends Entity
{
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;
    private int health = 5;
    @Nullable
    private UUID thrower;
    @Nullable
    private UUID target;
    /** Forge: ticks until the item despawns. */
    public int lifespan = 6000;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level)
    {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack)
    {
        this(level, x, y, z, stack, level.f_46441_.m_188500_() * 0.2D - 0.1D, 0.2D, level.f_46441_.m_188500_() * 0.2D - 0.1D);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz)
    {
        this(EntityType.f_20461_, level);
        this.m_6034_(x, y, z);
        this.m_20334_(dx, dy, dz);
        this.m_32045_(stack);
    }

    /**
     * Empty here, so the stack lives only in a plain field; the game registers the stack as synced
     * entity data so that client copies of the item receive it.
     */
    @Override
    protected void m_8097_()
    {
    }

    public ItemStack m_32055_()
    {
        return item;
    }

    public void m_32045_(ItemStack stack)
    {
        this.item = stack;
    }

    /** The ticks this item has existed. */
    public int m_32059_()
    {
        return age;
    }

    public void m_32060_()
    {
        this.pickupDelay = 10;
    }

    public void m_32061_()
    {
        this.pickupDelay = 0;
    }

    public void m_32064_()
    {
        this.pickupDelay = 32767;
    }

    public void m_32010_(int delay)
    {
        this.pickupDelay = delay;
    }

    public boolean m_32063_()
    {
        return this.pickupDelay > 0;
    }

    public void m_32052_(@Nullable UUID thrower)
    {
        this.thrower = thrower;
    }

    @Nullable
    public UUID getThrowerId()
    {
        return thrower;
    }

    public void m_266426_(@Nullable UUID owner)
    {
        this.target = owner;
    }

    @Override
    public void m_8119_()
    {
        if (this.m_32055_().m_41619_() && !this.m_9236_().f_46443_) // the stand-in sends no stack to a client copy
        {
            this.m_146870_();
            return;
        }
        super.m_8119_();
        if (this.pickupDelay > 0 && this.pickupDelay != 32767) --this.pickupDelay;
        if (this.age != -32768) ++this.age;
        // Despawns as soon as age reaches lifespan, whereas Forge first fires ItemExpireEvent,
        // whose handlers can extend the lifespan; the game's tick also moves the item and merges
        // it with nearby stacks, none of which happens here.
        if (!this.m_9236_().f_46443_ && this.age >= this.lifespan) this.m_146870_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount)
    {
        // Unlike the game, no item-specific immunity is checked, such as fire-resistant items or a
        // nether star in an explosion.
        if (this.m_6673_(source)) return false;
        if (this.m_9236_().f_46443_) return true;
        this.m_5834_();
        this.health = (int) ((float) this.health - amount);
        if (this.health <= 0) this.m_146870_();
        return true;
    }

    /** playerTouch: the player picks the item up as the game does (see the class comment). */
    public void m_6123_(Player player)
    {
        if (this.m_9236_().f_46443_) return;
        if (this.pickupDelay > 0) return;
        ItemStack stack = this.m_32055_();
        Item item = stack.m_41720_();
        int count = stack.m_41613_();
        int hook = ForgeEventFactory.onItemPickup(this, player);
        if (hook < 0) return;
        ItemStack copy = stack.m_41777_();
        if (this.pickupDelay == 0 && (this.target == null || this.lifespan - this.age <= 200 || this.target.equals(player.m_20148_()))
            && (hook == 1 || count <= 0 || player.m_150109_().m_36054_(stack)))
        {
            copy.m_41764_(copy.m_41613_() - this.m_32055_().m_41613_());
            ForgeEventFactory.firePlayerItemPickupEvent(player, this, copy);
            player.m_7938_(this, count);
            if (stack.m_41619_())
            {
                this.m_146870_();
                stack.m_41764_(count);
            }
            player.m_6278_(Stats.f_12984_.m_12902_(item), count);
            player.m_21053_(this);
        }
    }

    @Override
    public void m_7380_(CompoundTag tag)
    {
        tag.m_128405_("Health", this.health);
        tag.m_128405_("Age", this.age);
        tag.m_128405_("PickupDelay", this.pickupDelay);
        tag.m_128405_("Lifespan", this.lifespan);
        if (this.thrower != null) tag.m_128359_("Thrower", this.thrower.toString());
        if (this.target != null) tag.m_128359_("Owner", this.target.toString());
        if (!this.m_32055_().m_41619_()) tag.m_128365_("Item", this.m_32055_().m_41739_(new CompoundTag()));
    }

    @Override
    public void m_7378_(CompoundTag tag)
    {
        this.health = tag.m_128451_("Health");
        this.age = tag.m_128451_("Age");
        if (tag.m_128441_("PickupDelay")) this.pickupDelay = tag.m_128451_("PickupDelay");
        if (tag.m_128441_("Lifespan")) this.lifespan = tag.m_128451_("Lifespan");
        this.thrower = tag.m_128441_("Thrower") ? UUID.fromString(tag.m_128461_("Thrower")) : null;
        this.target = tag.m_128441_("Owner") ? UUID.fromString(tag.m_128461_("Owner")) : null;
        this.m_32045_(ItemStack.m_41712_(tag.m_128469_("Item")));
        if (this.item.m_41619_()) this.m_146870_();
    }
}
