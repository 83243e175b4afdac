/*
 * Plays the revival mod end to end on a client Host. Each test writes a raws_revival.toml, starts
 * the game with Alice as this client's player and Bob as a second player, then downs players with
 * lethal hits and checks what follows. Server-side state is read through the DownedState
 * capability, and the client's copy through PlayerDownedStates and the client player. Messages are
 * read from each player's receivedMessages. Keys are pressed as real key events, so the client
 * bindings and the packets they send are covered too.
 */
package com.gmail.rawlxxxviii.raws_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.gmail.rawlxxxviii.raws_revival.capability.downed_state.DownedState;
import com.gmail.rawlxxxviii.raws_revival.capability.downed_state.IDownedState;
import com.gmail.rawlxxxviii.raws_revival.client.DownedStateHud;
import com.gmail.rawlxxxviii.raws_revival.client.PlayerDownedStates;

import host.Host;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.Team;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RevivalTest
{
    /**
     * GLFW codes for F7 and F8; the last test checks that self_revive is bound to F7 and
     * skip_revival to F8.
     */
    private static final int F7 = 296, F8 = 297;

    @TempDir
    Path run;
    Host host;
    ServerPlayer alice;
    ServerPlayer bob;

    /** Starts the game with the given server config lines; Alice (this client's player) and Bob join. */
    private void start(String toml) throws Exception
    {
        Path config = run.resolve("config/raws_revival.toml");
        // The run folder is empty before the first start, so the config folder must be made.
        Files.createDirectories(config.getParent());
        // Written before Host.start so the server reads it; an empty string leaves every option at
        // its default.
        Files.writeString(config, toml);
        host = Host.start(Dist.CLIENT, run);
        alice = host.connect("Alice");
        bob = host.connect("Bob");
    }

    private static IDownedState state(Player player)
    {
        // orElseThrow fails the test if the capability is missing.
        return player.getCapability(DownedState.INSTANCE).orElseThrow();
    }

    private static void lethalHit(ServerPlayer player)
    {
        // 1000 is far above full health, so without the mod the hit would kill.
        player.m_6469_(player.m_269291_().generic(), 1000.0F);
    }

    private void tick(int ticks)
    {
        for (int i = 0; i < ticks; i++) host.server.tick();
    }

    private static List<String> chat(Player player)
    {
        return player.receivedMessages.stream().map(Component::getString).toList();
    }

    private static void pressKey(int key)
    {
        // Action 1 then 0 is a press followed by a release, as one tap.
        Minecraft.m_91087_().f_91068_.keyPress(key, 0, 1, 0);
        Minecraft.m_91087_().f_91068_.keyPress(key, 0, 0, 0);
    }

    private <T extends Entity> T spawn(EntityType<T> type)
    {
        T entity = type.m_20615_(alice.m_9236_());
        entity.m_6034_(alice.m_20185_() + 3, alice.m_20186_(), alice.m_20189_());
        alice.m_9236_().m_7967_(entity);
        return entity;
    }

    @Test
    void lethalHitDownsASurvivalPlayerInsteadOfKillingHim() throws Exception
    {
        start("");
        Zombie zombie = spawn(EntityType.f_20501_);
        zombie.m_6710_(alice);
        assertSame(alice, zombie.m_5448_());

        alice.m_6469_(alice.m_269291_().mobAttack(zombie), 1000.0F);

        assertTrue(alice.m_6084_());
        // Alice is alive at 8 health and downed instead of dead, and the attacking zombie drops
        // her as its target.
        assertEquals(8.0F, alice.m_21223_());
        assertTrue(state(alice).isDowned());
        assertTrue(alice.m_21023_(MobEffects.f_19591_));
        assertNull(zombie.m_5448_());
        assertTrue(chat(bob).contains("Alice was downed"));
        // These are the same 180 seconds that the timeout test waits out as 180 x 20 ticks.
        assertTrue(chat(bob).contains("180 seconds left to revive"));
        // The client keeps its own view: by UUID in PlayerDownedStates and on the client player's
        // capability.
        assertTrue(PlayerDownedStates.get(alice.m_20148_()).isDowned());
        assertTrue(state(Minecraft.m_91087_().f_91074_).isDowned());
    }

    @Test
    void playerDiesWithoutReviveAttemptsOrDuringTheDownCooldown() throws Exception
    {
        // With zero revive attempts, a lethal hit kills at once.
        start("[General]\nmax_revive_attempts = 0\n");
        lethalHit(alice);
        assertFalse(alice.m_6084_());
        assertFalse(state(alice).isDowned());

        // start restarts on the same folder with a new config; a downed time of 0 and a back-up
        // chance of 1.0 make Alice get up on the next tick.
        start("[General]\nrevive_on_max_downed_time_reached_chance = 1.0\n[Timings]\nmax_downed_time = 0\n");
        lethalHit(alice);
        tick(1);
        assertFalse(state(alice).isDowned());
        assertTrue(chat(bob).contains("Alice got back up after being downed"));
        tick(20);
        // Twenty ticks after getting up, a lethal hit still kills instead of downing her.
        lethalHit(alice);
        assertFalse(alice.m_6084_());
    }

    @Test
    void downedMessagesFollowTeamsAndGameRuleAndBadEffectEntriesAreSkipped() throws Exception
    {
        // Of the four entries, one has an unknown id and one has only two fields. The asserts
        // expect f_19596_ at amplifier 1 for 100 ticks, no f_19598_, and downing still working
        // despite the bad entries.
        start("[\"Customize Effects\"]\non_downed_effects = [\"Minecraft:Haste;100;0;1\", \"minecraft:speed;100;1;0\", \"minecraft:nope;1;0;1\", \"minecraft:haste;5\"]\n");
        ServerPlayer carol = host.connect("Carol");
        Scoreboard scoreboard = Scoreboard.of(host.server);
        PlayerTeam team = scoreboard.m_83492_("red");
        scoreboard.m_6546_("Alice", team);
        scoreboard.m_6546_("Bob", team);
        // Alice and Bob share team red, set to HIDE_FOR_OTHER_TEAMS, so Carol, on no team, does
        // not see Alice's message.
        team.m_83358_(Team.Visibility.HIDE_FOR_OTHER_TEAMS);

        lethalHit(alice);
        assertEquals(1, alice.m_21124_(MobEffects.f_19596_).m_19564_());
        assertEquals(100, alice.m_21124_(MobEffects.f_19596_).m_19557_());
        assertFalse(alice.m_21023_(MobEffects.f_19598_));
        assertTrue(chat(bob).contains("Alice was downed"));
        assertFalse(chat(carol).contains("Alice was downed"));

        // With game rule f_46142_ false, Carol's own downing message reaches her but not Bob.
        carol.m_9236_().m_46469_().m_46170_(GameRules.f_46142_).m_46246_(false, host.server);
        lethalHit(carol);
        assertTrue(chat(carol).contains("Carol was downed"));
        assertFalse(chat(bob).contains("Carol was downed"));
    }

    @Test
    void damageWhileDownedFollowsTheConfig() throws Exception
    {
        start("[Vulnerabilities]\ntake_fire_damage_while_downed = false\n[Abilities]\nprevent_all_damage_from_downed_player = true\n");
        lethalHit(alice);
        // Health is sampled after 20 downed ticks; every later check compares with it.
        tick(20);
        float health = alice.m_21223_();

        alice.m_6469_(alice.m_269291_().onFire(), 2.0F);
        alice.m_6469_(alice.m_269291_().generic(), 2.0F);
        // Fire is switched off by the config and the generic hit also leaves health unchanged,
        // while the fall below takes the full 2.
        assertEquals(health, alice.m_21223_());
        alice.m_6469_(alice.m_269291_().fall(), 2.0F);
        assertEquals(health - 2.0F, alice.m_21223_());

        bob.m_6469_(bob.m_269291_().playerAttack(alice), 5.0F);
        // Damage from the downed Alice is prevented entirely, so Bob keeps full health.
        assertEquals(bob.m_21233_(), bob.m_21223_());

        tick(20);
        alice.m_6469_(alice.m_269291_().fall(), 100.0F);
        // A large enough fall still kills a downed player.
        assertFalse(alice.m_6084_());
    }

    @Test
    void downedPlayerIsWarnedThenDiesWhenTheTimeRunsOut() throws Exception
    {
        start("");
        lethalHit(alice);
        // 3600 ticks is 180 seconds: the timer reaches 0 with two warnings sent and Alice still
        // alive, and death comes on the next tick.
        tick(180 * 20);
        assertEquals(0, state(alice).getDownedTimeRemaining());
        assertEquals(2, chat(bob).stream().filter(line -> line.contains("Alice is still downed.")).count());
        assertTrue(alice.m_6084_());

        tick(1);
        assertFalse(alice.m_6084_());
        assertTrue(chat(bob).contains("Alice was not revived in time"));
    }

    @Test
    void anotherPlayerRevivesTheDownedPlayer() throws Exception
    {
        // revival_by_other_chance 0.0 makes every counted attempt fail by chance.
        start("[General]\nmax_revive_attempts = 2\nrevival_by_other_chance = 0.0\n");
        lethalHit(alice);
        tick(30);

        // A main-hand interaction counts one failed attempt and gives Bob f_19612_.
        assertEquals(InteractionResult.CONSUME, bob.m_36157_(alice, InteractionHand.MAIN_HAND));
        assertTrue(state(alice).isDowned());
        assertEquals(1, state(alice).getReviveAttempts());
        assertTrue(bob.m_21023_(MobEffects.f_19612_));
        // An immediate second try is consumed but not counted.
        assertEquals(InteractionResult.CONSUME, bob.m_36157_(alice, InteractionHand.MAIN_HAND));
        assertEquals(1, state(alice).getReviveAttempts());
        tick(30);
        // After 30 ticks, an off-hand interaction is consumed yet still not counted.
        assertEquals(InteractionResult.CONSUME, bob.m_36157_(alice, InteractionHand.OFF_HAND));
        assertEquals(1, state(alice).getReviveAttempts());

        // The second counted main-hand attempt, at max_revive_attempts 2, revives Alice even with
        // chance 0.0. Bob's f_36079_ is 40 and he gets f_19605_, Alice gets f_19613_ for 360
        // ticks, and the client copy is cleared.
        bob.m_36157_(alice, InteractionHand.MAIN_HAND);
        assertFalse(state(alice).isDowned());
        assertEquals(40, bob.f_36079_);
        assertTrue(bob.m_21023_(MobEffects.f_19605_));
        assertEquals(360, alice.m_21124_(MobEffects.f_19613_).m_19557_());
        assertTrue(chat(bob).contains("Bob revived Alice"));
        assertFalse(PlayerDownedStates.get(alice.m_20148_()).isDowned());
    }

    @Test
    void selfReviveKeyFollowsTheLevelRules() throws Exception
    {
        start("[General]\nmax_revive_attempts = 2\nrevival_chance = 0.0\nmin_level_for_self_revive_attempt = 8\nlevel_cost_for_self_revive_attempt = 2\n");
        lethalHit(alice);
        tick(30);

        // At m_9174_(5), under min_level_for_self_revive_attempt 8, F7 counts no attempt.
        alice.m_9174_(5);
        pressKey(F7);
        assertEquals(0, state(alice).getReviveAttempts());

        // At 10 the attempt is counted and fails with revival_chance 0.0, and f_36078_ is then 8,
        // matching 10 less the level cost of 2.
        alice.m_9174_(10);
        pressKey(F7);
        assertTrue(state(alice).isDowned());
        assertEquals(1, state(alice).getReviveAttempts());
        assertEquals(8, alice.f_36078_);

        tick(30);
        // The second attempt reaches max_revive_attempts 2 and succeeds; f_36078_ falls again, 8 -
        // 2 = 6.
        pressKey(F7);
        assertFalse(state(alice).isDowned());
        assertEquals(6, alice.f_36078_);
        assertTrue(chat(bob).contains("Alice got back up after being downed"));
    }

    @Test
    void giveUpKeyKillsTheDownedPlayer() throws Exception
    {
        start("");
        pressKey(F8);
        assertTrue(alice.m_6084_());

        lethalHit(alice);
        pressKey(F8);
        assertFalse(alice.m_6084_());
        assertTrue(chat(bob).contains("Alice gave up"));
    }

    @Test
    void downedPlayerIsRestricted() throws Exception
    {
        start("[Abilities]\ncan_jump_while_downed = false\n");
        Zombie zombie = spawn(EntityType.f_20501_);
        Pig pig = spawn(EntityType.f_20510_);
        lethalHit(alice);
        tick(1);

        BlockPos pos = alice.m_20183_().m_7495_();
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(alice, InteractionHand.MAIN_HAND, pos,
            new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false))));
        // Alice's attack leaves the zombie at full health, and riding the pig fails.
        alice.m_5706_(zombie);
        assertEquals(zombie.m_21233_(), zombie.m_21223_());
        assertFalse(alice.m_20329_(pig));
        assertTrue(alice.m_36187_(alice.m_9236_(), pos, GameType.SURVIVAL));
        // With can_jump_while_downed false, a jump gives no upward motion, and the pose is
        // SWIMMING.
        alice.m_6135_();
        assertEquals(0.0D, alice.m_20184_().f_82480_);
        assertEquals(Pose.SWIMMING, alice.m_20089_());
        zombie.m_6710_(alice);
        assertNull(zombie.m_5448_());
        assertFalse(alice.canBeSeenAsEnemy());

        // In creative mode these limits are lifted: m_36187_ now returns false and a jump gives
        // the normal 0.42.
        alice.m_143403_(GameType.CREATIVE);
        assertFalse(alice.m_36187_(alice.m_9236_(), pos, GameType.CREATIVE));
        alice.m_6135_();
        assertEquals(0.42D, alice.m_20184_().f_82480_);
    }

    /** The player leaves and joins again from this client. */
    private ServerPlayer rejoin(ServerPlayer player)
    {
        // Removes the old ServerPlayer; connect makes a new one, so callers must keep the returned
        // player.
        host.server.getPlayerList().m_11286_(player);
        return host.connect(player.m_36316_().getName());
    }

    @Test
    void downedStateSurvivesRejoinAndOtherStatesReachTheJoiner() throws Exception
    {
        start("");
        ServerPlayer carol = host.connect("Carol");
        // Alice leaves first, so the client misses Carol's downing. Its copy stays not downed
        // until Alice rejoins and receives the current states.
        host.server.getPlayerList().m_11286_(alice);
        lethalHit(carol);
        assertFalse(PlayerDownedStates.get(carol.m_20148_()).isDowned());

        alice = host.connect("Alice");
        assertTrue(PlayerDownedStates.get(carol.m_20148_()).isDowned());

        lethalHit(alice);
        // A downed player who rejoins is still downed and alive.
        alice = rejoin(alice);
        assertTrue(state(alice).isDowned());
        assertTrue(alice.m_6084_());
    }

    @Test
    void giveUpOnJoinKillsADownedPlayerAndRespawnClearsTheState() throws Exception
    {
        start("[General]\nmax_revive_attempts = 3\ngive_up_on_join_world = true\n");
        lethalHit(alice);
        // With give_up_on_join_world true, rejoining while downed kills her.
        alice = rejoin(alice);
        assertFalse(alice.m_6084_());
        assertTrue(chat(bob).contains("Alice gave up"));

        ServerPlayer respawned = host.server.getPlayerList().respawn(alice, false);
        assertFalse(state(respawned).isDowned());
        // Respawning clears the downed state and keeps max_revive_attempts at the configured 3.
        assertEquals(3, state(respawned).getMaxReviveAttempts());
    }

    @Test
    void clientKeysOverlayTabListAndPauseMenuWork() throws Exception
    {
        // max_downed_time of 10 seconds gives 200 ticks.
        start("[General]\ngive_up_on_join_world = true\n[Timings]\nmax_downed_time = 10\n");
        Minecraft minecraft = Minecraft.m_91087_();
        assertEquals(F8, KeyMapping.get("key.raws_revival.key.skip_revival").getKey().m_84873_());
        assertEquals(F7, KeyMapping.get("key.raws_revival.key.self_revive").getKey().m_84873_());
        // The self_revive mapping is among the option key mappings in f_92059_.
        assertTrue(List.of(minecraft.f_91066_.f_92059_).contains(KeyMapping.get("key.raws_revival.key.self_revive")));
        bob.m_6021_(0.5, 1, 3.5);                    // downed in front of Alice, who looks south
        lethalHit(bob);
        host.server.tick();
        int left = PlayerDownedStates.get(bob.m_20148_()).getDownedTimeRemaining();
        minecraft.tick();
        // One client tick counts Bob's remaining time down by one on the client copy, and looking
        // at him makes him the hovered player.
        assertEquals(left - 1, PlayerDownedStates.get(bob.m_20148_()).getDownedTimeRemaining());
        assertEquals(bob.m_20148_(), DownedStateHud.hoveredPlayer.m_20148_());

        lethalHit(alice);
        assertEquals(200, state(minecraft.f_91074_).getDownedTimeRemaining());
        for (int i = 0; i < 120; i++) minecraft.tick();
        assertEquals(80, state(minecraft.f_91074_).getDownedTimeRemaining());   // the HUD's time bar: 80 of 200
        assertEquals(200, state(minecraft.f_91074_).getMaxDownedTime());
        GuiGraphics graphics = new GuiGraphics();
        minecraft.f_91065_.render(graphics, 0.0F);

        int[] icons = { 0 };
        // The override counts each textured draw the tab list makes instead of drawing it.
        minecraft.f_91065_.m_93088_().render(new GuiGraphics()
        {
            @Override
            public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int textureW, int textureH) { icons[0]++; }
        }, 427);
        assertEquals(2, icons[0]);                   // the downed icon beside Alice and Bob

        PauseScreen pause = new PauseScreen(true);
        minecraft.m_91152_(pause);
        pause.m_88315_(graphics, 0, 0, 0.0F);
        // The disconnect button on the pause screen gets this colour while Alice is downed.
        assertEquals(0xFFDC3232, pause.getDisconnectButton().getFGColor());
        minecraft.m_91152_(null);
    }
}
