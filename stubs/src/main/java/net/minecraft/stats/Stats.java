// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/** The statistic types. */
public class Stats
{
    /** minecraft:mined */
    public static final StatType<Block> f_12949_ = new StatType<>("mined");
    /** minecraft:crafted */
    public static final StatType<Item> f_12981_ = new StatType<>("crafted");
    /** minecraft:used */
    public static final StatType<Item> f_12982_ = new StatType<>("used");
    /** minecraft:broken */
    public static final StatType<Item> f_12983_ = new StatType<>("broken");
    /** minecraft:picked_up */
    public static final StatType<Item> f_12984_ = new StatType<>("picked_up");
    /** minecraft:dropped */
    public static final StatType<Item> f_12985_ = new StatType<>("dropped");
    /** minecraft:killed */
    public static final StatType<EntityType<?>> f_12986_ = new StatType<>("killed");
    /** minecraft:killed_by */
    public static final StatType<EntityType<?>> f_12987_ = new StatType<>("killed_by");
    /** minecraft:custom */
    public static final StatType<ResourceLocation> f_12988_ = new StatType<>("custom");

    public static final StatType<Item> ITEM_USED = f_12982_;
    public static final StatType<Item> ITEM_PICKED_UP = f_12984_;
    public static final StatType<ResourceLocation> CUSTOM = f_12988_;

    /**
     * Plain ids in this stub; the game builds each custom stat id through a helper that registers
     * it and its stat under CUSTOM when the class loads.
     */
    public static final ResourceLocation JUMP = new ResourceLocation("jump");
    public static final ResourceLocation DEATHS = new ResourceLocation("deaths");
}
