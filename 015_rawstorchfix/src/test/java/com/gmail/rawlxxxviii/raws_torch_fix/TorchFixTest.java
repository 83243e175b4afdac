/*
 * Tests the torch mod on an in-process host. It checks that vanilla torch blocks and the torch
 * item are replaced and take the configured light level. It checks that one random tick burns a
 * torch out under the dry or the rain setting, with their particles and sounds, and which items a
 * burnt-out torch drops. It also checks that the light-level packet updates the client config and
 * its file. Burn and drop settings are set directly on ServerConfig between steps, while the light
 * level goes through the file and a second Host.start.
 */
package com.gmail.rawlxxxviii.raws_torch_fix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.gmail.rawlxxxviii.raws_torch_fix.blocks.CustomTorchBlock;
import com.gmail.rawlxxxviii.raws_torch_fix.blocks.CustomWallTorchBlock;
import com.gmail.rawlxxxviii.raws_torch_fix.config.CommonConfig;
import com.gmail.rawlxxxviii.raws_torch_fix.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_torch_fix.items.CustomTorchItem;
import com.gmail.rawlxxxviii.raws_torch_fix.network.PacketHandler;
import com.gmail.rawlxxxviii.raws_torch_fix.network.packet.SyncTorchlightLevel_S2CPacket;

