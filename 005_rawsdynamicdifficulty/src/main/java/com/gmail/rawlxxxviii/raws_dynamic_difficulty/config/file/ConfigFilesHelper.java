/*
 * Loads the mod's TOML difficulty settings into the static maps and fallback field of
 * ServerConfig, first writing default files on a fresh install. loadAllConfigs makes the folders,
 * calls generateDefaults, empties both maps, then parses the global fallback file, every dimension
 * file and every entity file. parseDimensionFile and parseEntityFile read values through
 * NightConfig with in-code defaults for missing keys. The generate and write methods produce files
 * in the same key layout the parsers read, so a generated file parses back to the values written.
 * A dimension key is "namespace:name", taken from the file's parent folder and its name without
 * ".toml".
 */
package com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.file;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.DimensionConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.DimensionPropertyConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.MobOverrideConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.MobOverridePropertyConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;

import org.jetbrains.annotations.Nullable;

public class ConfigFilesHelper {

    /**
     * Lives in the config root, not under dimensions/, so the dimension walk never loads it as a
     * dimension entry; it is read only as the fallback.
     */
    private static final String DEFAULT_DIMENSION_CONFIG_FILE = "default_dimension_config.toml";

    /**
     * Shared by all three generated dimension files so the danger_score section carries the same
     * comment text in each.
     */
    private static final String DANGER_SCORE_COMMENT = "General difficulty baseline multiplier displayed on the client HUD (1.0 = vanilla difficulty)";

    /**
     * Used only in entity files. The dotted form is a NightConfig path, so it reads and writes
     * additional_player_bonus_hp_percentage inside the [general] table.
     */
    private static final String KEY_ENT_PLAYER_BONUS_HP = "general.additional_player_bonus_hp_percentage";

    /**
     * The dimension-level keys also sit under [general], which is also the table that the
     * generators attach the file header comment to.
     */
    private static final String KEY_DIM_ENABLED = "general.enabled";
    private static final String KEY_DIM_ORIGIN_X = "general.origin_x";
    private static final String KEY_DIM_ORIGIN_Z = "general.origin_z";
    private static final String KEY_DIM_MONSTER_CAP = "general.monster_cap";

    /**
     * Section names form the first part of every property path. Dimension sections hold
     * lower/upper values and distances. Entity sections hold the four SUBKEY multipliers. Health
     * through experience and explosion are used by both file kinds.
     */
    private static final String SECTION_HEALTH = "health";
    private static final String SECTION_SPEED = "speed";
    private static final String SECTION_DAMAGE = "damage";
    private static final String SECTION_LOOT = "loot";
    private static final String SECTION_EXPERIENCE = "experience";
    private static final String SECTION_DYNAMIC_MOB_CAP = "dynamic_mob_cap";
    private static final String SECTION_DANGER_SCORE = "danger_score";
    private static final String SECTION_CHEST_LOOT = "chest_loot";
    private static final String SECTION_EXPLOSION = "explosion";

    /**
     * Shared by readMobOverrideProperty and writeSectionValues, so a key renamed here changes both
     * reading and writing together.
     */
    private static final String SUBKEY_FIXED_MULTIPLIER = "fixed_multiplier";
    private static final String SUBKEY_DYNAMIC_MULTIPLIER = "dynamic_multiplier";
    private static final String SUBKEY_MIN_MULTIPLIER = "min_multiplier";
    private static final String SUBKEY_MAX_MULTIPLIER = "max_multiplier";

