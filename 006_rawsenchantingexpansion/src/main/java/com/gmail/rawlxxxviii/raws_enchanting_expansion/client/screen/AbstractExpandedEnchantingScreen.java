/*
 * Draws the shared background and the cost readout for both table screens. Each frame renders the
 * backdrop, then the inherited panel content, then hover tooltips. The label pass adds the cost
 * rows only while the menu's result stack is not empty. renderCosts reads the XP and lapis figures
 * the menu keeps for the client, rebuilds a level from the points left after paying to show levels
 * lost, and colours a row red when the player cannot pay.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.client.screen;

import com.gmail.rawlxxxviii.raws_enchanting_expansion.menu.AbstractExpandedEnchantingMenu;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public abstract class AbstractExpandedEnchantingScreen<T extends AbstractExpandedEnchantingMenu> extends AbstractContainerScreen<T> {

    private static final ResourceLocation XP_ORB_TEXTURE = new ResourceLocation("textures/entity/experience_orb.png");

    private final Color TOO_EXPENSIVE_COLOR = new Color(202, 21, 21);
    private final Color EXPERIENCE_COST_COLOR = new Color(32, 32, 32);

    public AbstractExpandedEnchantingScreen(T menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // The panel is fixed at 176x166, with the title at (8,6) and the inventory label at
        // (8,72). The centring and the cost positions depend on these sizes.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        this.f_97728_ = 8;
        this.f_97729_ = 6;
        this.f_97730_ = 8;
        this.f_97731_ = 72;
    }

    protected abstract ResourceLocation getGuiResourceLocation();

    @Override
    protected void m_7856_() {
        super.m_7856_();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);

        m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        ResourceLocation guiResourceLocation = getGuiResourceLocation();
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, guiResourceLocation);
        // Centres the panel, e.g. a 480-wide screen gives x = (480 - 176) / 2 = 152.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        guiGraphics.m_280218_(guiResourceLocation, x, y, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        super.m_280003_(guiGraphics, mouseX, mouseY);

        // With an empty result stack there is nothing to pay for, so no cost rows are drawn.
        if (!f_97732_.getResultItemStack().m_41619_()) {
            renderCosts(guiGraphics, mouseX, mouseY);
        }
    }

    private void renderCosts(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // XP and lapis figures come from the menu's client-side copies, while currentLevel is read
        // from f_96541_.f_91074_.f_36078_.
        int synchronizedPlayerXp = f_97732_.getClientPlayerCurrentXp();
        int xpPointsCost = f_97732_.getClientXpCost();
        int currentLevel = f_96541_.f_91074_.f_36078_;

        // Leftover points are clamped at zero and turned back into a level. For example, 100
        // points cost 55, leaving 45, which maps to level 4. If currentLevel is 7, then 3 levels
        // are lost.
        int remainingXp = Math.max(0, synchronizedPlayerXp - xpPointsCost);
        int remainingLevel = calculateLevelsFromXp(remainingXp);
        int levelsLost = Math.max(0, currentLevel - remainingLevel);

        int lapisCost = f_97732_.getClientLapisCost();

        // Positions are relative to the panel origin. The lapis row sits rowHeight lower, and text
        // starts textX to the right of its icon.
        float scale = 0.8f;

        float x = 64;
        float y = 34;

        float rowHeight = 12;

        float textX = 10;

        if (xpPointsCost > 0) {
            // Affordability compares total points with the cost. The label shows points when no
            // whole level is lost, and levels otherwise.
            Color xpColorObject = (synchronizedPlayerXp >= xpPointsCost) ? EXPERIENCE_COST_COLOR : TOO_EXPENSIVE_COLOR;

            float xpTextX = x + textX;
            float xpTextY = y;

            float xpIconScale = 0.67f;
            float xpIconX = x + 1f;
            float xpIconY = y;

            Component xpComponent;
            if (levelsLost == 0) {
                xpComponent = Component.m_237110_("gui.raws_enchanting_expansion.points_cost_display", xpPointsCost);
            } else {
                xpComponent = Component.m_237110_("gui.raws_enchanting_expansion.levels_cost_display", levelsLost);
            }

            // Each scaled draw pushes the pose, scales, and divides its coordinates by the scale
            // so it lands at the intended unscaled spot. For example, x 65 at scale 0.67 becomes
            // (int)(65 / 0.67) = 97. Popping the pose keeps later draws unscaled.
            guiGraphics.m_280168_().m_85836_();
            guiGraphics.m_280168_().m_85841_(xpIconScale, xpIconScale, 1f);
            renderStaticXpOrb(guiGraphics, (int) (xpIconX / xpIconScale), (int) (xpIconY / xpIconScale), new Color(129, 225, 37));
            guiGraphics.m_280168_().m_85849_();

            guiGraphics.m_280168_().m_85836_();
            guiGraphics.m_280168_().m_85841_(scale, scale, 1f);
            guiGraphics.drawString(f_96547_, xpComponent.m_7532_(), xpTextX / scale, xpTextY / scale, xpColorObject.getRGB(), false);
            guiGraphics.m_280168_().m_85849_();

            // The hover box is 24x10, starting one pixel above the XP row.
            renderXpCostTooltip(guiGraphics, mouseX, mouseY, synchronizedPlayerXp, xpPointsCost, levelsLost, (int) x, (int) y - 1, 24, 10);
        }

        if (lapisCost > 0) {
            // The lapis row's colour depends on the menu's stored lapis count, not on the player's
            // inventory.
            Color lapisColorObject = (f_97732_.getStoredLapisCount() >= lapisCost) ? EXPERIENCE_COST_COLOR : TOO_EXPENSIVE_COLOR;

            float lapisTextX = x + textX;
            float lapisTextY = y + rowHeight;

            float lapisIconScale = 0.5f;
            float lapisIconX = x;
            float lapisIconY = y + rowHeight - 1;

            guiGraphics.m_280168_().m_85836_();
            guiGraphics.m_280168_().m_85841_(lapisIconScale, lapisIconScale, 1f);
            // The icon y is 34 + 12 - 1 = 45, which becomes 90 at scale 0.5.
            guiGraphics.m_280203_(new ItemStack(Items.f_42534_), (int) (lapisIconX / lapisIconScale), (int) (lapisIconY / lapisIconScale));
            guiGraphics.m_280168_().m_85849_();

            guiGraphics.m_280168_().m_85836_();
            guiGraphics.m_280168_().m_85841_(scale, scale, 1f);
            guiGraphics.drawString(f_96547_, String.valueOf(lapisCost), lapisTextX / scale, lapisTextY / scale, lapisColorObject.getRGB(), false);
            guiGraphics.m_280168_().m_85849_();
        }
    }

    private void renderXpCostTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, int synchronizedPlayerXp, int xpPointsCost, int levelsLost, int x, int y, int width, int height) {
        // The hit box is in panel coordinates, so the mouse position is shifted by the panel
        // offset before testing.
        int localMouseX = mouseX - this.f_97735_;
        int localMouseY = mouseY - this.f_97736_;

        if (localMouseX >= x && localMouseX <= x + width && localMouseY >= y && localMouseY <= y + height) {
            List<Component> tooltipComponents = new ArrayList<>();

            if (levelsLost > 0) {
                tooltipComponents.add(Component.m_237110_("tooltip.raws_enchanting_expansion.levels_lost", levelsLost).m_130940_(ChatFormatting.WHITE));
            } else {
                tooltipComponents.add(Component.m_237115_("tooltip.raws_enchanting_expansion.levels_lost_zero").m_130940_(ChatFormatting.WHITE));
            }

            tooltipComponents.add(Component.m_237110_("tooltip.raws_enchanting_expansion.xp_balance", xpPointsCost, synchronizedPlayerXp).m_130940_(ChatFormatting.DARK_GRAY));

            guiGraphics.m_280666_(this.f_96547_, tooltipComponents, mouseX - this.f_97735_, mouseY - this.f_97736_);
        }
    }

    /**
     * Tints the orb through the shader colour, e.g. red 129 becomes 129 / 255 ≈ 0.506. It then
     * draws a 9x9 region at (3,3) of a 64x64 texture.
     */
    private void renderStaticXpOrb(GuiGraphics guiGraphics, int x, int y, Color color) {
        float r = color.getRed() / 255f;
        float g = color.getGreen() / 255f;
        float b = color.getBlue() / 255f;

        RenderSystem.setShaderColor(r, g, b, 1f);
        RenderSystem.setShaderTexture(0, XP_ORB_TEXTURE);

        guiGraphics.m_280163_(XP_ORB_TEXTURE, x, y, 3f, 3f, 9, 9, 64, 64);

        // Resets the tint to white so later draws in the frame are not tinted.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }

    /**
     * Subtracts each level's requirement in turn until the points left don't cover the next one,
     * and any partial progress is dropped. For example, 20 points gives 20 - 7 = 13, then 13 - 9 =
     * 4, and 4 < 11 stops the loop at level 2.
     */
    private int calculateLevelsFromXp(int xpPoints) {
        if (xpPoints <= 0) {
            return 0;
        }
        int levels = 0;
        while (true) {
            int nextLevelXp = getXpNeededForNextLevel(levels);
            if (xpPoints >= nextLevelXp) {
                xpPoints -= nextLevelXp;
                levels++;
            } else {
                break;
            }
        }
        return levels;
    }

    // XP required to advance from the given level to the next one
    private int getXpNeededForNextLevel(int currentLevel) {
        // The requirement is piecewise: 7 + 2L below 15, 37 + 5(L - 15) from 15 to 29, and 112 +
        // 9(L - 30) from 30 on. For example, level 16 needs 42 and level 31 needs 121.
        if (currentLevel >= 30) {
            return 112 + (currentLevel - 30) * 9;
        } else if (currentLevel >= 15) {
            return 37 + (currentLevel - 15) * 5;
        } else {
            return 7 + currentLevel * 2;
        }
    }
}
