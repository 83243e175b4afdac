// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity;

import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

/** A mob: equipment, an attack target (changes go through LivingChangeTargetEvent), goals, experience reward, persistence. */
public abstract class Mob extends LivingEntity
{
    protected int f_21364_;
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    @Nullable
    private LivingEntity target;
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    private boolean persistenceRequired;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level)
    {
        super(type, level);
        if (level != null && !level.f_46443_) this.m_8099_();
    }

    @Override
    protected AttributeSupplier defaultAttributes()
    {
        return m_21552_().m_22265_();
    }

    public static AttributeSupplier.Builder m_21552_()
    {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
    }

    /** registerGoals */
    protected void m_8099_()
    {
    }

    @Nullable
    public LivingEntity m_5448_()
    {
        return target;
    }

    /** Sets the attack target; LivingChangeTargetEvent may change it or (cancelled) keep the old one. */
    public void m_6710_(@Nullable LivingEntity target)
    {
        LivingChangeTargetEvent event = ForgeEventFactory.onLivingChangeTarget(this, target, LivingChangeTargetEvent.LivingTargetType.MOB_TARGET);
        if (!event.isCanceled()) this.target = event.getNewTarget();
    }

    @Override
    public int m_213860_()
    {
        // Returns the bare reward field; the game's Mob also adds a random bonus for each worn or
        // held item it can drop when that field is above zero.
        return this.f_21364_;
    }

    public boolean m_21532_()
    {
        return persistenceRequired;
    }

    public void m_21530_()
    {
        this.persistenceRequired = true;
    }

    public boolean m_21525_()
    {
        return noAi;
    }

    public void m_21557_(boolean noAi)
    {
        this.noAi = noAi;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot)
    {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems[slot.m_20749_()] : armorItems[slot.m_20749_()];
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack)
    {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) handItems[slot.m_20749_()] = stack;
        else armorItems[slot.m_20749_()] = stack;
    }

    @Override
    public Iterable<ItemStack> m_6168_()
    {
        return Arrays.asList(armorItems);
    }

    @Override
    public void m_8107_()
    {
        super.m_8107_();
        if (!this.m_9236_().f_46443_ && !this.noAi)
        {
            if (this.f_19797_ % 2 != 0 && this.f_19797_ > 1)
            {
                this.f_21346_.m_186081_(false);
                this.f_21345_.m_186081_(false);
            }
            else
            {
                this.f_21346_.m_25373_();
                this.f_21345_.m_25373_();
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag)
    {
        // Only PersistenceRequired and NoAI are written here and read back below; the game's Mob
        // also saves its armor and hand items with their drop chances.
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", this.persistenceRequired);
        if (this.noAi) tag.m_128379_("NoAI", true);
    }

    @Override
    public void m_7378_(CompoundTag tag)
    {
        super.m_7378_(tag);
        this.persistenceRequired = tag.m_128471_("PersistenceRequired");
        this.noAi = tag.m_128471_("NoAI");
    }
}
