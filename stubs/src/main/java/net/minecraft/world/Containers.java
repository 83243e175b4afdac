// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Drops container contents into the world as item entities, as the game does. */
public class Containers
{
    /** dropContents at a block position */
    public static void m_19002_(Level level, BlockPos pos, Container container)
    {
        dropContents(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), container);
    }

    /** dropContents at an entity */
    public static void m_18998_(Level level, Entity entity, Container container)
    {
        dropContents(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), container);
    }

    private static void dropContents(Level level, double x, double y, double z, Container container)
    {
        for (int i = 0; i < container.m_6643_(); i++)
        {
            m_18992_(level, x, y, z, container.m_8020_(i));
        }
    }

    /**
     * dropItemStack: the stack leaves in pieces of 10 to 30 items, each an item entity placed at
     * a random point inside the block cell, with a small random push. The given stack ends empty.
     */
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack)
    {
        double width = 0.25D;
        double free = 1.0D - width;
        double half = width / 2.0D;
        RandomSource random = level.f_46441_;
        double px = Math.floor(x) + random.m_188500_() * free + half;
        double py = Math.floor(y) + random.m_188500_() * free;
        double pz = Math.floor(z) + random.m_188500_() * free + half;
        while (!stack.m_41619_())
        {
            ItemEntity entity = new ItemEntity(level, px, py, pz, stack.m_41620_(random.m_188503_(21) + 10));
            entity.m_20334_(triangle(random, 0.0D), triangle(random, 0.2D), triangle(random, 0.0D));
            level.m_7967_(entity);
        }
    }

    private static double triangle(RandomSource random, double mean)
    {
        return mean + 0.11485000171139836D * (random.m_188500_() - random.m_188500_());
    }
}
