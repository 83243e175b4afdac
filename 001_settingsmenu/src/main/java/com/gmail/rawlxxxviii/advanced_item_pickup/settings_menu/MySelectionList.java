/*
 * Builds a list of item-icon rows for the pickup settings screen. The constructor splits the
 * ItemNameFilter list into rows with ListUtils.splitList and wraps each row in an ItemEntry. At
 * draw time m_6305_ paints a textured backdrop, lets the superclass draw the entries, then writes
 * the colored title above the list. Each ItemEntry paints its own row texture, looks up each
 * filter's item in the Forge item registry, draws its icon and reports the icon under the mouse to
 * the parent screen through setHoveredListItem. Most other overrides only delegate to the
 * superclass.
 */
package com.gmail.rawlxxxviii.advanced_item_pickup.settings_menu;

import com.gmail.rawlxxxviii.advanced_item_pickup.common.ItemNameFilter;
import com.gmail.rawlxxxviii.advanced_item_pickup.util.ListUtils;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.awt.Color;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class MySelectionList extends AbstractSelectionList<MySelectionList.Entry> {

    /**
     * Screen that receives hovered-item reports; the constructor hands the same screen to every
     * ItemEntry.
     */
    AdvancedPickupSettingsScreen parentScreen;
    Component listTitle;
    /**
     * Title color, drawn as its packed RGB int.
     */
    Color listColor;

    public MySelectionList(Minecraft pMinecraft, int pWidth, int pHeight, int pColumns, int pX, int pY, int pItemHeight,
                           List<ItemNameFilter> pItemNames, AdvancedPickupSettingsScreen parentListScreen, double pScrollAmount,
                           Component pListTittle, Color pListColor) {
        // The fields set below replace part of this layout: f_93393_ and f_93392_ become the
        // backdrop's horizontal edges, pY and pY + pWidth, so pY = 20 and pWidth = 72 give edges
        // 20 and 92.
        super(pMinecraft, pWidth, pHeight, pX, pHeight + pX, pItemHeight);
        this.listTitle = pListTittle;
        this.listColor = pListColor;
        this.m_93496_(false);
        this.m_93488_(false);
        this.f_93389_ = pHeight;
        this.f_93393_ = pY;
        this.f_93392_ = pWidth + this.f_93393_;
        this.parentScreen = parentListScreen;
        this.m_93516_();

        // Each inner list becomes one ItemEntry, and its size is the number of icons drawn in that
        // row.
        List<List<ItemNameFilter>> rows = ListUtils.splitList(pItemNames, pColumns);
        // Row i's top, m_7610_(i), and bottom, that plus f_93387_, are computed once here and kept
        // in the entry for its background quad.
        for (int i = 0; i < rows.size(); i++)
            this.m_7085_(new MySelectionList.ItemEntry(parentListScreen, this, rows.get(i), pItemHeight, this.m_7610_(i), this.m_7610_(i) + this.f_93387_));
        // pScrollAmount is applied only after every row has been added.
        this.m_93410_(pScrollAmount);

    }

    /**
     * Offset by f_93393_, the same value used as the backdrop's left edge.
     */
    @Override
    protected int m_5756_() {
        return this.f_93388_ + this.f_93393_;
    }

    /**
     * Adds no narration output.
     */
    public void m_142291_(NarrationElementOutput narrationElementOutput) {
    }

    // Background overlay
    @Override
    public void m_7733_(PoseStack poseStack) {
        // The superclass backdrop is drawn first, so the textured quad below is drawn after it.
        super.m_7733_(poseStack);
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferbuilder = tesselator.m_85915_();
        RenderSystem.m_157427_(GameRenderer::m_172820_);
        RenderSystem.m_157456_(0, new ResourceLocation("advanced_item_pickup", "textures/gui/list_background.png"));

        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);

        // Texture size in pixels for turning pixel counts into UV: the right edge U is 18 / 128 *
        // 4 = 0.5625, that is 72 texels.
        float f = 128.0F;

        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);

        // Corners go bottom-left, bottom-right, top-right, top-left; the top sits 3 pixels below
        // f_93390_ and the bottom V is (f_93391_ - f_93390_ - 3) / 128, so a span of 100 gives a
        // 97-pixel quad showing 97 texels, one texel per pixel.
        bufferbuilder.m_5483_(this.f_93393_, (double) this.f_93391_, 0.0D).m_7421_(0.0F, (float) (this.f_93391_ - this.f_93390_ - 1 - 2) / f).m_6122_(255, 255, 255, 255).m_5752_();
        bufferbuilder.m_5483_(this.f_93392_, (double) this.f_93391_, 0.0D).m_7421_(18.0F / f * 4, (float) (this.f_93391_ - this.f_93390_ - 1 - 2) / f).m_6122_(255, 255, 255, 255).m_5752_();
        bufferbuilder.m_5483_(this.f_93392_, (double) this.f_93390_ + 3, 0.0D).m_7421_(18.0F / f * 4, 0.0F).m_6122_(255, 255, 255, 255).m_5752_();
        bufferbuilder.m_5483_(this.f_93393_, (double) this.f_93390_ + 3, 0.0D).m_7421_(0.0F, 0.0F).m_6122_(255, 255, 255, 255).m_5752_();

        tesselator.m_85914_();
    }
    @Override
    public void m_6305_(PoseStack pPoseStack, int pMouseX, int pMouseY, float pPartialTick) {
        // Order matters: backdrop, then the entries through the superclass, then the title 12
        // pixels above getTop() so nothing paints over it.
        this.m_7733_(pPoseStack);
        super.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
        this.m_93243_(pPoseStack, Minecraft.m_91087_().f_91062_, this.listTitle, this.getLeft(), this.getTop() - 12, this.listColor.getRGB());
        // Only when m_93517_ exceeds 3 is m_93154_ called across the top edge, from getLeft() to
        // getRight() - 1, in dark gray 55,55,55.
        if (this.m_93517_() > 3) {
            this.m_93154_(pPoseStack, this.getLeft(), this.getRight() - 1, this.getTop(), new Color(55,55,55).getRGB());
        }
    }

    /**
     * This and the following list overrides forward to the superclass and change no behavior.
     */
    @Override
    public Optional<GuiEventListener> m_94729_(double pMouseX, double pMouseY) {
        return super.m_94729_(pMouseX, pMouseY);
    }

    @Override
    public void m_94757_(double pNewFocus, double pDirection) {
        super.m_94757_(pNewFocus, pDirection);
    }

    @Override
    public boolean m_7920_(int pPage, int pMouseX, int pMouseY) {
        return super.m_7920_(pPage, pMouseX, pMouseY);
    }

    @Override
    public boolean m_5534_(char pCharCode, int pModifiers) {
        return super.m_5534_(pCharCode, pModifiers);
    }

    @Override
    public void m_94718_(@Nullable GuiEventListener pListener) {
        super.m_94718_(pListener);
    }

    @Override
    public void m_94725_(@Nullable GuiEventListener pFocused) {
        super.m_94725_(pFocused);
    }

    @Override
    public boolean m_5755_(boolean pFocused) {
        return super.m_5755_(pFocused);
    }

    @Override
    public boolean m_142518_() {
        return super.m_142518_();
    }

    /**
     * Empty base type fixing the list's entry type; the constructor creates ItemEntry instances of
     * it.
     */
    @OnlyIn(Dist.CLIENT)
    public static abstract class Entry extends AbstractSelectionList.Entry<MySelectionList.Entry> {

    }

    /**
     * Inner, non-static class, so it reads the list's edges through MySelectionList.this, and also
     * keeps selectionList for m_93517_ in its background quad.
     */
    @OnlyIn(Dist.CLIENT)
    public class ItemEntry extends MySelectionList.Entry {

        private final List<ItemNameFilter> columns;
        AdvancedPickupSettingsScreen parentScreen;
        private final int itemHeight;
        private final int itemWidth;
        private final int rowTop;
        private final int rowBottom;
        private final MySelectionList selectionList;

        ItemEntry(AdvancedPickupSettingsScreen parentScreen, MySelectionList selectionList, List<ItemNameFilter> pColumns, int pItemHeight,
                  int rowTop, int rowBottom) {
            this.parentScreen = parentScreen;
            this.columns = pColumns;
            this.itemHeight = pItemHeight;
            // Cells are square: column i starts at getLeft() + i * itemHeight.
            this.itemWidth = pItemHeight;
            this.selectionList = selectionList;
            // Row bounds are fixed at construction; only m_93517_ moves the drawn background.
            this.rowTop = rowTop;
            this.rowBottom = rowBottom;
        }

        @Override
        public void m_94757_(double pNewFocus, double pDirection) {
            super.m_94757_(pNewFocus, pDirection);
        }

        public void m_6311_(PoseStack pPoseStack, int pItemIndex, int pItemY, int pColumnX, int pItemWidth, int pItemHeight, int pMouseX, int pMouseY, boolean pIsMouseOver, float pPartialTick) {
            // Called with the list's four edges and paired with m_240060_ at the end of this
            // method.
            GuiComponent.m_239260_(MySelectionList.this.getLeft(), MySelectionList.this.getTop(), MySelectionList.this.getRight(), MySelectionList.this.getBottom());
             renderBackground(pPoseStack);
             for (int i = 0; i < this.columns.size(); i++) {
                 // The looked-up item feeds both the icon and the hover report.
                 Item item = ForgeRegistries.ITEMS.getValue(this.columns.get(i).getResourceLocation());
                 // Icon x is getLeft() + i * itemWidth + 1, so with itemWidth 18 the third icon (i
                 // = 2) is 37 pixels in; y comes from m_7610_(pItemIndex), not pItemY.
                 renderItem(new ItemStack(item), MySelectionList.this.getLeft() + i*this.itemWidth+1, m_7610_(pItemIndex));
                 // The outer test requires the mouse inside the list rectangle; the inner one
                 // checks column i's itemWidth by itemHeight cell with half-open bounds, so two
                 // adjacent cells never both match.
                 if (pMouseX >= MySelectionList.this.getLeft() && pMouseX < MySelectionList.this.getRight() && pMouseY >= MySelectionList.this.getTop() && pMouseY < MySelectionList.this.getBottom()) {
                     // HOVERED
                     if (pMouseX >= MySelectionList.this.getLeft() + i*this.itemWidth && pMouseX < MySelectionList.this.getLeft() + i*this.itemWidth + this.itemWidth && pMouseY >= m_7610_(pItemIndex) && pMouseY < m_7610_(pItemIndex) + this.itemHeight) {
                         // Called on each frame the cursor is in that cell.
                         parentScreen.setHoveredListItem(item);
                     }
                 }
             }

            GuiComponent.m_240060_();
        }

        /**
         * Passes the stack and position to the game's item renderer through m_115203_.
         */
        private void renderItem(ItemStack pItemStack, int pX, int pY) {
            ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
            itemRenderer.m_115203_(pItemStack, pX, pY);
        }

        // Renders the background
        public void renderBackground(PoseStack poseStack) {
            Tesselator tesselator = Tesselator.m_85913_();
            BufferBuilder bufferbuilder = tesselator.m_85915_();
            RenderSystem.m_157427_(GameRenderer::m_172820_);
            RenderSystem.m_157456_(0, new ResourceLocation("advanced_item_pickup", "textures/gui/list_row_background.png"));

            RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);

            float f = 128.0F;

            // Depth used for all four corners of the row quad.
            double blitOffset = 60.0D;

            bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);
            // Edges are rowBottom and rowTop minus m_93517_ and 1, so rowTop 40 with m_93517_ 10
            // gives y 29; U runs 0 to 72 / 128, the same 0.5625 written as 18 / 128 * 4 below, and
            // V runs 0 to 18 / 128.
            bufferbuilder.m_5483_(MySelectionList.this.getLeft(), (double) this.rowBottom - selectionList.m_93517_() - 1.0D, blitOffset).m_7421_(0.0F, 18.0F / f).m_6122_(255, 255, 255, 255).m_5752_();
            bufferbuilder.m_5483_(MySelectionList.this.getRight(), (double) this.rowBottom - selectionList.m_93517_() - 1.0D, blitOffset).m_7421_(72.0F / f, 18.0F / f).m_6122_(255, 255, 255, 255).m_5752_();
            bufferbuilder.m_5483_(MySelectionList.this.getRight(), (double) this.rowTop - selectionList.m_93517_() - 1.0D, blitOffset).m_7421_(18.0F / f * 4, 0.0F).m_6122_(255, 255, 255, 255).m_5752_();
            bufferbuilder.m_5483_(MySelectionList.this.getLeft(), (double) this.rowTop - selectionList.m_93517_() - 1.0D, blitOffset).m_7421_(0.0F, 0.0F).m_6122_(255, 255, 255, 255).m_5752_();

            tesselator.m_85914_();
        }

        /**
         * These mouse, key and focus overrides forward to the superclass unchanged.
         */
        @Override
        public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
            return super.m_6375_(pMouseX, pMouseY, pButton);
        }

        @Override
        public boolean m_6348_(double pMouseX, double pMouseY, int pButton) {
            return super.m_6348_(pMouseX, pMouseY, pButton);
        }

        @Override
        public boolean m_7979_(double pMouseX, double pMouseY, int pButton, double pDragX, double pDragY) {
            return super.m_7979_(pMouseX, pMouseY, pButton, pDragX, pDragY);
        }

        @Override
        public boolean m_6050_(double pMouseX, double pMouseY, double pDelta) {
            return super.m_6050_(pMouseX, pMouseY, pDelta);
        }

        @Override
        public boolean m_7933_(int pKeyCode, int pScanCode, int pModifiers) {
            return super.m_7933_(pKeyCode, pScanCode, pModifiers);
        }

        @Override
        public boolean m_7920_(int pPage, int pMouseX, int pMouseY) {
            return super.m_7920_(pPage, pMouseX, pMouseY);
        }

        @Override
        public boolean m_5534_(char pCharCode, int pModifiers) {
            return super.m_5534_(pCharCode, pModifiers);
        }

        @Override
        public boolean m_5755_(boolean pFocused) {
            return super.m_5755_(pFocused);
        }

    }
}
