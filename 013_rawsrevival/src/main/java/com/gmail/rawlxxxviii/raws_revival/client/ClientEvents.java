/*
 * Client-only event handlers. On the Forge bus, key presses send skip-revival or self-revive
 * packets to the server. Each tick of the current client level advances PlayerDownedStates and
 * records for DownedStateHud which nearby player the local player is aiming at. Interactions with
 * a downed player return SUCCESS, and each client player tick drives IDownedState.clientTick. On
 * the mod bus, the key mappings and the downed_state HUD overlay are registered.
 */
package com.gmail.rawlxxxviii.raws_revival.client;

import com.gmail.rawlxxxviii.raws_revival.RawsRevivalMod;
import com.gmail.rawlxxxviii.raws_revival.capability.downed_state.DownedState;
import com.gmail.rawlxxxviii.raws_revival.capability.downed_state.IDownedState;
import com.gmail.rawlxxxviii.raws_revival.network.PacketHandler;
import com.gmail.rawlxxxviii.raws_revival.network.packet.c2s.SelfReviveAttempt_C2SPacket;
import com.gmail.rawlxxxviii.raws_revival.network.packet.c2s.SkipRevival_C2SPacket;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

public class ClientEvents
{
    /**
     * Subscribes to the default Forge bus, and only on the client distribution.
     */
    @Mod.EventBusSubscriber(modid = RawsRevivalMod.MODID, value = Dist.CLIENT)
    public static class ClientForgeEvents
    {
        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event)
        {
            // Because of the else-if, one key event sends at most one packet, and skip revival is
            // checked first.
            if (KeyBinding.SKIP_REVIVAL_KEY.m_90859_())
            {
                PacketHandler.sendToServer(new SkipRevival_C2SPacket());
            }
            else if (KeyBinding.SELF_REVIVE_KEY.m_90859_())
            {
                PacketHandler.sendToServer(new SelfReviveAttempt_C2SPacket());
            }
        }

        @SubscribeEvent
        public static void onLevelTick(TickEvent.LevelTickEvent event)
        {
            // Only handle client-side levels.
            if (!event.level.f_46443_)
            {
                return;
            }

            // Level ticks fire in both START and END phases, so returning on END keeps the update
            // to once per tick.
            if (event.phase != TickEvent.Phase.START)
            {
                return;
            }

            // Only tick for the level the client is currently in; it is null in the main menu.
            if ((Minecraft.m_91087_().f_91073_ == null)
                    || !Minecraft.m_91087_().f_91073_.equals(event.level))
            {
                return;
            }

            LocalPlayer player = Minecraft.m_91087_().f_91074_;

            if (player == null)
            {
                return;
            }

            PlayerDownedStates.onTick();
            // This is overwritten every tick, so it becomes null as soon as checkHoveredPlayer
            // finds no match.
            DownedStateHud.hoveredPlayer = checkHoveredPlayer();
        }

        /**
         * Candidates are the other players in the local player's level (told apart by m_20148_)
         * that are within 3.5 by isCloseEnough and pass m_142582_. The first candidate in list
         * order that matches at any sampled height is returned, so when two players line up, the
         * one earlier in the list wins.
         */
        @Nullable
        private static Player checkHoveredPlayer()
        {
            LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
            // No local player yet.
            if (localPlayer == null)
            {
                return null;
            }

            List<? extends Player> players = localPlayer
                    .m_9236_()
                    .m_6907_()
                    .stream()
                    .filter(x -> !x.m_20148_().equals(localPlayer.m_20148_())
                            && localPlayer.isCloseEnough(x, 3.5D)
                            && localPlayer.m_142582_(x))
                    .toList();

            for (Player item : players)
            {
                // Six heights from 1.2 down to 0.2 are sampled so that aiming at different parts
                // of the body counts; || stops at the first match.
                if (isLookingAtBody(localPlayer, item, 1.2D)
                        || isLookingAtBody(localPlayer, item, 1D)
                        || isLookingAtBody(localPlayer, item, 0.8D)
                        || isLookingAtBody(localPlayer, item, 0.6D)
                        || isLookingAtBody(localPlayer, item, 0.4D)
                        || isLookingAtBody(localPlayer, item, 0.2D)
                )
                {
                    return item;
                }
            }

            return null;
        }

