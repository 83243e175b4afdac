// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.ai.behavior.declarative;

import java.util.Optional;

import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

/** Reads and writes one memory of one brain. */
public final class MemoryAccessor<V>
{
    private final Brain<?> brain;
    private final MemoryModuleType<V> type;

    public MemoryAccessor(Brain<?> brain, MemoryModuleType<V> type)
    {
        this.brain = brain;
        this.type = type;
    }

    public Optional<V> value()
    {
        return brain.getMemory(type);
    }

    public void set(V value)
    {
        brain.setMemory(type, value);
    }

    public void erase()
    {
        brain.eraseMemory(type);
    }
}
