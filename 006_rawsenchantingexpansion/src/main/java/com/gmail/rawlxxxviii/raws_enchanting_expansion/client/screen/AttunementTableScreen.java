/*
 * Shows the attunement table's screen. All drawing and cost logic comes from the shared base
 * screen, and this class only names its background texture.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.client.screen;

import com.gmail.rawlxxxviii.raws_enchanting_expansion.menu.AttunementTableMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class AttunementTableScreen extends AbstractExpandedEnchantingScreen<AttunementTableMenu> {

    public AttunementTableScreen(AttunementTableMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected ResourceLocation getGuiResourceLocation() {
        // A new location is built on every call, and the base screen asks for one on each
        // background draw.
        return new ResourceLocation("raws_enchanting_expansion", "textures/gui/attunement_table_gui.png");
    }
}
