/*
 * Draws the aircraft heads-up display over the game screen while the local player rides an
 * AircraftEntity. registerHUDOverlay adds one overlay whose callback reads the ridden entity and
 * calls each draw method in turn, passing the screen size and the aircraft. The control widgets
 * (throttle, brake, pitch/roll, yaw, burning fuel slot) are positioned from one shared anchor near
 * the bottom centre plus client config offsets. The health and fuel bars sit above the hotbar
 * using the gui's rightHeight. Most draw methods set the shader, reset the tint to white and bind
 * HUD_TEXTURE themselves before drawing sprites from that 256x256 sheet.
 */
package com.gmail.rawlxxxviii.raws_aircraft.client.hud;

import com.gmail.rawlxxxviii.raws_aircraft.config.ClientConfig;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;
import com.gmail.rawlxxxviii.raws_aircraft.util.MathUtil;
import com.gmail.rawlxxxviii.raws_aircraft.util.NumbersFormat;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.util.ArrayList;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;

public class AircraftHud {

    /**
     * Single sprite sheet that all widgets sample from; every blit below passes 256x256 as its
     * size, so the texture offsets assume a sheet of that size.
     */
    public static final ResourceLocation HUD_TEXTURE = new ResourceLocation("raws_aircraft", "textures/gui/aircraft_hud.png");

    /**
     * The overlay callback runs every frame and draws nothing unless a player exists and the
     * entity it rides is an AircraftEntity. The bars are drawn before the control widgets and the
     * text details come last.
     */
    public static void registerHUDOverlay(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("plane_hud", (gui, poseStack, partialTicks, width, height) -> {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;

            if (player == null) return;

            Entity entity = player.m_20202_();

            if (entity instanceof AircraftEntity aircraftEntity) {
                drawPlaneHealth(gui, poseStack, partialTicks, width, height, aircraftEntity);

                drawThrottle(poseStack, partialTicks, width, height, aircraftEntity);

                drawBrake(poseStack, partialTicks, width, height, aircraftEntity);

                drawPitchRollControls(poseStack, partialTicks, width, height, aircraftEntity);

                drawBurningEnergy(gui, poseStack, partialTicks, width, height, aircraftEntity);

                drawYawControl(poseStack, partialTicks, width, height, aircraftEntity);

                drawAircraftDetails(gui, poseStack, partialTicks, width, height, aircraftEntity);
            }
        });
    }

