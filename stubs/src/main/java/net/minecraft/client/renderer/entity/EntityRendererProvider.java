// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity>
{
    /** create(context) */
    EntityRenderer<T> m_174009_(Context context);

    /** What a renderer is built from. */
    class Context
    {
        private final EntityRenderDispatcher entityRenderDispatcher;
        private final ItemRenderer itemRenderer;
        private final EntityModelSet modelSet;
        private final Font font;

        /**
         * Takes four parts only, unlike the game's context, which is also built with a resource
         * manager.
         */
        public Context(EntityRenderDispatcher entityRenderDispatcher, ItemRenderer itemRenderer, EntityModelSet modelSet, Font font)
        {
            this.entityRenderDispatcher = entityRenderDispatcher;
            this.itemRenderer = itemRenderer;
            this.modelSet = modelSet;
            this.font = font;
        }

        /** getEntityRenderDispatcher() */
        public EntityRenderDispatcher m_174022_() { return entityRenderDispatcher; }

        /** getItemRenderer() */
        public ItemRenderer m_174025_() { return itemRenderer; }

        /** getModelSet() */
        public EntityModelSet m_174027_() { return modelSet; }

        /** bakeLayer(layer) */
        public ModelPart m_174023_(ModelLayerLocation layer) { return modelSet.m_171103_(layer); }

        /** getFont() */
        public Font m_174028_() { return font; }
    }
}