    public static void loadAllConfigs() {
        // All config lives in raws_dynamic_difficulty inside the Forge config folder, with
        // dimensions/ and entities/ as subfolders that are walked recursively.
        Path configDir = FMLPaths.CONFIGDIR.get().resolve("raws_dynamic_difficulty");
        Path dimensionsDir = configDir.resolve("dimensions");
        Path entitiesDir = configDir.resolve("entities");

        try {
            // createDirectories does nothing when the folder already exists, so running this on
            // every load is harmless. It must run before generateDefaults, which resolves files
            // inside these folders.
            Files.createDirectories(dimensionsDir);
            Files.createDirectories(entitiesDir);

            // Runs before the maps are cleared and before any parsing, so a first launch parses
            // the files it just wrote.
            generateDefaults(dimensionsDir, entitiesDir);

            // Clearing makes a reload drop entries whose files were deleted. If an IOException
            // occurs later, the maps keep only what was loaded before it.
            ServerConfig.DIMENSION_CONFIGS.clear();
            ServerConfig.ENTITY_CONFIGS.clear();

            // Load default fallback dimension config explicitly
            Path defaultConfigFile = configDir.resolve(DEFAULT_DIMENSION_CONFIG_FILE);
            // The fallback's key becomes "raws_dynamic_difficulty:default_dimension_config", from
            // its folder and file name, but it is stored only in defaultDimensionConfig and never
            // in the map.
            ServerConfig.defaultDimensionConfig = parseDimensionFile(defaultConfigFile);

            // Load dimension configs (supports any dimension by namespace)
            try (Stream<Path> stream = Files.walk(dimensionsDir)) {
                // Files.walk includes nested folders and visits them in no guaranteed order. Each
                // file's key comes from its immediate parent folder, so
                // dimensions/minecraft/the_nether.toml becomes "minecraft:the_nether". If two
                // files produce the same key, the one visited last replaces the other.
                stream
                        .filter(file -> file.toString().endsWith(".toml"))
                        .forEach(file -> {
                            DimensionConfig config = parseDimensionFile(file);
                            ServerConfig.DIMENSION_CONFIGS.put(config.key(), config);
                        });
            }

            // Load entity/mob overrides (supports any namespace and entity name)
            try (Stream<Path> stream = Files.walk(entitiesDir)) {
                // Entity files follow the same layout as dimension files. For example,
                // entities/minecraft/zombie.toml is stored under "minecraft:zombie".
                stream
                        .filter(file -> file.toString().endsWith(".toml"))
                        .filter(file -> !file.getFileName().toString().startsWith("_"))
                        .forEach(file -> {
                            // replace removes every ".toml" substring, not only the suffix.
                            String entityName = file.getFileName().toString().replace(".toml", "");
                            String namespace = file.getParent().getFileName().toString();
                            ResourceLocation entityId = new ResourceLocation(namespace, entityName);
                            MobOverrideConfig config = parseEntityFile(file);
                            ServerConfig.ENTITY_CONFIGS.put(entityId.toString(), config);
                        });
            }

        } catch (IOException e) {
            // Any I/O failure is only printed. Loading does not retry, and the method returns
            // normally.
            e.printStackTrace();
        }
    }

    /**
     * Opens, loads and closes its own handle, so nothing stays open after parsing. Each missing
     * general key takes a default: enabled true, origins 0 and monster cap 70.
     */
    private static DimensionConfig parseDimensionFile(Path path) {
        CommentedFileConfig config = CommentedFileConfig.builder(path).sync().build();
        config.load();

        String dimensionName = path.getFileName().toString().replace(".toml", "");
        String namespace = path.getParent().getFileName().toString();
        ResourceLocation dimensionId = new ResourceLocation(namespace, dimensionName);
        // The origin defaults are int literals, so getOrElse returns the stored value as an int.
        boolean enabled = config.getOrElse(KEY_DIM_ENABLED, true);
        int originX = config.getOrElse(KEY_DIM_ORIGIN_X, 0);
        int originZ = config.getOrElse(KEY_DIM_ORIGIN_Z, 0);

        // Arguments are positional, so this order has to match the DimensionConfig constructor.
        // Each section gets its own DimensionPropertyConfig, even when the file lacks that
        // section.
        DimensionConfig dimensionConfig = new DimensionConfig(
                dimensionId.toString(),
                enabled,
                originX,
                originZ,
                config.getIntOrElse(KEY_DIM_MONSTER_CAP, 70),
                readDimensionProperty(config, SECTION_HEALTH),
                readDimensionProperty(config, SECTION_SPEED),
                readDimensionProperty(config, SECTION_DAMAGE),
                readDimensionProperty(config, SECTION_LOOT),
                readDimensionProperty(config, SECTION_EXPERIENCE),
                readDimensionProperty(config, SECTION_DYNAMIC_MOB_CAP),
                readDimensionProperty(config, SECTION_DANGER_SCORE),
                readDimensionProperty(config, SECTION_CHEST_LOOT),
                readDimensionProperty(config, SECTION_EXPLOSION));
        config.close();
        return dimensionConfig;
    }

