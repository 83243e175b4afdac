/*
 * Registers client-side entity models and renderers on the mod event bus, in two steps.
 * registerLayer maps each model's MODEL_LAYER_LOCATION key to that model's createBodyLayer
 * factory. registerRenderers then binds each entity type from ModEntities to a renderer factory
 * that builds a fresh model from the part looked up under the same key. A key used in
 * registerRenderers needs a matching definition in registerLayer for that lookup to resolve.
 */
package com.gmail.rawlxxxviii.raws_aircraft.client;

import com.gmail.rawlxxxviii.raws_aircraft.client.models.AlbatrossPlaneModel;
import com.gmail.rawlxxxviii.raws_aircraft.client.models.BasicMissileProjectileModel;
import com.gmail.rawlxxxviii.raws_aircraft.client.models.CessnaPlaneModel;
import com.gmail.rawlxxxviii.raws_aircraft.client.models.F_MC_24PlaneModel;
import com.gmail.rawlxxxviii.raws_aircraft.client.models.HummingbirdModel;
import com.gmail.rawlxxxviii.raws_aircraft.client.models.MercatorPlaneModel;
import com.gmail.rawlxxxviii.raws_aircraft.client.render.AircraftRenderer;
import com.gmail.rawlxxxviii.raws_aircraft.client.render.BombRenderer;
import com.gmail.rawlxxxviii.raws_aircraft.client.render.BulletRenderer;
import com.gmail.rawlxxxviii.raws_aircraft.client.render.MissileRenderer;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class RegisterModels {
    @SubscribeEvent
    public static void registerLayer(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The six registered locations are the only layers the renderers below look up; a new
        // model type needs its own line here as well as its renderer line.
        event.registerLayerDefinition(MercatorPlaneModel.MODEL_LAYER_LOCATION, MercatorPlaneModel::createBodyLayer);
        event.registerLayerDefinition(AlbatrossPlaneModel.MODEL_LAYER_LOCATION, AlbatrossPlaneModel::createBodyLayer);
        event.registerLayerDefinition(CessnaPlaneModel.MODEL_LAYER_LOCATION, CessnaPlaneModel::createBodyLayer);
        event.registerLayerDefinition(F_MC_24PlaneModel.MODEL_LAYER_LOCATION, F_MC_24PlaneModel::createBodyLayer);
        event.registerLayerDefinition(HummingbirdModel.MODEL_LAYER_LOCATION, HummingbirdModel::createBodyLayer);
        event.registerLayerDefinition(BasicMissileProjectileModel.MODEL_LAYER_LOCATION, BasicMissileProjectileModel::createBodyLayer);

    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // entityModelSet is read once and captured by every lambda below, so each renderer factory
        // looks up its model part from this same set whenever it runs.
        EntityModelSet entityModelSet = Minecraft.m_91087_().m_167973_();

        // The five aircraft entities all share AircraftRenderer and differ only in the model class
        // and the layer key passed to it.
        event.registerEntityRenderer(ModEntities.HUMMINGBIRD.get(), (context) -> new AircraftRenderer<>(context, new HummingbirdModel<>(entityModelSet.m_171103_(HummingbirdModel.MODEL_LAYER_LOCATION))));
        event.registerEntityRenderer(ModEntities.MERCATOR.get(), (context) -> new AircraftRenderer<>(context,new MercatorPlaneModel<>(entityModelSet.m_171103_(MercatorPlaneModel.MODEL_LAYER_LOCATION))));
        event.registerEntityRenderer(ModEntities.ALBATROSS.get(), (context) -> new AircraftRenderer<>(context,new AlbatrossPlaneModel<>(entityModelSet.m_171103_(AlbatrossPlaneModel.MODEL_LAYER_LOCATION))));
        event.registerEntityRenderer(ModEntities.CESSNA.get(), (context) -> new AircraftRenderer<>(context,new CessnaPlaneModel<>(entityModelSet.m_171103_(CessnaPlaneModel.MODEL_LAYER_LOCATION))));
        event.registerEntityRenderer(ModEntities.F_MC_24.get(), (context) -> new AircraftRenderer<>(context,new F_MC_24PlaneModel<>(entityModelSet.m_171103_(F_MC_24PlaneModel.MODEL_LAYER_LOCATION))));
        // Both missile variants use the same BasicMissileProjectileModel layer, so they look
        // alike, while the MissileRenderer wrapping it can differ from the bomb and bullet
        // renderers.
        event.registerEntityRenderer(ModEntities.UNGUIDED_MISSILE_HE_30.get(), (context) -> new MissileRenderer<>(context,new BasicMissileProjectileModel<>(entityModelSet.m_171103_(BasicMissileProjectileModel.MODEL_LAYER_LOCATION))));
        event.registerEntityRenderer(ModEntities.UNGUIDED_MISSILE_HE_50.get(), (context) -> new MissileRenderer<>(context,new BasicMissileProjectileModel<>(entityModelSet.m_171103_(BasicMissileProjectileModel.MODEL_LAYER_LOCATION))));

        // Bombs reuse the missile model layer and change only the renderer class, so editing
        // BasicMissileProjectileModel changes missiles, bombs and rounds together.
        event.registerEntityRenderer(ModEntities.BOMB_HE_20.get(), (context) -> new BombRenderer<>(context, new BasicMissileProjectileModel<>(entityModelSet.m_171103_(BasicMissileProjectileModel.MODEL_LAYER_LOCATION))));
        event.registerEntityRenderer(ModEntities.BOMB_HE_60.get(), (context) -> new BombRenderer<>(context, new BasicMissileProjectileModel<>(entityModelSet.m_171103_(BasicMissileProjectileModel.MODEL_LAYER_LOCATION))));
        // Each factory call builds a new model instance rather than sharing one, even though the
        // layer key is the same for all six projectile entities.
        event.registerEntityRenderer(ModEntities.CANNON_20_MM_ROUND.get(), (context) -> new BulletRenderer<>(context, new BasicMissileProjectileModel<>(entityModelSet.m_171103_(BasicMissileProjectileModel.MODEL_LAYER_LOCATION))));
        event.registerEntityRenderer(ModEntities.CANNON_30_MM_HE_ROUND.get(), (context) -> new BulletRenderer<>(context, new BasicMissileProjectileModel<>(entityModelSet.m_171103_(BasicMissileProjectileModel.MODEL_LAYER_LOCATION))));

    }
}
