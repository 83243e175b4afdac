/*
 * Client-side screen for the aircraft painting station. It builds a preview aircraft entity from
 * the menu's aircraft item stack and lets the player pick a color layer and a pattern from two
 * lists. The selected layer is recolored through hue, saturation and brightness sliders or by
 * right-clicking a swatch item, and paint or swatch-creation requests are sent to the server. Each
 * m_181908_ call compares the menu's stack with the cached one and reloads through
 * onAircraftItemStackChanged or clears through setToEmpty. The sliders, colorHsbValues and the
 * preview entity's color layers share state: a slider move writes the HSB array and then recolors
 * the selected layer, and selecting a layer reads its color back into the array and the sliders.
 */
package com.gmail.rawlxxxviii.raws_aircraft.menu;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;
import com.gmail.rawlxxxviii.raws_aircraft.items.AircraftItem;
import com.gmail.rawlxxxviii.raws_aircraft.items.AircraftPaintSwatchItem;
import com.gmail.rawlxxxviii.raws_aircraft.menu.list.ColorLayerList;
import com.gmail.rawlxxxviii.raws_aircraft.menu.list.PatternLayerList;
import com.gmail.rawlxxxviii.raws_aircraft.menu.widget.ColorSliderButton;
import com.gmail.rawlxxxviii.raws_aircraft.menu.widget.ScreenEntityRenderWidget;
import com.gmail.rawlxxxviii.raws_aircraft.network.PacketHandler;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.AircraftPaintingStationPaintRequest_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.CreateAircraftPaintSwatchRequest_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModItems;
import com.gmail.rawlxxxviii.raws_aircraft.util.ColorLayer;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Holds the layout constants, the loaded aircraft data and the editing state that the layer lists
 * and widgets read through the public getters.
 */
