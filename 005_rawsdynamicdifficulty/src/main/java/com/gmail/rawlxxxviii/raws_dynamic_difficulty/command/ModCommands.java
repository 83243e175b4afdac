/*
 * Adds an operator command tree rooted at the mod id, with two subcommands. "debug" looks up the
 * calling player's dimension config and distance to the configured origin, then prints the
 * resolved monster cap and every distance-based multiplier as colored chat lines. "reload"
 * re-reads the custom config files, sends the fresh dimension configs to every online player in
 * one packet, and reports success to the source.
 */
package com.gmail.rawlxxxviii.raws_dynamic_difficulty.command;

import com.gmail.rawlxxxviii.raws_dynamic_difficulty.RawsMobSpawnControlMod;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.file.ConfigFilesHelper;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.DimensionConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.network.ModMessages;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.network.SyncDimensionConfigToClientPacket;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.util.DistanceDifficultyCalculator;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RawsMobSpawnControlMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The requires predicate guards the root, so neither subcommand runs for a source that
        // fails it.
        dispatcher.register(Commands.m_82127_("raws_dynamic_difficulty")
                .requires(cs -> cs.m_6761_(2))
                .then(Commands.m_82127_("debug")
                        .executes(context -> {
                            CommandSourceStack source = context.getSource();
                            Entity entity = source.m_81373_();

                            // Only a player source gets output. Any other source, such as the
                            // server console, falls through and returns 0.
                            if (entity instanceof ServerPlayer player) {
                                ServerLevel world = player.m_284548_();
                                BlockPos pos = player.m_20183_();
                                // The lookup uses the dimension's registry key as a string,
                                // falling back to the default dimension config when no entry
                                // exists.
                                DimensionConfig config = ServerConfig.getDimensionConfig(world.m_46472_().m_135782_());
                                double distance = DistanceDifficultyCalculator.getDistanceToCenter(pos, config);

                                // Determine cap source and value
                                int absoluteCap = ServerConfig.absoluteMonsterMobCap.get();
                                int mobCapValue = absoluteCap;
                                String capSource = "§aGlobal static";

                                // Mirrors the cap priority: a global value other than -1 wins.
                                // Otherwise the dimension's monsterCap is used, and if that is
                                // also -1 the cap is computed from the position. For example,
                                // global -1 and dimension 50 shows "50 Dimension static", while
                                // global 70 shows "70 Global static" whatever the dimension says.
                                if (absoluteCap == -1) {
                                    capSource = "§bDimension static";
                                    mobCapValue = config.monsterCap();
                                    if (mobCapValue == -1) {
                                        capSource = "§cDimension dynamic";
                                        mobCapValue = DistanceDifficultyCalculator.calculateMobCapValue(pos, config);
                                    }
                                }

                                // Most multipliers take the player, but chest loot takes only the
                                // block position.
                                double maxHealthMultiplier = DistanceDifficultyCalculator.calculateMaxHpMultiplier(player, config);
                                double damageMultiplier = DistanceDifficultyCalculator.calculateDamageMultiplier(player, config);
                                double speedMultiplier = DistanceDifficultyCalculator.calculateSpeedMultiplier(player, config);
                                double lootMultiplier = DistanceDifficultyCalculator.calculateLootMultiplier(player, config);
                                double experienceMultiplier = DistanceDifficultyCalculator.calculateExperienceMultiplier(player, config);
                                double dangerScore = DistanceDifficultyCalculator.calculateDangerScore(player, config);
                                double chestLootMultiplier = DistanceDifficultyCalculator.calculateChestLootMultiplier(player.m_20183_(), config);

                                // The § sequences are chat formatting codes that color each label,
                                // followed by a white value.
                                player.m_213846_(Component.m_237113_("§6=== Raw's Dynamic Difficulty ==="));
                                player.m_213846_(Component.m_237113_("§eDimension: §f" + world.m_46472_().m_135782_()));
                                player.m_213846_(Component.m_237113_("§eDimensionConfig: §f" + config.key()));
                                // Distance is rounded to two decimals and the multipliers below to
                                // three, for display only.
                                player.m_213846_(Component.m_237113_("§eCurrent Distance to origin [X" + config.originX() + ", Z: " + config.originZ() + "]: §f" + String.format("%.2f", distance) + " blocks"));
                                player.m_213846_(Component.m_237113_("§eMobCap Limit: §f" + mobCapValue + " " + capSource));
                                player.m_213846_(Component.m_237113_("§6--- Active Monster Multipliers ---"));
                                player.m_213846_(Component.m_237113_("§eMax Health: §f" + String.format("%.3f", maxHealthMultiplier)));
                                player.m_213846_(Component.m_237113_("§eAttack Damage: §f" + String.format("%.3f", damageMultiplier)));
                                player.m_213846_(Component.m_237113_("§eMovement Speed: §f" + String.format("%.3f", speedMultiplier)));
                                player.m_213846_(Component.m_237113_("§eLoot Drop: §f" + String.format("%.3f", lootMultiplier)));
                                player.m_213846_(Component.m_237113_("§eExperience: §f" + String.format("%.3f", experienceMultiplier)));
                                player.m_213846_(Component.m_237113_("§eDangerScore: §f" + String.format("%.3f", dangerScore)));
                                player.m_213846_(Component.m_237113_("§eChestLoot: §f" + String.format("%.3f", chestLootMultiplier)));
                                return 1;
                            }
                            return 0;
                        })
                )
                .then(Commands.m_82127_("reload")
                        .executes(context -> {
                            // Files are reloaded before the packet is built, so the packet carries
                            // the new maps rather than the old ones.
                            ConfigFilesHelper.loadAllConfigs();

                            // A single packet instance is shared by all recipients.
                            SyncDimensionConfigToClientPacket packet
                                    = new SyncDimensionConfigToClientPacket(ServerConfig.DIMENSION_CONFIGS, ServerConfig.defaultDimensionConfig);

                            for (ServerPlayer onlinePlayer : context.getSource().m_81377_().m_6846_().m_11314_()) {
                                ModMessages.sendToPlayer(packet, onlinePlayer);
                            }

                            context.getSource().m_288197_(() -> Component.m_237113_("§aCustom configs reloaded & synced to online players!"), true);
                            return 1;
                        })
                )
        );
    }
}
