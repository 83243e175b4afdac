/*
 * Registers the /rmsc command tree with two subcommands. debug looks up the caller's dimension
 * config, resolves which monster cap applies, and asks DistanceDifficultyCalculator for the
 * distance to the dimension's origin, five monster multipliers and a danger score. It then sends
 * each value to the player as a separate coloured chat line. reload reads the custom config files
 * again through ConfigFilesHelper, the same loader that ServerConfig runs when its spec loads or
 * reloads.
 */
package com.gmail.rawlxxxviii.raws_mob_spawn_control.command;

import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.file.ConfigFilesHelper;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.model.DimensionConfig;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.util.DistanceDifficultyCalculator;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "raws_mob_spawn_control", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModCommands {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The requires predicate sits on the root node, so both subcommands are gated by the
        // single check source.m_6761_(2).
        dispatcher.register(
                Commands.m_82127_("rmsc")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82127_("debug")
                                .executes(context -> {
                                    var source = context.getSource();
                                    var entity = source.m_81373_();

                                    // A null entity or a non-player entity fails the instanceof
                                    // check and falls through to return 0 without any message.
                                    if (entity instanceof ServerPlayer player) {
                                        ServerLevel level = player.m_284548_();
                                        BlockPos pos = player.m_20183_();
                                        // ServerConfig falls back to defaultDimensionConfig when
                                        // the dimension's id has no entry of its own.
                                        DimensionConfig dimensionConfig = ServerConfig.getDimensionConfig(level);

                                        double distance = DistanceDifficultyCalculator.getDistanceToCenter(pos, dimensionConfig);

                                        // -1 falls back to the dimension cap, and a dimension cap of -1 to the distance-based cap
                                        int monsterCap = ServerConfig.absoluteMonsterMobCap.get();
                                        // cappingType records which tier of the fallback produced
                                        // the cap. For example, a global value of 70 reports 70 as
                                        // Global static. With the global at -1 and a dimension cap
                                        // of 120, it reports 120 as Dimension static. With both at
                                        // -1, the cap is computed from the player's position.
                                        String cappingType = "§aGlobal static";

                                        if (monsterCap == -1) {
                                            cappingType = "§bDimension static";
                                            monsterCap = dimensionConfig.monsterCap();
                                            if (monsterCap == -1) {
                                                cappingType = "§cDimension dynamic";
                                                monsterCap = DistanceDifficultyCalculator.calculateMobCapValue(pos, dimensionConfig);
                                            }
                                        }

                                        // Every multiplier and the danger score are computed from
                                        // the player and the resolved dimension config, so the
                                        // report reflects the spot where the command is run.
                                        double hpMultiplier = DistanceDifficultyCalculator.calculateMaxHpMultiplier(player, dimensionConfig);
                                        double damageMultiplier = DistanceDifficultyCalculator.calculateDamageMultiplier(player, dimensionConfig);
                                        double speedMultiplier = DistanceDifficultyCalculator.calculateSpeedMultiplier(player, dimensionConfig);
                                        double lootMultiplier = DistanceDifficultyCalculator.calculateLootMultiplier(player, dimensionConfig);
                                        double xpMultiplier = DistanceDifficultyCalculator.calculateExperienceMultiplier(player, dimensionConfig);
                                        double dangerScore = DistanceDifficultyCalculator.calculateDangerScore(player, dimensionConfig);

                                        // Each line is its own Component passed to m_213846_. The
                                        // section-sign codes colour it: §6 gold for headings, §e
                                        // yellow for labels and §f white for values.
                                        player.m_213846_(Component.m_237113_("§6=== Sam's Mob Spawn Control ==="));
                                        player.m_213846_(Component.m_237113_("§eDimension: §f" + level.m_46472_().m_135782_()));
                                        // Printing the level's own id next to the matched config's
                                        // key shows which config entry the lookup actually used.
                                        player.m_213846_(Component.m_237113_("§eDimensionConfig: §f" + dimensionConfig.key()));
                                        // The distance is formatted to two decimals, so 1234.5678
                                        // prints as 1234.57.
                                        player.m_213846_(Component.m_237113_("§eCurrent Distance to origin [X" + dimensionConfig.originX() + ", Z: " + dimensionConfig.originZ() + "]: §f" + String.format("%.2f", distance) + " blocks"));
                                        player.m_213846_(Component.m_237113_("§eMobCap Limit: §f" + monsterCap + " " + cappingType));

                                        player.m_213846_(Component.m_237113_("§6--- Active Monster Multipliers ---"));
                                        // Multipliers print to three decimals, so 1.23456 shows as
                                        // 1.235.
                                        player.m_213846_(Component.m_237113_("§eMax Health: §f" + String.format("%.3f", hpMultiplier)));
                                        player.m_213846_(Component.m_237113_("§eAttack Damage: §f" + String.format("%.3f", damageMultiplier)));
                                        player.m_213846_(Component.m_237113_("§eMovement Speed: §f" + String.format("%.3f", speedMultiplier)));
                                        player.m_213846_(Component.m_237113_("§eLoot Drop: §f" + String.format("%.3f", lootMultiplier)));
                                        player.m_213846_(Component.m_237113_("§eExperience: §f" + String.format("%.3f", xpMultiplier)));
                                        player.m_213846_(Component.m_237113_("§eDangerScore: §f" + String.format("%.3f", dangerScore)));

                                        // Returning 1 reports one success to Brigadier; the
                                        // non-player path reports 0.
                                        return 1;
                                    }
                                    return 0;
                                })
                        )
                        .then(Commands.m_82127_("reload")
                                .executes(context -> {
                                    // The reload runs synchronously inside the command, so the
                                    // maps in ServerConfig are replaced before the confirmation
                                    // below is sent.
                                    ConfigFilesHelper.loadAllConfigs();

                                    context.getSource().m_288197_(() -> Component.m_237113_("§a[RMSC] Custom configs reloaded!"), true);

                                    return 1;
                                })
                        )
        );
    }
}
