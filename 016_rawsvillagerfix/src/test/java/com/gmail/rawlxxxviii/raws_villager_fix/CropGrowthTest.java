/*
 * Tests the crop growth limiter. It writes a growth percentage to the server config, starts the
 * host, posts 200 Pre crop-growth events for wheat at the origin and counts how many come back
 * denied. Each call to denied writes the file before Host.start, so each start reads its own
 * percentage.
 */
package com.gmail.rawlxxxviii.raws_villager_fix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import host.Host;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CropGrowthTest
{
    @TempDir
    Path run;

    private int denied(String percentage) throws Exception
    {
        Path config = run.resolve("config/raws_villager_fix-server.toml");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "[\"Crop growth limiter\"]\ncrop_growth_speed_percentage = " + percentage + "\n");
        Host host = Host.start(Dist.CLIENT, run);
        int denied = 0;
        for (int i = 0; i < 200; i++)
        {
            BlockEvent.CropGrowEvent.Pre event = new BlockEvent.CropGrowEvent.Pre(host.server.m_129783_(), BlockPos.f_121853_, Blocks.WHEAT.m_49966_());
            MinecraftForge.EVENT_BUS.post(event);
            // Any result other than DENY, the default included, counts as allowed.
            if (event.getResult() == Event.Result.DENY) denied++;
        }
        return denied;
    }

    @Test
    void cropGrowthIsDeniedAtZeroAndNeverAtOne() throws Exception
    {
        // 0.0 denies all 200 events and 1.0 denies none.
        assertEquals(200, denied("0.0"));
        assertEquals(0, denied("1.0"));
        // The test wrote only the limiter key, so villager_grow_up_time = 72000 was added to the
        // file by the host.
        assertTrue(Files.readString(run.resolve("config/raws_villager_fix-server.toml")).contains("villager_grow_up_time = 72000"));
    }
}
