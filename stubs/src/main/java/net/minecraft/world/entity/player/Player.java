// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.TickEvent;

/**
 * A player: game profile and name, inventory, food, experience (levels, progress, total), abilities, sleeping,
 * menus, messages, and the vanilla player rules the game has (enemy visibility, jumping exhaustion, restricted
 * block actions, pose, entity interaction).
 */
public abstract class Player extends LivingEntity
{
    private final Inventory inventory = new Inventory(this);
    public final AbstractContainerMenu f_36095_;
    public AbstractContainerMenu f_36096_;
    protected FoodData f_36097_ = new FoodData();
    public int f_36078_;
    public int f_36079_;
    public float f_36080_;
    protected int f_36081_;
    public int f_36101_;
    private int sleepCounter;
    private final Abilities abilities = new Abilities();
    private final GameProfile gameProfile;
    /** Stand-in: what the player's screen was sent (chat and action-bar messages), oldest first. */
    public final List<Component> receivedMessages = new ArrayList<>();

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile)
    {
        super(EntityType.f_20532_, level);
        // Uses the profile id as it is, whereas the game derives an offline UUID from the name
        // when the profile has no id; this stub does not do that.
        this.m_20084_(gameProfile.getId());
        this.gameProfile = gameProfile;
        // This menu moves nothing on shift-click and is always valid, whereas the game builds a
        // full inventory menu here with crafting grid, armour and offhand slots.
        this.f_36095_ = new AbstractContainerMenu(null, 0)
        {
            @Override
            public ItemStack m_7648_(Player player, int index)
            {
                return ItemStack.f_41583_;
            }

            @Override
            public boolean m_6875_(Player player)
            {
                return true;
            }
        };
        this.f_36096_ = this.f_36095_;
        this.m_7678_((double) pos.m_123341_() + 0.5D, (double) (pos.m_123342_() + 1), (double) pos.m_123343_() + 0.5D, yRot, 0.0F);
    }

    @Override
    protected AttributeSupplier defaultAttributes()
    {
        return m_36340_().m_22265_();
    }

    public static AttributeSupplier.Builder m_36340_()
    {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1F).m_22266_(Attributes.f_22283_).m_22266_(Attributes.f_22286_);
    }

    // ---------------------------------------------------------------- identity

    public GameProfile m_36316_()
    {
        return gameProfile;
    }

    @Override
    public Component m_7755_()
    {
        return Component.m_237113_(this.gameProfile == null ? "" : this.gameProfile.getName());
    }

    @Override
    public Component m_5446_()
    {
        return this.m_7755_();
    }

    public String m_6302_()
    {
        return this.gameProfile == null ? this.f_19821_ : this.gameProfile.getName();
    }

    public abstract boolean m_5833_();

    public abstract boolean m_7500_();

    public boolean m_7578_()
    {
        return false;
    }

    /** isSwimming: never while flying or spectating. */
    @Override
    public boolean m_6069_()
    {
        return !this.abilities.f_35935_ && !this.m_5833_() && super.m_6069_();
    }

    // ---------------------------------------------------------------- capabilities

    /** Forge's Player answers capabilities itself (the inventory handlers there); the stand-in asks the attached ones. */
    @Override
    public <T> net.minecraftforge.common.util.LazyOptional<T> getCapability(net.minecraftforge.common.capabilities.Capability<T> capability, @Nullable net.minecraft.core.Direction facing)
    {
        return super.getCapability(capability, facing);
    }

    // ---------------------------------------------------------------- messages

    /** Shows a message in chat, or over the hotbar when actionBar is true. */
    public void m_5661_(Component message, boolean actionBar)
    {
        this.receivedMessages.add(message);
    }

    @Override
    public void m_213846_(Component message)
    {
        this.m_5661_(message, false);
    }

    // ---------------------------------------------------------------- inventory, menus, hands

    public Inventory m_150109_()
    {
        return inventory;
    }

    public Abilities m_150110_()
    {
        return abilities;
    }

    public void m_6885_()
    {
    }

    /** Forge: whether the entity is within dist of the eyes (measured to where the line to its centre enters its box). */
    public boolean isCloseEnough(Entity entity, double dist)
    {
        net.minecraft.world.phys.Vec3 eye = this.m_146892_();
        net.minecraft.world.phys.Vec3 center = entity.m_20318_(1.0F).m_82520_(0.0D, (double) (entity.m_20206_() / 2.0F), 0.0D);
        java.util.Optional<net.minecraft.world.phys.Vec3> hit = entity.m_20191_().m_82371_(eye, center);
        return (hit.isPresent() ? eye.m_82557_(hit.get()) : this.m_20280_(entity)) < dist * dist;
    }

    /** isSecondaryUseActive: sneaking. */
    public boolean m_36341_()
    {
        return this.m_6144_();
    }

    /** eat: the food goes into the food data first. */
    @Override
    public ItemStack m_5584_(Level level, ItemStack food)
    {
        this.f_36097_.eat(food.m_41720_(), food, this);
        return super.m_5584_(level, food);
    }

    public boolean m_36326_()
    {
        return this.abilities.f_35938_;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot)
    {
        if (slot == EquipmentSlot.MAINHAND) return this.inventory.m_36056_();
        if (slot == EquipmentSlot.OFFHAND) return this.inventory.f_35976_.get(0);
        return this.inventory.f_35975_.get(slot.m_20749_());
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack)
    {
        if (slot == EquipmentSlot.MAINHAND) this.inventory.f_35974_.set(this.inventory.f_35977_, stack);
        else if (slot == EquipmentSlot.OFFHAND) this.inventory.f_35976_.set(0, stack);
        else this.inventory.f_35975_.set(slot.m_20749_(), stack);
    }

    @Override
    public Iterable<ItemStack> m_6168_()
    {
        return this.inventory.f_35975_;
    }

    /** addItem: into the inventory; false when it does not (all) fit. */
    public boolean m_36356_(ItemStack stack)
    {
        return this.inventory.m_36054_(stack);
    }

    /** Opens a menu; the server side makes it (see ServerPlayer). */
    public OptionalInt m_5893_(@Nullable MenuProvider provider)
    {
        return OptionalInt.empty();
    }

    public void m_6915_()
    {
        this.f_36096_ = this.f_36095_;
    }

    /** drop(stack, dropAround): throws the stack from the player (collected instead while drops are captured). */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean dropAround)
    {
        return this.m_7197_(stack, dropAround, false);
    }

    @Nullable
    public ItemEntity m_7197_(ItemStack stack, boolean dropAround, boolean includeThrowerName)
    {
        if (stack.m_41619_()) return null;
        double y = this.m_20188_() - 0.3D;
        ItemEntity item = new ItemEntity(this.m_9236_(), this.m_20185_(), y, this.m_20189_(), stack);
        // No throw velocity is set, so the item keeps the small random push from its constructor,
        // whereas the game's drop sends it along the player's look, or scatters it when dropAround
        // is true.
        item.m_32010_(40);
        if (includeThrowerName) item.m_32052_(this.m_20148_());
        if (this.captureDrops() != null) this.captureDrops().add(item);
        else if (!this.m_9236_().f_46443_) this.m_9236_().m_7967_(item);
        return item;
    }

    /** take: the player picked up an entity (an item or orb), count items of it. */
    public void m_7938_(Entity entity, int count)
    {
    }

    public void m_21053_(ItemEntity item)
    {
    }

    // ---------------------------------------------------------------- food

    public FoodData m_36324_()
    {
        return f_36097_;
    }

    public boolean m_36391_(boolean canAlwaysEat)
    {
        return this.abilities.f_35934_ || canAlwaysEat || this.f_36097_.m_38721_();
    }

    public boolean m_36325_()
    {
        return this.m_21223_() > 0.0F && this.m_21223_() < this.m_21233_();
    }

    /** Adds food exhaustion (not for invulnerable players, only on the server). */
    public void m_36399_(float exhaustion)
    {
        if (!this.abilities.f_35934_ && !this.m_9236_().f_46443_) this.f_36097_.m_38703_(exhaustion);
    }

    // ---------------------------------------------------------------- experience

    /** XP points needed to go from the current level to the next. */
    public int m_36323_()
    {
        if (this.f_36078_ >= 30) return 112 + (this.f_36078_ - 30) * 9;
        return this.f_36078_ >= 15 ? 37 + (this.f_36078_ - 15) * 5 : 7 + this.f_36078_ * 2;
    }

    /** giveExperiencePoints: adds to progress and total, moving levels up or down as needed. */
    public void m_6756_(int amount)
    {
        // No PlayerXpEvent.XpChange is posted and the score is not raised, unlike Forge's Player,
        // where handlers can change or cancel the amount before this arithmetic.
        this.f_36080_ += (float) amount / (float) this.m_36323_();
        this.f_36079_ = Math.max(0, Math.min(this.f_36079_ + amount, Integer.MAX_VALUE));
        while (this.f_36080_ < 0.0F)
        {
            float f = this.f_36080_ * (float) this.m_36323_();
            if (this.f_36078_ > 0)
            {
                this.m_6749_(-1);
                this.f_36080_ = 1.0F + f / (float) this.m_36323_();
            }
            else
            {
                this.m_6749_(-1);
                this.f_36080_ = 0.0F;
            }
        }
        while (this.f_36080_ >= 1.0F)
        {
            this.f_36080_ = (this.f_36080_ - 1.0F) * (float) this.m_36323_();
            this.m_6749_(1);
            this.f_36080_ /= (float) this.m_36323_();
        }
    }

    /** giveExperienceLevels: below level 0 everything is reset to 0. */
    public void m_6749_(int levels)
    {
        this.f_36078_ += levels;
        if (this.f_36078_ < 0)
        {
            this.f_36078_ = 0;
            this.f_36080_ = 0.0F;
            this.f_36079_ = 0;
        }
    }

    /** onEnchantmentPerformed: spends levels. */
    public void m_7408_(ItemStack stack, int levels)
    {
        this.f_36078_ -= levels;
        if (this.f_36078_ < 0)
        {
            this.f_36078_ = 0;
            this.f_36080_ = 0.0F;
            this.f_36079_ = 0;
        }
        this.f_36081_ = this.m_217043_().m_188502_();
    }

    public int m_36322_()
    {
        return this.f_36081_;
    }

    @Override
    public int m_213860_()
    {
        if (!this.m_9236_().m_46469_().m_46207_(GameRules.f_46133_) && !this.m_5833_())
        {
            int xp = this.f_36078_ * 7;
            return Math.min(xp, 100);
        }
        return 0;
    }

    @Override
    protected boolean m_6124_()
    {
        return true;
    }

    // ---------------------------------------------------------------- stats

    public void m_36246_(Stat<?> stat)
    {
        this.m_6278_(stat, 1);
    }

    public void m_6278_(Stat<?> stat, int amount)
    {
    }

    // ---------------------------------------------------------------- vanilla player rules

    @Override
    public boolean canBeSeenAsEnemy()
    {
        return !this.abilities.f_35934_ && super.canBeSeenAsEnemy();
    }

    @Override
    public void jumpFromGround()
    {
        super.jumpFromGround();
        if (this.m_20142_()) this.m_36399_(0.2F);
        else this.m_36399_(0.05F);
    }

    @Override
    public void m_6135_()
    {
        this.jumpFromGround();
    }

    /** Whether the player may not break or use blocks in this game mode (adventure without build rights, spectator). */
    public boolean blockActionRestricted(Level level, BlockPos pos, GameType gameMode)
    {
        if (!gameMode.m_46407_()) return false;
        if (gameMode == GameType.SPECTATOR) return true;
        if (this.m_36326_()) return false;
        // The game still lets an adventure-mode player act when the main-hand item's CanDestroy
        // data allows this block; here any such player without build rights is refused.
        return true;
    }

    public boolean m_36187_(Level level, BlockPos pos, GameType gameMode)
    {
        return this.blockActionRestricted(level, pos, gameMode);
    }

    /** Sets the pose from the state: sleeping, swimming, crouching (shift, not flying) or standing. */
    protected void updatePlayerPose()
    {
        Pose pose;
        // Simpler than the game, which also has fall-flying and spin-attack poses and forces
        // crouching or swimming when the chosen pose does not fit the space; here the pose ignores
        // the surrounding blocks.
        if (this.m_5803_()) pose = Pose.SLEEPING;
        else if (this.m_6069_()) pose = Pose.SWIMMING;
        else if (this.m_6144_() && !this.abilities.f_35935_) pose = Pose.CROUCHING;
        else pose = Pose.STANDING;
        if (this.m_20089_() != pose) this.m_20124_(pose);
    }

    protected void m_7594_()
    {
        this.updatePlayerPose();
    }

    /** Uses a hand on an entity: PlayerInteractEvent.EntityInteract, then the entity's interact. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand)
    {
        if (this.m_5833_())
        {
            if (entity instanceof MenuProvider provider) this.m_5893_(provider);
            return InteractionResult.PASS;
        }
        InteractionResult cancelResult = ForgeEventFactory.onInteractEntity(this, entity, hand);
        if (cancelResult != null) return cancelResult;
        ItemStack stack = this.m_21120_(hand);
        ItemStack copy = stack.m_41777_();
        InteractionResult result = entity.m_6096_(this, hand);
        if (result.m_19077_())
        {
            if (this.abilities.f_35937_ && stack == this.m_21120_(hand) && stack.m_41613_() < copy.m_41613_()) stack.m_41764_(copy.m_41613_());
            return result;
        }
        // When the entity does not consume the action, the game next tries the held item on a
        // living entity through its interactLivingEntity, while this stub passes straight away.
        return InteractionResult.PASS;
    }

    public InteractionResult m_36157_(Entity entity, InteractionHand hand)
    {
        return this.interactOn(entity, hand);
    }

    /** Attacks an entity with the main hand (AttackEntityEvent first; the damage is the attack damage attribute). */
    public void m_5706_(Entity target)
    {
        if (!ForgeEventFactory.onPlayerAttackTarget(this, target)) return;
        if (!target.m_6097_()) return;
        // Deals only flat attribute damage and adds 0.1 exhaustion, whereas the game also scales
        // damage by attack cooldown and adds criticals, sweeps, knockback and enchantment damage.
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        if (damage > 0.0F) target.m_6469_(this.m_269291_().playerAttack(this), damage);
        this.m_36399_(0.1F);
    }

    // ---------------------------------------------------------------- damage

    @Override
    public boolean m_6673_(DamageSource source)
    {
        if (super.m_6673_(source)) return true;
        // The game also blocks drowning, fall, fire and freezing damage when the matching game
        // rule is off; no game rule is checked here.
        return this.abilities.f_35934_ && !source.m_269533_(DamageTypeTags.f_268738_);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount)
    {
        if (!ForgeEventFactory.onPlayerAttack(this, source, amount)) return false;
        if (this.m_6673_(source)) return false;
        if (this.m_21224_()) return false;
        return amount != 0.0F && super.m_6469_(source, amount);
    }

    @Override
    protected void m_6475_(DamageSource source, float amount)
    {
        if (this.m_6673_(source)) return;
        float before = this.m_21223_();
        super.m_6475_(source, amount);
        if (this.m_21223_() != before) this.m_36399_(source.m_19377_());
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source)
    {
        if (this.abilities.f_35936_) return false;
        return super.m_142535_(distance, multiplier, source);
    }

    @Override
    protected void m_5907_()
    {
        super.m_5907_();
        // Unlike the game, items with Curse of Vanishing are not destroyed before the inventory is
        // dropped.
        if (!this.m_9236_().m_46469_().m_46207_(GameRules.f_46133_)) this.inventory.m_36071_();
    }

    // ---------------------------------------------------------------- sleeping

    public int m_36318_()
    {
        return this.sleepCounter;
    }

    public boolean m_36317_()
    {
        return this.m_5803_() && this.sleepCounter >= 100;
    }

    @Override
    public void m_5802_(BlockPos pos)
    {
        this.sleepCounter = 0;
        super.m_5802_(pos);
    }

    /** stopSleepInBed: PlayerWakeUpEvent, then gets up; waking at once resets the sleep timer to 0, else to 100. */
    public void m_6145_(boolean wakeImmediately, boolean updateLevelList)
    {
        ForgeEventFactory.onPlayerWakeup(this, wakeImmediately, updateLevelList);
        super.m_5796_();
        this.sleepCounter = wakeImmediately ? 0 : 100;
    }

    @Override
    public void m_5796_()
    {
        this.m_6145_(true, true);
    }

    // ---------------------------------------------------------------- ticking

    /** A tick: PlayerTickEvent START, sleep timer, the living tick, food, pose, PlayerTickEvent END. */
    @Override
    public void m_8119_()
    {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        this.f_19794_ = this.m_5833_();
        if (this.m_5803_())
        {
            ++this.sleepCounter;
            if (this.sleepCounter > 100) this.sleepCounter = 100;
        }
        else if (this.sleepCounter > 0)
        {
            ++this.sleepCounter;
            if (this.sleepCounter >= 110) this.sleepCounter = 0;
        }
        super.m_8119_();
        if (!this.m_9236_().f_46443_ && this.f_36096_ != null && !this.f_36096_.m_6875_(this))
        {
            this.m_6915_();
            this.f_36096_ = this.f_36095_;
        }
        if (!this.m_9236_().f_46443_) this.f_36097_.m_38710_(this);
        if (this.f_36101_ > 0) --this.f_36101_;
        this.updatePlayerPose();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** Moves, then touches the item entities and experience orbs in reach (picking them up). */
    @Override
    public void m_8107_()
    {
        super.m_8107_();
        if (this.m_21223_() > 0.0F && !this.m_5833_() && !this.m_9236_().f_46443_)
        {
            AABB reach = this.m_20191_().m_82377_(1.0D, 0.5D, 1.0D);
            for (Entity entity : this.m_9236_().m_6249_(this, reach, e -> !e.m_213877_()))
            {
                // The game touches every entity in reach, not only items and orbs, widens the box
                // to include a ridden vehicle, and touches just one random orb per tick; here
                // every orb in reach is touched.
                if (entity instanceof ItemEntity item) item.m_6123_(this);
                else if (entity instanceof ExperienceOrb orb) orb.m_6123_(this);
            }
        }
    }

    @Override
    protected float m_6380_(Pose pose, EntityDimensions dimensions)
    {
        return switch (pose)
        {
            case SWIMMING, FALL_FLYING, SPIN_ATTACK -> 0.4F;
            case CROUCHING -> 1.27F;
            default -> 1.62F;
        };
    }

    @Override
    public EntityDimensions m_6972_(Pose pose)
    {
        return switch (pose)
        {
            case SLEEPING, DYING -> EntityDimensions.m_20398_(0.2F, 0.2F);
            case SWIMMING, FALL_FLYING, SPIN_ATTACK -> EntityDimensions.m_20395_(0.6F, 0.6F);
            case CROUCHING -> EntityDimensions.m_20395_(0.6F, 1.5F);
            default -> EntityDimensions.m_20395_(0.6F, 1.8F);
        };
    }

    @Override
    public double m_6049_()
    {
        return -0.35D;
    }

    // ---------------------------------------------------------------- save and load

    @Override
    public void m_7380_(CompoundTag tag)
    {
        super.m_7380_(tag);
        // Saves fewer keys than the game, which also saves the ender chest, score, shoulder
        // entities and last death location.
        tag.m_128365_("Inventory", this.inventory.m_36026_(new ListTag()));
        tag.m_128405_("SelectedItemSlot", this.inventory.f_35977_);
        tag.m_128405_("SleepTimer", this.sleepCounter);
        tag.m_128350_("XpP", this.f_36080_);
        tag.m_128405_("XpLevel", this.f_36078_);
        tag.m_128405_("XpTotal", this.f_36079_);
        tag.m_128405_("XpSeed", this.f_36081_);
        this.f_36097_.m_38719_(tag);
        this.abilities.m_35945_(tag);
    }

    @Override
    public void m_7378_(CompoundTag tag)
    {
        super.m_7378_(tag);
        if (tag.m_128441_("Inventory")) this.inventory.m_36035_(tag.m_128437_("Inventory", 10));
        this.inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
        this.sleepCounter = tag.m_128451_("SleepTimer");
        this.f_36080_ = tag.m_128457_("XpP");
        this.f_36078_ = tag.m_128451_("XpLevel");
        this.f_36079_ = tag.m_128451_("XpTotal");
        this.f_36081_ = tag.m_128451_("XpSeed");
        this.f_36097_.m_38715_(tag);
        this.abilities.m_35950_(tag);
    }
}