public class AircraftPaintingStationScreen extends AbstractContainerScreen<AircraftPaintingStationMenu> {
    /**
     * List rectangles are offsets from the panel's top-left corner; addLists adds getGuiLeft and
     * getGuiTop to them.
     */
    private static final int COLOR_LAYER_LIST_LEFT = 185;
    private static final int COLOR_LAYER_LIST_TOP = 61;
    private static final int COLOR_LAYER_LIST_WIDTH = 109;
    private static final int COLOR_LAYER_LIST_HEIGHT = 99;
    private static final int PATTERN_LAYER_LIST_LEFT = 185;
    private static final int PATTERN_LAYER_LIST_TOP = 188;
    private static final int PATTERN_LAYER_LIST_WIDTH = 109;
    private static final int PATTERN_LAYER_LIST_HEIGHT = 65;
    public static final int PAINT_CAN_AIRCRAFT_POSITION_X = 54;
    public static final int PAINT_CAN_AIRCRAFT_POSITION_Y = 134;
    /**
     * The cost text sits right of and slightly below its paint can icon: 54 + 16 = 70 and 134 + 4
     * = 138.
     */
    public static final int PAINT_COST_AIRCRAFT_POSITION_X = PAINT_CAN_AIRCRAFT_POSITION_X + 16;
    public static final int PAINT_COST_AIRCRAFT_POSITION_Y = PAINT_CAN_AIRCRAFT_POSITION_Y + 4;
    public static final int PAINT_CAN_SWATCH_POSITION_X = 267;
    public static final int PAINT_CAN_SWATCH_POSITION_Y = 18;
    public static final int PAINT_COST_SWATCH_POSITION_X = PAINT_CAN_SWATCH_POSITION_X + 14;
    public static final int PAINT_COST_SWATCH_POSITION_Y = PAINT_CAN_SWATCH_POSITION_Y + 4;
    public static final float AIRCRAFT_PREVIEW_INITIAL_ANGLE_X = 17.5f;
    public static final float AIRCRAFT_PREVIEW_INITIAL_ANGLE_Y = 38.0f;
    /**
     * Derived from the color list origin: 185 + 5 = 190 and 61 + 2 = 63.
     */
    public static final int COLOR_LAYER_POSITION_X = COLOR_LAYER_LIST_LEFT + 5;
    public static final int COLOR_LAYER_POSITION_Y = COLOR_LAYER_LIST_TOP + 2;
    public static final int SWATCH_TITLE_POSITION_X = 8;
    public static final int SWATCH_TITLE_POSITION_Y = 6;
    public static final int ADD_SWATCH_BUTTON_POSITION_X = 250;
    public static final int ADD_SWATCH_BUTTON_POSITION_Y = 17;
    public static final int COLOR_LAYER_TITLE_POSITION_X = 189;
    public static final int COLOR_LAYER_TITLE_POSITION_Y = 49;
    public static final int PATTERN_LAYER_TITLE_POSITION_X = 189;
    public static final int PATTERN_LAYER_TITLE_POSITION_Y = 176;
    public static final int SCREEN_TITLE_POSITION_X = 89;
    public static final int SCREEN_TITLE_POSITION_Y = 49;
    public static final int ACTION_PAINT_BUTTON_POSITION_X = 100;
    public static final int ACTION_PAINT_BUTTON_POSITION_Y = 133;
    public static final int ACTION_PAINT_BUTTONS_WIDTH = 18;
    public static final int ACTION_PAINT_BUTTONS_HEIGHT = 18;
    public static final Color DEFAULT_COLOR = new Color(13, 89, 120);
    public static int LIST_BUTTON_HEIGHT = 13;
    public static int LIST_BUTTON_TOP_MARGIN = 2;
    /**
     * List buttons are 13 pixels narrower than their list, so 109 - 13 = 96 for both lists.
     */
    public static int COLOR_LAYER_LIST_BUTTON_WIDTH = COLOR_LAYER_LIST_WIDTH - 13;
    public static int PATTERN_LAYER_LIST_BUTTON_WIDTH = PATTERN_LAYER_LIST_WIDTH - 13;
    public static final int SLIDER_POSITION_X = 12;
    public static final int SLIDER_POSITION_Y = 64;
    public static final int SLIDER_WIDTH = 151;
    public static final int SLIDER_BUTTON_WIDTH = 11;
    public static final int SLIDER_BUTTON_HEIGHT = 11;
    /**
     * Slider rows are stacked 15 pixels apart, so hue, saturation and brightness sit at panel
     * offsets 64, 79 and 94.
     */
    public static final int SLIDER_ROW_HEIGHT = SLIDER_BUTTON_HEIGHT + 4;
    /**
     * Each wheel unit changes the preview scale by 2.5, within 2.5 to 250; from the default of 50
     * it takes 19 downward steps to reach the minimum.
     */
    public static final float AIRCRAFT_PREVIEW_MIN_SCALE = 2.5f;
    public static final float AIRCRAFT_PREVIEW_DEFAULT_SCALE = 50.0f;
    public static final float AIRCRAFT_PREVIEW_MAX_SCALE = 250.0f;
    public static final float AIRCRAFT_PREVIEW_SCALE_STEP = 2.5f;
    /**
     * Counted in m_181908_ calls; the paint button stays inactive until it has counted down to 0.
     */
    public static final int ACTION_BUTTON_COOLDOWN_TIME = 30;
    /**
     * Handed to the list constructors each time addLists runs, so a rebuilt list starts from this
     * scroll offset.
     */
    public double colorLayerListScrollAmount = 0.0;
    public double patternLayerListScrollAmount = 0.0;
    private int actionButtonCooldown = 0;
    @Nullable
    private AircraftEntity previewAircraftEntity = null;
    private float aircraftPreviewScale = AIRCRAFT_PREVIEW_DEFAULT_SCALE;
    private ColorLayerList colorLayerList;
    private PatternLayerList patternLayerList;

    public void setAircraftPreviewScale(float value) {
        // Called from m_6050_ with the current scale plus the wheel step, bounded by the min and
        // max scale constants.
        this.aircraftPreviewScale = Mth.m_14036_(value, AIRCRAFT_PREVIEW_MIN_SCALE, AIRCRAFT_PREVIEW_MAX_SCALE);
    }

