/*
 * Server-side Forge event handlers apply the mod's sleep and max-health rules to players. On
 * wake-up, the player's bed and sleep-position familiarity produce a sleepQuality score. That
 * score drives a chance of bed breakage, health and food adjustments, and optional chat messages,
 * and the new position is then recorded and synced. Join and respawn handlers keep one named
 * max-health modifier in step with ServerConfig.extraPlayerHealth, set health from the config, and
 * refresh or clear the two player capabilities. The capabilities are attached once per Player and
 * carried across clones.
 */
package com.gmail.rawlxxxviii.raws_food_heal_modify.event;

import com.gmail.rawlxxxviii.raws_food_heal_modify.capability.food_variety.FoodVarietyState;
import com.gmail.rawlxxxviii.raws_food_heal_modify.capability.food_variety.FoodVarietyStateAttacher;
import com.gmail.rawlxxxviii.raws_food_heal_modify.capability.food_variety.IFoodVarietyState;
import com.gmail.rawlxxxviii.raws_food_heal_modify.capability.sleep_positions.ISleepPositionsState;
import com.gmail.rawlxxxviii.raws_food_heal_modify.capability.sleep_positions.SleepPositionsState;
import com.gmail.rawlxxxviii.raws_food_heal_modify.capability.sleep_positions.SleepPositionsStateAttacher;
import com.gmail.rawlxxxviii.raws_food_heal_modify.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_food_heal_modify.util.PositionUtilities;
import com.gmail.rawlxxxviii.raws_food_heal_modify.util.data.BedQuality;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(modid = "raws_food_heal_modify")
public class ForgeEvents
{
    /**
     * Name given to the added max-health modifier; getMaxHealthAttributeModifier finds the
     * existing modifier by matching this exact string, so changing it orphans modifiers already
     * saved on players.
     */
    public static final String ADD_MAX_HEALTH_ATTRIBUTE_MODIFIER_ID = "raws_food_heal_modify_max_health_addition";