    /**
     * Values are read as Number and converted, so lower_value = 2 in the file is taken as 2.0 just
     * as 2.0 is. A missing section gives 1.0 at both ends, 0 to 15000 distance and cap_at_max
     * true.
     */
    private static DimensionPropertyConfig readDimensionProperty(CommentedFileConfig config, String section) {
        return new DimensionPropertyConfig(
                config.<Number>getOrElse(section + ".lower_value", 1.0).doubleValue(),
                config.<Number>getOrElse(section + ".upper_value", 1.0).doubleValue(),
                config.getOrElse(section + ".lower_distance", 0),
                config.getOrElse(section + ".upper_distance", 15000),
                config.getOrElse(section + ".cap_at_max", true));
    }

    /**
     * Unlike dimension files, entity values have no defaults here. An absent key stays null in the
     * result, so other code can tell "not set" from a set value.
     */
    private static MobOverrideConfig parseEntityFile(Path path) {
        CommentedFileConfig config = CommentedFileConfig.builder(path).sync().build();
        config.load();

        MobOverrideConfig entityConfig = new MobOverrideConfig(
                getOptionalDouble(config, KEY_ENT_PLAYER_BONUS_HP),
                readMobOverrideProperty(config, SECTION_HEALTH),
                readMobOverrideProperty(config, SECTION_SPEED),
                readMobOverrideProperty(config, SECTION_DAMAGE),
                readMobOverrideProperty(config, SECTION_LOOT),
                readMobOverrideProperty(config, SECTION_EXPERIENCE),
                readMobOverrideProperty(config, SECTION_EXPLOSION));
        config.close();
        return entityConfig;
    }

    /**
     * A section counts as absent only when none of its four keys is present. For example, the
     * generated wither file's health section has only dynamic_multiplier = 0.8, which yields
     * (null, 0.8, null, null). An empty or missing section yields null instead of an all-null
     * object.
     */
    private static @Nullable MobOverridePropertyConfig readMobOverrideProperty(CommentedFileConfig config, String section) {
        Double fixed = getOptionalDouble(config, section + "." + SUBKEY_FIXED_MULTIPLIER);
        Double dynamic = getOptionalDouble(config, section + "." + SUBKEY_DYNAMIC_MULTIPLIER);
        Double min = getOptionalDouble(config, section + "." + SUBKEY_MIN_MULTIPLIER);
        Double max = getOptionalDouble(config, section + "." + SUBKEY_MAX_MULTIPLIER);

        if (fixed == null && dynamic == null && min == null && max == null) {
            return null;
        }

        return new MobOverridePropertyConfig(fixed, dynamic, min, max);
    }

    /**
     * Integer and float TOML values are both read as Number, so 1 and 1.0 each become 1.0, and a
     * missing key returns null.
     */
    private static @Nullable Double getOptionalDouble(CommentedFileConfig config, String path) {
        Number num = config.get(path);
        return num == null ? null : num.doubleValue();
    }