    private List<String> textureLayers = new ArrayList<>();
    private List<ColorLayer> defaultColors = new ArrayList<>();
    /**
     * Stays null until onAircraftItemStackChanged or setToEmpty first assigns it; getActiveColor
     * checks for that null.
     */
    private List<Color> aircraftColors = null;
    private int aircraftTextureSkin = 0;
    /**
     * -1 means no aircraft is loaded: the cost label then shows "x.." and the paint button stays
     * inactive.
     */
    private int aircraftPaintCost = -1;
    /**
     * Hue, saturation and brightness, each in 0 to 1 as produced by Color.RGBtoHSB. The three
     * sliders and the selected color layer are kept in step through this array.
     */
    private float[] colorHsbValues = new float[3];
    private ColorSliderButton sliderHue;
    private ColorSliderButton sliderSaturation;
    private ColorSliderButton sliderBrightness;
    /**
     * The last stack loaded; m_181908_ compares the menu's current stack against it to detect a
     * change.
     */
    private ItemStack aircraftItemStack = ItemStack.f_41583_;
    private Button paintActionButton;
    private Button addSwatchButton;
    /**
     * Set to -1 by m_7856_ when there are no color layers, which getActiveColor treats as no
     * selection.
     */
    private int selectedColorLayerIndex = 0;
    private int selectedTextureSkinIndex = 0;
    /**
     * Lets m_7856_ load the stack only on its first call. It also keeps onAircraftItemStackChanged
     * and setToEmpty from calling m_232761_ before that first call.
     */
    private boolean isInitialized = false;
    private final ScreenEntityRenderWidget screenEntityRenderWidget;

    public AircraftPaintingStationScreen(AircraftPaintingStationMenu screenContainer, Inventory inventory, Component titleIn) {
        super(screenContainer, inventory, titleIn);
        // The widget gets this screen; m_6305_ draws it each frame and m_6375_ gives it focus on
        // left clicks outside the panel.
        this.screenEntityRenderWidget = new ScreenEntityRenderWidget(this);
    }

    @Override
    protected void m_7856_() {
        this.f_97726_ = 300;
        this.f_97727_ = 261;
        // The panel is pushed right, taking 70% of the spare width as its left offset and leaving
        // room on the left for the preview. For example, a width of 640 gives (640 - 300) * 0.7 =
        // 238, and a height of 480 gives a top of (480 - 261) / 2 = 109.
        this.f_97735_ = (int) ((this.f_96543_ - this.f_97726_) * 0.7f);
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;

        // Later calls keep the state already loaded and only rebuild the widgets and lists.
        if (!this.isInitialized) {
            this.onAircraftItemStackChanged();
            this.isInitialized = true;
        }

        // The sliders must exist before selectColorLayer, which calls setNewValue on them.
        addWidgets();

        // With no color layers the index becomes -1. Otherwise the previous index is passed with
        // the bounds 0 and size - 1, so an index of 4 on an aircraft with three layers comes out
        // as 2.
        selectColorLayer(!aircraftColors.isEmpty() ? Mth.m_14045_(selectedColorLayerIndex, 0, aircraftColors.size() - 1) : -1);

        addLists();
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        return super.m_5534_(codePoint, modifiers);
    }

    private void addLists() {
        // Both lists get this screen so they can read the layer data and call selectColorLayer or
        // selectPatternLayer.
        this.colorLayerList = this.m_142416_(new ColorLayerList(this, this.f_96541_, this.getGuiLeft() + COLOR_LAYER_LIST_LEFT, this.getGuiTop() + COLOR_LAYER_LIST_TOP, COLOR_LAYER_LIST_WIDTH, COLOR_LAYER_LIST_HEIGHT, this.colorLayerListScrollAmount));
        this.patternLayerList = this.m_142416_(new PatternLayerList(this, this.f_96541_, this.getGuiLeft() + PATTERN_LAYER_LIST_LEFT, this.getGuiTop() + PATTERN_LAYER_LIST_TOP, PATTERN_LAYER_LIST_WIDTH, PATTERN_LAYER_LIST_HEIGHT, this.patternLayerListScrollAmount));
    }

