// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.LivingEntity;

/** A kind of memory a brain keeps, with the type of its value. */
public class MemoryModuleType<U>
{
    /** minecraft:job_site (where the villager works). */
    public static final MemoryModuleType<BlockPos> f_26360_ = new MemoryModuleType<>("job_site");
    /** minecraft:breed_target (the mob this one is breeding with). */
    public static final MemoryModuleType<AgeableMob> f_26375_ = new MemoryModuleType<>("breed_target");
    /** minecraft:home (the bed of a villager). */
    public static final MemoryModuleType<BlockPos> f_26359_ = new MemoryModuleType<>("home");
    /** minecraft:attack_target */
    public static final MemoryModuleType<LivingEntity> f_26372_ = new MemoryModuleType<>("attack_target");

    public static final MemoryModuleType<BlockPos> JOB_SITE = f_26360_;
    public static final MemoryModuleType<AgeableMob> BREED_TARGET = f_26375_;
    public static final MemoryModuleType<BlockPos> HOME = f_26359_;
    public static final MemoryModuleType<LivingEntity> ATTACK_TARGET = f_26372_;

    private final String name;

    public MemoryModuleType(String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return "minecraft:" + name;
    }
}
