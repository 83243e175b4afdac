/*
 * Exercises the max health mod through a client Host: the raws_max_health_modify command family,
 * the JSON file that keeps per-player amounts, the attribute modifier added on join and respawn,
 * spawn health percentages, and steeper fall damage. Before each test the JSON and server toml are
 * deleted and a fresh host is started, so defaults apply even though the run folder is shared.
 * Expected numbers use a base of 20 plus the configured extra of 40, unless a command or config
 * changes the amount.
 */
package com.gmail.rawlxxxviii.raws_max_health_modify;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.gmail.rawlxxxviii.raws_max_health_modify.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_max_health_modify.event.ForgeEvents;

import host.Host;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MaxHealthModifyTest
{
    // The part fixes the JSON path from the game folder once per JVM, so all tests share one run folder.
    @TempDir
    static Path run;

    Host host;
    Path json;

    /**
     * Both files are removed before Host.start so no entry or setting from an earlier test is read
     * back.
     */
    @BeforeEach
    void start() throws IOException
    {
        json = run.resolve("custom_extra_player_health.json");
        Files.deleteIfExists(json);
        Files.deleteIfExists(run.resolve("config/raws_max_health_modify-server.toml"));
        host = Host.start(Dist.CLIENT, run);
    }

    private List<String> run(String command)
    {
        return host.server.runCommand(command);
    }

    private ServerPlayer respawn(ServerPlayer player, boolean endConquered)
    {
        return host.server.getPlayerList().respawn(player, endConquered);
    }

    @Test
    void setStoresTheAmountAndReappliesItToOnlineTargets() throws IOException
    {
        ServerPlayer alice = host.connect("Alice");
        // 20 base plus the default extra of 40.
        assertEquals(60.0F, alice.m_21233_());
        assertEquals(List.of("Set extra HP for Alice to 10.0"), run("raws_max_health_modify set Alice 10"));
        // A stored amount replaces the configured 40: 20 + 10 = 30.
        assertEquals(30.0F, alice.m_21233_());
        assertEquals(30.0F, alice.m_21223_(), "health is brought down to the new max");
        assertTrue(Files.readString(json).contains(alice.m_20148_().toString()));
        run("raws_max_health_modify set Alice 50");
        // 20 + 50 = 70.
        assertEquals(70.0F, alice.m_21233_());
        assertEquals(30.0F, alice.m_21223_(), "raising the max leaves health as it was");
        // The command argument is capped at 1000.0, so 1000.5 is rejected and the max stays 70.
        assertTrue(run("raws_max_health_modify set Alice 1000.5").get(0).startsWith("Double must not be more than 1000.0"));
        assertEquals(70.0F, alice.m_21233_());
    }

    @Test
    void removeFallsBackToTheConfiguredAmount()
    {
        ServerPlayer alice = host.connect("Alice");
        run("raws_max_health_modify set Alice 10");
        assertEquals(List.of("Removed custom HP for Alice"), run("raws_max_health_modify remove Alice"));
        // With the entry gone, the configured 40 applies again: 60.
        assertEquals(60.0F, alice.m_21233_());
        assertEquals(List.of("Alice has no custom HP configured"), run("raws_max_health_modify remove Alice"));
        assertEquals("That player does not exist", run("raws_max_health_modify remove Nobody").get(0));
    }

    @Test
    void listShowsTheEntriesAndNeedsPermissionLevelTwo()
    {
        ServerPlayer alice = host.connect("Alice");
        host.connect("Bob");
        assertEquals(List.of("No custom HP entries configured."), run("raws_max_health_modify list"));
        run("raws_max_health_modify set Alice 4");
        // Negative amounts are accepted and listed with their sign; a header plus two entries
        // makes three lines.
        run("raws_max_health_modify set Bob -2");
        List<String> list = run("raws_max_health_modify list");
        assertEquals("Custom HP entries:", list.get(0));
        assertTrue(list.containsAll(List.of("- Alice: +4.0 HP", "- Bob: -2.0 HP")) && list.size() == 3, list.toString());

        // At permission level 1 every subcommand is reported as unknown, so none ran and the max
        // stays 20 + 4 = 24; at level 2, set works.
        for (String command : List.of("list", "set Alice 7", "remove Alice"))
            assertTrue(host.server.runCommand("raws_max_health_modify " + command, alice, 1).get(0).startsWith("Unknown or incomplete command"));
        assertEquals(24.0F, alice.m_21233_());
        assertEquals(List.of("Set extra HP for Alice to 7.0"), host.server.runCommand("raws_max_health_modify set Alice 7", alice, 2));
    }

    @Test
    void entriesSurviveARestart() throws IOException
    {
        host.connect("Alice");
        run("raws_max_health_modify set Alice 10");
        // Between the two starts the file is edited by hand; a value out of range is pulled into range.
        Files.writeString(json, Files.readString(json).replace("10.0", "5000.0"));
        // Restarting on the same folder reloads the edited file, and the list shows Alice's 5000.0
        // held at 1000.0.
        host = Host.start(Dist.CLIENT, run);
        ServerPlayer bob = host.connect("Bob");
        run("raws_max_health_modify set Bob 5");
        List<String> list = run("raws_max_health_modify list");
        assertTrue(list.containsAll(List.of("- Alice: +1000.0 HP", "- Bob: +5.0 HP")), list.toString());
        String text = Files.readString(json);
        // After Bob's set, the rewritten file still holds Alice's entry and now also Bob's UUID.
        assertTrue(text.contains("Alice") && text.contains(bob.m_20148_().toString()));
    }

    @Test
    void oneModifierOnJoinAndRespawnReplacedWhenTheAmountChanges()
    {
        ServerPlayer alice = host.connect("Alice");
        // The modifier is looked up by the fixed ForgeEvents.ADD_MAX_HEALTH_MODIFIER_UUID; it adds
        // the configured 40.
        AttributeModifier modifier = alice.m_21051_(Attributes.f_22276_).m_22111_(ForgeEvents.ADD_MAX_HEALTH_MODIFIER_UUID);
        assertEquals(AttributeModifier.Operation.ADDITION, modifier.m_22217_());
        assertEquals(40.0, modifier.m_22218_());
        ServerConfig.extraPlayerHealth.set(10.0);
        // A normal respawn applies the new amount of 10: a single modifier and 20 + 10 = 30.
        ServerPlayer respawned = respawn(alice, false);
        assertEquals(1, respawned.m_21051_(Attributes.f_22276_).m_22122_().size());
        assertEquals(30.0F, respawned.m_21233_());
        // Back from the End the player keeps his modifiers: the changed amount replaces the old one, no stacking.
        ServerConfig.extraPlayerHealth.set(20.0);
        // Leaving the End passes true; the result is still one modifier, now 20 + 20 = 40.
        ServerPlayer back = respawn(respawned, true);
        assertEquals(1, back.m_21051_(Attributes.f_22276_).m_22122_().size());
        assertEquals(40.0F, back.m_21233_());
    }

    @Test
    void spawnHealthOnFirstJoinRespawnAndLeavingTheEnd() throws IOException
    {
        // The file is written after the BeforeEach start, then the host restarts so the file is
        // read: the first join gets 60 x 0.5 = 30.
        Files.writeString(run.resolve("config/raws_max_health_modify-server.toml"), "[\"Spawn health\"]\nfirst_time_spawn_health_percentage = 0.5\n");
        host = Host.start(Dist.CLIENT, run);
        ServerPlayer alice = host.connect("Alice");
        assertEquals(30.0F, alice.m_21223_());
        alice.m_21153_(33.0F);
        // Removing Alice from the player list and connecting again gives a new ServerPlayer, so
        // alice is reassigned.
        host.server.getPlayerList().m_11286_(alice);
        alice = host.connect("Alice");
        assertEquals(33.0F, alice.m_21223_(), "joining again is not a first join");
        alice.m_8999_(host.server.m_129880_(net.minecraft.world.level.Level.f_46429_), 0, 64, 0, 0, 0);
        assertEquals(33.0F, alice.m_21223_(), "joining another level is not a first join");
        alice = respawn(alice, true);
        assertEquals(33.0F, alice.m_21223_(), "leaving the End keeps the health");
        alice.m_21153_(0.5F);
        alice = respawn(alice, true);
        assertEquals(1.0F, alice.m_21223_(), "at least 1 after leaving the End");
        assertEquals(24.0F, respawn(alice, false).m_21223_(), "60 x respawn_health_percentage 0.4");
        // Only Alice is online, so the @a selector yields a single confirmation line.
        assertEquals(List.of("Set extra HP for Alice to 0.0"), run("raws_max_health_modify set @a 0"));
    }

    @Test
    void fallDamagePastThreeBlocksIsSteeper()
    {
        ServerPlayer alice = host.connect("Alice");
        alice.m_142535_(7.0F, 1.0F, alice.m_269291_().fall());
        // (7-3)^1.25 + 3 = 8.66 blocks, multiplier 1.5: ceil(5.66 x 1.5) = 9 damage instead of vanilla's 4.
        assertEquals(51.0F, alice.m_21223_());
        // At exactly 3 blocks the curve gives (3-3)^1.25 + 3 = 3, which is nothing past the safe
        // distance, so health stays 51.
        alice.m_142535_(3.0F, 1.0F, alice.m_269291_().fall());
        assertEquals(51.0F, alice.m_21223_());
    }
}
