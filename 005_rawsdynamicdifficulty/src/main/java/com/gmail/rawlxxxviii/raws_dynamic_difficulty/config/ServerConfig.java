/*
 * Holds the mod's server-side settings. One Forge spec carries a global bonus-HP percentage and an
 * absolute monster cap. Two static maps hold per-dimension and per-entity configs, which
 * ConfigFilesHelper fills in. Whenever Forge loads or reloads this spec, both maps are refreshed,
 * and lookups by dimension or mob go through the helpers here.
 */
package com.gmail.rawlxxxviii.raws_dynamic_difficulty.config;

import com.gmail.rawlxxxviii.raws_dynamic_difficulty.RawsMobSpawnControlMod;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.file.ConfigFilesHelper;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.DimensionConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.MobOverrideConfig;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = RawsMobSpawnControlMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ServerConfig {
    public static final ForgeConfigSpec GENERAL_SPEC;

    /**
     * Fallback for any dimension without its own entry. It stays null until it is assigned
     * elsewhere, so lookups can return null before then.
     */
    public static DimensionConfig defaultDimensionConfig;
    /**
     * Keyed by dimension id string, as produced by ResourceLocation.toString.
     */
    public static final Map<String, DimensionConfig> DIMENSION_CONFIGS = new HashMap<>();
    public static final Map<String, MobOverrideConfig> ENTITY_CONFIGS = new HashMap<>();

    /**
     * Both values are assigned inside setupConfig during class initialization, so they are
     * non-null once the class has loaded.
     */
    public static ForgeConfigSpec.DoubleValue additionalPlayerBonusHpPercentage;
    public static ForgeConfigSpec.IntValue absoluteMonsterMobCap;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        setupConfig(builder);
        // build runs after setupConfig has pushed and popped both sections.
        GENERAL_SPEC = builder.build();
    }

    private static void setupConfig(ForgeConfigSpec.Builder builder) {
        builder.push("Mob Attributes");

        builder.comment("How much extra hp a mob will have when there are multiple players. The hp addition is after all other hp scaling.");
        builder.comment("Overridable in the entity overrides.");
        builder.comment("Default .2 = 20% extra hp for each additional player around the mob. So when there are 3 players the mob will have 140% hp.");
        // 0.2 adds 20% per additional player. The range caps it at 100.0, which is 10000% per
        // player.
        additionalPlayerBonusHpPercentage = builder
                .defineInRange("additional_player_bonus_hp_percentage", 0.2D,0.0D, 100.0D);

        builder.pop();

        builder.push("Monster Spawn limits");

        builder.comment("This setting a fixed monster mob cap if dynamic is disabled.");
        builder.comment("-1 = use dimension settings. Then you can make it distance based and/or dimension.");
        builder.comment("Minecraft default: 70");
        // -1 is both the minimum and the default, so by default the cap always comes from
        // dimension settings.
        absoluteMonsterMobCap = builder
                .defineInRange("absolute_monster_mob_cap", -1, -1, 100000);

        builder.pop();
    }

    /**
     * True for exactly the sentinel -1. Any other value in range is a fixed global cap.
     */
    public static boolean useDimensionMonsterCap() {
        return absoluteMonsterMobCap.get() == -1;
    }

    public static DimensionConfig getDimensionConfig(ServerLevel level) {
        return getDimensionConfig(level.m_46472_().m_135782_());
    }

    public static DimensionConfig getDimensionConfig(ResourceLocation dimensionKey) {
        // Unknown dimensions get defaultDimensionConfig, not null, unless the default itself is
        // still unset.
        return DIMENSION_CONFIGS.getOrDefault(dimensionKey.toString(), defaultDimensionConfig);
    }
    @Nullable
    public static MobOverrideConfig getMobOverrideConfig(Mob mob) {
        // Returns null either when the entity type has no registry key or when no override exists
        // for that id.
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
        if (id == null) return null;

        return ENTITY_CONFIGS.get(id.toString());
    }

    @SubscribeEvent
    public static void onConfigLoad(ModConfigEvent.Loading event) {
        // Checking the spec avoids reloading on the client config's events, which this bus also
        // delivers.
        if (event.getConfig().getSpec() == ServerConfig.GENERAL_SPEC) {
            ConfigFilesHelper.loadAllConfigs();
        }
    }

    @SubscribeEvent
    public static void onConfigReload(ModConfigEvent.Reloading event) {
        // Reloading runs the same full load as initial loading, so a changed general file also
        // re-reads the dimension and entity files.
        if (event.getConfig().getSpec() == ServerConfig.GENERAL_SPEC) {
            ConfigFilesHelper.loadAllConfigs();
        }
    }
}