    /**
     * The fallback file's parent is the config root, one level above dimensions/.
     */
    private static void generateDefaults(Path dimDir, Path entDir) throws IOException {
        Path configDir = dimDir.getParent();
        Path defaultDimensionConfigFile = configDir.resolve(DEFAULT_DIMENSION_CONFIG_FILE);
        // The fallback file gates all default generation. If it exists, nothing else is written,
        // so deleted Nether, End or entity defaults are not recreated. Once past this check, each
        // writer still skips a file that already exists.
        if (Files.exists(defaultDimensionConfigFile)) return;

        generateDefaultDimensionConfigFile(defaultDimensionConfigFile);

        // The Nether and End files are written into dimensions/minecraft/, so that folder is
        // created first.
        Files.createDirectories(dimDir.resolve("minecraft"));

        generateNetherDefaultConfig(dimDir);
        generateEndDefaultConfig(dimDir);

        generateEntityExampleConfig(entDir);
        // Created before generateDefaultMobOverrideConfigs, which writes each entity file into
        // entities/minecraft/.
        Files.createDirectories(entDir.resolve("minecraft"));

        generateDefaultMobOverrideConfigs(entDir);
    }

    /**
     * Each entry writes only the fields given to the builder. A field left unset in the builder is
     * absent from the file and is read back as null.
     */
    private static void generateDefaultMobOverrideConfigs(Path entDir) {
        // Ender Dragon: 1.5x fixed HP, 1.2x fixed speed
        writeEntityDefaultConfig(entDir, "minecraft", "ender_dragon", MobOverrideConfig.builder()
                .playerBonusHp(0.4)
                .hp(new MobOverridePropertyConfig(1.5, null, null, null))
                .speed(new MobOverridePropertyConfig(1.2, null, null, null))
                .build());

        // Wither: 0.8x dynamic HP, 1.2x fixed speed, minimum loot multiplier 1.0
        writeEntityDefaultConfig(entDir, "minecraft", "wither", MobOverrideConfig.builder()
                .playerBonusHp(0.25)
                .hp(new MobOverridePropertyConfig(null, 0.8, null, null))
                .speed(new MobOverridePropertyConfig(1.2, null, null, null))
                .looting(new MobOverridePropertyConfig(null, null, 1.0, null))
                .build());

        // Ghast: 2.0x dynamic explosion radius
        writeEntityDefaultConfig(entDir, "minecraft", "ghast", MobOverrideConfig.builder()
                .explosion(new MobOverridePropertyConfig(null, 2.0, null, null))
                .build());

        // Elder Guardian: minimum loot multiplier 1.0
        writeEntityDefaultConfig(entDir, "minecraft", "elder_guardian", MobOverrideConfig.builder()
                .looting(new MobOverridePropertyConfig(null, null, 1.0, null))
                .build());

        // Warden: minimum loot multiplier 1.0
        writeEntityDefaultConfig(entDir, "minecraft", "warden", MobOverrideConfig.builder()
                .looting(new MobOverridePropertyConfig(null, null, 1.0, null))
                .build());

        // Evoker: minimum loot multiplier 1.0
        writeEntityDefaultConfig(entDir, "minecraft", "evoker", MobOverrideConfig.builder()
                .looting(new MobOverridePropertyConfig(null, null, 1.0, null))
                .build());

        // Shulker: minimum loot multiplier 1.0
        writeEntityDefaultConfig(entDir, "minecraft", "shulker", MobOverrideConfig.builder()
                .looting(new MobOverridePropertyConfig(null, null, 1.0, null))
                .build());
    }

    /**
     * Written at the root of entities/ with a leading underscore, which the loader filters out, so
     * the file documents the format without affecting any mob.
     */
    private static void generateEntityExampleConfig(Path entDir) {
        Path exampleFile = entDir.resolve("_example.toml");
        if (Files.exists(exampleFile)) return;

        CommentedFileConfig config = CommentedFileConfig.builder(exampleFile)
                .sync()
                .writingMode(WritingMode.REPLACE)
                .build();

        // The sample player-bonus line sits inside the comment text with a "#", so no value is
        // actually set.
        config.setComment("general", " Rename and move this file to entities//.toml (e.g. entities/minecraft/zombie.toml).\n Only MONSTER category and Enemy entities are affected by this mod.\n Leave any option commented out (#) or remove it to use the default dimension scaling.\n # additional_player_bonus_hp_percentage = 0.25");


        // Each call attaches only a comment to a section and sets no keys.
        writeEntityExampleSection(config, SECTION_HEALTH, " Health multiplier overrides");
        writeEntityExampleSection(config, SECTION_SPEED, " Movement speed multiplier overrides");
        writeEntityExampleSection(config, SECTION_DAMAGE, " Attack damage multiplier overrides");
        writeEntityExampleSection(config, SECTION_LOOT, " Loot drop multiplier overrides");
        writeEntityExampleSection(config, SECTION_EXPERIENCE, " Experience drop multiplier overrides");
        writeEntityExampleSection(config, SECTION_EXPLOSION, " Explosion radius multiplier overrides (Creeper, Ghast, Wither, etc.)");

        // REPLACE mode makes the save write the file in full instead of appending.
        config.save();
        config.close();
    }