    @Nullable
    public AircraftEntity getPreviewAircraftEntity() {
        return previewAircraftEntity;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Button 0 drags go first to m_7222_ while m_7282_ holds; any drag it does not handle
        // goes to the container screen.
        return (this.m_7222_() != null && this.m_7282_() && button == 0 && this.m_7222_().m_7979_(mouseX, mouseY, button, dragX, dragY))
                || super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // A right click on a slot holding a swatch applies the swatch's color to the selected
        // layer and is consumed, so it never reaches the container screen.
        if (this.f_97734_ != null && button == 1 && this.f_97734_.m_7993_().m_41720_() instanceof AircraftPaintSwatchItem aircraftPaintSwatchItem) {
            int itemColor = AircraftPaintSwatchItem.getItemColor(this.f_97734_.m_7993_(), 1);
            onUseSwatch(new Color(itemColor));
            return true;
        } else if (button == 0 && this.isMouseInAircraftPreview(mouseX, mouseY)) {
            this.m_7522_(screenEntityRenderWidget);
            this.m_7897_(true);
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double x, double y, double delta) {
        // Child widgets such as the lists get the wheel first. Only an unhandled wheel event
        // outside the panel zooms: delta 1 at scale 50 gives 52.5.
        if (super.m_6050_(x, y, delta)) return true;
        if (this.isMouseInAircraftPreview(x, y)) {
            this.setAircraftPreviewScale((float) (this.aircraftPreviewScale + AIRCRAFT_PREVIEW_SCALE_STEP * delta));
            return true;
        }

        return false;
    }

    // The aircraft preview occupies the area outside the panel
    private boolean isMouseInAircraftPreview(double mouseX, double mouseY) {
        // The comparisons are strict, so border pixels count as inside the panel: with a left of
        // 238 and width 300, x values 238 and 538 are inside while 237 and 539 are outside.
        return mouseX < this.getGuiLeft() || mouseX > this.getGuiLeft() + this.f_97726_ || mouseY < this.getGuiTop() || mouseY > this.getGuiTop() + this.f_97727_;
    }

    /**
     * The getters return the fields themselves, so the lists see the state as it is after each
     * reload.
     */
    public List<ColorLayer> getDefaultColors() {
        return defaultColors;
    }

    public List<Color> getAircraftColors() {
        return aircraftColors;
    }

    public float getAircraftPreviewScale() {
        return aircraftPreviewScale;
    }

    public int getSelectedColorLayerIndex() {
        return selectedColorLayerIndex;
    }

    public int getSelectedTextureSkinIndex() {
        return selectedTextureSkinIndex;
    }

    public List<String> getTextureLayers() {
        return textureLayers;
    }

    public int getAircraftTextureSkin() {
        return aircraftTextureSkin;
    }

    private void addWidgets() {
        // The paint button's image starts at u 28 in aircraft_hud.png and the swatch button's at u
        // 47; both use 18 as the vertical texture offset.
        this.paintActionButton = this.m_142416_(new ImageButton(getGuiLeft() + ACTION_PAINT_BUTTON_POSITION_X, getGuiTop() + ACTION_PAINT_BUTTON_POSITION_Y, ACTION_PAINT_BUTTONS_WIDTH, ACTION_PAINT_BUTTONS_HEIGHT, 28, 0, ACTION_PAINT_BUTTONS_HEIGHT, new ResourceLocation("raws_aircraft", "textures/gui/aircraft_hud.png"), 256, 256, button -> {
            onPaintActionButtonClick();
        }, (button, poseStack, mouseX, mouseY) -> {
            m_96602_(poseStack, button.m_6035_(), mouseX, mouseY);

        }, Component.m_237113_("Paint aircraft")));

        this.addSwatchButton = this.m_142416_(new ImageButton(getGuiLeft() + ADD_SWATCH_BUTTON_POSITION_X, getGuiTop() + ADD_SWATCH_BUTTON_POSITION_Y, ACTION_PAINT_BUTTONS_WIDTH, ACTION_PAINT_BUTTONS_HEIGHT, 47, 0, ACTION_PAINT_BUTTONS_HEIGHT, new ResourceLocation("raws_aircraft", "textures/gui/aircraft_hud.png"), 256, 256, button -> {
            onSaveSwatch();
        }, (button, poseStack, mouseX, mouseY) -> {
            // The tooltip has three lines: a title, a gray hint and a gold hint.
            m_96597_(poseStack, List.of(Component.m_237113_("Create swatch"), Component.m_237113_("Use a stick and aircraft paint to create a swatch.").m_130940_(ChatFormatting.GRAY),
                    Component.m_237113_("Right click on a swatch to select its color.").m_130940_(ChatFormatting.GOLD)), mouseX, mouseY);

        }, Component.m_237113_("Create swatch")));

        // Each slider starts at the matching HSB entry. Its m_5697_ override writes the slider
        // value f_93577_ into that entry, which recolors the selected preview layer at once.
        this.sliderHue = this.m_142416_(new ColorSliderButton(getGuiLeft() + SLIDER_POSITION_X, getGuiTop() + SLIDER_POSITION_Y, SLIDER_WIDTH, SLIDER_BUTTON_HEIGHT,
                Component.m_237113_("Hue"), colorHsbValues[0], SLIDER_BUTTON_WIDTH) {
            @Override
            protected void m_5697_() {
                setHue((float) this.f_93577_);
            }
        });
        this.sliderSaturation = this.m_142416_(new ColorSliderButton(getGuiLeft() + SLIDER_POSITION_X, getGuiTop() + SLIDER_POSITION_Y + SLIDER_ROW_HEIGHT, SLIDER_WIDTH, SLIDER_BUTTON_HEIGHT,
                Component.m_237113_("Saturation"), colorHsbValues[1], SLIDER_BUTTON_WIDTH) {
            @Override
            protected void m_5697_() {
                setSaturation((float) this.f_93577_);
            }
        });
        this.sliderBrightness = this.m_142416_(new ColorSliderButton(getGuiLeft() + SLIDER_POSITION_X, getGuiTop() + SLIDER_POSITION_Y + SLIDER_ROW_HEIGHT * 2, SLIDER_WIDTH, SLIDER_BUTTON_HEIGHT,
                Component.m_237113_("Brightness"), colorHsbValues[2], SLIDER_BUTTON_WIDTH) {
            @Override
            protected void m_5697_() {
                setBrightness((float) this.f_93577_);
            }
        });
    }

    /**
     * The index is stored even without a preview. The sliders are synced only when the preview has
     * a color at that index; RGBtoHSB fills colorHsbValues in place before the three sliders are
     * set from it.
     */
    public void selectColorLayer(int index) {
        selectedColorLayerIndex = index;

        if (previewAircraftEntity == null) return;
        Color activeColor = previewAircraftEntity.getColorLayer(index);

        if (activeColor == null) return;

        Color.RGBtoHSB(activeColor.getRed(), activeColor.getGreen(), activeColor.getBlue(), this.colorHsbValues);
        sliderHue.setNewValue(this.colorHsbValues[0]);
        sliderSaturation.setNewValue(this.colorHsbValues[1]);
        sliderBrightness.setNewValue(this.colorHsbValues[2]);
    }

    /**
     * The stored index is sent with the paint request, and the preview shows the pattern right
     * away.
     */
    public void selectPatternLayer(int index) {
        selectedTextureSkinIndex = index;
        changePreviewEntityPattern(index);
    }

    private void changePreviewEntityColorLayer(int index, Color color) {
        if (this.previewAircraftEntity == null) return;
        this.previewAircraftEntity.setColorLayer(index, color);
    }

    private void changePreviewEntityPattern(int index) {
        if (this.previewAircraftEntity == null) return;
        this.previewAircraftEntity.setPatternIndex(index);
    }

    private void onPaintActionButtonClick() {
        if (this.previewAircraftEntity == null) return;
        // Sends every preview color layer as a packed RGB int, in layer order, together with the
        // selected pattern index. The cooldown then keeps the button inactive for the next 30
        // m_181908_ calls.
        PacketHandler.sendToServer(new AircraftPaintingStationPaintRequest_C2S_Packet(this.previewAircraftEntity.getColorLayers().stream().map(Color::getRGB).toList(), selectedTextureSkinIndex));
        actionButtonCooldown = ACTION_BUTTON_COOLDOWN_TIME;
    }

    private void onSaveSwatch() {
        // Does nothing when the preview entity has no color for the selected index.
        Color color = getActiveColor();
        if (color == null) return;
        PacketHandler.sendToServer(new CreateAircraftPaintSwatchRequest_C2S_Packet(color.getRGB()));
    }

    private void onUseSwatch(Color swatchColor) {
        // The layer is recolored first, then the array and sliders are set from the swatch color,
        // so the sliders show the swatch's HSB values.
        changePreviewEntityColorLayer(this.getSelectedColorLayerIndex(), swatchColor);

        Color.RGBtoHSB(swatchColor.getRed(), swatchColor.getGreen(), swatchColor.getBlue(), this.colorHsbValues);
        sliderHue.setNewValue(this.colorHsbValues[0]);
        sliderSaturation.setNewValue(this.colorHsbValues[1]);
        sliderBrightness.setNewValue(this.colorHsbValues[2]);
    }

    private void setHue(float value) {
        this.colorHsbValues[0] = value;
        setActiveColorByValues();
    }

    private void setSaturation(float value) {
        this.colorHsbValues[1] = value;
        setActiveColorByValues();
    }

    private void setBrightness(float value) {
        this.colorHsbValues[2] = value;
        setActiveColorByValues();

    }

    private void setActiveColorByValues() {
        // Rebuilt from all three entries on every slider change; for example, HSB (0, 1, 1) gives
        // pure red.
        changePreviewEntityColorLayer(this.getSelectedColorLayerIndex(), Color.getHSBColor(this.colorHsbValues[0], this.colorHsbValues[1], this.colorHsbValues[2]));
    }

    @Nullable
    private Color getActiveColor() {
        // Returns white when nothing is loaded or selected. Otherwise it returns the entity's
        // color for the index, which may be null.
        if (this.previewAircraftEntity == null || this.selectedColorLayerIndex < 0 || this.aircraftColors == null) {
            return Color.WHITE;
        }
        return previewAircraftEntity.getColorLayer(selectedColorLayerIndex);
    }

    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
        // Label positions here are plain panel-relative constants, unlike the widget positions,
        // which add getGuiLeft and getGuiTop.
        m_93215_(poseStack, this.f_96547_, this.f_96539_, SCREEN_TITLE_POSITION_X, SCREEN_TITLE_POSITION_Y, new Color(255, 255, 255).getRGB());
        this.f_96547_.m_92889_(poseStack, Component.m_237113_("Color layer"), COLOR_LAYER_TITLE_POSITION_X, COLOR_LAYER_TITLE_POSITION_Y, new Color(85, 85, 85).getRGB());
        this.f_96547_.m_92889_(poseStack, Component.m_237113_("Swatches"), SWATCH_TITLE_POSITION_X, SWATCH_TITLE_POSITION_Y, new Color(85, 85, 85).getRGB());
        this.f_96547_.m_92889_(poseStack, Component.m_237113_("Pattern"), PATTERN_LAYER_TITLE_POSITION_X, PATTERN_LAYER_TITLE_POSITION_Y, new Color(85, 85, 85).getRGB());
        // The cost turns red when it exceeds the menu's paint count, so a cost of 8 with 5 paint
        // shows red. With no aircraft, a gray "x.." is shown instead.
        if (this.aircraftPaintCost > -1) {
            this.f_96547_.m_92889_(poseStack, Component.m_237113_("x" + this.aircraftPaintCost), PAINT_COST_AIRCRAFT_POSITION_X, PAINT_COST_AIRCRAFT_POSITION_Y, this.aircraftPaintCost > this.f_97732_.getPaintCount() ? new Color(248, 78, 78).getRGB() : new Color(62, 62, 62).getRGB());
        } else {
            this.f_96547_.m_92889_(poseStack, Component.m_237113_("x.."), PAINT_COST_AIRCRAFT_POSITION_X, PAINT_COST_AIRCRAFT_POSITION_Y, new Color(103, 103, 103).getRGB());
        }

        // A swatch costs one paint and needs a stick, so the label is red when either count is 0.
        this.f_96547_.m_92889_(poseStack, Component.m_237113_("x1"), PAINT_COST_SWATCH_POSITION_X, PAINT_COST_SWATCH_POSITION_Y, this.f_97732_.getPaintCount() == 0 || this.f_97732_.getStickCount() == 0 ? new Color(248, 78, 78).getRGB() : new Color(62, 62, 62).getRGB());
    }

