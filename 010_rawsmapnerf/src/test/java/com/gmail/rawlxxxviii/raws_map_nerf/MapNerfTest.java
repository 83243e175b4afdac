/*
 * Checks the map nerf on a started client Host. The server's three icon settings are copied into
 * the client's IconServerSettings on join and on a level change. Map rendering leaves out the
 * player markers whose setting is off. The generated server config lists the three keys with their
 * defaults.
 */
package com.gmail.rawlxxxviii.raws_map_nerf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.gmail.rawlxxxviii.raws_map_nerf.client.IconServerSettings;
import com.gmail.rawlxxxviii.raws_map_nerf.config.ModServerConfig;

import host.Host;

import net.minecraft.client.gui.MapRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapDecoration;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MapNerfTest
{
    @TempDir
    Path run;

    @Test
    void joiningPlayersGetTheServerSettings()
    {
        Host host = Host.start(Dist.CLIENT, run);
        // These are set opposite to the expected values, so the asserts pass only if joining
        // overwrote them.
        IconServerSettings.isPlayerIconEnabled = false;
        IconServerSettings.isFarOutsidePlayerIconEnabled = true;
        ServerPlayer alice = host.connect("Alice");
        assertTrue(IconServerSettings.isPlayerIconEnabled);
        assertTrue(IconServerSettings.isOutsidePlayerIconEnabled);
        assertFalse(IconServerSettings.isFarOutsidePlayerIconEnabled);

        ModServerConfig.isOutsidePlayerIconEnabled.set(false);
        ModServerConfig.isFarOutsidePlayerIconEnabled.set(true);
        // The changed server values are expected to reach the client again when Alice is moved
        // with m_8999_ to the level keyed by Level.f_46429_.
        alice.m_8999_(host.server.m_129880_(Level.f_46429_), 0, 64, 0, 0, 0);
        assertFalse(IconServerSettings.isOutsidePlayerIconEnabled);
        assertTrue(IconServerSettings.isFarOutsidePlayerIconEnabled);
    }

    @Test
    void drawingAMapDropsTheMarkersWhoseSettingIsOff()
    {
        Host.start(Dist.CLIENT, run);
        List<MapDecoration> decorations = new ArrayList<>();
        // The first three types line up by index with the three settings; FRAME and RED_X depend
        // on no setting and are drawn on every pass.
        for (MapDecoration.Type type : List.of(MapDecoration.Type.PLAYER, MapDecoration.Type.PLAYER_OFF_MAP,
            MapDecoration.Type.PLAYER_OFF_LIMITS, MapDecoration.Type.FRAME, MapDecoration.Type.RED_X))
            decorations.add(new MapDecoration(type, (byte) 0, (byte) 0, (byte) 0, null));
        MapRenderer.MapInstance map = new MapRenderer.MapInstance(decorations);

        // Each pass turns exactly one setting off and expects only the decoration at that same
        // index to be gone. For off = 1, PLAYER_OFF_MAP is missing and the other four remain.
        for (int off = 0; off < 3; off++)
        {
            IconServerSettings.isPlayerIconEnabled = off != 0;
            IconServerSettings.isOutsidePlayerIconEnabled = off != 1;
            IconServerSettings.isFarOutsidePlayerIconEnabled = off != 2;
            map.render();
            List<MapDecoration> expected = new ArrayList<>(decorations);
            // remove(int) drops by position, not by value.
            expected.remove(off);
            assertEquals(expected, map.getDrawnDecorations());
        }
        // The loop left the far setting off, so turning it back on makes all three settings on and
        // every decoration drawn.
        IconServerSettings.isFarOutsidePlayerIconEnabled = true;
        map.render();
        assertEquals(decorations, map.getDrawnDecorations());
    }

    @Test
    void serverConfigHoldsTheThreeKeysWithTheirDefaults() throws IOException
    {
        Host.start(Dist.CLIENT, run);
        String toml = Files.readString(run.resolve("config/raws_map_nerf.toml"));
        assertTrue(toml.contains("is_player_icon_enabled = true"), toml);
        assertTrue(toml.contains("is_outside_player_icon_enabled = true"));
        assertTrue(toml.contains("is_far_outside_player_icon_enabled = false"));
    }
}
