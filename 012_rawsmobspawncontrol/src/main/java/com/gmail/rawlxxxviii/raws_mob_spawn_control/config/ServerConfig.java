/*
 * Defines the common config spec, which holds only_change_monsters and absolute_monster_mob_cap.
 * It also holds the server-side maps of per-dimension and per-entity-type settings. Lookups use
 * registry id strings, and dimensions fall back to defaultDimensionConfig. Whenever Forge loads or
 * reloads GENERAL_SPEC, ConfigFilesHelper reads the custom files again, so the maps follow each
 * load or reload of this config.
 */
package com.gmail.rawlxxxviii.raws_mob_spawn_control.config;

import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.file.ConfigFilesHelper;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.model.DimensionConfig;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.model.EntityPropertyConfig;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "raws_mob_spawn_control", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ServerConfig {
    public static final ForgeConfigSpec GENERAL_SPEC;
    /**
     * Stays null until it is assigned; until then, getDimensionConfig returns null for any
     * dimension without its own entry.
     */
    public static DimensionConfig defaultDimensionConfig;
    /**
     * Keys are the dimension id in namespace:path form, for example minecraft:overworld.
     */
    public static final Map<String, DimensionConfig> DIMENSION_CONFIGS = new HashMap<>();
    /**
     * Keys are entity type registry ids in the same namespace:path form.
     */
    public static final Map<String, EntityPropertyConfig> ENTITY_CONFIGS = new HashMap<>();
    private static ForgeConfigSpec.BooleanValue onlyChangeMonsters;
    public static ForgeConfigSpec.IntValue absoluteMonsterMobCap;

    static {
        ForgeConfigSpec.Builder configBuilder = new ForgeConfigSpec.Builder();
        // setupConfig must run before build(), because the spec contains only the entries defined
        // up to that point. It also assigns both value fields.
        setupConfig(configBuilder);
        GENERAL_SPEC = configBuilder.build();
    }

    private static void setupConfig(ForgeConfigSpec.Builder builder) {
        builder.push("Mob Attributes");

        builder.comment("Only ever alter the monsters. If false it allows all mobs to be changed by this mod, effecting how strong and how rewarding they are.");
        onlyChangeMonsters = builder.define("only_change_monsters", true);
        builder.pop();

        builder.push("Monster Spawn limits");
        builder.comment("This setting a fixed monster mob cap if dynamic is disabled.");
        builder.comment("-1 = use dimension settings. Then you can make it distance based and/or dimension.");
        builder.comment("Minecraft default: 70");
        // Accepts -1 to 100000 and defaults to -1. The value -1 disables the global cap and defers
        // to the dimension config, which useDimensionMonsterCap reports.
        absoluteMonsterMobCap = builder.defineInRange("absolute_monster_mob_cap", -1, -1, 100000);
        builder.pop();
    }

    public static boolean useDimensionMonsterCap() {
        return absoluteMonsterMobCap.get() == -1;
    }

    public static DimensionConfig getDimensionConfig(ServerLevel serverLevel) {
        return getDimensionConfig(serverLevel.m_46472_().m_135782_());
    }

    /**
     * getOrDefault falls back only when the key is absent; a key stored with a null value would
     * still return null.
     */
    public static DimensionConfig getDimensionConfig(ResourceLocation dimensionId) {
        return DIMENSION_CONFIGS.getOrDefault(dimensionId.toString(), defaultDimensionConfig);
    }

    @Nullable
    public static EntityPropertyConfig getEntityPropertyConfig(Entity entity) {
        ResourceLocation registryKey = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        // An entity type with no registry key yields null, and so does a registered type that has
        // no entry in ENTITY_CONFIGS.
        return registryKey != null ? ENTITY_CONFIGS.get(registryKey.toString()) : null;
    }

    public static boolean isEntityEnabled(LivingEntity livingEntity) {
        // With only_change_monsters true (the default), only entities whose m_20674_ category is
        // MONSTER pass. With it false, every living entity passes.
        return !onlyChangeMonsters.get() || livingEntity.m_6095_().m_20674_() == MobCategory.MONSTER;
    }

    @SubscribeEvent
    public static void onConfigLoad(ModConfigEvent.Loading event) {
        // This bus delivers events for every config of the mod, including the client one. The
        // identity check on the spec keeps a client config load from re-reading the custom files.
        if (event.getConfig().getSpec() == GENERAL_SPEC) {
            ConfigFilesHelper.loadAllConfigs();
        }
    }

    @SubscribeEvent
    public static void onConfigReload(ModConfigEvent.Reloading event) {
        if (event.getConfig().getSpec() == GENERAL_SPEC) {
            ConfigFilesHelper.loadAllConfigs();
        }
    }
}