    /**
     * Every section gets the same explanation of the four multipliers, and every sample value
     * stays commented out.
     */
    private static void writeEntityExampleSection(CommentedFileConfig config, String section, String description) {
        config.setComment(section, description + "\n"
                + " # fixed_multiplier: Ignores distance scaling and min/max caps completely.\n"
                + " # dynamic_multiplier: Multiplies on top of distance scaling.\n"
                + " # min_multiplier / max_multiplier: Hard caps applied after dynamic scaling.\n"
                + " # fixed_multiplier = 2.0\n"
                + " # dynamic_multiplier = 1.5\n"
                + " # min_multiplier = 1.0\n"
                + " # max_multiplier = 5.0");
    }

    /**
     * The target path is entities/<namespace>/<entityName>.toml, matching the layout the loader
     * uses to rebuild "namespace:entityName". An existing file is never overwritten, so user edits
     * survive regeneration.
     */
    private static void writeEntityDefaultConfig(Path entDir, String namespace, String entityName, MobOverrideConfig override) {
        Path entityFile = entDir.resolve(namespace).resolve(entityName + ".toml");
        if (Files.exists(entityFile)) return;

        CommentedFileConfig config = CommentedFileConfig.builder(entityFile)
                .sync()
                .writingMode(WritingMode.REPLACE)
                .build();

        // The bonus key is written only when set. In the defaults, the ender dragon gets 0.4 and
        // the wither 0.25, while the other mobs omit it and read back null.
        if (override.additionalPlayerBonusHpPercentage() != null) {
            config.set(KEY_ENT_PLAYER_BONUS_HP, override.additionalPlayerBonusHpPercentage());
        }
        writeSectionValues(config, SECTION_HEALTH, override.hp());
        writeSectionValues(config, SECTION_SPEED, override.speed());
        writeSectionValues(config, SECTION_DAMAGE, override.damage());
        writeSectionValues(config, SECTION_LOOT, override.looting());
        writeSectionValues(config, SECTION_EXPERIENCE, override.experience());
        writeSectionValues(config, SECTION_EXPLOSION, override.explosion());

        config.save();
        config.close();
    }

    /**
     * Writes only non-null fields, which mirrors readMobOverrideProperty. For example, speed (1.2,
     * null, null, null) becomes a single speed.fixed_multiplier = 1.2 entry.
     */
    private static void writeSectionValues(CommentedFileConfig config, String section, @Nullable MobOverridePropertyConfig prop) {
        if (prop == null) return;
        if (prop.fixedMultiplier() != null) {
            config.set(section + "." + SUBKEY_FIXED_MULTIPLIER, prop.fixedMultiplier());
        }
        if (prop.dynamicMultiplier() != null) {
            config.set(section + "." + SUBKEY_DYNAMIC_MULTIPLIER, prop.dynamicMultiplier());
        }
        if (prop.minMultiplier() != null) {
            config.set(section + "." + SUBKEY_MIN_MULTIPLIER, prop.minMultiplier());
        }
        if (prop.maxMultiplier() != null) {
            config.set(section + "." + SUBKEY_MAX_MULTIPLIER, prop.maxMultiplier());
        }
    }

