/*
 * Runs the sleep mod end to end on an in-process host. Each test writes a server TOML, starts the
 * host with a player, places a bed and ticks through a skipped night with the sleep helper. It
 * then checks health, hunger, experience orbs, chat lines, what became of the bed, and the
 * sleep-position capability on server and client. start must run first, since it sets the host and
 * level fields that the other helpers read. The last test renders the in-bed screen's widget into
 * a recording GuiGraphics and checks its tooltips, quads and scissor box.
 */
package com.gmail.rawlxxxviii.raws_sleep_balance;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.gmail.rawlxxxviii.raws_sleep_balance.capability.sleep_positions.ISleepPositionsState;
import com.gmail.rawlxxxviii.raws_sleep_balance.capability.sleep_positions.SleepPositionsState;
import com.gmail.rawlxxxviii.raws_sleep_balance.client.screen.widget.ScreenEntityRenderWidget;
import com.gmail.rawlxxxviii.raws_sleep_balance.config.ClientConfig;
import com.gmail.rawlxxxviii.raws_sleep_balance.config.ServerConfig;

import host.Host;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.InBedChatScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SleepBalanceTest
{
    @TempDir
    Path run;

    Host host;
    ServerLevel level;

    /** Starts the host with these server config lines (TOML, with their sections). */
    private ServerPlayer start(String serverToml) throws Exception
    {
        // The config file is written before Host.start is given the run folder, so it is already
        // in place when the host starts.
        Path config = run.resolve("config");
        Files.createDirectories(config);
        Files.writeString(config.resolve("raws_sleep_balance-server.toml"), serverToml);
        host = Host.start(Dist.CLIENT, run);
        level = host.server.m_129783_();
        // Natural regeneration would heal and tire the sleeper while lying in bed.
        level.m_46469_().m_46170_(GameRules.f_46139_).m_46246_(false, host.server);
        // The name matters: later tests connect as Alice again to get this player's saved data
        // back.
        return host.connect("Alice");
    }

    /** Puts a bed at pos, lies down in it at night and ticks the server until the night is skipped. */
    private void sleep(ServerPlayer player, Block bed, BlockPos pos)
    {
        // The bed goes down and the time is set to 14000 before lying down. Chat is cleared so
        // that texts shows only this night's messages.
        level.m_46597_(pos, bed.m_49966_());
        level.m_8615_(14000);
        player.receivedMessages.clear();
        player.m_5802_(pos);
        // Capped at 200 ticks, so a sleep that never ends fails at the assertFalse below instead
        // of looping forever.
        for (int i = 0; i < 200 && player.m_5803_(); i++) host.server.tick();
        assertFalse(player.m_5803_());
        // Skipped to the next morning (and that tick's time went on).
        assertEquals(24001, level.m_46468_());
    }

    private int orbXp(BlockPos pos)
    {
        // Sums m_20801_ over the experience orbs in pos's box grown by 1 on every side, so a
        // reward split into several orbs is compared as one total.
        return level.m_45976_(ExperienceOrb.class, new AABB(pos).m_82400_(1)).stream().mapToInt(ExperienceOrb::m_20801_).sum();
    }

    private static ISleepPositionsState state(Player player)
    {
        // orElseThrow makes a missing capability fail the test at once instead of later with a
        // null.
        return player.getCapability(SleepPositionsState.INSTANCE).orElseThrow();
    }

    private static List<String> texts(Player player)
    {
        // Components are turned into plain strings so that whole message lists can be compared
        // with List.of.
        return player.receivedMessages.stream().map(Component::getString).toList();
    }

    @Test
    void wakeUpAfterSkippedNightHealsTiresRewardsAndTells() throws Exception
    {
        // A bed entry has semicolon-separated fields: id, lowest quality, highest quality, folding
        // flag and destroy chance, as the later tests read them.
        ServerPlayer player = start("[\"Bed comfort\"]\nbed_properties = [\"minecraft:red_bed;0.4;0.4;false;0.0\"]\n");
        player.m_21153_(4);
        BlockPos bed = new BlockPos(5, 64, 5);
        sleep(player, Blocks.RED_BED, bed);

        // First sleep here: familiarity 0, quality 0.4 * (1 - 0.75) = 0.1.
        assertEquals(4 + 2 + 0.1F * 38, player.m_21223_(), 1e-4);
        // 135 is the unfamiliar-area reward, the same value the client shows in its tooltip in the
        // last test.
        assertEquals(135, orbXp(bed));
        assertEquals(List.of("This place is unfamiliar to you.", "You slept badly."), texts(player));
        // 4 * (24 - 0.1 * 18) exhaustion is capped at (20 + 5 - 5) * 4 = 80: 5 saturation and 14 food are
        // used up, the last 4 stay as exhaustion; food never goes below the minimum of 5.
        for (int i = 0; i < 40; i++) host.server.tick();
        // After 40 ticks food ends at 20 - 14 = 6 and 4 exhaustion remains, as traced in the
        // comment above.
        assertEquals(6, player.m_36324_().m_38702_());
        assertEquals(4, player.m_36324_().m_150380_(), 1e-4);
    }

    @Test
    void unlistedBedUsesTheDefaultsAndAnOwnWakeUpIsIgnored() throws Exception
    {
        // The wildcard entry does not match minecraft:red_bed, and the malformed entry is dropped,
        // leaving one parsed entry. The red bed therefore takes the default range, fixed at 1.0,
        // and a penalty factor of 0 keeps its quality at 1 even on a first sleep.
        ServerPlayer player = start("[\"Bed comfort\"]\nbed_properties = [\"modx:*;0.0;0.0;false;1.0\", \"bad entry;1\"]\n"
            + "default_bed_quality_minimum = 1.0\ndefault_bed_quality_maximum = 1.0\n"
            + "[\"Sleep position familiarity\"]\nunfamiliar_penalty_factor = 0.0\n");
        assertEquals(1, state(player).getBedQualityList().size());
        player.m_21153_(1);
        BlockPos bed = new BlockPos(0, 64, 0);
        sleep(player, Blocks.RED_BED, bed);
        // With quality 1, health goes from 1 to the full 20.
        assertEquals(20, player.m_21223_(), 1e-4);
        assertEquals(List.of("This place is unfamiliar to you.", "You slept well."), texts(player));
        // This red bed is left standing, unlike the beds configured in the next test.
        assertTrue(level.m_8055_(bed).m_60713_(Blocks.RED_BED));

        // Leaving the bed by oneself (updateLevel true) changes nothing.
        player.m_21153_(1);
        player.receivedMessages.clear();
        player.m_5802_(bed);
        player.m_6145_(true, true);
        assertEquals(1, player.m_21223_(), 1e-4);
        assertTrue(player.receivedMessages.isEmpty());
        // Still only the position from the skipped night: the self-ended sleep added none.
        assertEquals(1, state(player).getSleepPositions().size());
    }

    @Test
    void bedIsDestroyedByItsChanceOrFoldedIntoTheInventory() throws Exception
    {
        // Both beds fold. Red has destroy chance 1.0 and blue 0.0, so each outcome is certain.
        ServerPlayer player = start("[\"Bed comfort\"]\nbed_properties = [\"minecraft:red_bed;0.5;0.5;true;1.0\", "
            + "\"minecraft:blue_bed;0.5;0.5;true;0.0\"]\n");
        BlockPos red = new BlockPos(0, 64, 0);
        sleep(player, Blocks.RED_BED, red);
        // Destroyed (even though folding): no block, no drop, nothing picked up.
        assertTrue(level.m_8055_(red).m_60795_());
        // The box is grown by 2 so that a bed item dropped beside the spot would be found.
        assertTrue(level.m_45976_(ItemEntity.class, new AABB(red).m_82400_(2)).isEmpty());
        assertEquals(0, player.m_150109_().m_18947_(Blocks.RED_BED.m_5456_()));

        BlockPos blue = new BlockPos(3, 64, 0);
        sleep(player, Blocks.BLUE_BED, blue);
        assertTrue(level.m_8055_(blue).m_60795_());
        // Exactly one blue bed is in the inventory, so the bed was folded in rather than dropped
        // as an item.
        assertEquals(1, player.m_150109_().m_18947_(Blocks.BLUE_BED.m_5456_()));
    }

    @Test
    void familiarityGrowsWithSleepsInTheSameArea() throws Exception
    {
        // The list keeps 3 positions, 2 sleeps give full familiarity, and positions within 10
        // blocks count as one area.
        ServerPlayer player = start("[\"Sleep position familiarity\"]\nfamiliar_sleep_positions_list_size = 3\n"
            + "minimum_sleep_times_at_position_for_max_familiarity = 2\nfamiliar_area_radius = 10.0\n");
        BlockPos a1 = new BlockPos(0, 64, 0), a2 = new BlockPos(2, 64, 0), a3 = new BlockPos(0, 64, 3), b = new BlockPos(100, 64, 0);
        sleep(player, Blocks.RED_BED, a1);
        assertEquals(135, orbXp(a1));
        sleep(player, Blocks.RED_BED, a2);
        // a2 is 2 blocks from a1, with one of the two sleeps needed, so 3 + (135 - 3) * 0.5 = 69,
        // halfway between the familiar 3 and the unfamiliar 135.
        assertEquals(69, orbXp(a2));
        sleep(player, Blocks.RED_BED, a3);
        // a3 is 3 blocks from a1 and has two earlier sleeps in range, so it reaches full
        // familiarity and the familiar reward of 3.
        assertEquals(3, orbXp(a3));
        assertTrue(texts(player).contains("You feel at home here."));
        sleep(player, Blocks.RED_BED, b);
        // b is 100 blocks away, outside the radius of 10, so the reward is back to 135.
        assertEquals(135, orbXp(b));
        assertTrue(texts(player).contains("This place is unfamiliar to you."));
        // Newest first, trimmed to the list size.
        assertEquals(List.of(b, a3, a2), state(player).getSleepPositions());
    }

    @Test
    void positionsArePerPlayerSavedClonedAndSyncedToTheClient() throws Exception
    {
        // An empty config leaves every setting at its default, which the client checks below read
        // as list size 100, three bed entries and 135 XP.
        ServerPlayer alice = start("");
        ServerPlayer bob = host.connect("Bob");
        // The host's client player. Its capability copy is what the sync packets fill.
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        // Full sync on join: the client copy has the server's settings.
        assertEquals(100, state(client).getFamiliarSleepPositionsListSize());
        assertEquals(3, state(client).getBedQualityList().size());
        assertEquals(135, state(client).getXpRewardForSleepingInUnFamiliarArea());

        for (int x = 0; x < 2; x++)
        {
            // Bob lies down in the same spot before each of Alice's nights. His list ends up with
            // that spot twice and stays separate from Alice's.
            bob.m_5802_(new BlockPos(9, 64, 9));
            sleep(alice, Blocks.RED_BED, new BlockPos(x, 64, 0));
        }
        List<BlockPos> positions = List.of(new BlockPos(1, 64, 0), new BlockPos(0, 64, 0));
        assertEquals(positions, state(alice).getSleepPositions());
        // The client copy matches the server, newest first, after each added position is synced.
        assertEquals(positions, state(client).getSleepPositions());
        assertEquals(List.of(new BlockPos(9, 64, 9), new BlockPos(9, 64, 9)), state(bob).getSleepPositions());

        // Kept by the respawned player, whose joining the level syncs in full; saved on leaving, loaded on joining.
        ServerPlayer respawned = host.server.getPlayerList().respawn(alice, false);
        assertEquals(positions, state(respawned).getSleepPositions());
        assertEquals(positions, state(Minecraft.m_91087_().f_91074_).getSleepPositions());
        host.server.getPlayerList().m_11286_(respawned);
        // Connecting as Alice again loads what was saved when the respawned player left.
        assertEquals(positions, state(host.connect("Alice")).getSleepPositions());
    }

    @Test
    void aShorterListSizeKeepsTheNewestPositionsOnBothSides() throws Exception
    {
        ServerPlayer player = start("");
        for (int x = 0; x < 3; x++) sleep(player, Blocks.RED_BED, new BlockPos(x, 64, 0));
        // The list size shrinks after three positions are stored, while the player is still
        // online.
        ServerConfig.familiarSleepPositionsListSize.set(2);
        // Saved with three positions, loaded and joining again: the new size comes with the full sync.
        host.server.getPlayerList().m_11286_(player);
        ServerPlayer loaded = host.connect("Alice");
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        // One more sleep leaves 4 candidates trimmed to 2, newest first. The client matches
        // because the new size came with the full sync on joining.
        sleep(loaded, Blocks.RED_BED, new BlockPos(3, 64, 0));
        List<BlockPos> newest = List.of(new BlockPos(3, 64, 0), new BlockPos(2, 64, 0));
        assertEquals(newest, state(loaded).getSleepPositions());
        assertEquals(newest, state(client).getSleepPositions());
    }

    /** Records the tooltips and the textured quads the widget draws. */
    static class Recorder extends GuiGraphics
    {
        final List<String> tooltips = new ArrayList<>();
        /**
         * Each entry is x, y, u, v, with u and v cast to int. Texture, width and height are not
         * kept.
         */
        final List<int[]> blits = new ArrayList<>();
        /**
         * Entries are minX, minY, maxX, maxY in call order, and the test reads only the first.
         */
        final List<int[]> scissors = new ArrayList<>();

        @Override
        public void m_280588_(int minX, int minY, int maxX, int maxY)
        {
            scissors.add(new int[] { minX, minY, maxX, maxY });
        }

        @Override
        public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight)
        {
            blits.add(new int[] { x, y, (int) u, (int) v });
        }

        @Override
        public void m_280666_(Font font, List<Component> lines, int mouseX, int mouseY)
        {
            lines.forEach(line -> tooltips.add(line.getString()));
        }
    }

    /**
     * Opens a new InBedChatScreen on each call and requires exactly one ScreenEntityRenderWidget
     * among its renderables. It renders that widget once into a fresh Recorder with the given
     * mouse position.
     */
    private Recorder renderBedScreen(int mouseX, int mouseY)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91152_(new InBedChatScreen());
        Recorder recorder = new Recorder();
        List<Renderable> widgets = minecraft.f_91080_.getRenderables().stream().filter(r -> r instanceof ScreenEntityRenderWidget).toList();
        assertEquals(1, widgets.size());
        widgets.get(0).m_88315_(recorder, mouseX, mouseY, 0);
        return recorder;
    }

    @Test
    void bedScreenShowsTheSyncedBedAndArea() throws Exception
    {
        // Quality runs from 0.25 to 0.75, the bed folds, and the destroy chance of 0.02 is shown
        // as 1 in 50.
        ServerPlayer player = start("[\"Bed comfort\"]\nbed_properties = [\"minecraft:red_bed;0.25;0.75;true;0.02\"]\n");
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        BlockPos bed = new BlockPos(0, 64, 0);
        sleep(player, Blocks.RED_BED, bed);
        // The folded bed is put down again the next night; the client sees it and lies in it.
        level.m_46597_(bed, Blocks.RED_BED.m_49966_());
        client.m_5802_(bed);

        // Icons start at (9, 37): folding first, then the destroy chance below it.
        Recorder folding = renderBedScreen(10, 38);
        assertEquals(List.of("Folding bed: picked up after sleeping"), folding.tooltips);
        Recorder destroy = renderBedScreen(10, 52);
        assertEquals(List.of("This bed may break after sleeping: 1 in 50"), destroy.tooltips);
        // Familiarity 1 of 10 sleeps: the pin (u 0, v 5) sits at 23 + round(177 * 0.9).
        assertTrue(destroy.blits.stream().anyMatch(b -> b[0] == 23 + 159 && b[2] == 0 && b[3] == 5));
        // Comfort 0.25..0.75 of the quality bar's 180 inner pixels (bar at x 24, y 26).
        assertArrayEquals(new int[] { 25 + 45, 27, 25 + 45 + 90, 30 }, destroy.scissors.get(0));
        Recorder area = renderBedScreen(30, 14);
        // Only the last tooltip line shown at (30, 14) is checked.
        assertEquals("Familiar area: 3 xp, unfamiliar area: 135 xp", area.tooltips.get(area.tooltips.size() - 1));

        ClientConfig.enable_sleep_screen_gui.set(false);
        Recorder hidden = renderBedScreen(10, 38);
        // With the client option off, the widget is still found but draws nothing and shows no
        // tooltip.
        assertTrue(hidden.tooltips.isEmpty() && hidden.blits.isEmpty());
    }
}
