/*
 * Scrollable list of colour-layer rows for the painting-station screen, each row holding one
 * colour button. The constructor builds every row once, pairing each default colour layer of the
 * parent screen with the aircraft's colour at the same index. It then applies a scroll amount that
 * the parent screen saved earlier. Each scroll change is written back to the parent's
 * colorLayerListScrollAmount, so a list rebuilt with that value opens at the same offset. Clicking
 * a row calls selectColorLayer with its index. Drawing a row greys out the selected row's button
 * and refreshes its swatch from the preview aircraft.
 */
package com.gmail.rawlxxxviii.raws_aircraft.menu.list;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;
import com.gmail.rawlxxxviii.raws_aircraft.menu.AircraftPaintingStationScreen;
import com.gmail.rawlxxxviii.raws_aircraft.menu.widget.AircraftPaintingStationColorLayerListButton;
import com.gmail.rawlxxxviii.raws_aircraft.util.ColorLayer;
import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class ColorLayerList extends ContainerObjectSelectionList<ColorLayerList.Entry> {
    private final AircraftPaintingStationScreen parentScreen;

    public ColorLayerList(AircraftPaintingStationScreen parentScreen, Minecraft minecraft, int left, int top, int width, int height, double scrollAmount) {
        // The row height passed to the base list is the top margin plus the button height, so the
        // rows are spaced with that margin between buttons.
        super(minecraft, width, height, top, height + top, AircraftPaintingStationScreen.LIST_BUTTON_TOP_MARGIN + AircraftPaintingStationScreen.LIST_BUTTON_HEIGHT);

        this.m_93496_(false);
        this.m_93488_(false);
        // These base-list fields are overwritten directly, one of them with left plus width; for
        // example, left 200 and width 100 store 300.
        this.f_93389_ = height;
        this.f_93393_ = left;
        this.f_93392_ = width + f_93393_;
        this.parentScreen = parentScreen;

        // Rows are added before the saved scroll amount is applied, so the offset is set on a
        // populated list and the value the override stores back reflects it.
        buildEndtries();

        this.m_93410_(scrollAmount);
    }

    /**
     * Passes the value to the base list first, then copies the list's resulting scroll value into
     * the parent screen, which keeps it for the next constructor call.
     */
    @Override
    public void m_93410_(double scrollAmount) {
        super.m_93410_(scrollAmount);
        parentScreen.colorLayerListScrollAmount = this.m_93517_();
    }

    private void buildEndtries() {
        this.m_93516_();
        List<ColorLayer> defaultColors = parentScreen.getDefaultColors();
        List<Color> aircraftColors = parentScreen.getAircraftColors();
        // There is one row per default layer; the aircraft colour is used where one exists,
        // otherwise the layer's default. With 4 defaults and 2 aircraft colours, rows 2 and 3 show
        // default colours. Aircraft colours past the last default get no row.
        for (int i = 0; i < defaultColors.size(); i++) {
            ColorLayer defaultColorItem = defaultColors.get(i);
            Color aircraftColor;
            if (i < aircraftColors.size()) {
                aircraftColor = aircraftColors.get(i);
            } else {
                aircraftColor = defaultColorItem.getColor();
            }
            this.m_7085_(new ColorEntry(defaultColorItem, i, aircraftColor));
        }
    }

    @Override
    public int m_5759_() {
        return this.f_93388_;
    }

    /**
     * Returns f_93388_ plus the left edge stored in the constructor, minus 6; with left 200 that
     * is f_93388_ + 194.
     */
    @Override
    protected int m_5756_() {
        return this.f_93388_ + this.f_93393_ - 6;
    }

    /**
     * Empty base type, so the list is typed on an entry kind rather than on ColorEntry alone.
     */
    @OnlyIn(Dist.CLIENT)
    public abstract static class Entry extends ContainerObjectSelectionList.Entry<Entry> {

    }

    @OnlyIn(Dist.CLIENT)
    public class ColorEntry extends Entry {
        private final AircraftPaintingStationColorLayerListButton button;
        private final int index;

        /**
         * The button's y is 0 here because each draw sets x and y from the row's position. The
         * click handler captures this row's index.
         */
        ColorEntry(ColorLayer defaultColorLayerItem, int index, Color aircraftColor) {
            this.index = index;
            this.button = new AircraftPaintingStationColorLayerListButton(aircraftColor, ColorLayerList.this.parentScreen.getGuiLeft() + 190, 0, AircraftPaintingStationScreen.COLOR_LAYER_LIST_BUTTON_WIDTH, AircraftPaintingStationScreen.LIST_BUTTON_HEIGHT, Component.m_237113_(defaultColorLayerItem.getName()), (button) -> {
                ColorLayerList.this.parentScreen.selectColorLayer(index);
            });
        }

        /**
         * Drawing is bracketed between a call given the list's four bounds and a closing call, and
         * the button is moved to the row's left + 3 before being drawn.
         */
        public void m_6311_(PoseStack poseStack, int rowIndex, int top, int left, int width, int height,
                          int mouseX, int mouseY, boolean hovering, float partialTick) {
            GuiComponent.m_239260_(ColorLayerList.this.getLeft(), ColorLayerList.this.getTop(), ColorLayerList.this.getRight(), ColorLayerList.this.getBottom());
            this.button.f_93620_ = left + 3;
            this.button.f_93621_ = top + AircraftPaintingStationScreen.LIST_BUTTON_TOP_MARGIN - 4;
            this.button.m_6305_(poseStack, mouseX, mouseY, partialTick);
            // Written after the draw call above, so that call sees the previous pass's value. It
            // is false only for the row whose index equals the selected layer.
            this.button.f_93623_ = ColorLayerList.this.parentScreen.getSelectedColorLayerIndex() != index;

            AircraftEntity previewAircraftEntity = ColorLayerList.this.parentScreen.getPreviewAircraftEntity();
            // The swatch follows the preview aircraft each frame. If there is no preview entity,
            // or it returns null for this layer, the button keeps its last colour.
            if (previewAircraftEntity != null) {
                Color color = previewAircraftEntity.getColorLayer(index);
                if (color != null) {
                    this.button.setColor(color);
                }
            }

            GuiComponent.m_240060_();
        }

        /**
         * The button is the row's only child listener, so clicks inside the row reach it.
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