        /**
         * heightPercentage moves the aim point from the m_20188_ height (at 0) toward the m_20186_
         * height (at 1), and 1.2 goes 20% past it. For example, heights 10.6 and 9.0 at 0.5 give
         * 10.6 - 1.6 * 0.5 = 9.8.
         */
        private static boolean isLookingAtBody(Player player, Player otherPlayer, double heightPercentage)
        {
            Vec3 lookVec = player.m_20252_(1F).m_82541_();
            double otherPlayerCenterHeight = otherPlayer.m_20188_() -
                    (otherPlayer.m_20188_() - otherPlayer.m_20186_()) *
                            heightPercentage;
            Vec3 offset = new Vec3(otherPlayer.m_20185_() - player.m_20185_(),
                    otherPlayerCenterHeight - player.m_20188_(),
                    otherPlayer.m_20189_() - player.m_20189_());
            double distance = offset.m_82553_();
            offset = offset.m_82541_();
            double dot = lookVec.m_82526_(offset);
            // The tolerance tightens with distance: the threshold 1 - 0.025 / distance is 0.975 at
            // distance 1 and 0.99 at distance 2.5, so a farther target needs more precise aim.
            return dot > 1D - 0.025D / distance;
        }

        /**
         * HIGHEST priority makes this run before lower-priority handlers of the same interaction.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onPlayerInteract(PlayerInteractEvent.EntityInteract event)
        {
            // Prevent double call from off hand and main hand.
            if (event.getHand() == InteractionHand.OFF_HAND)
            {
                return;
            }

            // If server-sided.
            if (!event.getEntity().m_9236_().f_46443_)
            {
                return;
            }

            // The savior must be the LocalPlayer and the target another player; any other entity
            // pairing is ignored.
            if (event.getEntity() instanceof LocalPlayer saviorPlayer
                    && event.getTarget() instanceof Player targetPlayer)
            {
                // SUCCESS is set only when the savior is not downed itself and PlayerDownedStates
                // holds a downed entry for the target; a target with no entry (null) is ignored.
                saviorPlayer.getCapability(DownedState.INSTANCE).ifPresent(state ->
                {
                    if (!state.isDowned())
                    {
                        PlayerDownedState targetPlayerDownedState = PlayerDownedStates.get(targetPlayer.m_20148_());

                        if (targetPlayerDownedState != null && targetPlayerDownedState.isDowned())
                        {
                            event.setCancellationResult(InteractionResult.SUCCESS);
                        }
                    }
                });
            }
        }

        @SubscribeEvent
        public static void onPlayerTick(TickEvent.PlayerTickEvent event)
        {
            if (event.side != LogicalSide.CLIENT)
            {
                return;
            }

            if (event.phase != TickEvent.Phase.START)
            {
                return;
            }

            if (event.player.m_5833_() || event.player.m_7500_())
            {
                return;
            }

            // ifPresent does nothing for players without the capability.
            event.player.getCapability(DownedState.INSTANCE).ifPresent(IDownedState::clientTick);
        }
    }

    /**
     * Subscribes to the mod bus, where these registration events fire during client loading.
     */
    @Mod.EventBusSubscriber(modid = RawsRevivalMod.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ClientModBusEvents
    {
        @SubscribeEvent
        public static void onKeyRegister(RegisterKeyMappingsEvent event)
        {
            KeyBinding.register(event);
        }

        @SubscribeEvent
        public static void registerGuiOverlays(RegisterGuiOverlaysEvent event)
        {
            // registerAboveAll places the downed_state overlay after all other overlays, so it is
            // drawn on top.
            event.registerAboveAll("downed_state", DownedStateHud.HUD_DOWNED_STATE);
        }
    }
}
