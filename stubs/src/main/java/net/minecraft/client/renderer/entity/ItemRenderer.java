// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.world.item.ItemStack;

/** Draws items; nothing is drawn here. */
public class ItemRenderer
{
    /** renderAndDecorateItem(stack, x, y) */
    public void m_115203_(ItemStack stack, int x, int y)
    {
    }

    /** renderGuiItem(stack, x, y) */
    public void m_115123_(ItemStack stack, int x, int y)
    {
    }

    /** renderStatic(stack, transformType, packedLight, packedOverlay, poseStack, buffer, seed) */
    public void m_174269_(ItemStack stack, ItemTransforms.TransformType transformType, int packedLight, int packedOverlay, PoseStack poseStack, MultiBufferSource buffer, int seed)
    {
    }
}
