/*
 * Zero-size widget that draws the painting station's preview aircraft and turns it as the mouse is
 * dragged. Drag deltas add up in two fields, which are offset by fixed base angles and passed as
 * rotation angles to a static draw helper. The helper places the entity at a screen point with a
 * temporary transform, draws it through the game's entity render dispatcher and flushes the
 * buffers. Finally it restores the shared render state. If the parent screen has no preview
 * entity, nothing is drawn.
 */
package com.gmail.rawlxxxviii.raws_aircraft.menu.widget;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;
import com.gmail.rawlxxxviii.raws_aircraft.menu.AircraftPaintingStationScreen;
import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Quaternion;
import com.mojang.math.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class ScreenEntityRenderWidget extends AbstractWidget {

    private final AircraftPaintingStationScreen parentScreen;
    private double previewDraggedMouseX = 0;
    private double previewDraggedMouseY = 0;

    public ScreenEntityRenderWidget(AircraftPaintingStationScreen parentScreen) {
        super(0, 0, 0, 0, Component.m_237119_());

        this.parentScreen = parentScreen;
    }

    @Override
    public void m_142291_(NarrationElementOutput narrationElementOutput) {

    }

    /**
     * Deltas are summed without bounds or wrapping, so long drags keep increasing the totals.
     */
    @Override
    protected void m_7212_(double mouseX, double mouseY, double deltaX, double deltaY) {
        previewDraggedMouseX += deltaX;
        previewDraggedMouseY += deltaY;
    }

    /**
     * The aircraft is anchored at half the screen's GUI left edge and 60% down the screen height,
     * using the parent's preview scale; the widget's own position and size play no part.
     */
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        renderAircraft(poseStack, parentScreen.getGuiLeft() / 2, (int) (parentScreen.getScreenHeight() * 0.6F), parentScreen.getAircraftPreviewScale());
    }

    public void renderAircraft(PoseStack poseStack, int x, int y, float scale) {
        AircraftEntity previewEntity = parentScreen.getPreviewAircraftEntity();
        if (previewEntity == null) {
            return;
        }
        // Vertical drag feeds the X-axis angle and horizontal drag the Y-axis angle, over base
        // angles of 17.5 and 38. Dragging 10 to the right gives a Y angle of 48.
        renderEntityInInventoryRaw(x, y, scale, (float)previewDraggedMouseY + 17.5F, (float)previewDraggedMouseX + 38.0F, 0.0F, previewEntity);
    }

    /**
     * Always reports the drag as handled after adding the deltas to the running totals.
     */
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        m_7212_(mouseX, mouseX, deltaX, deltaY);

        return true;
    }

    /**
     * The render system's shared pose stack is moved to (x, y, −1500) and mirrored in Y. A
     * separate pose stack adds z 1000, the scale and a rotation built as Z × X × Y. The entity is
     * drawn at its origin with that second stack.
     */
    public static void renderEntityInInventoryRaw(int x, int y, float scale, float angleXComponent, float angleYComponent, float angleZComponent, Entity entity) {
        PoseStack posestack = RenderSystem.m_157191_();
        posestack.m_85836_();
        posestack.m_85837_((double)x, (double)y, -1500.0D);
        posestack.m_85841_(1.0F, -1.0F, 1.0F);
        RenderSystem.m_157182_();
        PoseStack posestack1 = new PoseStack();
        posestack1.m_85837_(0.0D, 0.0D, 1000.0D);
        posestack1.m_85841_(scale, scale, scale);
        Quaternion quaternion = Vector3f.f_122227_.m_122240_(angleZComponent);
        Quaternion quaternion1 = Vector3f.f_122223_.m_122240_(angleXComponent);
        Quaternion quaternion2 = Vector3f.f_122225_.m_122240_(angleYComponent);
        quaternion.m_80148_(quaternion1);
        quaternion.m_80148_(quaternion2);
        posestack1.m_85845_(quaternion);
        EntityRenderDispatcher entityrenderdispatcher = Minecraft.m_91087_().m_91290_();
        // This dispatcher flag is turned off only for this draw and set back to true before
        // returning.
        entityrenderdispatcher.m_114468_(false);
        MultiBufferSource.BufferSource multibuffersource$buffersource = Minecraft.m_91087_().m_91269_().m_110104_();
        RenderSystem.m_69890_(() -> {
            entityrenderdispatcher.m_114384_(entity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, posestack1, multibuffersource$buffersource, 15728880);
        });
        // Buffered geometry is flushed while the temporary transforms are still in place, before
        // the shared stack is restored.
        multibuffersource$buffersource.m_109911_();
        entityrenderdispatcher.m_114468_(true);
        // The shared stack is restored and re-applied, and lighting is reset, so later GUI drawing
        // uses the screen's normal state.
        posestack.m_85849_();
        RenderSystem.m_157182_();
        Lighting.m_84931_();
    }
}