    /**
     * The container sprite is 8x31 pixels. The indicator slides up from a neutral point 24 pixels
     * below the container top, one pixel per roughly 4 percent of throttle.
     */
    private static void drawThrottle(PoseStack poseStack, float partialTick, int width, int height, AircraftEntity aircraftEntity) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1F, 1F, 1F, 1F);

        RenderSystem.m_157456_(0, HUD_TEXTURE);

        // draw container
        int leftPos = getThrottleControlsAnchorX(width, height);
        int topPos = getThrottleControlsAnchorY(width, height);

        GuiComponent.m_93133_(poseStack, leftPos, topPos, 154, 44, 8, 31, 256, 256);

        // draw base
        float reductionPercentage = aircraftEntity.getThrottleReductionPercentage();
        // The inner strip is 2 pixels wide and grows downward from the container top to 25 pixels
        // at a reduction percentage of 1.
        GuiComponent.m_93133_(poseStack, leftPos + 3, topPos + 3, 164, 47, 2, (int) (25 * reductionPercentage), 256, 256);

        // draw throttle indicator
        int neutralX = leftPos - 2;
        int neutralY = topPos + 24;

        int throttle = aircraftEntity.getThrottle();
        // Negative throttle is shown as 0, so the indicator never drops below neutral. For
        // example, a throttle of 50 gives 0.5 and yAdd of 12, which draws the indicator at topPos
        // + 12.
        float percentage = throttle > 0 ? throttle / 100f : 0;

        int yMax = 24;

        int yAdd = (int) (yMax * percentage);

        // The 12x7 indicator starts 2 pixels left of the 8-pixel container so it sticks out on
        // both sides.
        GuiComponent.m_93133_(poseStack, neutralX, neutralY - yAdd, 104, 56, 12, 7, 256, 256);
    }

    private static void drawBrake(PoseStack poseStack, float partialTick, int width, int height, AircraftEntity aircraftEntity) {
        // Aircraft that cannot brake get no brake widget at all.
        if (!aircraftEntity.canBrake()) return;

        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1F, 1F, 1F, 1F);

        RenderSystem.m_157456_(0, HUD_TEXTURE);

        // draw container
        int leftPos = getBrakeControlsAnchorX(width, height);
        int topPos = getBrakeControlsAnchorY(width, height);

        GuiComponent.m_93133_(poseStack, leftPos, topPos, 169, 44, 8, 31, 256, 256);

        int neutralX = leftPos - 2;
        int neutralY = topPos + 24;

        int brake = aircraftEntity.getBrake();
        // Same mapping as the throttle: a brake of 100 lifts the indicator 24 pixels to the
        // container top, and values of 0 or below leave it at neutral.
        float percentage = brake > 0 ? brake / 100f : 0;

        int yMax = 24;

        int yAdd = (int) (yMax * percentage);

        GuiComponent.m_93133_(poseStack, neutralX, neutralY - yAdd, 120, 56, 12, 7, 256, 256);
    }

    /**
     * Shared base for every control widget: 120 pixels right of screen centre plus the configured
     * offset. On a 400x240 screen with zero offsets it is x 320, y 205, so throttle sits at
     * 355,202, brake at 370,202, pitch/roll at 390,207 and yaw at 420,214.
     */
    private static int getControlsAnchorX(int width, int height) {
        return width / 2 + 120 + (int) ClientConfig.hudControlsPositionOffsetX.get();
    }

    private static int getControlsAnchorY(int width, int height) {
        return height - 35 + (int) ClientConfig.hudControlsPositionOffsetY.get();
    }

    /**
     * The fuel slot uses the base X itself and sits 2 pixels above the base Y, at the left end of
     * the control row.
     */
    private static int getBurningItemAnchorX(int width, int height) {
        return getControlsAnchorX(width, height);
    }

    private static int getBurningItemAnchorY(int width, int height) {
        int topPos = getControlsAnchorY(width, height);

        return topPos - 2;
    }

    private static int getThrottleControlsAnchorX(int width, int height) {
        int leftPos = getControlsAnchorX(width, height);

        return leftPos + 35;
    }

    private static int getThrottleControlsAnchorY(int width, int height) {
        int topPos = getControlsAnchorY(width, height);

        return topPos - 3;
    }

    private static int getBrakeControlsAnchorX(int width, int height) {
        int leftPos = getControlsAnchorX(width, height);

        return leftPos + 50;
    }

    private static int getBrakeControlsAnchorY(int width, int height) {
        int topPos = getControlsAnchorY(width, height);

        return topPos - 3;
    }

    private static int getPitchRollControlsAnchorX(int width, int height) {
        return getControlsAnchorX(width, height) + 70;
    }

    private static int getPitchRollControlsAnchorY(int width, int height) {
        return getControlsAnchorY(width, height) + 2;
    }

    private static int getYawControlsAnchorX(int width, int height) {
        return getControlsAnchorX(width, height) + 100;
    }

    private static int getYawControlsAnchorY(int width, int height) {
        return getControlsAnchorY(width, height) + 9;
    }

    /**
     * The bar fill is 74 pixels wide, which is 80 minus a 3-pixel border on each side. It is
     * anchored 11 pixels right of screen centre, above the hotbar area the gui reports in
     * rightHeight.
     */
    private static void drawPlaneHealth(ForgeGui gui, PoseStack poseStack, float partialTick, int width, int height, AircraftEntity aircraftEntity) {
        int fullBarWidth = 80;
        int barWidth = fullBarWidth - 6;

        int leftAnchor = width / 2 + 11;
        
        // A max health of zero would make this percentage non-finite.
        float percentage = (float)aircraftEntity.getHealth() / (float)aircraftEntity.getMaxHealth();

        int topPos = height - gui.rightHeight - 2 + (int)ClientConfig.hudHealthAndFuelBarHeightPositionOffset.get();
        int width2 = (int)(barWidth * percentage);

        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1F, 1F, 1F, 1F);

        RenderSystem.m_157456_(0, HUD_TEXTURE);

        // draw container
        GuiComponent.m_93133_(poseStack, leftAnchor, topPos, 80, 30, 91, 9, 256, 256);
        
        // clip the bar to the remaining health
        GuiComponent.m_239260_(leftAnchor + 3 + (barWidth - width2), topPos + 3, leftAnchor + 3 + barWidth, topPos + 6);

        Color color1 = new Color(0xC1FF58);
        Color color2 = new Color(0xF6301E);

        // The tint comes from 1 - percentage and the two colours' channels: color1 at full health,
        // color2 at zero. Each channel is divided by 255 because Color gives 0–255 while this call
        // takes 0–1 values.
        RenderSystem.m_157429_(Mth.m_14179_(1 - percentage, color1.getRed(), color2.getRed()) / 255, Mth.m_14179_(1 - percentage, color1.getGreen(), color2.getGreen()) / 255, Mth.m_14179_(1 - percentage, color1.getBlue(), color2.getBlue()) / 255, 1F);

        // The fill sprite is 85 pixels wide, but the clip above limits what actually shows.
        GuiComponent.m_93133_(poseStack, leftAnchor + 3, topPos + 3, 83, 26, 85, 3, 256, 256);

        // Ends the clip before the icon is drawn, so the icon is not cut off by the bar's bounds.
        GuiComponent.m_240060_();

        // draw health icon
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1F, 1F, 1F, 1F);

        RenderSystem.m_157456_(0, HUD_TEXTURE);

        poseStack.m_85836_();

        float sizePercentage = 0.5f;

        poseStack.m_85841_(sizePercentage, sizePercentage, sizePercentage);
        // The pose stack is scaled by 0.5, so the coordinates are divided by 0.5 to place the
        // half-size icon at the unscaled screen position just right of the bar.
        GuiComponent.m_93133_(poseStack, (int)((leftAnchor + barWidth + 9)  / sizePercentage), (int)(topPos / sizePercentage), 0, 16, 16, 16, 256, 256);

        poseStack.m_85849_();
    }

    private static void drawPitchRollControls(PoseStack poseStack, float partialTick, int width, int height, AircraftEntity aircraftEntity) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1F, 1F, 1F, 1F);

        RenderSystem.m_157456_(0, HUD_TEXTURE);

        int leftPos = getPitchRollControlsAnchorX(width, height);
        int topPos = getPitchRollControlsAnchorY(width, height);

        GuiComponent.m_93133_(poseStack, leftPos, topPos, 80, 44, 21, 21, 256, 256);

        int neutralX = leftPos + 7;
        int neutralY = topPos + 7;

        // Roll and pitch are read as percentages. At 100 the 7x7 dot moves 7 pixels from its
        // neutral position 7 pixels inside the 21x21 box, which keeps it within the box at either
        // extreme. A roll of 50 gives 3.5, truncated to a 3-pixel shift.
        float percentageX = aircraftEntity.getRollRight() / 100f;
        float percentageY = aircraftEntity.getPitchUp() / 100f;
        int xMax = 7, yMax = 7; // diff when fully offset

        int xAdd = (int) (xMax * percentageX);
        int yAdd = (int) (yMax * percentageY);

        GuiComponent.m_93133_(poseStack, neutralX + xAdd, neutralY + yAdd, 104, 44, 7, 7, 256, 256);
    }

    /**
     * Draws the burning fuel slot, the energy cost text, and a fuel storage bar 13 pixels above
     * the health bar.
     */
    private static void drawBurningEnergy(ForgeGui gui, PoseStack poseStack, float partialTick, int width, int height, AircraftEntity aircraftEntity) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1F, 1F, 1F, 1F);

        RenderSystem.m_157456_(0, HUD_TEXTURE);

        int leftPos = getBurningItemAnchorX(width, height);
        int topPos = getBurningItemAnchorY(width, height);

        //container
        GuiComponent.m_93133_(poseStack, leftPos, topPos, 184, 44, 24, 24, 256, 256);

        // Calculate the offset for the item
        int itemLeft = leftPos + 3;
        int itemTop = topPos + 3;

        float maxEnergy = aircraftEntity.getMaxEnergy();
        float energy = aircraftEntity.getEnergy();


        // Skipping this block when maxEnergy is 0 avoids dividing by zero, and it also leaves the
        // slot as an empty container when nothing is burning.
        if (maxEnergy > 0 && energy > 0) {
            float scale = Math.max(energy, 0) / maxEnergy;
            // The fill grows from the slot bottom. Energy 30 of 60 gives scale 0.5 and fillHeight
            // 9, so the clip covers itemTop + 9 to itemTop + 18.
            int fillHeight = (int) (18 * scale);

            GuiComponent.m_93133_(poseStack, itemLeft, itemTop, 228, 44, 18, 18, 256, 256);

            // clip the following draws to the remaining energy
            GuiComponent.m_239260_(itemLeft, itemTop + 18 - fillHeight, itemLeft + 18, itemTop + 18);

            GuiComponent.m_93133_(poseStack, itemLeft, itemTop, 208, 44, 18, 18, 256, 256);

            // Render the burning item
            renderItem(new ItemStack(aircraftEntity.getBurningFuelItem()), itemLeft + 1, itemTop + 1);

            GuiComponent.m_240060_();
        }

        // draw energy amount
        float cost = aircraftEntity.getEnergyCost();
        if (cost > 0) {
            // The cost is rounded to one decimal and centred under the slot, turning orange while
            // the afterburner is on.
            GuiComponent.m_93215_(poseStack, Minecraft.m_91087_().f_91062_, Component.m_237113_(NumbersFormat.round(cost, 1)), itemLeft + 9, itemTop + 23, aircraftEntity.isAfterBurnerOn() ? Color.ORANGE.getRGB() : Color.WHITE.getRGB());
        }

        // draw fuel tank storage bar
        float energyInFuelSlots = aircraftEntity.getEnergyInFuelSlots();
        float maxEnergyPossibleInFuelSlots = aircraftEntity.getMaxEnergyPossibleInFuelSlots();
        float energyAmountConsideredAsFullFuelStorage = aircraftEntity.getEnergyAmountConsideredAsFullFuelStorage();
        // When the amount counted as full is below the true slot capacity, the bar is scaled to
        // that lower ceiling. isAboveCeiling is only true in that case once stored energy reaches
        // the ceiling.
        boolean isUsingLowerCeiling = energyAmountConsideredAsFullFuelStorage < maxEnergyPossibleInFuelSlots;
        boolean isAboveCeiling = isUsingLowerCeiling && energyInFuelSlots >= energyAmountConsideredAsFullFuelStorage;

        // Example: capacity 1000, ceiling 400. Stored 300 gives 0.75, while stored 500 gives 1.25,
        // which the clamp below limits to a full bar. In that second case isAboveCeiling is also
        // set.
        float percentage = energyInFuelSlots / (isUsingLowerCeiling ? energyAmountConsideredAsFullFuelStorage : maxEnergyPossibleInFuelSlots);

        int fullBarWidth = 80;
        int barWidth = fullBarWidth - 6;

        int leftAnchor = width / 2 + 11;

        // Only the bar width uses the clamped value; the colour below uses the raw percentage.
        float scale = Mth.m_14036_(percentage, 0f, 1f);

        int topPos2 = height - gui.rightHeight - 2 - 13 + (int)ClientConfig.hudHealthAndFuelBarHeightPositionOffset.get();
        int width2 = (int)(barWidth * scale);

        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1F, 1F, 1F, 1F);

        RenderSystem.m_157456_(0, HUD_TEXTURE);

        // draw container
        GuiComponent.m_93133_(poseStack, leftAnchor, topPos2, 80, 30, 91, 9, 256, 256);

        // clip the bar to the stored fuel
        GuiComponent.m_239260_(leftAnchor + 3 + (barWidth - width2), topPos2 + 3, leftAnchor + 3 + barWidth, topPos2 + 6);

        Color color1 = new Color(0xD5F0FF);
        Color color2 = new Color(0xF4310F);

        float lowFuelWarningPercentage = 0.5F;

        // The bar keeps color1 above half full and blends toward color2 below it. At 0.25 the
        // amount is 1 - 0.5 = 0.5, and at 0 it reaches 1.
        float lerpAmount2 = percentage > lowFuelWarningPercentage ? 0 : 1 - Mth.m_14036_(percentage / lowFuelWarningPercentage, 0f, 1f);

        RenderSystem.m_157429_(Mth.m_14179_(lerpAmount2, color1.getRed(), color2.getRed()) / 255, Mth.m_14179_(lerpAmount2, color1.getGreen(), color2.getGreen()) / 255, Mth.m_14179_(lerpAmount2, color1.getBlue(), color2.getBlue()) / 255, 1F);

        GuiComponent.m_93133_(poseStack, leftAnchor + 3, topPos2 + 3, 83, 26, 85, 3, 256, 256);

        GuiComponent.m_240060_();

        // mark storage that reaches the amount considered as full
        if (isAboveCeiling) {
            RenderSystem.m_157429_(1F, 1F, 1F, 1F);

            // Marks the over-ceiling state with a 3x3 white square at the bar's left end, drawn
            // after the clip has ended so it is not hidden.
            ForgeGui.m_93172_(poseStack, leftAnchor + 3, topPos2 + 3, leftAnchor + 3 + 3, topPos2 + 6, Color.WHITE.getRGB());
        }

        // draw fuel icon
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1F, 1F, 1F, 1F);

        RenderSystem.m_157456_(0, HUD_TEXTURE);

        poseStack.m_85836_();

        float sizePercentage = 0.5f;

        poseStack.m_85841_(sizePercentage, sizePercentage, sizePercentage);
        // The fuel icon uses the same half-scale placement as the health icon, with a different
        // sprite row.
        GuiComponent.m_93133_(poseStack, (int)((leftAnchor + barWidth + 9) / sizePercentage), (int)( topPos2 / sizePercentage), 0, 0, 16, 16, 256, 256);

        poseStack.m_85849_();
    }

    /**
     * Draws an item stack at screen coordinates with the client's item renderer. It is public,
     * while the other draw helpers are private.
     */
    public static void renderItem(ItemStack stack, int x, int y) {
        ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
        itemRenderer.m_115123_(stack, x, y);
    }

    private static void drawYawControl(PoseStack poseStack, float partialTick, int width, int height, AircraftEntity aircraftEntity) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1F, 1F, 1F, 1F);

        RenderSystem.m_157456_(0, HUD_TEXTURE);

        int leftPos = getYawControlsAnchorX(width, height);
        int topPos = getYawControlsAnchorY(width, height);

        GuiComponent.m_93133_(poseStack, leftPos, topPos, 120, 44, 27, 7, 256, 256);

        // The 7-pixel dot rests 10 pixels into the 27-pixel track, so shifting it by ±7 keeps it
        // inside the track, from 3 to 17.
        int neutralX = leftPos + 10;

        float percentageX = aircraftEntity.getYawRight() / 100f;
        int xMax = 7;

        int xAdd = (int) (xMax * percentageX);

        GuiComponent.m_93133_(poseStack, neutralX + xAdd, topPos, 104, 44, 7, 7, 256, 256);
    }

    private static void drawAircraftDetails(ForgeGui gui, PoseStack poseStack, float partialTick, int width, int height, AircraftEntity aircraftEntity) {
        // The master switch turns off every detail line, including the hp lines that have no
        // switch of their own.
        if (!ClientConfig.isShowAircraftHudDetails.get()) return;

        // Each enabled detail adds a gray label line followed by a white value line, so they stack
        // as label/value pairs.
        ArrayList<Component> components = new ArrayList<>();

        if (ClientConfig.isShowAircraftHudDetailSpeed.get()) {
            components.add(Component.m_237113_("Velocity").m_130940_(ChatFormatting.GRAY));
            double speedKmh = MathUtil.getKmh(aircraftEntity.getSpeed());
            components.add(Component.m_237113_(NumbersFormat.round(speedKmh, 2) + "").m_130940_(ChatFormatting.WHITE));
        }

        if (ClientConfig.isShowAircraftHudDetailHorizontalSpeed.get()) {
            double horizontalSpeedKmh = MathUtil.getKmh(aircraftEntity.getHorizontalSpeed());
            components.add(Component.m_237113_("Horizontal km/h").m_130940_(ChatFormatting.GRAY));
            components.add(Component.m_237113_(NumbersFormat.round(horizontalSpeedKmh, 2) + "").m_130940_(ChatFormatting.WHITE));
        }

        if (ClientConfig.isShowAircraftHudDetailVerticalSpeed.get()) {
            double horizontalSpeedKmh = MathUtil.getKmh(aircraftEntity.m_20184_().f_82480_);
            // Magnitudes below 0.02 are shown as 0.
            if (Math.abs(horizontalSpeedKmh) < 0.02) horizontalSpeedKmh = 0;
            components.add(Component.m_237113_("Vertical km/h").m_130940_(ChatFormatting.GRAY));
            components.add(Component.m_237113_(NumbersFormat.round(horizontalSpeedKmh, 2) + "").m_130940_(ChatFormatting.WHITE));
        }

        if (ClientConfig.isShowAircraftHudDetailAltitude.get()) {
            components.add(Component.m_237113_("Altitude").m_130940_(ChatFormatting.GRAY));
            components.add(Component.m_237113_(NumbersFormat.round(aircraftEntity.m_20186_(), 1) + "").m_130940_(ChatFormatting.WHITE));
        }

        // These two health lines are always added when details are on, and they are left unstyled.
        components.add(Component.m_237113_("hp: " + aircraftEntity.getHealth()));
        components.add(Component.m_237113_("max hp: " + aircraftEntity.getMaxHealth()));

        if (ClientConfig.isShowAircraftHudDetailAltitudeLiftFactor.get()) {
            components.add(Component.m_237113_("Altitude lift factor").m_130940_(ChatFormatting.GRAY));
            components.add(Component.m_237113_("" + NumbersFormat.round(aircraftEntity.getHeightLiftMultiplier(), 2)).m_130940_(ChatFormatting.WHITE));
        }

        if (ClientConfig.isShowAircraftHudDetailLift.get()) {
            components.add(Component.m_237113_("Lift").m_130940_(ChatFormatting.GRAY));
            components.add(Component.m_237113_("" + NumbersFormat.round(aircraftEntity.getLift(), 2)).m_130940_(ChatFormatting.WHITE));
        }

        drawDebugText(gui, poseStack, components);
    }

    /**
     * Draws one line per component starting at the configured position, each 12 pixels below the
     * previous one. Three components land at posY, posY + 12 and posY + 24.
     */
    private static void drawDebugText(ForgeGui gui, PoseStack poseStack, ArrayList<Component> components) {
        poseStack.m_85836_();

        float scale = 1f;

        // With scale fixed at 1, the scaling and the divisions by scale below leave the
        // coordinates unchanged. They only matter if scale is changed.
        poseStack.m_85841_(scale, scale, scale);

        int offPerComponent = (int)(12 * scale);

        int posX = (int) ClientConfig.hudDetailPositionX.get();

        int posY = (int) ClientConfig.hudDetailPositionY.get();

        for (int i = 0; i < components.size(); i++) {
            Component text = components.get(i);
            GuiComponent.m_93243_(poseStack, gui.m_93082_(), text, (int)(posX / scale), (int)((posY + (i * offPerComponent)) / scale), Color.white.getRGB());
        }

        poseStack.m_85849_();
    }
}
