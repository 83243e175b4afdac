/*
 * Mod entry point: the constructor runs each setup class's init in a fixed order (blocks, block
 * entities, entities, menus, sounds, items, particles, data serializers), then the packet
 * handler's init, and last registers one server and one client config spec.
 */
package com.gmail.rawlxxxviii.raws_aircraft;

import com.gmail.rawlxxxviii.raws_aircraft.config.ClientConfig;
import com.gmail.rawlxxxviii.raws_aircraft.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_aircraft.network.PacketHandler;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModBlockEntities;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModBlocks;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModDataSerializers;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModEntities;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModItems;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModMenuTypes;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModParticles;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModSounds;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(RawsAircraftMod.MODID)
public class RawsAircraftMod {

  public static final String MODID = "raws_aircraft";

  public RawsAircraftMod() {
    ModBlocks.init();
    ModBlockEntities.init();
    ModEntities.init();
    ModMenuTypes.init();
    ModSounds.init();
    ModItems.init();
    ModParticles.init();
    ModDataSerializers.init();
    PacketHandler.init();
    // Each spec gets its own TOML file name, so the server and client settings are kept in
    // separate files.
    ModLoadingContext.get()
      .registerConfig(ModConfig.Type.SERVER, ServerConfig.GENERAL_SPEC, "raws_aircraft-server.toml");
    ModLoadingContext.get()
      .registerConfig(ModConfig.Type.CLIENT, ClientConfig.GENERAL_SPEC, "raws_aircraft-client.toml");
  }
}
