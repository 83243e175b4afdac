/*
 * Slider for one colour channel that stores its position as a 0–1 value and draws only a handle
 * from the HUD texture. The handle's x comes from that value across the width left over after the
 * handle. Callers set the position from a 0–255 channel or a 0–1 double, and both setters clamp
 * into range. Nothing is drawn while the slider is inactive.
 */
package com.gmail.rawlxxxviii.raws_aircraft.menu.widget;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class ColorSliderButton extends AbstractSliderButton {

    private final int buttonWidth;

    public ColorSliderButton(int x, int y, int width, int height, Component message, double value, int buttonWidth) {
        super(x, y, width, height, message, value);

        this.buttonWidth = buttonWidth;
    }

    /**
     * Maps a 0–255 channel to 0–1: 128 becomes about 0.502, and 300 clamps to 1.0 while −5 clamps
     * to 0.0.
     */
    public void setNewValue(int newValue) {
        this.f_93577_ = Mth.m_14008_((double)newValue / 255, 0.0D, 1.0D);
    }

    /**
     * Clamps directly, so 1.7 stores 1.0.
     */
    public void setNewValue(double newValue) {
        this.f_93577_ = Mth.m_14008_(newValue, 0.0D, 1.0D);
    }

    @Override
    protected void m_5695_() {

    }

    /**
     * An inactive slider returns before any state changes or drawing, so it is invisible rather
     * than greyed out.
     */
    @Override
    public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        if (!this.f_93623_) {
            return;
        }

        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        RenderSystem.m_69482_();
        this.m_7906_(poseStack, Minecraft.m_91087_(), mouseX, mouseY);
    }

    @Override
    protected void m_5697_() {

    }

    /**
     * The handle's x is x + value × (width − buttonWidth); with width 100, buttonWidth 8 and value
     * 0.5 it is x + 46. The v coordinate is one height lower when hovered.
     */
    @Override
    protected void m_7906_(PoseStack poseStack, Minecraft minecraft, int mouseX, int mouseY) {
        RenderSystem.m_157456_(0, new ResourceLocation("raws_aircraft","textures/gui/aircraft_hud.png"));
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);

        this.m_93228_(poseStack, this.f_93620_ + (int)(this.f_93577_ * (double)(this.f_93618_ - buttonWidth)), this.f_93621_, 16, this.m_198029_() ? this.f_93619_ : 0, buttonWidth, this.f_93619_);
    }
}
