/*
 * Handles a random tick at a torch position on the server. It decides by chance, scaled by a
 * configured lifetime, whether to remove the block there. On removal it emits the configured
 * particles and sound and rolls for item drops. randomTickTorchBlockPos is the entry point, and it
 * calls the three private helpers only after a removal. When the position passes the rain check,
 * the rain-specific config values replace the normal ones.
 */
package com.gmail.rawlxxxviii.raws_torch_fix.util;

import com.gmail.rawlxxxviii.raws_torch_fix.config.ServerConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.biome.Biome;

import org.jetbrains.annotations.Nullable;

public class LevelUtil
{
    public static void randomTickTorchBlockPos(ServerLevel serverLevel, BlockPos blockPos)
    {
        // All three checks must hold. The && chain stops at the first false one, so the biome
        // lookup runs only when the first two pass.
        boolean isInRain = serverLevel.m_45527_(blockPos) &&
                serverLevel.m_46471_() &&
                serverLevel.m_204166_(blockPos).m_203334_().m_264600_(blockPos) == Biome.Precipitation.RAIN;

        // The chance per tick is the reciprocal of the configured minutes, so 4 minutes gives
        // 0.25. Zero or negative minutes give 0, and since Math.random() is never negative, the
        // test below then never succeeds and nothing is removed.
        float tickChance = isInRain ?
                MathUtil.getTickChance(ServerConfig.torchInRainDestroyTimeInMinutes.get()) :
                MathUtil.getTickChance(ServerConfig.torchDestroyTimeInMinutes.get());

        if (tickChance > Math.random())
        {
            // The block is removed before any effects or drops, and all of them then reuse the
            // same position.
            serverLevel.m_7471_(blockPos, true);
            createParticle(isInRain ? ServerConfig.createParticlesOnTorchDestroyInRain.get() : ServerConfig.createParticlesOnTorchDestroy.get(), serverLevel, blockPos);
            playSound(isInRain ? ServerConfig.playSoundOnTorchDestroyInRain.get() : ServerConfig.playSoundOnTorchDestroy.get(), serverLevel, blockPos);

            // The torch drop excludes the coal and stick rolls. The coal and stick rolls are
            // independent, so at chance 0.5 both items drop one time in four.
            if (ServerConfig.dropTorchOnDestroyChance.get() > Math.random())
            {
                dropItem(Items.f_42000_, serverLevel, blockPos);
            }
            else
            {
                if (ServerConfig.dropCoalOnDestroyChance.get() > Math.random())
                {
                    dropItem(Items.f_42413_, serverLevel, blockPos);
                }

                if (ServerConfig.dropStickOnDestroyChance.get() > Math.random())
                {
                    dropItem(Items.f_42398_, serverLevel, blockPos);
                }
            }
        }
    }

    private static void dropItem(ItemLike item, ServerLevel serverLevel, BlockPos blockPos)
    {
        ItemStack itemStack = new ItemStack(item);

        // The entity spawns at the block's integer corner coordinates, not at its centre, unlike
        // the particle position computed below.
        ItemEntity itemEntity = new ItemEntity(serverLevel, blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_(), itemStack);
        itemEntity.m_32060_();

        serverLevel.m_7967_(itemEntity);
    }

    /**
     * The config value selects one of three particle sets. Any other value, such as 0, matches no
     * case and emits nothing.
     */
    private static void createParticle(int particleConfigValue, ServerLevel serverLevel, BlockPos blockPos)
    {
        // These offsets centre the emitter horizontally and place it three quarters up the block,
        // so block (10, 64, -3) gives (10.5, 64.75, -2.5).
        double x = blockPos.m_123341_() + 0.5D;
        double y = blockPos.m_123342_() + 0.75D;
        double z = blockPos.m_123343_() + 0.5D;

        switch (particleConfigValue)
        {
            case 1 -> {
                serverLevel.m_8767_(ParticleTypes.f_123762_, x, y, z, 15, 0.1f, 0.1f, 0.1f, 0.03f);
            }
            case 2 -> {
                serverLevel.m_8767_(ParticleTypes.f_123755_, x, y, z, 6, 0.05f, 0.1f, 0.05f, 0.01f);
            }
            case 3 -> {
                serverLevel.m_8767_(ParticleTypes.f_123777_, x, y, z, 3, 0.3f, 0.1f, 0.3f, 0.02f);
            }
        }
    }

    private static void playSound(int configValue, ServerLevel serverLevel, BlockPos blockPos)
    {
        // The config maps the int to a sound. A null result means no sound is configured, so the
        // method returns before playing anything.
        @Nullable SoundEvent soundEvent = ServerConfig.getPlaySoundOnTorchDestroyFromConfigValue(configValue);

        if (soundEvent == null) return;

        // Both trailing floats are fixed at 0.15 and 1.8. Only the choice of sound comes from
        // config.
        serverLevel.m_6263_(
                null,
                blockPos.m_123341_(),
                blockPos.m_123342_(),
                blockPos.m_123343_(),
                soundEvent,
                SoundSource.BLOCKS,
                0.15f,
                1.8f
        );
    }
}
