// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

/** The memories of a brain-driven mob (breed target, job site...), by memory type. */
public class Brain<E extends LivingEntity>
{
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();

    public Brain()
    {
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> getMemory(MemoryModuleType<U> type)
    {
        return Optional.ofNullable((U) memories.get(type));
    }

    public <U> void setMemory(MemoryModuleType<U> type, U value)
    {
        if (value == null) memories.remove(type);
        else memories.put(type, value);
    }

    public <U> void setMemory(MemoryModuleType<U> type, Optional<? extends U> value)
    {
        this.setMemory(type, value.orElse(null));
    }

    public <U> void eraseMemory(MemoryModuleType<U> type)
    {
        memories.remove(type);
    }

    public boolean hasMemoryValue(MemoryModuleType<?> type)
    {
        return memories.containsKey(type);
    }

    public boolean checkMemory(MemoryModuleType<?> type, MemoryStatus status)
    {
        boolean present = memories.containsKey(type);
        return switch (status)
        {
            case VALUE_PRESENT -> present;
            case VALUE_ABSENT -> !present;
            // Always true here, since any type is accepted; the game's Brain returns false for
            // every status on a type it never registered.
            case REGISTERED -> true;
        };
    }
}
