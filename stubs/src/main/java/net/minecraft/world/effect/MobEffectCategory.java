// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.effect;

/** Whether an effect helps, harms or neither. */
public enum MobEffectCategory
{
    BENEFICIAL,
    HARMFUL,
    NEUTRAL
}