    /**
     * Writes the five keys that readDimensionProperty reads, using the same suffixes. A suffix
     * renamed in only one of the two places would make that setting silently fall back to its
     * default when parsed.
     */
    private static void writeProperty(CommentedFileConfig config, String section, String comment, double lowerVal, double upperVal, int lowerDist, int upperDist, boolean cap) {
        config.setComment(section, comment);
        config.set(section + ".lower_value", lowerVal);
        config.set(section + ".upper_value", upperVal);
        config.set(section + ".lower_distance", lowerDist);
        config.set(section + ".upper_distance", upperDist);
        config.set(section + ".cap_at_max", cap);
    }

    /**
     * Writes dimensions/minecraft/the_end.toml, which loads under the key "minecraft:the_end". An
     * existing file is kept as it is.
     */
    private static void generateEndDefaultConfig(Path dimDir) {
        Path endFile = dimDir.resolve("minecraft").resolve("the_end.toml");
        if (Files.exists(endFile)) return;

        CommentedFileConfig config = CommentedFileConfig.builder(endFile)
                .sync()
                .writingMode(WritingMode.REPLACE)
                .build();

        config.setComment("general", " The End specific settings");
        config.set(KEY_DIM_ENABLED, true);
        config.set(KEY_DIM_ORIGIN_X, 0);
        config.set(KEY_DIM_ORIGIN_Z, 0);
        config.set(KEY_DIM_MONSTER_CAP, -1); // -1 uses the dynamic mob cap scaling


        // Argument order is lower value, upper value, lower distance, upper distance, cap. For
        // example, End health goes from 0.8 at 1500 to 1.6 at 12000.
        writeProperty(config, SECTION_HEALTH, " The End Health scaling", 0.8, 1.6, 1500, 12000, true);
        writeProperty(config, SECTION_SPEED, " The End Speed scaling", 0.9, 1.5, 1000, 15000, true);
        writeProperty(config, SECTION_DAMAGE, " The End Attack Damage scaling", 0.8, 2.0, 1000, 25000, true);
        writeProperty(config, SECTION_LOOT, " The End Loot scaling", 0.5, 3.0, 1000, 25000, true);
        writeProperty(config, SECTION_EXPERIENCE, " The End Experience scaling", 1.25, 2.5, 1000, 15000, true);
        writeProperty(config, SECTION_DYNAMIC_MOB_CAP, " Dynamic mob Cap scaling properties (Only when monster cap is set to -1)", 60.0, 1000.0, 1500, 30000, true);
        // The danger score is the one End section written with cap_at_max false.
        writeProperty(config, SECTION_DANGER_SCORE, DANGER_SCORE_COMMENT, 1.0, 6.0, 1000, 45000, false);
        writeProperty(config, SECTION_CHEST_LOOT, " The multiplier for generated chest loot", 0.25, 3.0, 500, 40000, true);
        writeProperty(config, SECTION_EXPLOSION, " The End monster explosion radius multiplier", 1.2, 4.0, 1000, 40000, true);

        config.save();
        config.close();
    }

