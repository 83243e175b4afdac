/*
 * Draws the items stored in a painting station block entity as a 3D display around its block. For
 * every slot except index 5, render reads the slot's stack, moves to the block's center, turns to
 * match the block's facing, applies that slot's offset, scale and tilt, draws the item and then
 * undoes the slot's transforms. Slot 0 holds the aircraft, slots 1 to 4 form a row of paint items,
 * and slots from 6 on form a grid of swatches four to a row. Brightness comes from the level's
 * block and sky light at the entity's position through getLightLevel.
 */
package com.gmail.rawlxxxviii.raws_aircraft.blocks.renderer;

import com.gmail.rawlxxxviii.raws_aircraft.blocks.AircraftPaintingStationBlock;
import com.gmail.rawlxxxviii.raws_aircraft.blocks.AircraftPaintingStationBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;

public class AircraftPaintingStationBlockEntityRenderer implements BlockEntityRenderer<AircraftPaintingStationBlockEntity> {

    public AircraftPaintingStationBlockEntityRenderer(BlockEntityRendererProvider.Context context) {

    }

    @Override
    public void m_6922_(AircraftPaintingStationBlockEntity pBlockEntity, float pPartialTick, PoseStack poseStack, MultiBufferSource pBufferSource, int pPackedLight, int pPackedOverlay) {
        ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
        List<ItemStack> itemStacks = pBlockEntity.getStacks();

        // Facing is read from the block state, so a station placed another way turns its whole
        // display; only EAST, SOUTH and WEST change facingRotation below, and any other value
        // leaves it at 0.
        Direction facing = pBlockEntity.m_58900_().m_61143_(AircraftPaintingStationBlock.FACING);

        // How many slots are drawn follows the list size; every index above 5 falls into the
        // swatch branch.
        for(int itemSlotIndex = 0; itemSlotIndex < itemStacks.size(); ++itemSlotIndex) {

            // Slot 5 is not rendered here.
            if (itemSlotIndex != 5) {
                final ItemStack itemStack = itemStacks.get(itemSlotIndex);
                poseStack.m_85836_();

                // The aircraft config
                float aircraftScale = 0.7f;
                float aircraftAngle = 45.0F;
                float aircraftOffsetLeft = 0;
                float aircraftOffsetUp = 0.5f;
                float aircraftOffsetBack = -0.08f;

                // The paint item config
                int itemCount = 4;

                float paintXOffset = 0.03f;
                // With paintXOffset 0.03 the row spans 0.94, so each of the four parts is 0.235
                // wide with its center 0.1175 in.
                float paintAreaWidth = 1f - (paintXOffset * 2);
                float paintPartWidth = paintAreaWidth / itemCount;
                float paintPartCenterPosition = paintPartWidth / 2;

                float paintScale = 0.3f;
                float paintOffsetUp = 0.4f;
                float paintOffsetBack = 0.35f;
                float paintYRotation = 30.0F;

                // The paint swatch faux items config
                int swatchItemCount = 12;
                int swatchRows = 3;
                int swatchItemsPerRow = swatchItemCount / swatchRows;

                float swatchXOffset = 0.08f;
                float swatchAreaWidth = 1f - (swatchXOffset * 2);
                // With swatchXOffset 0.08 the area is 0.84 wide; at 12 / 3 = 4 per row each part
                // is 0.21 wide with its center 0.105 in.
                float swatchPartWidth = swatchAreaWidth / (swatchItemCount / swatchRows);
                float swatchPartCenterPosition = swatchPartWidth / 2;

                float swatchScale = 0.12f;
                float swatchOffsetUp = 0.0f;
                // Used to offset items rendered on the second and third rows
                float swatchUpRowSpacing = -0.15f;
                float swatchOffsetBack = -0.45f;
                float swatchYRotation = 55.0F;

                int facingRotation = 0;
                if (facing == Direction.EAST) {
                    facingRotation = 90;
                } else if (facing == Direction.SOUTH) {
                    facingRotation = 180;
                } else if (facing == Direction.WEST) {
                    facingRotation = 270;
                }

                // Moving to the block's center first makes the facing rotation turn the layout
                // about the middle of the block instead of its corner.
                poseStack.m_85837_(0.5D, 0.5D, 0.5D);

                // first rotate to face the way the aircraft painting table faces.
                poseStack.m_85845_(Vector3f.f_122224_.m_122240_(facingRotation));


                if (itemSlotIndex == 0) {
                    // Aircraft Slot

                    poseStack.m_85837_(aircraftOffsetLeft, aircraftOffsetUp, aircraftOffsetBack);
                    poseStack.m_85845_(Vector3f.f_122223_.m_122240_(aircraftAngle));

                    // Turn the aircraft item around
                    poseStack.m_85845_(Vector3f.f_122224_.m_122240_(180));
                    poseStack.m_85841_(aircraftScale, aircraftScale, aircraftScale);
                } else if (itemSlotIndex < 5) {
                    // Paint Colour Slots

                    // Itemslot -1 is used so we ignore aircraft slot and start at the first paint slot
                    int paintIndex = itemSlotIndex - 1;
                    // X starts at 0.3525 for slot 1 (paintIndex 0) and drops by 0.235 per slot to
                    // -0.3525 for slot 4, so the four paints sit evenly about the center.
                    poseStack.m_85837_((0.5f - paintXOffset - paintPartCenterPosition) - (paintPartWidth * paintIndex), paintOffsetUp, paintOffsetBack);
                    poseStack.m_85841_(paintScale, paintScale, paintScale);
                    poseStack.m_85845_(Vector3f.f_122225_.m_122240_(paintYRotation));
                } else {
                    // Paint Swatch
                    // Swatch slots start at 6
                    int swatchIndex = itemSlotIndex - 6;
                    // The row advances after every four swatches: indices 0 to 3 are row 0, 4 to 7
                    // row 1, 8 to 11 row 2.
                    int row = swatchIndex / swatchItemsPerRow;
                    // Adding swatchAreaWidth per row undoes the four steps already taken, since 4
                    // × 0.21 = 0.84: slot 6 gives x 0.315, slot 9 gives -0.315, slot 10 (index 4,
                    // row 1) returns to 0.315 at y -0.15, and slot 17 (index 11, row 2) gives
                    // -0.315 at y -0.30.
                    poseStack.m_85837_((0.5f - swatchXOffset - swatchPartCenterPosition) - (swatchPartWidth * swatchIndex) + (swatchAreaWidth * row), swatchOffsetUp + (row * swatchUpRowSpacing), swatchOffsetBack);
                    poseStack.m_85841_(swatchScale, swatchScale, swatchScale);
                    poseStack.m_85845_(Vector3f.f_122225_.m_122240_(swatchYRotation));
                }

                // The GUI transform type draws each stack as it looks in an inventory; light is
                // taken from the level at the entity's position through getLightLevel, not from
                // pPackedLight.
                itemRenderer.m_174269_(itemStack, ItemTransforms.TransformType.GUI, this.getLightLevel(pBlockEntity.m_58904_(), pBlockEntity.m_58899_()), OverlayTexture.f_118083_, poseStack, pBufferSource, 1);
                poseStack.m_85849_();
            }
        }
    }

    /**
     * Reads block light and sky light at pos separately and packs the two into one light value
     * with LightTexture.
     */
    private int getLightLevel(Level level, BlockPos pos) {
        int bLight = level.m_45517_(LightLayer.BLOCK, pos);
        int sLight = level.m_45517_(LightLayer.SKY, pos);
        return LightTexture.m_109885_(bLight, sLight);
    }
}
