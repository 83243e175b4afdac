// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.block;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Vanilla blocks, made when this class loads and registered in ForgeRegistries.BLOCKS under their vanilla names,
 * unless a block is already registered under that name (a mod's replacement, e.g. 015's minecraft:torch, wins).
 */
public class Blocks
{
    /** minecraft:air */
    public static final Block f_50016_ = register("air", new Block(BlockBehaviour.Properties.m_284310_().air().m_60910_()));
    public static final Block AIR = f_50016_;
    /** minecraft:stone */
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 6.0F).m_60999_()));
    /** minecraft:water */
    public static final Block WATER = register("water", new LiquidBlock(Fluids.f_76193_, BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(100.0F)));
    /** minecraft:lava */
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.f_76195_, BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(100.0F).m_60953_(state -> 15)));
    /** minecraft:torch (not final: a mod's replacement takes its place, see ForgeRegistry) */
    public static Block f_50081_ = register("torch", new TorchBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60966_().m_60953_(state -> 14).m_60918_(SoundType.WOOD), ParticleTypes.f_123744_));
    public static final Block TORCH = f_50081_;
    /** minecraft:wall_torch (not final, as the torch) */
    public static Block f_50082_ = register("wall_torch", new WallTorchBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60966_().m_60953_(state -> 14).m_60918_(SoundType.WOOD), ParticleTypes.f_123744_));
    public static final Block WALL_TORCH = f_50082_;
    /** The block 006's disruption table copies its properties from (its vanilla name cannot be told from the parts). */
    public static final Block f_50735_ = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 6.0F).m_60999_());
    /** minecraft:wheat */
    public static final Block WHEAT = register("wheat", new CropBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60977_().m_60966_()));
    public static final Block WHITE_BED = bed("white");
    public static final Block ORANGE_BED = bed("orange");
    public static final Block MAGENTA_BED = bed("magenta");
    public static final Block LIGHT_BLUE_BED = bed("light_blue");
    public static final Block YELLOW_BED = bed("yellow");
    public static final Block LIME_BED = bed("lime");
    public static final Block PINK_BED = bed("pink");
    public static final Block GRAY_BED = bed("gray");
    public static final Block LIGHT_GRAY_BED = bed("light_gray");
    public static final Block CYAN_BED = bed("cyan");
    public static final Block PURPLE_BED = bed("purple");
    public static final Block BLUE_BED = bed("blue");
    public static final Block BROWN_BED = bed("brown");
    public static final Block GREEN_BED = bed("green");
    public static final Block RED_BED = bed("red");
    public static final Block BLACK_BED = bed("black");

    static
    {
        BlockTags.CROPS.bind(WHEAT);
    }

    private static Block bed(String color)
    {
        Block bed = register(color + "_bed", new BedBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.WOOD).m_60978_(0.2F).m_60955_()));
        BlockTags.BEDS.bind(bed);
        return bed;
    }

    private static Block register(String name, Block block)
    {
        ResourceLocation key = new ResourceLocation("minecraft", name);
        if (!ForgeRegistries.BLOCKS.containsKey(key)) ForgeRegistries.BLOCKS.register(key, block);
        return block;
    }
}