    @Override
    protected void m_181908_() {
        ItemStack newItemStack = this.m_6262_().getAircraftItemStack();

        // An empty stack clears the state on every call, not only when the stack changes; a
        // non-empty stack reloads only when the equals check reports a difference.
        if (newItemStack.m_41619_()) {
            setToEmpty();
        } else if (!newItemStack.equals(this.aircraftItemStack, false)) {
            this.onAircraftItemStackChanged();
        }
        // The cooldown counts down by one per call and stops at 0.
        actionButtonCooldown = Math.max(actionButtonCooldown - 1, 0);
    }

    public void onAircraftItemStackChanged() {
        ClientLevel level = Minecraft.m_91087_().f_91073_;

        // Without a client level no entity can be built, so the current state is left unchanged.
        if (level == null) return;

        ItemStack newItemStack = this.m_6262_().getAircraftItemStack();

        // Loading requires both a station block entity and an aircraft item; anything else goes
        // through setToEmpty.
        if (this.m_6262_().getAircraftPaintingStationBlockEntity() != null && newItemStack.m_41720_() instanceof AircraftItem aircraftItem) {
            this.aircraftItemStack = newItemStack;
            this.defaultColors = AircraftEntity.getDefaultColors(aircraftItem.getEntityType());
            this.aircraftPaintCost = AircraftEntity.getPaintCost(aircraftItem.getEntityType());
            this.textureLayers = AircraftEntity.getTextureLayers(aircraftItem.getEntityType());
            CompoundTag compoundTag = this.aircraftItemStack.m_41737_("EntityTag");

            EntityType<? extends AircraftEntity> type = aircraftItem.getEntityType();
            // A new preview entity is created on every reload, so edits made to the previous
            // preview are discarded when the stack changes.
            AircraftEntity previewEntity = type.m_20615_(level);
            this.previewAircraftEntity = previewEntity;

            if (compoundTag != null) {
                // The stack's EntityTag data is loaded into the preview, so the preview starts
                // with the aircraft's stored layers.
                previewEntity.m_7378_(compoundTag);
            }

            if (compoundTag != null && compoundTag.m_128441_("texture_skin")) {
                this.aircraftTextureSkin = compoundTag.m_128451_("texture_skin");
            } else {
                this.aircraftTextureSkin = 0;
            }

            // The pattern selection is reset to the stack's stored skin, or 0 when the tag has
            // none.
            this.selectedTextureSkinIndex = this.aircraftTextureSkin;

            if (compoundTag != null && compoundTag.m_128441_("color_layers")) {
                int[] tagIntArray = compoundTag.m_128465_("color_layers");
                // Stored colors are used only when their count matches the type's default layers.
                // For example, two stored ints on a type with three defaults fall back to the
                // default colors.
                if (tagIntArray.length == this.defaultColors.size()) {
                    List<Color> rgbaVectors = new ArrayList<>();
                    for (int j : tagIntArray) {
                        rgbaVectors.add(new Color(j));
                    }
                    this.aircraftColors = rgbaVectors;
                } else {
                    this.aircraftColors = this.defaultColors.stream().map(ColorLayer::getColor).toList();
                }
            } else {
                this.aircraftColors = this.defaultColors.stream().map(ColorLayer::getColor).toList();
            }
        } else {
            this.setToEmpty();
        }

        // Rebuilds the screen only after the first layout; during the first m_7856_ call the flag
        // is still false.
        if (this.isInitialized) {
            this.m_232761_();
        }
    }