    @SubscribeEvent
    public static void onPlayerWakeUp(PlayerWakeUpEvent event)
    {
        // Only ServerPlayer instances are handled, so client-side wake-ups never reach the
        // capability or health code.
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer))
            return;

        // The rest runs only when updateLevel() reports false.
        if (event.updateLevel())
            return;

        serverPlayer.getCapability(SleepPositionsState.INSTANCE).ifPresent(sleepPositions -> {

            ResourceLocation bedResourceLocation = PositionUtilities.getBedResourceLocation(serverPlayer);
            if (ServerConfig.isDebug.get())
                serverPlayer.m_213846_(Component.m_237113_("bed resourceLocation: " + bedResourceLocation));
            // Comfort and quality are both looked up by the bed's resource location; a null
            // BedQuality means the bed has no specific entry and the state's default chances are
            // used below.
            float bedComfort = sleepPositions.getBedComfort(bedResourceLocation);
            BedQuality bedQuality = sleepPositions.getBedQuality(bedResourceLocation);

            double bedBreakChance = bedQuality == null ? sleepPositions.getDefaultBedBreakChance() : bedQuality.breakChance();
            // Math.random() lies in [0,1), so a chance of 0 never breaks the bed and a chance of 1
            // always does.
            if (bedBreakChance > Math.random())
            {
                double destroyChance = bedQuality == null ? sleepPositions.getDefaultBedDestroyOnBreakChance() : bedQuality.destroyOnBreakChance();
                // dropItem is true when the roll reaches destroyChance: with destroyChance 0 it is
                // always true, with 1 always false.
                boolean dropItem = destroyChance <= Math.random();

                Level level = serverPlayer.m_9236_();
                if (level instanceof ServerLevel serverLevel)
                {
                    // The sound is played by this class only when dropItem is false.
                    serverLevel.m_46961_(serverPlayer.m_20097_(), dropItem);

                    if (!dropItem)
                        playBreakSound(serverLevel, serverPlayer.m_20097_());
                }
            }

            // 1 == very familiar. 0 == entirely unfamiliar
            float bedPositionFamiliarity = PositionUtilities.getBedPositionFamiliarity(serverPlayer);
            float bedPositionUnFamiliarity = 1 - bedPositionFamiliarity;
            // Unfamiliarity scales down comfort by the configured factor; e.g. comfort 0.8,
            // familiarity 0.25, factor 0.5 gives 0.8 * (1 - 0.75 * 0.5) = 0.5.
            float sleepQuality = bedComfort * (1 - (bedPositionUnFamiliarity * ServerConfig.unfamiliarPenaltyFactor.get().floatValue()));

            // sleepQuality is passed to Mth.m_14179_ together with the bad-sleep and good-sleep
            // heal amounts, and the result goes to m_5634_.
            serverPlayer.m_5634_(
                    Mth.m_14179_(
                        sleepQuality,
                        ServerConfig.healAmountAfterBadSleep.get().floatValue(),
                        ServerConfig.healAmountAfterGoodSleep.get().floatValue()
                    )
            );

            // Ceiling for the new m_150378_ value, built as four times the sum of the two
            // food-data values minus four times the configured minimum; e.g. 20 and 5 with a
            // minimum of 6 give 100 - 24 = 76.
            float maxExhaustion = (serverPlayer.m_36324_().m_38722_() + serverPlayer.m_36324_().m_38702_()) * 4f - ServerConfig.minimumRemainingFoodAmountAfterSleep.get() * 4f;
            // The current m_150380_ value grows by four times the config-driven amount for this
            // sleepQuality, but never past maxExhaustion. If the minimum exceeds the current food
            // values, maxExhaustion is negative and that negative value is passed to m_150378_.
            serverPlayer.m_36324_().m_150378_(
                    Math.min(
                        maxExhaustion,
                        serverPlayer.m_36324_().m_150380_() + (4f * Mth.m_14179_(
                            sleepQuality,
                            ServerConfig.saturationLostAfterBadSleep.get().floatValue(),
                            ServerConfig.saturationLostAfterGoodSleep.get().floatValue()
                    ))));

            if (ServerConfig.sendSleepFamiliarityMessages.get())
            {
                // The unfamiliar check runs first, so when a familiarity value meets both
                // thresholds only the unfamiliar message is sent.
                if (bedPositionFamiliarity <= ServerConfig.unfamiliarAreaSleepMessageThreshold.get())
                    serverPlayer.m_213846_(
                        Component.m_237113_("")
                            .m_7220_(ServerConfig.unfamiliarAreaSleepMessageOverride.get().isEmpty() ?
                                Component.m_237115_("raws_food_heal_modify.messages.unfamiliar_sleep_area") :
                                Component.m_237113_(ServerConfig.unfamiliarAreaSleepMessageOverride.get()))
                            .m_130940_(ChatFormatting.DARK_GRAY)
                    );
                else if (bedPositionFamiliarity >= ServerConfig.familiarAreaSleepMessageThreshold.get())
                    serverPlayer.m_213846_(
                        Component.m_237113_("")
                            .m_7220_(ServerConfig.familiarAreaSleepMessageOverride.get().isEmpty() ?
                                Component.m_237115_("raws_food_heal_modify.messages.familiar_sleep_area") :
                                Component.m_237113_(ServerConfig.familiarAreaSleepMessageOverride.get()))
                            .m_130940_(ChatFormatting.GRAY)
                    );
            }

            if (ServerConfig.sendSleepQualityMessages.get())
            {
                // Likewise, a bad-sleep message takes precedence over a good-sleep one; values
                // strictly between the thresholds send nothing.
                if (sleepQuality <= ServerConfig.badSleepMessageThreshold.get())
                    serverPlayer.m_213846_(
                        Component.m_237113_("")
                            .m_7220_(ServerConfig.badSleepMessageOverride.get().isEmpty() ?
                                Component.m_237115_("raws_food_heal_modify.messages.bad_sleep") :
                                Component.m_237113_(ServerConfig.badSleepMessageOverride.get()))
                            .m_130940_(ChatFormatting.RED)
                    );
                else if (sleepQuality >= ServerConfig.goodSleepMessageThreshold.get())
                    serverPlayer.m_213846_(
                        Component.m_237113_("")
                            .m_7220_(ServerConfig.goodSleepMessageOverride.get().isEmpty() ?
                                Component.m_237115_("raws_food_heal_modify.messages.good_sleep") :
                                Component.m_237113_(ServerConfig.goodSleepMessageOverride.get()))
                            .m_130940_(ChatFormatting.GREEN)
                    );
            }

            // The position is recorded only after familiarity has been read and all messages sent,
            // then the single added position is synced to that player.
            BlockPos pos = serverPlayer.m_20097_();
            sleepPositions.addSleepPosition(pos);
            sleepPositions.syncAddedPositionToClient(serverPlayer, pos);
        });
    }

    @SubscribeEvent
    public static void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event)
    {
        // The SleepPositionsState presence check also guards the food-variety attach, so both
        // capabilities are attached together at most once per entity.
        if (!(event.getObject() instanceof Player) || event.getObject().getCapability(SleepPositionsState.INSTANCE).isPresent())
            return;

        SleepPositionsStateAttacher.SleepPositionsStateProvider.attach(event);
        FoodVarietyStateAttacher.FoodVarietyStateProvider.attach(event);
    }

    /**
     * Fires for every clone with no check on how the player was cloned, so both stores are carried
     * over in every case, and only when both the old and new entity expose the capability.
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event)
    {
        // reviveCaps makes the original's capabilities readable again before copying;
        // invalidateCaps at the end returns them to the invalidated state.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(SleepPositionsState.INSTANCE).ifPresent(oldStore -> {
            event.getEntity().getCapability(SleepPositionsState.INSTANCE).ifPresent(newStore -> {
                newStore.copyFrom(oldStore);
            });
        });
        event.getOriginal().getCapability(FoodVarietyState.INSTANCE).ifPresent(oldStore -> {
            event.getEntity().getCapability(FoodVarietyState.INSTANCE).ifPresent(newStore -> {
                newStore.copyFrom(oldStore);
            });
        });
        event.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public static void onPlayerJoinWorld(EntityJoinLevelEvent event)
    {
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer))
            return;

        AttributeInstance maxHealthAttribute = serverPlayer.m_21051_(Attributes.f_22276_);
        if (maxHealthAttribute == null)
            return;

        // A missing modifier is taken to mean the player's first connection, so the lookup must
        // happen before updateMaxHealthModifier adds one.
        AttributeModifier maxHealthAttributeModifier = getMaxHealthAttributeModifier(maxHealthAttribute);

        updateMaxHealthModifier(serverPlayer, maxHealthAttributeModifier);

        // If this is the first time they connect, then update their health to that of the config value
        if (maxHealthAttributeModifier == null)
            serverPlayer.m_21153_(ServerConfig.getFirstSpawnHealth(serverPlayer.m_21233_()));

        serverPlayer.getCapability(SleepPositionsState.INSTANCE).ifPresent(sleepPositions -> {
            // Config values are pushed into each capability before the full state is synced, so
            // the client receives them on every join.
            sleepPositions.setConfigValues();
            sleepPositions.syncFullStateToClient(serverPlayer);
        });
        serverPlayer.getCapability(FoodVarietyState.INSTANCE).ifPresent(foodVariety -> {
            foodVariety.setConfigValues();
            foodVariety.syncFullStateToClient(serverPlayer);
        });
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event)
    {
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer))
            return;

        AttributeInstance attribute = serverPlayer.m_21051_(Attributes.f_22276_);
        if (attribute == null)
            return;

        // Unlike join, respawn always sets health from getRespawnHealth, whether or not a modifier
        // already existed.
        AttributeModifier existingModifier = getMaxHealthAttributeModifier(attribute);

        updateMaxHealthModifier(serverPlayer, existingModifier);

        serverPlayer.m_21153_(ServerConfig.getRespawnHealth(serverPlayer.m_21233_()));

        // When enabled, the eaten-food list is cleared and the emptied state synced so the client
        // matches the server.
        if (ServerConfig.clearEatenFoodItemsOnDeath.get())
        {
            serverPlayer.getCapability(FoodVarietyState.INSTANCE).ifPresent(foodVariety -> {
                foodVariety.clearLastEatenFoodItems();
                foodVariety.syncFullStateToClient(serverPlayer);
            });
        }
    }

    /**
     * Keeps exactly one modifier with the configured value: an equal existing one is left alone, a
     * different one is removed and replaced, and none at all causes a new one to be added.
     */
    private static void updateMaxHealthModifier(ServerPlayer serverPlayer, @Nullable AttributeModifier existingModifier)
    {
        Double configValue = ServerConfig.extraPlayerHealth.get();

        // The attribute is fetched again here rather than passed in, so a null instance silently
        // skips the update.
        AttributeInstance attribute = serverPlayer.m_21051_(Attributes.f_22276_);
        if (attribute == null)
            return;

        boolean shouldCreateNewModifier = false;
        if (existingModifier != null)
        {
            if (existingModifier.m_22218_() != configValue)
            {
                attribute.m_22130_(existingModifier);
                shouldCreateNewModifier = true;
            }
        }
        else
        {
            shouldCreateNewModifier = true;
        }

        if (shouldCreateNewModifier)
            attribute.m_22125_(new AttributeModifier(ADD_MAX_HEALTH_ATTRIBUTE_MODIFIER_ID, configValue, AttributeModifier.Operation.ADDITION));
    }

    @Nullable
    private static AttributeModifier getMaxHealthAttributeModifier(AttributeInstance attribute)
    {
        // The modifier collection from m_22122_() is copied into a list before filtering.
        List<AttributeModifier> modifierList = attribute.m_22122_().stream().toList();
        List<AttributeModifier> matchingModifiers = modifierList.stream().filter(x -> x.m_22214_().equals(ADD_MAX_HEALTH_ATTRIBUTE_MODIFIER_ID)).toList();
        return matchingModifiers.isEmpty() ? null : matchingModifiers.get(0);
    }

    private static void playBreakSound(ServerLevel serverLevel, BlockPos blockPos)
    {
        // The null first argument and the block's integer corner coordinates are passed as given,
        // with SoundSource.BLOCKS and the fixed constants 0.9 and 0.8.
        serverLevel.m_6263_(
                null,
                blockPos.m_123341_(),
                blockPos.m_123342_(),
                blockPos.m_123343_(),
                SoundEvents.f_12018_,
                SoundSource.BLOCKS,
                0.9F,
                0.8F);
    }
}
