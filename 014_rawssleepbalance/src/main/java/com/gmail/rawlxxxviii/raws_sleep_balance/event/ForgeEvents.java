/*
 * Handles the Forge events that carry the sleep-balance logic and keep a player's sleep-position
 * capability alive and in sync. On wake-up it works out bed comfort and position familiarity, may
 * destroy or fold the bed, derives a sleep quality from these, then applies healing, xp, food
 * drain and messages before recording the new position. The attach, clone and join handlers make
 * sure each player carries the capability, copy it across respawns, and refresh its config values
 * and client copy when the player joins a level.
 */
package com.gmail.rawlxxxviii.raws_sleep_balance.event;

import com.gmail.rawlxxxviii.raws_sleep_balance.capability.sleep_positions.SleepPositionsState;
import com.gmail.rawlxxxviii.raws_sleep_balance.capability.sleep_positions.SleepPositionsStateAttacher;
import com.gmail.rawlxxxviii.raws_sleep_balance.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_sleep_balance.util.PositionUtilities;
import com.gmail.rawlxxxviii.raws_sleep_balance.util.data.BedQuality;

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
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "raws_sleep_balance")
public class ForgeEvents {

    @SubscribeEvent
    public static void onPlayerWakeUp(PlayerWakeUpEvent event) {

        // Wake-ups for which updateLevel() is true, and wake-ups of non-server players, are
        // ignored.
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer) || event.updateLevel()) {
            return;
        }

        // If the player has no capability attached, nothing below runs at all.
        serverPlayer.getCapability(SleepPositionsState.INSTANCE).ifPresent(c -> {

            ResourceLocation bedResourceLocation = PositionUtilities.getBedResourceLocation(serverPlayer);

            if(ServerConfig.isDebug.get()){
                serverPlayer.m_213846_(Component.m_237113_("bed resourceLocation: "+bedResourceLocation));
            }

            float bedComfort = c.getBedComfort(bedResourceLocation);

            BedQuality bedQuality = c.getBedQuality(bedResourceLocation);

            // A null BedQuality means the bed matched no config entry, so the capability's
            // defaults are used instead.
            boolean isFolding = bedQuality == null ? c.getDefaultBedIsFolding() : bedQuality.isFolding();
            double destroyChance = bedQuality == null ? c.getDefaultBedDestroyChance() : bedQuality.destroyChance();
            // Math.random() returns a value in [0, 1), so a chance of 0 never destroys the bed,
            // 1.0 always does, and 0.05 destroys it about 5% of the time.
            boolean destroy = destroyChance > Math.random();

            BlockPos bedPos = serverPlayer.m_20097_();
            ServerLevel serverLevel = (ServerLevel) serverPlayer.m_9236_();

            // Destruction is checked first, so a folding bed that gets destroyed does not also
            // produce an item.
            if(destroy){
                serverLevel.m_46961_(bedPos, false);
                playBreakSound(serverLevel, bedPos);
            } else if(isFolding){
                // The item is built from the block state at bedPos, which is read before the next
                // level call on that same position.
                BlockState state = serverLevel.m_8055_(bedPos);
                ItemStack bedItemStack = new ItemStack(state.m_60734_().m_5456_());
                serverLevel.m_7471_(bedPos, false);
                serverPlayer.m_36356_(bedItemStack);
            }

            // Familiarity is taken before this sleep's position is added at the end of the method,
            // so the current sleep never counts toward its own familiarity.
            float bedPositionFamiliarity = PositionUtilities.getBedPositionFamiliarity(serverPlayer);

            float bedPositionUnFamiliarity = 1f - bedPositionFamiliarity;
            // For example, with comfort 0.5, familiarity 0.2 and penalty factor 0.75,
            // unfamiliarity is 0.8, giving 0.5 × (1 − 0.6) = 0.2. A factor of 0 leaves the quality
            // equal to comfort.
            float sleepQuality = bedComfort * (1f - bedPositionUnFamiliarity * ServerConfig.unfamiliarPenaltyFactor.get().floatValue());

            serverPlayer.m_5634_(Mth.m_14179_(sleepQuality,
                    ServerConfig.healAmountAfterBadSleep.get().floatValue(), ServerConfig.healAmountAfterGoodSleep.get().floatValue()));

            // spawn an experience orb holding the sleep xp reward
            Integer xpUnfamiliarArea = ServerConfig.xpRewardForSleepingInUnFamiliarArea.get();
            Integer xpMaxFamiliarArea = ServerConfig.xpRewardForSleepingInMaxFamiliarArea.get();
            // Negative values are clamped to 0; the config range already keeps both values at 0 or
            // above.
            int unfamiliarXpReward = Math.max(0, xpUnfamiliarArea);
            int familiarXpReward = Math.max(0, xpMaxFamiliarArea);
            // Receives familiarity first, then the unfamiliar reward, then the familiar reward.
            int sleepRewardXpAmount = Mth.m_269140_(bedPositionFamiliarity, unfamiliarXpReward, familiarXpReward);
            BlockPos xpSpawnPos = serverPlayer.m_20097_();
            ExperienceOrb.m_147082_((ServerLevel) serverPlayer.m_9236_(), new Vec3(xpSpawnPos.m_123341_(), xpSpawnPos.m_123342_(), xpSpawnPos.m_123343_()), sleepRewardXpAmount);

            // Food and saturation are multiplied by 4 and reduced by the kept minimum, also times
            // 4. For example, food 20, saturation 5 and minimum 5 give 100 − 20 = 80. Food 4,
            // saturation 0 and minimum 5 give −4.
            float maxExhaustion = (serverPlayer.m_36324_().m_38722_() + serverPlayer.m_36324_().m_38702_()) * 4f
                    - ServerConfig.minimumRemainingFoodAmountAfterSleep.get() * 4f;

            // The new value is the current one plus four times the saturation-loss result, but
            // never more than maxExhaustion.
            serverPlayer.m_36324_().m_150378_(Math.min(
                    maxExhaustion,
                    serverPlayer.m_36324_().m_150380_() + 4f * Mth.m_14179_(sleepQuality, ServerConfig.saturationLostAfterBadSleep.get().floatValue(), ServerConfig.saturationLostAfterGoodSleep.get().floatValue())
            ));

            if(ServerConfig.sendSleepFamiliarityMessages.get()){
                // A familiarity between the two thresholds sends no message. The unfamiliar check
                // runs first, so it wins if the thresholds overlap.
                if (bedPositionFamiliarity <= ServerConfig.unfamiliarAreaSleepMessageThreshold.get())
                    serverPlayer.m_213846_(
                            Component.m_237113_("").m_7220_(
                                            ServerConfig.unfamiliarAreaSleepMessageOverride.get().isEmpty() ?
                                                    Component.m_237115_("raws_sleep_balance.messages.unfamiliar_sleep_area") :
                                                    Component.m_237113_(ServerConfig.unfamiliarAreaSleepMessageOverride.get()))
                                    .m_130940_(ChatFormatting.DARK_GRAY));
                else if (bedPositionFamiliarity >= ServerConfig.familiarAreaSleepMessageThreshold.get()) {
                    serverPlayer.m_213846_(
                            Component.m_237113_("").m_7220_(
                                            ServerConfig.familiarAreaSleepMessageOverride.get().isEmpty() ?
                                                    Component.m_237115_("raws_sleep_balance.messages.familiar_sleep_area") :
                                                    Component.m_237113_(ServerConfig.familiarAreaSleepMessageOverride.get()))
                                    .m_130940_(ChatFormatting.GRAY));
                }
            }

            if(ServerConfig.sendSleepQualityMessages.get()){
                // The bad check runs first, so if badSleepMessageThreshold is at or above the good
                // threshold, a quality in the overlap gets only the red message.
                if(sleepQuality <= ServerConfig.badSleepMessageThreshold.get()){
                    serverPlayer.m_213846_(Component.m_237113_("").m_7220_(
                                    ServerConfig.badSleepMessageOverride.get().isEmpty() ?
                                            Component.m_237115_("raws_sleep_balance.messages.bad_sleep") :
                                            Component.m_237113_(ServerConfig.badSleepMessageOverride.get())
                            )
                            .m_130940_(ChatFormatting.RED));
                }
                else if(sleepQuality >= ServerConfig.goodSleepMessageThreshold.get()){
                    serverPlayer.m_213846_(Component.m_237113_("").m_7220_(
                                    ServerConfig.goodSleepMessageOverride.get().isEmpty() ?
                                            Component.m_237115_("raws_sleep_balance.messages.good_sleep") :
                                            Component.m_237113_(ServerConfig.goodSleepMessageOverride.get())
                            )
                            .m_130940_(ChatFormatting.GREEN));
                }
            }

            BlockPos pos = serverPlayer.m_20097_();

            // Recording the position after all effects are applied keeps the familiarity used
            // above free of this sleep; the same position is then synced to the client.
            c.addSleepPosition(pos);

            c.syncAddedPositionToClient(serverPlayer, pos);

        });

    }

    @SubscribeEvent
    public static void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event) {

        // The presence check stops the capability from being attached twice to the same player.
        if (event.getObject() instanceof Player && !event.getObject().getCapability(SleepPositionsState.INSTANCE).isPresent()) {
            SleepPositionsStateAttacher.SleepPositionsStateProvider.attach(event);
        }

    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {

        // The original player's capabilities are revived so they can be read for the copy, and
        // invalidated again once copying is done. Data is copied only when both the old and the
        // new player carry the capability.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(SleepPositionsState.INSTANCE).ifPresent(oldStore -> {
            event.getEntity().getCapability(SleepPositionsState.INSTANCE).ifPresent(newStore -> {
                newStore.copyFrom(oldStore);
            });
        });
        event.getOriginal().invalidateCaps();

    }

    @SubscribeEvent
    public static void onPlayerJoinWorld(EntityJoinLevelEvent event){

        // Runs for server players each time they join a level; every other entity is ignored.
        if(!(event.getEntity() instanceof ServerPlayer serverPlayer)) return;

        serverPlayer.getCapability(SleepPositionsState.INSTANCE).ifPresent(c -> {

            // Config values are set on the capability before the full state is sent to the client.
            c.setConfigValues();

            c.syncFullStateToClient(serverPlayer);

        });

    }

    /**
     * Plays a block break sound at the given position.
     */
    private static void playBreakSound(ServerLevel serverLevel, BlockPos blockPos) {

        // The sound uses the BLOCKS source, so its volume follows that category.
        serverLevel.m_6263_(null,
                blockPos.m_123341_(),
                blockPos.m_123342_(),
                blockPos.m_123343_(),
                SoundEvents.f_12018_,
                SoundSource.BLOCKS,
                0.9f,
                0.8f);

    }

}
