// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * A living entity: health and max health from its attributes, attribute modifiers, effects, damage as the game
 * does it (LivingAttackEvent, invulnerability time, LivingHurtEvent, armor, absorption, LivingDamageEvent,
 * death with LivingDeathEvent, drops with LootingLevelEvent, LivingDropsEvent and LivingExperienceDropEvent),
 * healing, falls (LivingFallEvent), sleeping and a brain's memories.
 */
public abstract class LivingEntity extends Entity
{
    /** isPickable: a living entity can be hit (by projectiles, the crosshair) while it is not removed. */
    @Override
    public boolean m_6087_()
    {
        return !this.m_213877_();
    }

    public float f_20885_;
    public float f_20886_;
    public float f_20883_;
    public float f_20884_;
    public int f_20916_;
    public int f_20917_;
    public int f_20919_;
    protected boolean f_20890_;
    protected float f_20898_;
    @Nullable
    protected Player f_20888_;
    protected int f_20889_;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private float health;
    private float absorptionAmount;
    private Optional<BlockPos> sleepingPos = Optional.empty();
    protected Brain<?> f_20939_ = new Brain<>();
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level)
    {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        this.attributes = new AttributeMap(supplier != null ? supplier : this.defaultAttributes());
        this.health = (float) this.attributes.m_22181_(Attributes.f_22276_);
        this.f_19850_ = true;
        this.f_20885_ = this.m_146908_();
    }

    /** The attributes to use when none were given for the entity's type. */
    protected AttributeSupplier defaultAttributes()
    {
        return m_21183_().m_22265_();
    }

    public static AttributeSupplier.Builder m_21183_()
    {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    @Override
    protected void m_8097_()
    {
    }

    // ---------------------------------------------------------------- health

    public float m_21223_()
    {
        return health;
    }

    public void m_21153_(float health)
    {
        this.health = Math.max(0.0F, Math.min(health, this.m_21233_()));
    }

    public final float m_21233_()
    {
        return (float) this.m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount)
    {
        amount = ForgeEventFactory.onLivingHeal(this, amount);
        if (amount <= 0) return;
        float current = this.m_21223_();
        if (current > 0.0F) this.m_21153_(current + amount);
    }

    public boolean m_21224_()
    {
        return this.m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_()
    {
        return !this.m_213877_() && this.m_21223_() > 0.0F;
    }

    public float m_6103_()
    {
        return absorptionAmount;
    }

    public void m_7911_(float amount)
    {
        this.absorptionAmount = Math.max(0.0F, amount);
    }

    // ---------------------------------------------------------------- attributes

    public AttributeMap m_21204_()
    {
        return attributes;
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute)
    {
        return this.attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute)
    {
        return this.attributes.m_22181_(attribute);
    }

    public double m_21172_(Attribute attribute)
    {
        return this.attributes.m_22185_(attribute);
    }

    public int m_21230_()
    {
        return (int) Math.floor(this.m_21133_(Attributes.f_22284_));
    }

    // ---------------------------------------------------------------- effects

    public Collection<MobEffectInstance> m_21220_()
    {
        return this.activeEffects.values();
    }

    public Map<MobEffect, MobEffectInstance> m_21221_()
    {
        return this.activeEffects;
    }

    public boolean m_21023_(MobEffect effect)
    {
        return this.activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect)
    {
        return this.activeEffects.get(effect);
    }

    public final boolean m_7292_(MobEffectInstance instance)
    {
        return this.m_147207_(instance, null);
    }

    /** Adds an effect, or strengthens/lengthens the one there; false when nothing changed. */
    public boolean m_147207_(MobEffectInstance instance, @Nullable Entity source)
    {
        // Unlike Forge, no MobEffectEvent.Added is posted before the effect is stored or merged.
        if (!this.m_7301_(instance)) return false;
        MobEffectInstance existing = this.activeEffects.get(instance.m_19544_());
        if (existing == null)
        {
            this.activeEffects.put(instance.m_19544_(), instance);
            this.m_7285_(instance, source);
            return true;
        }
        if (existing.m_19558_(instance))
        {
            this.m_141973_(existing, true, source);
            return true;
        }
        return false;
    }

    public boolean m_7301_(MobEffectInstance instance)
    {
        // Always true in this stub, while the game refuses regeneration and poison for undead mobs
        // and lets MobEffectEvent.Applicable deny an effect.
        return true;
    }

    public void m_147215_(MobEffectInstance instance, @Nullable Entity source)
    {
        if (!this.m_7301_(instance)) return;
        MobEffectInstance old = this.activeEffects.put(instance.m_19544_(), instance);
        if (old == null) this.m_7285_(instance, source);
        else this.m_141973_(instance, true, source);
    }

    @Nullable
    public MobEffectInstance m_6234_(@Nullable MobEffect effect)
    {
        return this.activeEffects.remove(effect);
    }

    public boolean m_21195_(MobEffect effect)
    {
        // Forge posts a cancellable MobEffectEvent.Remove first, but this stub removes at once,
        // here and in m_21219_.
        MobEffectInstance removed = this.m_6234_(effect);
        if (removed != null)
        {
            this.m_7286_(removed);
            return true;
        }
        return false;
    }

    public boolean m_21219_()
    {
        if (this.m_9236_().f_46443_) return false;
        boolean any = false;
        for (Iterator<MobEffectInstance> it = this.activeEffects.values().iterator(); it.hasNext(); )
        {
            MobEffectInstance instance = it.next();
            it.remove();
            this.m_7286_(instance);
            any = true;
        }
        return any;
    }

    protected void m_7285_(MobEffectInstance instance, @Nullable Entity source)
    {
        if (!this.m_9236_().f_46443_) instance.m_19544_().m_6385_(this, this.m_21204_(), instance.m_19564_());
        // This stub applies instant effects when they are added, while the game's onEffectAdded
        // only adds attribute modifiers.
        if (instance.m_19544_().m_8093_()) instance.m_19544_().m_19461_(source, source, this, instance.m_19564_(), 1.0D);
    }

    protected void m_141973_(MobEffectInstance instance, boolean reapply, @Nullable Entity source)
    {
        if (reapply && !this.m_9236_().f_46443_)
        {
            MobEffect effect = instance.m_19544_();
            effect.m_6386_(this, this.m_21204_(), instance.m_19564_());
            effect.m_6385_(this, this.m_21204_(), instance.m_19564_());
        }
    }

    /** onEffectRemoved */
    protected void m_7286_(MobEffectInstance instance)
    {
        if (!this.m_9236_().f_46443_) instance.m_19544_().m_6386_(this, this.m_21204_(), instance.m_19564_());
    }

    protected void m_21217_()
    {
        Iterator<MobEffect> it = this.activeEffects.keySet().iterator();
        while (it.hasNext())
        {
            MobEffect effect = it.next();
            MobEffectInstance instance = this.activeEffects.get(effect);
            // The runnable does nothing here, whereas the game reapplies modifiers through it when
            // a hidden effect takes over, and expiry posts no MobEffectEvent.Expired.
            if (!instance.m_19552_(this, () -> { }))
            {
                if (!this.m_9236_().f_46443_)
                {
                    it.remove();
                    this.m_7286_(instance);
                }
            }
        }
    }

    // ---------------------------------------------------------------- damage

    /**
     * Damage as the game does it: LivingAttackEvent, invulnerability, client side, dead, fire resistance; a hit
     * within the invulnerability time only counts above the last one; then actuallyHurt and, at 0 health, die.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount)
    {
        // Unlike the game, this stub has no shield blocking, no knockback and no totem of undying
        // check before m_6667_.
        if (!ForgeEventFactory.onLivingAttack(this, source, amount)) return false;
        if (this.m_6673_(source)) return false;
        if (this.m_9236_().f_46443_) return false;
        if (this.m_21224_()) return false;
        if (source.m_269533_(DamageTypeTags.f_268745_) && this.m_21023_(MobEffects.f_19607_)) return false;
        if (this.m_5803_()) this.m_5796_();
        boolean fullHit = true;
        if ((float) this.f_19802_ > 10.0F)
        {
            if (amount <= this.f_20898_) return false;
            this.m_6475_(source, amount - this.f_20898_);
            this.f_20898_ = amount;
            fullHit = false;
        }
        else
        {
            this.f_20898_ = amount;
            this.f_19802_ = 20;
            this.m_6475_(source, amount);
            this.f_20917_ = 10;
            this.f_20916_ = this.f_20917_;
        }
        Entity attacker = source.m_7639_();
        if (attacker != null)
        {
            if (attacker instanceof LivingEntity living && !source.m_269533_(DamageTypeTags.f_268738_)) this.m_6703_(living);
            if (attacker instanceof Player player)
            {
                this.f_20889_ = 100;
                this.f_20888_ = player;
            }
        }
        if (fullHit) this.m_5834_();
        if (this.m_21224_()) this.m_6667_(source);
        return true;
    }

    /** kill: generic_kill damage of the largest amount (so it goes through hurt and death as the game does). */
    @Override
    public void m_6074_()
    {
        this.m_6469_(this.m_269291_().genericKill(), Float.MAX_VALUE);
    }

    /** Takes damage off health: LivingHurtEvent, armor, resistance, absorption, LivingDamageEvent. */
    protected void m_6475_(DamageSource source, float amount)
    {
        if (this.m_6673_(source)) return;
        amount = ForgeEventFactory.onLivingHurt(this, source, amount);
        if (amount <= 0) return;
        // The game also wears down armor pieces at this step, but the stub only reduces the
        // amount.
        amount = this.m_21161_(source, amount);
        amount = this.m_6515_(source, amount);
        float afterAbsorption = Math.max(amount - this.m_6103_(), 0.0F);
        this.m_7911_(this.m_6103_() - (amount - afterAbsorption));
        afterAbsorption = ForgeEventFactory.onLivingDamage(this, source, afterAbsorption);
        if (afterAbsorption != 0.0F)
        {
            this.m_21153_(this.m_21223_() - afterAbsorption);
        }
    }

    protected float m_21161_(DamageSource source, float amount)
    {
        if (source.m_269533_(DamageTypeTags.BYPASSES_ARMOR)) return amount;
        float armor = (float) this.m_21230_();
        float toughness = (float) this.m_21133_(Attributes.f_22285_);
        float f = 2.0F + toughness / 4.0F;
        float f1 = Math.max(armor * 0.2F, Math.min(armor - amount / f, 20.0F));
        return amount * (1.0F - f1 / 25.0F);
    }

    protected float m_6515_(DamageSource source, float amount)
    {
        // The game applies protection enchantments after resistance, a step this stub does not
        // have.
        if (source.m_269533_(DamageTypeTags.f_268738_)) return amount;
        MobEffectInstance resistance = this.m_21124_(MobEffects.f_19606_);
        if (resistance != null)
        {
            int i = (resistance.m_19564_() + 1) * 5;
            int j = 25 - i;
            amount = Math.max(amount * (float) j / 25.0F, 0.0F);
        }
        return amount;
    }

    /** Dies: LivingDeathEvent (cancelled = stays alive), then drops and the dying pose. */
    public void m_6667_(DamageSource source)
    {
        // Unlike the game, the killer gets no kill score and no killedEntity call before the
        // drops.
        if (ForgeEventFactory.onLivingDeath(this, source)) return;
        if (!this.m_213877_() && !this.f_20890_)
        {
            if (this.m_5803_()) this.m_5796_();
            this.f_20890_ = true;
            if (!this.m_9236_().f_46443_)
            {
                this.m_6668_(source);
                this.m_9236_().m_7605_(this, (byte) 3);
            }
            this.m_20124_(Pose.DYING);
        }
    }

    protected void m_6668_(DamageSource source)
    {
        Entity killer = source.m_7639_();
        // Looting starts from 0, so the killer's looting enchantment counts only if a handler adds
        // it, whereas Forge starts from that enchantment level.
        int looting = ForgeEventFactory.getLootingLevel(this, source, 0);
        this.captureDrops(new ArrayList<>());
        boolean recentlyHit = this.f_20889_ > 0;
        // Unlike the game, neither this nor m_21226_ checks the doMobLoot game rule.
        if (this.m_6125_())
        {
            this.m_7625_(source, recentlyHit);
            this.m_7472_(source, looting, recentlyHit);
        }
        this.m_5907_();
        this.m_21226_();
        Collection<ItemEntity> drops = this.captureDrops(null);
        if (!ForgeEventFactory.onLivingDrops(this, source, drops, looting, recentlyHit))
        {
            for (ItemEntity item : drops) this.m_9236_().m_7967_(item);
        }
    }

    protected void m_21226_()
    {
        if (this.m_9236_() instanceof ServerLevel serverLevel && (this.m_6124_() || this.f_20889_ > 0 && this.m_6149_()))
        {
            int reward = ForgeEventFactory.getExperienceDrop(this, this.f_20888_, this.m_213860_());
            ExperienceOrb.m_147082_(serverLevel, this.m_20182_(), reward);
        }
    }

    public int m_213860_()
    {
        return 0;
    }

    protected boolean m_6124_()
    {
        return false;
    }

    public boolean m_6149_()
    {
        return !this.m_6162_();
    }

    protected boolean m_6125_()
    {
        return !this.m_6162_();
    }

    /**
     * Empty in this stub, so nothing comes from a loot table, unlike the game.
     */
    protected void m_7625_(DamageSource source, boolean recentlyHit)
    {
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit)
    {
    }

    protected void m_5907_()
    {
    }

    protected void m_6153_()
    {
        ++this.f_20919_;
        if (this.f_20919_ >= 20 && !this.m_9236_().f_46443_ && !this.m_213877_())
        {
            this.m_9236_().m_7605_(this, (byte) 60);
            this.m_142687_(RemovalReason.KILLED);
        }
    }

    /** Falls as the game does: LivingFallEvent (cancelled = no damage), then ceil((distance - 3 - jump boost) x multiplier). */
    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source)
    {
        float[] ret = ForgeEventFactory.onLivingFall(this, distance, multiplier);
        if (ret == null) return false;
        distance = ret[0];
        multiplier = ret[1];
        boolean passengers = super.m_142535_(distance, multiplier, source);
        int damage = this.m_5639_(distance, multiplier);
        if (damage > 0)
        {
            this.m_6469_(source, (float) damage);
            return true;
        }
        return passengers;
    }

    protected int m_5639_(float distance, float multiplier)
    {
        MobEffectInstance jump = this.m_21124_(MobEffects.f_19603_);
        float boost = jump == null ? 0.0F : (float) (jump.m_19564_() + 1);
        return (int) Math.ceil((distance - 3.0F - boost) * multiplier);
    }

    @Nullable
    public LivingEntity m_21188_()
    {
        return lastHurtByMob;
    }

    public int m_21213_()
    {
        return lastHurtByMobTimestamp;
    }

    public void m_6703_(@Nullable LivingEntity entity)
    {
        this.lastHurtByMob = entity;
        this.lastHurtByMobTimestamp = this.f_19797_;
    }

    public void m_6598_(@Nullable Player player)
    {
        this.f_20888_ = player;
        this.f_20889_ = this.f_19797_;
    }

    @Nullable
    public LivingEntity m_21232_()
    {
        if (this.f_20888_ != null) return this.f_20888_;
        return this.lastHurtByMob;
    }

    // ---------------------------------------------------------------- targeting

    /** Whether hostile mobs may choose this entity as a target. */
    public boolean canBeSeenAsEnemy()
    {
        return !this.m_20147_() && this.m_142065_();
    }

    public boolean m_142066_()
    {
        return this.canBeSeenAsEnemy();
    }

    public boolean m_142065_()
    {
        return !this.m_5833_() && this.m_6084_();
    }

    public boolean m_6779_(LivingEntity target)
    {
        // The game also refuses player targets on peaceful difficulty, but this stub does not.
        return target.m_142066_();
    }

    public boolean m_6549_(EntityType<?> type)
    {
        return true;
    }

    /** How visible this entity is to the looker (1 fully): crouching and invisibility lower it, then LivingVisibilityEvent. */
    public double m_20968_(@Nullable Entity looker)
    {
        double visibility = 1.0D;
        if (this.m_20163_()) visibility *= 0.8D;
        // The game scales invisibility by armor cover (at least 0.1) and halves it for a matching
        // mob head, but here the factor is always 0.07.
        if (this.m_20145_()) visibility *= 0.7D * 0.1D;
        return ForgeEventFactory.getEntityVisibilityMultiplier(this, looker, visibility);
    }

    public boolean m_142582_(Entity entity)
    {
        // There is no block raycast, so anything in the same level within 128 counts as seen,
        // while the game also needs a clear line of sight.
        return entity.m_9236_() == this.m_9236_() && entity.m_20182_().m_82557_(this.m_146892_()) <= 128.0D * 128.0D;
    }

    public boolean m_6162_()
    {
        return false;
    }

    public Brain<?> m_6274_()
    {
        return this.f_20939_;
    }

    // ---------------------------------------------------------------- rotation

    @Override
    public float m_6080_()
    {
        return this.f_20885_;
    }

    @Override
    public void m_5616_(float yHeadRot)
    {
        this.f_20885_ = yHeadRot;
    }

    @Override
    public void m_5618_(float yBodyRot)
    {
        this.f_20883_ = yBodyRot;
    }

    // ---------------------------------------------------------------- hands and equipment

    public abstract ItemStack m_6844_(EquipmentSlot slot);

    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);

    public abstract Iterable<ItemStack> m_6168_();

    public ItemStack m_21120_(InteractionHand hand)
    {
        if (hand == InteractionHand.MAIN_HAND) return this.m_6844_(EquipmentSlot.MAINHAND);
        if (hand == InteractionHand.OFF_HAND) return this.m_6844_(EquipmentSlot.OFFHAND);
        throw new IllegalArgumentException("Invalid hand " + hand);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack)
    {
        if (hand == InteractionHand.MAIN_HAND) this.m_8061_(EquipmentSlot.MAINHAND, stack);
        else if (hand == InteractionHand.OFF_HAND) this.m_8061_(EquipmentSlot.OFFHAND, stack);
        else throw new IllegalArgumentException("Invalid hand " + hand);
    }

    public ItemStack m_21205_()
    {
        return this.m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_()
    {
        return this.m_6844_(EquipmentSlot.OFFHAND);
    }

    public void m_21166_(EquipmentSlot slot)
    {
        // Armor slots follow this enum's order here (FEET 49 up to HEAD 52), while the game sends
        // HEAD 49, CHEST 50, LEGS 51 and FEET 52.
        this.m_9236_().m_7605_(this, (byte) (47 + slot.ordinal()));
    }

    public void m_21190_(InteractionHand hand)
    {
        this.m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    // ---------------------------------------------------------------- using items

    /** startUsingItem: starts using (eating...) the stack in the hand for its use duration. */
    public void m_6672_(InteractionHand hand)
    {
        ItemStack stack = this.m_21120_(hand);
        // No LivingEntityUseItemEvent.Start is posted, so the duration comes straight from the
        // item.
        if (!stack.m_41619_() && !this.m_6117_())
        {
            this.useItem = stack;
            this.usedHand = hand;
            this.useItemRemaining = stack.m_41720_().m_8105_(stack);
        }
    }

    public boolean m_6117_()
    {
        return !this.useItem.m_41619_();
    }

    public ItemStack m_21211_()
    {
        return this.useItem;
    }

    public int m_21212_()
    {
        return this.useItemRemaining;
    }

    public InteractionHand m_7655_()
    {
        return this.usedHand;
    }

    public void m_5810_()
    {
        this.useItem = ItemStack.f_41583_;
        this.useItemRemaining = 0;
    }

    /** completeUsingItem: the item's finishUsingItem result goes into the hand. */
    protected void m_8095_()
    {
        if (this.m_9236_().f_46443_ || this.useItem.m_41619_()) return;
        ItemStack used = this.useItem;
        InteractionHand hand = this.usedHand;
        // No LivingEntityUseItemEvent.Finish is posted, and the hand is not rechecked for the used
        // stack.
        ItemStack result = used.m_41720_().m_5922_(used, this.m_9236_(), this);
        if (result != used) this.m_21008_(hand, result);
        this.m_5810_();
    }

    private void updateUsingItem()
    {
        if (!this.m_6117_()) return;
        if (--this.useItemRemaining <= 0) this.m_8095_();
    }

    /** eat: food effects by chance; the stack shrinks by one (not for creative players). */
    public ItemStack m_5584_(Level level, ItemStack food)
    {
        if (food.m_41614_())
        {
            net.minecraft.world.food.FoodProperties properties = food.getFoodProperties(this);
            if (properties != null)
            {
                for (net.minecraft.world.food.FoodProperties.PossibleEffect effect : properties.getEffects())
                {
                    if (!level.f_46443_ && level.f_46441_.m_188501_() < effect.probability()) this.m_7292_(new MobEffectInstance(effect.effect().get()));
                }
            }
            if (!(this instanceof Player player) || !player.m_150110_().f_35937_) food.m_41774_(1);
        }
        return food;
    }

    // ---------------------------------------------------------------- sleeping

    public Optional<BlockPos> m_21257_()
    {
        return sleepingPos;
    }

    public void m_21250_(BlockPos pos)
    {
        this.sleepingPos = Optional.of(pos);
    }

    public void m_21253_()
    {
        this.sleepingPos = Optional.empty();
    }

    public boolean m_5803_()
    {
        return this.sleepingPos.isPresent();
    }

    /** Lies down on the bed at pos (the body rests 0.6875 above the block). */
    public void m_5802_(BlockPos pos)
    {
        if (this.m_20159_()) this.m_8127_();
        this.m_6034_((double) pos.m_123341_() + 0.5D, (double) pos.m_123342_() + 0.6875D, (double) pos.m_123343_() + 0.5D);
        this.m_20124_(Pose.SLEEPING);
        this.m_21250_(pos);
        this.m_20256_(Vec3.f_82478_);
        this.f_19812_ = true;
    }

    /** Gets up: stands above the bed. */
    public void m_5796_()
    {
        // This always stands 1.1 above the bed, while the game first searches for a free stand-up
        // spot and frees the bed.
        this.sleepingPos.ifPresent(pos -> this.m_6034_((double) pos.m_123341_() + 0.5D, (double) pos.m_123342_() + 1.1D, (double) pos.m_123343_() + 0.5D));
        this.m_20124_(Pose.STANDING);
        this.m_21253_();
    }

    // ---------------------------------------------------------------- movement

    /** jumpFromGround */
    protected void jumpFromGround()
    {
        Vec3 motion = this.m_20184_();
        // Jump power is fixed at 0.42, with no jump boost, block jump factor or sprint push as in
        // the game.
        this.m_20334_(motion.f_82479_, 0.42D, motion.f_82481_);
        this.f_19812_ = true;
        ForgeEventFactory.onLivingJump(this);
    }

    public void m_6135_()
    {
        this.jumpFromGround();
    }

    // ---------------------------------------------------------------- ticking

    /** A tick: LivingTickEvent (cancelled = skipped), the entity tick, then aiStep. */
    @Override
    public void m_8119_()
    {
        if (ForgeEventFactory.onLivingTick(this)) return;
        super.m_8119_();
        this.updateUsingItem();
        this.m_8107_();
        this.f_20884_ = this.f_20883_;
    }

    @Override
    public void m_6075_()
    {
        // Unlike the game's base tick, there is no suffocation, air supply or drowning here.
        super.m_6075_();
        if (this.m_21224_()) this.m_6153_();
        if (this.f_20889_ > 0) --this.f_20889_;
        else this.f_20888_ = null;
        if (this.lastHurtByMob != null && (!this.lastHurtByMob.m_6084_() || this.f_19797_ - this.lastHurtByMobTimestamp > 100)) this.m_6703_(null);
        this.m_21217_();
        if (this.f_20916_ > 0) --this.f_20916_;
        if (this.f_19802_ > 0) --this.f_19802_;
        this.f_20886_ = this.f_20885_;
    }

    /** Moves by the current motion (damped each tick); the stand-in adds no gravity or AI movement. */
    public void m_8107_()
    {
        Vec3 motion = this.m_20184_();
        double mx = Math.abs(motion.f_82479_) < 0.003D ? 0.0D : motion.f_82479_;
        double my = Math.abs(motion.f_82480_) < 0.003D ? 0.0D : motion.f_82480_;
        double mz = Math.abs(motion.f_82481_) < 0.003D ? 0.0D : motion.f_82481_;
        if (mx != 0.0D || my != 0.0D || mz != 0.0D)
        {
            this.m_6478_(MoverType.SELF, new Vec3(mx, my, mz));
            Vec3 after = this.m_20184_();
            this.m_20334_(after.f_82479_ * 0.91D, after.f_82480_ * 0.98D, after.f_82481_ * 0.91D);
        }
        else
        {
            this.m_20256_(Vec3.f_82478_);
        }
    }

    // ---------------------------------------------------------------- save and load

    @Override
    public void m_7380_(CompoundTag tag)
    {
        tag.m_128350_("Health", this.m_21223_());
        tag.m_128405_("HurtTime", this.f_20916_);
        tag.m_128405_("DeathTime", this.f_20919_);
        tag.m_128350_("AbsorptionAmount", this.m_6103_());
        tag.m_128365_("Attributes", this.m_21204_().m_22180_());
        // The game saves ActiveEffects as a list tag, but these numbered entries plus Count are
        // read back only by m_7378_.
        CompoundTag effects = new CompoundTag();
        int i = 0;
        for (MobEffectInstance instance : this.activeEffects.values()) effects.m_128365_(Integer.toString(i++), instance.m_19555_(new CompoundTag()));
        effects.m_128405_("Count", i);
        tag.m_128365_("ActiveEffects", effects);
        this.sleepingPos.ifPresent(pos -> {
            tag.m_128405_("SleepingX", pos.m_123341_());
            tag.m_128405_("SleepingY", pos.m_123342_());
            tag.m_128405_("SleepingZ", pos.m_123343_());
        });
    }

    @Override
    public void m_7378_(CompoundTag tag)
    {
        this.m_7911_(tag.m_128457_("AbsorptionAmount"));
        if (tag.m_128441_("Attributes")) this.m_21204_().m_22168_(tag.m_128469_("Attributes"));
        if (tag.m_128441_("ActiveEffects"))
        {
            CompoundTag effects = tag.m_128469_("ActiveEffects");
            int count = effects.m_128451_("Count");
            for (int i = 0; i < count; i++)
            {
                MobEffectInstance instance = MobEffectInstance.m_19560_(effects.m_128469_(Integer.toString(i)));
                if (instance != null) this.activeEffects.put(instance.m_19544_(), instance);
            }
        }
        if (tag.m_128441_("Health")) this.m_21153_(tag.m_128457_("Health"));
        this.f_20916_ = tag.m_128451_("HurtTime");
        this.f_20919_ = tag.m_128451_("DeathTime");
        if (tag.m_128441_("SleepingX"))
        {
            BlockPos pos = new BlockPos(tag.m_128451_("SleepingX"), tag.m_128451_("SleepingY"), tag.m_128451_("SleepingZ"));
            this.m_21250_(pos);
            this.m_20124_(Pose.SLEEPING);
        }
    }
}
