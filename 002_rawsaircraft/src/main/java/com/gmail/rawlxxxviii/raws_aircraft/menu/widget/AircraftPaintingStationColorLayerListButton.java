/*
 * Layer-list button that draws a filled swatch in its current colour and overlays a strip from the
 * mod's HUD texture chosen by state. When inactive it adds a small marker to its left, then writes
 * its label in dark text when active or light text when inactive. The colour can be replaced at
 * any time through setColor, which the colour list calls every frame from the preview aircraft.
 */
package com.gmail.rawlxxxviii.raws_aircraft.menu.widget;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class AircraftPaintingStationColorLayerListButton extends Button {

    private Color color;

    public AircraftPaintingStationColorLayerListButton(Color color, int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message, onPress);

        this.color = color;
    }

    public AircraftPaintingStationColorLayerListButton(Color color, int x, int y, int width, int height, Component message, OnPress onPress, OnTooltip onTooltip) {
        super(x, y, width, height, message, onPress, onTooltip);

        this.color = color;
    }

    /**
     * The new colour is only stored; it shows on the next draw.
     */
    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        Font font = minecraft.f_91062_;
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157456_(0, new ResourceLocation("raws_aircraft", "textures/gui/aircraft_hud.png"));
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, this.f_93625_);
        // texture row: 0 normal, 1 hovered, 2 inactive
        int i = !this.m_142518_() ? 2 : this.m_198029_() ? 1 : 0;
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        RenderSystem.m_69482_();

        // The colour fill goes down first so the texture strip is drawn over it across the full
        // button rectangle.
        m_93172_(poseStack, f_93620_, f_93621_, f_93620_ + f_93618_, f_93621_ + f_93619_, color.getRGB());

        // The strip's texture v is 90 plus row × height; for a 13-pixel button, normal uses v 90,
        // hovered uses 103 and inactive uses 116.
        this.m_93228_(poseStack, this.f_93620_, this.f_93621_, 154, 90 + i * this.f_93619_, this.m_5711_(), this.f_93619_);

        // An inactive button marks the selected layer, so a 5×13 marker from u 153, v 77 is drawn
        // just left of the button.
        if (!f_93623_) {
            this.m_93228_(poseStack, this.f_93620_ - 5, this.f_93621_, 153, 77, 5, 13);
        }

        // The label starts 15 pixels in, clearing the swatch edge, and is dark when the button is
        // active and light when inactive.
        font.m_92889_(poseStack, this.m_6035_(), (float) (this.f_93620_ + 15), (float) (this.f_93621_ + 3), this.f_93623_ ? (new Color(43, 43, 43)).getRGB() : (new Color(227, 227, 227)).getRGB());
    }
}
