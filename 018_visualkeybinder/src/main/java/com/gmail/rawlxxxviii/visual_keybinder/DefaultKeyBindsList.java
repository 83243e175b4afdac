/*
 * Builds and draws a scrolling list of key-mapping rows for an AlternativeKeybindScreen. Rows come
 * from a sorted copy of options.f_92059_, with a header row whenever the category string changes
 * and a blank row before each later header and after the last mapping. Each KeyEntry holds two
 * buttons: one hands its mapping to parentScreen for capture, and the other restores the default
 * and calls parentScreen.onBindingsChanged. Rows are snapshots, so their conflict flags and reset
 * label only change when onBindingsUpdated rebuilds the whole list.
 */
package com.gmail.rawlxxxviii.visual_keybinder;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.commons.lang3.ArrayUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DefaultKeyBindsList extends ContainerObjectSelectionList<DefaultKeyBindsList.Entry> {
    private final AlternativeKeybindScreen parentScreen;
    protected final Options options;

    public DefaultKeyBindsList(AlternativeKeybindScreen parentScreen, Minecraft mc, Options options, int left, int top, int width, int height) {
        // The fourth and fifth arguments are top and top plus height, so top 32 and height 200
        // pass 32 and 232.
        super(mc, width, height, top, height + top, 20);

        this.parentScreen = parentScreen;
        this.options = options;
        this.m_93496_(false);

        // f_93392_ is derived from f_93393_, so this assignment must come first: left 10 and width
        // 300 give 310.
        this.f_93393_ = left;
        this.f_93392_ = width + this.f_93393_;

        // Runs last because building rows reads the options field set above.
        buildEntries();
    }

    private void buildEntries() {
        // Runs before any m_7085_ call on every build, including rebuilds from onBindingsUpdated.
        this.m_93516_();
        // Sorting a clone leaves the order of the options array itself untouched.
        KeyMapping[] keyMappings = ArrayUtils.clone(options.f_92059_);
        // Grouping relies on this ordering keeping each category contiguous; if a category
        // recurred after another, the loop below would emit its header twice.
        Arrays.sort(keyMappings);

        // Null means no header has been added yet, so the first group gets a header without a
        // blank row in front. Categories A, A, B give: header A, key, key, blank, header B, key,
        // blank.
        String lastCategory = null;
        for (KeyMapping keyMapping : keyMappings) {
            String category = keyMapping.m_90858_();

            // The category must be non-null, since equals is called on it.
            if (!category.equals(lastCategory)) {
                if (lastCategory != null) {
                    this.m_7085_(
                            new EmptyEntry()
                    );
                }

                lastCategory = category;
                this.m_7085_(
                        new CategoryEntry(Component.m_237115_(category))
                );
            }

            Component component = Component.m_237115_(keyMapping.m_90860_());
            // Both conflict flags are checked against the full sorted array and are fixed for this
            // row's lifetime.
            this.m_7085_(
                    new KeyEntry(keyMapping, component, KeyUtil.hasConflict(keyMappings, keyMapping), KeyUtil.hasDefaultConflict(keyMappings, keyMapping))
            );
        }

        // Closes the last group with a blank row.
        this.m_7085_(
                new EmptyEntry()
        );
    }

    public int m_5759_() {
        return this.f_93388_;
    }

    /**
     * Rebuilds every row so flags and reset labels reflect current bindings, then passes the
     * current m_93517_ value back to m_93410_ once the new rows exist.
     */
    public void onBindingsUpdated() {
        this.buildEntries();
        this.m_93410_(this.m_93517_());
    }

    /**
     * Offsets f_93388_ by f_93393_, minus 6: with f_93388_ 300 and left 10 this returns 304.
     */
    protected int m_5756_() {
        return this.f_93388_ + this.f_93393_ - 6;
    }

    @OnlyIn(Dist.CLIENT)
    public static abstract class Entry extends ContainerObjectSelectionList.Entry<Entry> {
    }

    @OnlyIn(Dist.CLIENT)
    public class CategoryEntry extends Entry {
        final Component name;

        public CategoryEntry(Component name) {
            this.name = name;
        }

        /**
         * Draws the name at the list's left plus 5, not the row's left, with its y at top plus
         * height minus 10 (top 100, height 20 gives 110). Drawing sits between m_239260_, called
         * with the list bounds, and m_240060_, which must stay paired.
         */
        public void m_6311_(@NotNull PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTick) {
            GuiComponent.m_239260_(DefaultKeyBindsList.this.getLeft(), DefaultKeyBindsList.this.getTop(), DefaultKeyBindsList.this.getRight(), DefaultKeyBindsList.this.getBottom());

            Minecraft mc = DefaultKeyBindsList.this.f_93386_;
            mc.f_91062_.m_92889_(poseStack, name, (DefaultKeyBindsList.this.getLeft() + 5), (top + height - 10), AlternativeKeybindScreen.CATEGORY_COLOR);

            GuiComponent.m_240060_();
        }

        /**
         * No children, so a header row takes no focus or input.
         */
        public List<? extends GuiEventListener> m_6702_() {
            return List.of();
        }

        /**
         * This and the following input overrides only forward to the inherited behaviour.
         */
        public Optional<GuiEventListener> m_94729_(double mouseX, double mouseY) {
            return super.m_94729_(mouseX, mouseY);
        }

        public void m_94757_(double mouseX, double mouseY) {
            super.m_94757_(mouseX, mouseY);
        }

        public boolean m_6375_(double mouseX, double mouseY, int button) {
            return super.m_6375_(mouseX, mouseY, button);
        }

        public boolean m_6348_(double mouseX, double mouseY, int button) {
            return super.m_6348_(mouseX, mouseY, button);
        }

        public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
            return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
        }

        public boolean m_6050_(double mouseX, double mouseY, double amount) {
            return super.m_6050_(mouseX, mouseY, amount);
        }

        public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
            return super.m_7933_(keyCode, scanCode, modifiers);
        }

        public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
            return super.m_7920_(keyCode, scanCode, modifiers);
        }

        public boolean m_5534_(char codePoint, int modifiers) {
            return super.m_5534_(codePoint, modifiers);
        }

        public void m_94718_(@Nullable GuiEventListener listener) {
            super.m_94718_(listener);
        }

        public void m_94725_(@Nullable GuiEventListener listener) {
            super.m_94725_(listener);
        }

        public boolean m_5755_(boolean focused) {
            return super.m_5755_(focused);
        }

        public List<? extends NarratableEntry> m_142437_() {
            return List.of();
        }
    }

    @OnlyIn(Dist.CLIENT)
    public class EmptyEntry extends Entry {

        public EmptyEntry() {
        }

        public List<? extends NarratableEntry> m_142437_() {
            return List.of();
        }

        public void m_6311_(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTick) {}

        public List<? extends GuiEventListener> m_6702_() {
            return List.of();
        }
    }

    @OnlyIn(Dist.CLIENT)
    public class KeyEntry extends Entry {
        private final KeyMapping key;
        private final Component name;
        private final Button changeButton;
        private final Button resetButton;
        private final boolean isConflicting;
        private final boolean isDefaultConflicting;

        KeyEntry(KeyMapping keyMapping, Component component, boolean isConflicting, boolean isDefaultConflicting) {
            this.key = keyMapping;
            this.name = component;
            this.isConflicting = isConflicting;
            this.isDefaultConflicting = isDefaultConflicting;

            // Position 0,0 is overwritten on every render. A click only records the mapping on
            // parentScreen; the actual rebinding happens there.
            this.changeButton = new Button(0, 0, 100, 20, component, (button) -> {
                DefaultKeyBindsList.this.parentScreen.setKeyMappingToChange(keyMapping);
            });

            // The bracketed label is read once, here, so it shows the value held when the list was
            // last built. On click the mapping is reset first, so the options call receives the
            // value after the reset, and parentScreen is told last.
            this.resetButton = new Button(0, 0, 90, 20, Component.m_237113_("(").m_130946_(key.m_90861_().m_84875_().getString()).m_130946_(")"), (button) -> {
                key.setToDefault();

                DefaultKeyBindsList.this.options.m_92159_(keyMapping, keyMapping.m_90861_());
                KeyMapping.m_90854_();
                DefaultKeyBindsList.this.parentScreen.onBindingsChanged();
            });
        }

        /**
         * Reports the flag captured when the row was built, not a live check.
         */
        public boolean isConflicting() {
            return isConflicting;
        }

        public Button getChangeButton() {
            return changeButton;
        }

        public Button getResetButton() {
            return resetButton;
        }

        public void m_6311_(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTick) {
            GuiComponent.m_239260_(DefaultKeyBindsList.this.getLeft(), DefaultKeyBindsList.this.getTop(), DefaultKeyBindsList.this.getRight(), DefaultKeyBindsList.this.getBottom());
            Minecraft mc = DefaultKeyBindsList.this.f_93386_;

            mc.f_91062_.m_92889_(poseStack, name, (DefaultKeyBindsList.this.getLeft() + 5), (top + height - 10), 16777215);

            // Layout scales with list width: at width 300 the change button sits at left plus 129
            // and is 81 wide, and the reset button starts at left plus 212 and is 69 wide. Both
            // widths are clamped to 40 through 120, so width 600 gives 120 each and width 100
            // gives 40 each.
            changeButton.f_93620_ = left + (int) (DefaultKeyBindsList.this.getWidth() * 0.43F);
            changeButton.f_93621_ = top;
            changeButton.m_93674_(Math.max(40, Math.min(120, (int) (DefaultKeyBindsList.this.getWidth() * 0.27F))));
            // Reference comparison: only the exact mapping held by parentScreen shows the capture
            // marker.
            changeButton.m_93666_(DefaultKeyBindsList.this.parentScreen.getKeyMappingToChange() == key ? Component.m_237113_("> ... <") : key.m_90863_());
            // Precedence: m_90862_ wins over a conflict, and a conflict wins over the plain
            // 16777215 used for the name text.
            changeButton.setFGColor(key.m_90862_() ? AlternativeKeybindScreen.UNBOUND_COLOR : isConflicting ? AlternativeKeybindScreen.CONFLICT_COLOR : 16777215);
            changeButton.m_6305_(poseStack, mouseX, mouseY, partialTick);

            resetButton.f_93620_ = changeButton.f_93620_ + changeButton.m_5711_() + 2;
            resetButton.m_93674_(Math.max(40, Math.min(120, (int) (DefaultKeyBindsList.this.getWidth() * 0.23F))));
            resetButton.f_93621_ = top;
            // f_93623_ is set to the negation of m_90864_, the same test that switches the reset
            // label to Color.gray; otherwise a default conflict overrides RESET_COLOR.
            resetButton.f_93623_ = !key.m_90864_();
            resetButton.setFGColor(key.m_90864_() ? Color.gray.getRGB() : isDefaultConflicting ? AlternativeKeybindScreen.CONFLICT_COLOR : AlternativeKeybindScreen.RESET_COLOR);
            resetButton.m_6305_(poseStack, mouseX, mouseY, partialTick);

            GuiComponent.m_240060_();
        }

        public List<? extends GuiEventListener> m_6702_() {
            // Both buttons are listed here and in narration, in the same order the click handlers
            // try them.
            return ImmutableList.of(changeButton, resetButton);
        }

        public List<? extends NarratableEntry> m_142437_() {
            return ImmutableList.of(changeButton, resetButton);
        }

        public boolean m_6375_(double mouseX, double mouseY, int button) {
            // The change button gets the first chance; the reset button is tried only when the
            // change button does not handle the click, so one click triggers at most one button.
            if (changeButton.m_6375_(mouseX, mouseY, button)) {
                return true;
            }
            return resetButton.m_6375_(mouseX, mouseY, button);
        }

        public boolean m_6348_(double mouseX, double mouseY, int button) {
            // Short-circuits the same way as clicks, so the reset button only sees a release the
            // change button declined.
            return changeButton.m_6348_(mouseX, mouseY, button) || resetButton.m_6348_(mouseX, mouseY, button);
        }
    }
}