    /**
     * Resets everything that marks an aircraft as loaded, so the paint button goes inactive and
     * the lists show no rows.
     */
    private void setToEmpty() {
        this.textureLayers = List.of();
        this.defaultColors = List.of();
        this.aircraftPaintCost = -1;
        this.aircraftColors = List.of();
        this.aircraftItemStack = ItemStack.f_41583_;
        this.selectedColorLayerIndex = 0;
        this.previewAircraftEntity = null;
        if (this.isInitialized) {
            this.m_232761_();
        }
    }

    /**
     * Returns f_96544_, the height m_7856_ uses to center the panel vertically.
     */
    public int getScreenHeight() {
        return this.f_96544_;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        // Recomputed each frame: the button is active only after the cooldown, with a known cost,
        // and when the cost is no more than the paint count.
        this.paintActionButton.f_93623_ = this.actionButtonCooldown == 0 && this.aircraftPaintCost > -1 && this.aircraftPaintCost <= this.f_97732_.getPaintCount();
        this.m_7333_(poseStack);

        // The preview is drawn before super, so the panel and widgets drawn afterward cover it;
        // m_7025_ runs last so tooltips appear on top.
        this.screenEntityRenderWidget.m_6305_(poseStack, mouseX, mouseY, partialTicks);

        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);

