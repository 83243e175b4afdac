/*
 * Shows DisruptionTableMenu as a screen, drawn the same way as the absorption chamber's but with
 * its own texture. The 176 by 186 background is centred first, the base screen then draws slots
 * and items, and m_280072_ at the mouse comes last, on top.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.client.screen;

import com.gmail.rawlxxxviii.raws_enchanting_expansion.menu.DisruptionTableMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class DisruptionTableScreen extends AbstractContainerScreen<DisruptionTableMenu> {

    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("raws_enchanting_expansion", "textures/gui/disruption_table_gui.png");

    public DisruptionTableScreen(DisruptionTableMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // The player inventory starts at y 104 in the menu, 20 px lower than in the other tables.
        this.f_97726_ = 176;
        this.f_97727_ = 186;
        // 92 leaves the inventory label 12 px above the first inventory row at y 104.
        this.f_97731_ = 92;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // In a 427 by 240 window the corner is (125, 27): (427 - 176) / 2 = 125.5 loses its half
        // to integer division.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        guiGraphics.m_280218_(GUI_TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);
    }
}
