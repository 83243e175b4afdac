// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity>
{
    /** create(context) */
    BlockEntityRenderer<T> m_173570_(Context context);

    class Context
    {
    }
}
