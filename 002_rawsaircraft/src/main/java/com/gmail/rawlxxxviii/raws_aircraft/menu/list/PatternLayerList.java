/*
 * Scrollable list of pattern (texture skin) rows for the painting-station screen, one button per
 * texture layer name taken from the parent screen. Rows are built once in the constructor, and the
 * row whose index equals the aircraft's current texture skin is marked at that moment. Afterwards
 * the mark does not change. The saved scroll amount is applied after building, and each scroll
 * change is written back to the parent's patternLayerListScrollAmount for the next rebuild.
 * Clicking a row calls selectPatternLayer with its index. Each draw greys out the button of the
 * row matching the selected texture skin index.
 */
package com.gmail.rawlxxxviii.raws_aircraft.menu.list;

import com.gmail.rawlxxxviii.raws_aircraft.menu.AircraftPaintingStationScreen;
import com.gmail.rawlxxxviii.raws_aircraft.menu.widget.AircraftPaintingStationPatternLayerListButton;
import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class PatternLayerList extends ContainerObjectSelectionList<PatternLayerList.Entry> {
    private final AircraftPaintingStationScreen parentScreen;

    public PatternLayerList(AircraftPaintingStationScreen parentScreen, Minecraft minecraft, int left, int top, int width, int height, double scrollAmount) {
        // The row height is the top margin plus the button height, matching the colour list so
        // both lists space their rows the same way.
        super(minecraft, width, height, top, height + top, AircraftPaintingStationScreen.LIST_BUTTON_TOP_MARGIN + AircraftPaintingStationScreen.LIST_BUTTON_HEIGHT);

        this.m_93496_(false);
        this.m_93488_(false);
        this.f_93389_ = height;
        this.f_93393_ = left;
        // Stores left plus width; for example, left 200 and width 100 give 300.
        this.f_93392_ = width + f_93393_;
        this.parentScreen = parentScreen;

        // Entries exist before the scroll amount is applied, so the value written back to the
        // parent screen is taken from a filled list.
        buildEntries();

        this.m_93410_(scrollAmount);
    }

    private void buildEntries() {
        this.m_93516_();

        List<String> textureLayers = parentScreen.getTextureLayers();

        for (int i = 0; i < textureLayers.size(); i++) {
            int index = i;
            String itemName = textureLayers.get(index);
            // isCurrent is computed once here from getAircraftTextureSkin. A skin change made
            // later is shown only after the list is rebuilt.
            this.m_7085_(new PatternLayerList.PatternEntry(itemName, i, i == parentScreen.getAircraftTextureSkin()));
        }
    }

    /**
     * After the base list takes the value, its resulting scroll value is copied to the parent
     * screen so it can be restored later.
     */
    @Override
    public void m_93410_(double scrollAmount) {
        super.m_93410_(scrollAmount);

        parentScreen.patternLayerListScrollAmount = this.m_93517_();
    }

    @Override
    public int m_5759_() {
        return this.f_93388_;
    }

    @Override
    protected int m_5756_() {
        return this.f_93388_ + this.f_93393_ - 6;
    }

    @OnlyIn(Dist.CLIENT)
    public abstract static class Entry extends ContainerObjectSelectionList.Entry<PatternLayerList.Entry> {

    }

    @OnlyIn(Dist.CLIENT)
    public class PatternEntry extends PatternLayerList.Entry {
        private final Button button;
        private final int index;

        PatternEntry(String itemName, int index, boolean isCurrent) {
            this.index = index;
            // The row's index is captured in the click handler, and y starts at 0 because every
            // draw repositions the button.
            this.button = new AircraftPaintingStationPatternLayerListButton(isCurrent, PatternLayerList.this.parentScreen.getGuiLeft() + 190, 0, AircraftPaintingStationScreen.PATTERN_LAYER_LIST_BUTTON_WIDTH, AircraftPaintingStationScreen.LIST_BUTTON_HEIGHT, Component.m_237113_(itemName), (button) -> {
                PatternLayerList.this.parentScreen.selectPatternLayer(index);
            });
        }

        public void m_6311_(PoseStack poseStack, int rowIndex, int top, int left, int width, int height,
                          int mouseX, int mouseY, boolean hovering, float partialTick) {
            // Drawing happens between a call given the list's bounds and a closing call after it.
            GuiComponent.m_239260_(PatternLayerList.this.getLeft(), PatternLayerList.this.getTop(), PatternLayerList.this.getRight(), PatternLayerList.this.getBottom());
            this.button.f_93620_ = left + 3;
            this.button.f_93621_ = top + AircraftPaintingStationScreen.LIST_BUTTON_TOP_MARGIN - 4;
            this.button.m_6305_(poseStack, mouseX, mouseY, partialTick);
            // Set after drawing, so the button shows this state on the next pass. This flag tracks
            // the selected skin index on every frame, unlike the fixed isCurrent mark.
            this.button.f_93623_ = PatternLayerList.this.parentScreen.getSelectedTextureSkinIndex() != this.index;

            GuiComponent.m_240060_();
        }

        /**
         * The single button is the row's only child, so input on the row is routed to it.
         */
        @Override
        public List<? extends GuiEventListener> m_6702_() {
            return ImmutableList.of(this.button);
        }

        @Override
        public List<? extends NarratableEntry> m_142437_() {
            return List.of();
        }
    }
}
