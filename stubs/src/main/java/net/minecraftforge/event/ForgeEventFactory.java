// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.event;

import java.util.Collection;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.Event;

/** Posts the entity events on the Forge bus the way the game does, and turns their outcome into a value. */
public class ForgeEventFactory
{
    private ForgeEventFactory()
    {
    }

    /** EntityItemPickupEvent: -1 when cancelled, 1 when its result is ALLOW, else 0. */
    public static int onItemPickup(ItemEntity entityItem, Player player)
    {
        Event event = new EntityItemPickupEvent(player, entityItem);
        if (MinecraftForge.EVENT_BUS.post(event)) return -1;
        return event.getResult() == Event.Result.ALLOW ? 1 : 0;
    }

    /** PlayerEvent.ItemPickupEvent, after the stack (what was taken) went into the inventory. */
    public static void firePlayerItemPickupEvent(Player player, ItemEntity item, ItemStack clone)
    {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(player, item, clone));
    }

    /** ProjectileImpactEvent: true when cancelled (the hit is not handled). */
    public static boolean onProjectileImpact(Projectile projectile, HitResult ray)
    {
        return MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(projectile, ray));
    }

    /** EntityMountEvent: false when cancelled (the entity is put back where it was). */
    public static boolean canMountEntity(Entity entityMounting, Entity entityBeingMounted, boolean isMounting)
    {
        boolean canceled = MinecraftForge.EVENT_BUS.post(new EntityMountEvent(entityMounting, entityBeingMounted, entityMounting.m_9236_(), isMounting));
        if (canceled)
        {
            entityMounting.m_19890_(entityMounting.m_20185_(), entityMounting.m_20186_(), entityMounting.m_20189_(), entityMounting.f_19859_, entityMounting.f_19860_);
            return false;
        }
        return true;
    }

    /** EntityJoinLevelEvent: false when cancelled (the entity must not be added). */
    public static boolean onEntityJoinLevel(Entity entity, Level level, boolean loadedFromDisk)
    {
        return !MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, level, loadedFromDisk));
    }

    /** LivingTickEvent: true when cancelled (the tick is skipped). */
    public static boolean onLivingTick(LivingEntity entity)
    {
        return MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(entity));
    }

    /** LivingAttackEvent: false when cancelled (the attack does nothing). */
    public static boolean onLivingAttack(LivingEntity entity, DamageSource source, float amount)
    {
        return entity instanceof Player || !MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(entity, source, amount));
    }

    /** LivingAttackEvent as players post it: false when cancelled. */
    public static boolean onPlayerAttack(LivingEntity entity, DamageSource source, float amount)
    {
        return !MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(entity, source, amount));
    }

    /** LivingHurtEvent: the amount to apply (0 when cancelled). */
    public static float onLivingHurt(LivingEntity entity, DamageSource source, float amount)
    {
        LivingHurtEvent event = new LivingHurtEvent(entity, source, amount);
        return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
    }

    /** LivingDamageEvent: the amount to take off health (0 when cancelled). */
    public static float onLivingDamage(LivingEntity entity, DamageSource source, float amount)
    {
        LivingDamageEvent event = new LivingDamageEvent(entity, source, amount);
        return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
    }

    /** LivingDeathEvent: true when cancelled (the entity does not die). */
    public static boolean onLivingDeath(LivingEntity entity, DamageSource source)
    {
        return MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(entity, source));
    }

    /** LivingDropsEvent: true when cancelled (nothing is dropped). */
    public static boolean onLivingDrops(LivingEntity entity, DamageSource source, Collection<ItemEntity> drops, int lootingLevel, boolean recentlyHit)
    {
        return MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(entity, source, drops, lootingLevel, recentlyHit));
    }

    /** LootingLevelEvent: the looting level to use. */
    public static int getLootingLevel(LivingEntity target, @Nullable DamageSource source, int level)
    {
        LootingLevelEvent event = new LootingLevelEvent(target, source, level);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getLootingLevel();
    }

    /** LivingExperienceDropEvent: the experience to drop (0 when cancelled). */
    public static int getExperienceDrop(LivingEntity entity, @Nullable Player attackingPlayer, int originalExperience)
    {
        LivingExperienceDropEvent event = new LivingExperienceDropEvent(entity, attackingPlayer, originalExperience);
        if (MinecraftForge.EVENT_BUS.post(event)) return 0;
        return event.getDroppedExperience();
    }

    /** LivingFallEvent: {distance, multiplier}, or null when cancelled. */
    @Nullable
    public static float[] onLivingFall(LivingEntity entity, float distance, float damageMultiplier)
    {
        LivingFallEvent event = new LivingFallEvent(entity, distance, damageMultiplier);
        return MinecraftForge.EVENT_BUS.post(event) ? null : new float[]{event.getDistance(), event.getDamageMultiplier()};
    }

    /** LivingHealEvent: the amount to heal (0 when cancelled). */
    public static float onLivingHeal(LivingEntity entity, float amount)
    {
        LivingHealEvent event = new LivingHealEvent(entity, amount);
        return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
    }

    /** LivingJumpEvent. */
    public static void onLivingJump(LivingEntity entity)
    {
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(entity));
    }

    /** LivingVisibilityEvent: the visibility multiplier. */
    public static double getEntityVisibilityMultiplier(LivingEntity entity, @Nullable Entity lookingEntity, double originalMultiplier)
    {
        LivingEvent.LivingVisibilityEvent event = new LivingEvent.LivingVisibilityEvent(entity, lookingEntity, originalMultiplier);
        MinecraftForge.EVENT_BUS.post(event);
        return Math.max(event.getVisibilityModifier(), 0);
    }

    /** LivingChangeTargetEvent: the event (check isCanceled and getNewTarget). */
    public static LivingChangeTargetEvent onLivingChangeTarget(LivingEntity entity, @Nullable LivingEntity originalTarget, LivingChangeTargetEvent.ILivingTargetType targetType)
    {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(entity, originalTarget, targetType);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    /** AttackEntityEvent: false when cancelled. */
    public static boolean onPlayerAttackTarget(Player player, Entity target)
    {
        // Only the event decides the result in this stub; Forge's own version also returns false
        // when the main-hand item's onLeftClickEntity returns true.
        return !MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target));
    }

    /** PlayerInteractEvent.EntityInteract: the cancellation result when cancelled, else null. */
    @Nullable
    public static InteractionResult onInteractEntity(Player player, Entity entity, InteractionHand hand)
    {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(player, hand, entity);
        MinecraftForge.EVENT_BUS.post(event);
        return event.isCanceled() ? event.getCancellationResult() : null;
    }

    /** PlayerWakeUpEvent. */
    public static void onPlayerWakeup(Player player, boolean wakeImmediately, boolean updateLevel)
    {
        MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(player, wakeImmediately, updateLevel));
    }

    /** PlayerEvent.Clone. */
    public static void onPlayerClone(Player player, Player oldPlayer, boolean wasDeath)
    {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, oldPlayer, wasDeath));
    }

    /** PlayerEvent.PlayerLoggedInEvent. */
    public static void firePlayerLoggedIn(Player player)
    {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** PlayerEvent.PlayerLoggedOutEvent. */
    public static void firePlayerLoggedOut(Player player)
    {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    }

    /** PlayerEvent.PlayerRespawnEvent. */
    public static void firePlayerRespawnEvent(Player player, boolean endConquered)
    {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, endConquered));
    }

    /** PlayerEvent.PlayerChangedDimensionEvent. */
    public static void firePlayerChangedDimensionEvent(Player player, ResourceKey<Level> fromDim, ResourceKey<Level> toDim)
    {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player, fromDim, toDim));
    }

    /** PlayerChangeGameModeEvent: the game mode to switch to, or null when cancelled. */
    @Nullable
    public static GameType onChangeGameType(Player player, GameType currentGameType, GameType newGameType)
    {
        if (currentGameType == newGameType) return currentGameType;
        PlayerEvent.PlayerChangeGameModeEvent event = new PlayerEvent.PlayerChangeGameModeEvent(player, currentGameType, newGameType);
        MinecraftForge.EVENT_BUS.post(event);
        return event.isCanceled() ? null : event.getNewGameMode();
    }

    /** PlayerEvent.ItemCraftedEvent. */
    public static void firePlayerCraftingEvent(Player player, ItemStack crafted, net.minecraft.world.Container craftMatrix)
    {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, crafted, craftMatrix));
    }
}
