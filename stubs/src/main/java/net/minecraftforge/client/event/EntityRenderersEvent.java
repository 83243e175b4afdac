// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.Event;

/** Mod-bus events to register model layers and entity / block entity renderers. */
public abstract class EntityRenderersEvent extends Event
{
    /** Registers layer definitions; each is built at once and put into the model set. */
    public static class RegisterLayerDefinitions extends EntityRenderersEvent
    {
        private final EntityModelSet modelSet;

        public RegisterLayerDefinitions(EntityModelSet modelSet)
        {
            this.modelSet = modelSet;
        }

        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> supplier)
        {
            // The game keeps the supplier and builds the layer when models are loaded; here it is
            // built once, at registration.
            modelSet.register(layer, supplier.get());
        }
    }

    /** Registers renderer providers; they are kept by type. */
    public static class RegisterRenderers extends EntityRenderersEvent
    {
        private final Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers = new LinkedHashMap<>();
        private final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers = new LinkedHashMap<>();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType, EntityRendererProvider<T> provider)
        {
            // The game hands providers to its own renderer registries; here they only go into this
            // event's maps, and the game's event has no getters for them.
            entityRenderers.put(entityType, provider);
        }

        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> blockEntityType, BlockEntityRendererProvider<T> provider)
        {
            blockEntityRenderers.put(blockEntityType, provider);
        }

        public Map<EntityType<?>, EntityRendererProvider<?>> getEntityRenderers()
        {
            return entityRenderers;
        }

        public Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> getBlockEntityRenderers()
        {
            return blockEntityRenderers;
        }
    }
}
