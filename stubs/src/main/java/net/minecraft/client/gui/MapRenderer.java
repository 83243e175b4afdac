// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.saveddata.maps.MapDecoration;

/** Draws maps in hand and in item frames; nothing is drawn here. */
public class MapRenderer
{
    /** One map's drawing state: the decorations it shows. */
    public static class MapInstance
    {
        private final Iterable<MapDecoration> decorations;
        private final List<MapDecoration> drawnDecorations = new ArrayList<>();

        public MapInstance(Iterable<MapDecoration> decorations)
        {
            this.decorations = decorations;
        }

        /**
         * draw(poseStack, bufferSource, active, packedLight): walks the decorations with one
         * Iterator local and "draws" each; those drawn are kept in {@link #getDrawnDecorations()}.
         */
        void draw(PoseStack poseStack, MultiBufferSource bufferSource, boolean active, int packedLight)
        {
            drawnDecorations.clear();
            Iterator<MapDecoration> iterator = decorations.iterator();
            while (iterator.hasNext())
            {
                MapDecoration decoration = iterator.next();
                drawnDecorations.add(decoration);
            }
        }

        /** Draws the map (see draw) with a fresh pose stack. */
        public void render()
        {
            draw(new PoseStack(), new MultiBufferSource.BufferSource(), false, 0xF000F0);
        }

        /** The decorations drawn by the last draw, in order. */
        public List<MapDecoration> getDrawnDecorations()
        {
            return drawnDecorations;
        }
    }
}