import host.Host;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TorchFixTest
{
    @TempDir
    Path run;

    /**
     * Every helper places its torch at this one spot, so each call overwrites the previous one.
     */
    static final BlockPos POS = new BlockPos(0, 64, 0);

    /** A level that keeps what the part asks it to show (particles) and play (sounds). */
    static class WatchedLevel extends ServerLevel
    {
        /**
         * Particles and sounds share one list in call order, so their order can be compared.
         */
        final List<Object> shown = new ArrayList<>();

        WatchedLevel(MinecraftServer server)
        {
            super(server, Level.f_46428_);
        }

        @Override
        public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed)
        {
            shown.add(particle);
            // Returns 0 after recording; nothing is sent.
            return 0;
        }

        @Override
        public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch)
        {
            shown.add(sound);
        }
    }

    /** Places the block at POS and gives it one random tick; true when it burnt out. */
    private static boolean burnsOut(ServerLevel level, Block torch)
    {
        level.m_46597_(POS, torch.m_49966_());
        // The state is read back after placing, so the tick runs on the placed default state with
        // the level's own random source.
        level.m_8055_(POS).m_222972_(level, POS, level.f_46441_);
        return level.m_46859_(POS);
    }

    @Test
    void vanillaTorchesAreReplacedWithTheConfiguredLight() throws IOException
    {
        Host.start(Dist.CLIENT, run);
        // The vanilla field and the registry entry are the same object, so every lookup gets the
        // replacement.
        assertSame(Blocks.f_50081_, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft:torch")));
        assertInstanceOf(CustomTorchBlock.class, Blocks.f_50081_);
        assertInstanceOf(CustomWallTorchBlock.class, Blocks.f_50082_);
        assertInstanceOf(CustomTorchItem.class, Items.f_42000_);
        assertSame(Items.f_42000_, ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:torch")));
        assertSame(Items.f_42000_, Blocks.f_50082_.m_5456_());
        // 9 is the light level before any config value is written.
        assertEquals(9, Blocks.f_50081_.m_49966_().m_60791_());

        // The new value shows only after a second Host.start, because the blocks take it when they
        // are built.
        Files.writeString(run.resolve("config/raws_torch_fix-common.toml"), "[\"Torch Light Settings\"]\ntorch_light_level = 12\n");
        Host.start(Dist.CLIENT, run);
        assertEquals(12, Blocks.f_50081_.m_49966_().m_60791_());
        assertEquals(12, Blocks.f_50082_.m_49966_().m_60791_());
    }

    @Test
    void randomTickBurnsOutAtTheDryOrRainChance()
    {
        Host host = Host.start(Dist.CLIENT, run);
        WatchedLevel level = new WatchedLevel(host.server);
        // Dry time is 1 minute and rain time 0. The assertions show that 1 burns the torch out on
        // this single tick and that 0 means never in the rain.
        ServerConfig.torchDestroyTimeInMinutes.set(1);
        ServerConfig.torchInRainDestroyTimeInMinutes.set(0);
        assertTrue(burnsOut(level, Blocks.f_50081_));
        assertTrue(burnsOut(level, Blocks.f_50082_));
        // The first two entries come from the first burnout: one particle and one sound for a dry
        // burnout.
        assertEquals(List.of(ParticleTypes.f_123777_, SoundEvents.f_12630_), level.shown.subList(0, 2));

        level.m_8606_(0, 6000, true, false);
        // The level now counts as raining, so the rain setting of 0 applies and no torch burns out
        // in 50 tries.
        for (int i = 0; i < 50; i++) assertTrue(!burnsOut(level, Blocks.f_50081_), "rain timing (never) in the rain");
        // A stone block above POS roofs the torch, and a roofed torch keeps the dry timing even in
        // the rain.
        level.m_46597_(POS.m_7494_(), Blocks.STONE.m_49966_());
        assertTrue(burnsOut(level, Blocks.f_50081_), "a roofed torch keeps the dry timing");
        level.m_7471_(POS.m_7494_(), false);
        // With the roof gone, a snowing biome still uses the dry timing.
        level.setBiome(new Biome(Biome.Precipitation.SNOW, 0.0F));
        assertTrue(burnsOut(level, Blocks.f_50081_), "snow is not rain");

        level.setBiome(Biome.PLAINS);
        ServerConfig.torchDestroyTimeInMinutes.set(0);
        ServerConfig.torchInRainDestroyTimeInMinutes.set(1);
        level.shown.clear();
        assertTrue(burnsOut(level, Blocks.f_50081_));
        // A rain burnout shows a different particle and sound from the dry one above.
        assertEquals(List.of(ParticleTypes.f_123762_, SoundEvents.f_11937_), level.shown);
        level.m_8606_(6000, 0, false, false);
        // Out of the rain, the dry setting of 0 applies, so no burnout happens in 50 tries.
        for (int i = 0; i < 50; i++) assertTrue(!burnsOut(level, Blocks.f_50081_), "dry timing (never) out of the rain");
    }

    /**
     * Burns out one torch, collects the item of every item entity in the level and removes those
     * entities, so the next call sees only its own drops.
     */
    private static List<Item> drops(ServerLevel level)
    {
        assertTrue(burnsOut(level, Blocks.f_50081_));
        List<Item> items = new ArrayList<>();
        for (Entity entity : level.allEntities())
            if (entity instanceof ItemEntity item)
            {
                items.add(item.m_32055_().m_41720_());
                item.m_146870_();
            }
        return items;
    }

    @Test
    void burnoutDropsATorchOrElseCoalAndStickAtTheirChances()
    {
        ServerLevel level = Host.start(Dist.CLIENT, run).server.m_129783_();
        ServerConfig.torchDestroyTimeInMinutes.set(1);
        ServerConfig.dropTorchOnDestroyChance.set(1.0);
        ServerConfig.dropCoalOnDestroyChance.set(1.0);
        ServerConfig.dropStickOnDestroyChance.set(1.0);
        // All chances are 1.0, yet only the torch drops, so a torch drop takes the place of coal
        // and stick.
        assertEquals(List.of(Items.f_42000_), drops(level));
        ServerConfig.dropTorchOnDestroyChance.set(0.0);
        ServerConfig.dropStickOnDestroyChance.set(0.0);
        // With torch and stick off, only coal drops.
        assertEquals(List.of(Items.f_42413_), drops(level));
        ServerConfig.dropCoalOnDestroyChance.set(0.0);
        ServerConfig.dropStickOnDestroyChance.set(1.0);
        // With coal off and stick on, only the stick drops.
        assertEquals(List.of(Items.f_42398_), drops(level));
    }

    @Test
    void joiningPlayersGetTheServerLightLevel() throws IOException
    {
        Host host = Host.start(Dist.CLIENT, run);
        ServerPlayer alice = host.connect("Alice");
        List<?> chat = Minecraft.m_91087_().f_91074_.receivedMessages;
        // The joining server's level matches the client's 9, so nothing appears in chat.
        assertEquals(List.of(), chat, "the same value changes nothing");
        assertEquals(9, CommonConfig.torchlightLevel.get());

        // A server with another light level sends its own on join.
        PacketHandler.sendToPlayer(new SyncTorchlightLevel_S2CPacket(12), alice);
        assertEquals(12, CommonConfig.torchlightLevel.get());
        assertTrue(Files.readString(run.resolve("config/raws_torch_fix-common.toml")).contains("torch_light_level = 12"));
        // There are now five chat lines. Only the last, the restart request, is checked.
        assertEquals(5, chat.size());
        assertEquals("Please restart the game, to get the correct visuals.", ((net.minecraft.network.chat.Component) chat.get(4)).getString());
    }
}