        this.m_7025_(poseStack, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTicks, int x, int y) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, new ResourceLocation("raws_aircraft", "textures/gui/aircraft_painting_station.png"));

        // Copies the 300 by 261 panel image from the top-left of a 512 by 512 texture.
        m_93133_(poseStack, this.f_97735_, this.f_97736_, 0.0f, 0.0f, this.f_97726_, this.f_97727_, 512, 512);
        this.renderItem(new ItemStack(ModItems.AIRCRAFT_PAINT.get()), getGuiLeft() + PAINT_CAN_AIRCRAFT_POSITION_X, getGuiTop() + PAINT_CAN_AIRCRAFT_POSITION_Y);
        this.renderItem(new ItemStack(ModItems.AIRCRAFT_PAINT.get()), getGuiLeft() + PAINT_CAN_SWATCH_POSITION_X, getGuiTop() + PAINT_CAN_SWATCH_POSITION_Y);

        // Fills the rectangle of each of the two action buttons with the active color, or white
        // when there is none.
        List.of(paintActionButton, addSwatchButton).forEach(btn -> {
            Color activeColor = getActiveColor();
            m_93172_(poseStack, btn.f_93620_, btn.f_93621_, btn.f_93620_ + btn.m_5711_(), btn.f_93621_ + btn.m_93694_(), activeColor == null ? Color.WHITE.getRGB() : activeColor.getRGB());
        });

        // The shader, color and texture are set again before the slider strip is drawn from the
        // second texture.
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, new ResourceLocation("raws_aircraft", "textures/gui/aircraft_hud.png"));

        // The strip is 151 by 42 from v 130, covering the three rows at offsets 64 to 105 (94 +
        // 11).
        m_93228_(poseStack, getGuiLeft() + SLIDER_POSITION_X, getGuiTop() + SLIDER_POSITION_Y, 0, 130, SLIDER_WIDTH, 42);
    }

    /**
     * Coordinates are absolute screen positions; the callers add the panel offset themselves.
     */
    private void renderItem(ItemStack itemStack, int x, int y) {
        ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
        itemRenderer.m_115203_(itemStack, x, y);
    }
}
