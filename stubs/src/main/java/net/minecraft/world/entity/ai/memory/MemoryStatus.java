// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.ai.memory;

/** Whether a memory must have a value, must have none, or need only exist. */
public enum MemoryStatus
{
    VALUE_PRESENT,
    VALUE_ABSENT,
    REGISTERED
}
