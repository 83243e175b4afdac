/*
 * Registers one command tree with set, remove and list branches that change or show the per-player
 * extra health kept by CustomPlayerHealth. Set and remove change each target's stored entry, then
 * rebuild the modifier through ForgeEvents.updateMaxHealthModifier for any target found on the
 * server, so their attribute takes the new value at once. List only reads entries, and each branch
 * returns a count as the command result.
 */
package com.gmail.rawlxxxviii.raws_max_health_modify.command;

import com.gmail.rawlxxxviii.raws_max_health_modify.config.CustomPlayerHealth;
import com.gmail.rawlxxxviii.raws_max_health_modify.config.PlayerHealthEntry;
import com.gmail.rawlxxxviii.raws_max_health_modify.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_max_health_modify.event.ForgeEvents;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.GameProfileArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(modid = "raws_max_health_modify")
public class MaxHealthCommand {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The requires predicate on the root gates every branch, and extra_hp is bounded by the
        // same ServerConfig limits that CustomPlayerHealth.clamp uses, so out-of-range values are
        // rejected when parsed. Remove suggests names from stored entries, which can include
        // players who are offline.
        event.getDispatcher().register(
            Commands.m_82127_("raws_max_health_modify")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("set")
                    .then(Commands.m_82129_("targets", GameProfileArgument.m_94584_())
                        .suggests((ctx, builder) -> SharedSuggestionProvider.m_82967_(
                            ctx.getSource().m_81377_().m_7641_(), builder))
                        .then(Commands.m_82129_("extra_hp", DoubleArgumentType.doubleArg(
                                ServerConfig.EXTRA_PLAYER_HEALTH_MIN_VALUE,
                                ServerConfig.EXTRA_PLAYER_HEALTH_MAX_VALUE))
                            .executes(ctx -> {
                                // Targets may resolve to several profiles, and each is saved on
                                // its own, so setting three players writes the file three times.
                                Collection<GameProfile> profiles = GameProfileArgument.m_94590_(ctx, "targets");
                                double value = DoubleArgumentType.getDouble(ctx, "extra_hp");
                                for (GameProfile profile : profiles) {
                                    CustomPlayerHealth.setPlayerExtraHealth(profile.getId(), profile.getName(), value);
                                    // The lookup can give null, which updateIfOnline skips; an
                                    // offline target gets the stored value when
                                    // ForgeEvents.onPlayerJoinWorld applies the modifier.
                                    updateIfOnline(ctx.getSource().m_81377_().m_6846_().m_11259_(profile.getId()));
                                    ctx.getSource().m_288197_(
                                        () -> Component.m_237113_("Set extra HP for " + profile.getName() + " to " + value), true);
                                }
                                return profiles.size();
                            }))))
                .then(Commands.m_82127_("remove")
                    .then(Commands.m_82129_("targets", GameProfileArgument.m_94584_())
                        .suggests((ctx, builder) -> SharedSuggestionProvider.m_82981_(
                            CustomPlayerHealth.getAllEntries().stream().map(PlayerHealthEntry::name), builder))
                        .executes(ctx -> {
                            Collection<GameProfile> profiles = GameProfileArgument.m_94590_(ctx, "targets");
                            int count = 0;
                            for (GameProfile profile : profiles) {
                                // False means no entry existed, so only removed players are
                                // refreshed and counted; once removed, updateMaxHealthModifier
                                // falls back to the ServerConfig default.
                                if (CustomPlayerHealth.removePlayerExtraHealth(profile.getId())) {
                                    updateIfOnline(ctx.getSource().m_81377_().m_6846_().m_11259_(profile.getId()));
                                    ctx.getSource().m_288197_(
                                        () -> Component.m_237113_("Removed custom HP for " + profile.getName()), true);
                                    count++;
                                } else {
                                    ctx.getSource().m_81352_(
                                        Component.m_237113_(profile.getName() + " has no custom HP configured"));
                                }
                            }
                            // For two targets of which only one had an entry, this returns 1.
                            return count;
                        })))
                .then(Commands.m_82127_("list")
                    .executes(ctx -> {
                        var entries = CustomPlayerHealth.getAllEntries();
                        if (entries.isEmpty()) {
                            ctx.getSource().m_288197_(
                                () -> Component.m_237113_("No custom HP entries configured."), false);
                            return 0;
                        }
                        ctx.getSource().m_288197_(
                            () -> Component.m_237113_("Custom HP entries:"), false);
                        for (PlayerHealthEntry entry : entries) {
                            // Negative values already print a minus sign, so only the others get
                            // '+': 4.0 shows '+4.0 HP', -2.0 shows '-2.0 HP'.
                            String sign = entry.extraHealth() >= 0 ? "+" : "";
                            ctx.getSource().m_288197_(() -> Component.m_237113_("- " + entry.name() + ": " + sign + entry.extraHealth() + " HP"), false);
                        }
                        return entries.size();
                    }))
        );
    }

    /**
     * Players that are null or lack the attribute instance are skipped; otherwise, after the
     * modifier changes, m_21223_ is lowered to m_21233_ whenever it is greater, so it never stays
     * above the new value.
     */
    private static void updateIfOnline(@Nullable ServerPlayer player) {
        if (player == null) return;
        AttributeInstance maxHealthAttribute = player.m_21051_(Attributes.f_22276_);
        if (maxHealthAttribute != null) {
            ForgeEvents.updateMaxHealthModifier(player, maxHealthAttribute);
            if (player.m_21223_() > player.m_21233_()) {
                player.m_21153_(player.m_21233_());
            }
        }
    }
}
