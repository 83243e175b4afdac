// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.sounds;

public enum SoundSource
{
    MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE
}