    /**
     * Writes dimensions/minecraft/the_nether.toml, which loads under "minecraft:the_nether". An
     * existing file is kept as it is.
     */
    private static void generateNetherDefaultConfig(Path dimDir) {
        Path netherFile = dimDir.resolve("minecraft").resolve("the_nether.toml");
        if (Files.exists(netherFile)) return;

        CommentedFileConfig config = CommentedFileConfig.builder(netherFile)
                .sync()
                .writingMode(WritingMode.REPLACE)
                .build();

        config.setComment("general", " Nether specific settings");
        config.set(KEY_DIM_ENABLED, true);
        config.set(KEY_DIM_ORIGIN_X, 0);
        config.set(KEY_DIM_ORIGIN_Z, 0);
        config.set(KEY_DIM_MONSTER_CAP, -1); // -1 uses the dynamic mob cap scaling


        // Nether health and danger score are written with cap_at_max false. The other Nether
        // sections cap.
        writeProperty(config, SECTION_HEALTH, " Nether Health scaling", 0.8, 2.0, 500, 12000, false);
        writeProperty(config, SECTION_SPEED, " Nether Speed scaling", 0.95, 1.4, 0, 9000, true);
        writeProperty(config, SECTION_DAMAGE, " Nether Attack Damage scaling", 0.75, 1.5, 0, 8000, true);
        writeProperty(config, SECTION_LOOT, " Nether Loot scaling", 0.67, 2.5, 0, 18000, true);
        writeProperty(config, SECTION_EXPERIENCE, " Nether Experience scaling", 0.8, 2.5, 0, 18000, true);
        // Gives the dynamic mob cap values 55 to 500 between distances 0 and 12000. Per the
        // section comment, it applies only with monster_cap set to -1.
        writeProperty(config, SECTION_DYNAMIC_MOB_CAP, " Dynamic mob Cap scaling properties (Only when monster cap is set to -1)", 55.0, 500.0, 0, 12000, true);
        writeProperty(config, SECTION_DANGER_SCORE, DANGER_SCORE_COMMENT, 0.9, 3.0, 500, 12000, false);
        writeProperty(config, SECTION_CHEST_LOOT, " The multiplier for generated chest loot", 0.25, 1.5, 0, 10000, true);
        writeProperty(config, SECTION_EXPLOSION, " Nether monster explosion radius multiplier", 1.5, 3.0, 0, 12000, true);

        config.save();
        config.close();
    }

    /**
     * Has no existence check of its own and writes with REPLACE. It relies on generateDefaults
     * having already confirmed that the file is absent.
     */
    private static void generateDefaultDimensionConfigFile(Path globalFallbackFile) {
        CommentedFileConfig config = CommentedFileConfig.builder(globalFallbackFile)
                .sync()
                .writingMode(WritingMode.REPLACE)
                .build();

        config.setComment("general", " Global fallback settings for dimensions (acts as Overworld default)");
        config.set(KEY_DIM_ENABLED, true);
        config.set(KEY_DIM_ORIGIN_X, 0);
        config.set(KEY_DIM_ORIGIN_Z, 0);
        config.set(KEY_DIM_MONSTER_CAP, -1); // -1 uses the dynamic mob cap scaling

        // The section comment's example figures differ from the values written here: 0.6 at 500
        // and 2.0 at 15000, uncapped.
        writeProperty(config, SECTION_HEALTH, " Health scaling properties (e.g. 1x HP at 500 blocks, 5x HP at 25k blocks)", 0.6, 2.0, 500, 15000, false);
        writeProperty(config, SECTION_SPEED, " Movement Speed scaling properties", 0.9, 1.5, 0, 12000, true);
        writeProperty(config, SECTION_DAMAGE, " Attack Damage scaling properties", 0.8, 1.5, 500, 15000, true);
        writeProperty(config, SECTION_LOOT, " Loot Drop bonus looting level multiplier", 0.3, 1.8, 500, 20000, true);
        writeProperty(config, SECTION_EXPERIENCE, " Experience Drop scaling properties", 0.3, 2.0, 500, 18000, false);
        // The dynamic mob cap values run from 40 at 500 to 750 at 30000 and, per the section
        // comment, apply only because monster_cap above is -1.
        writeProperty(config, SECTION_DYNAMIC_MOB_CAP, " Dynamic mob Cap scaling properties (Only when monster cap is set to -1)", 40.0, 750.0, 500, 30000, true);
        writeProperty(config, SECTION_DANGER_SCORE, DANGER_SCORE_COMMENT, 0.75, 3.0, 500, 15000, false);
        writeProperty(config, SECTION_CHEST_LOOT, " The multiplier for generated chest loot", 0.25, 3.0, 1000, 35000, true);
        writeProperty(config, SECTION_EXPLOSION, " Monster explosion radius multiplier", 0.8, 2.5, 500, 18000, true);

        config.save();
        config.close();
    }
}
