/*
 * Builds the mod's in-memory spawn-scaling settings from TOML files in a raws_mob_spawn_control
 * folder under the Forge config directory, and stores them in ServerConfig's static fields.
 * loadAllConfigs makes the dimensions and entities subfolders, lets generateDefaults write example
 * files on first run, clears both maps, parses the global default dimension file, then walks each
 * subfolder and stores one parsed record per .toml file. A file's id is its parent folder name as
 * namespace plus its file name without the extension. Keys missing from a file fall back to
 * hard-coded defaults, so partial files still load.
 */
package com.gmail.rawlxxxviii.raws_mob_spawn_control.config.file;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.model.DimensionConfig;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.model.DimensionPropertyConfig;
import com.gmail.rawlxxxviii.raws_mob_spawn_control.config.model.EntityPropertyConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;

public class ConfigFilesHelper {

    private static final String DEFAULT_DIMENSION_CONFIG_FILE = "default_dimension_config.toml";
    private static final String DANGER_SCORE_COMMENT = "General difficulty baseline multiplier displayed on the client HUD (1.0 = vanilla difficulty)";

    /**
     * Reloads everything from disk and can be called again, since both maps are cleared before
     * refilling. An IOException is printed and ends the load at that point, leaving whatever had
     * been stored so far.
     */
    public static void loadAllConfigs() {
        // The root folder holds the default dimension file directly, with the dimensions and
        // entities folders beside it.
        Path configDir = FMLPaths.CONFIGDIR.get().resolve("raws_mob_spawn_control");
        Path dimensionsDir = configDir.resolve("dimensions");
        Path entitiesDir = configDir.resolve("entities");

        try {
            Files.createDirectories(dimensionsDir);
            Files.createDirectories(entitiesDir);

            // Example files are written before parsing so that, on a fresh install, they are
            // picked up by the walks below in the same call.
            generateDefaults(dimensionsDir, entitiesDir);

            // Clearing here, after the directories exist, drops entries for files deleted since
            // the last load. If directory creation throws, this is skipped and the old maps stay
            // as they were.
            ServerConfig.DIMENSION_CONFIGS.clear();
            ServerConfig.ENTITY_CONFIGS.clear();

            // Load the master default configuration
            Path defaultConfigFile = configDir.resolve(DEFAULT_DIMENSION_CONFIG_FILE);
            // This file sits in the root folder, not under dimensions, so the walk below never
            // adds it to DIMENSION_CONFIGS. Its key becomes
            // "raws_mob_spawn_control:default_dimension_config", because its parent folder name is
            // used as the namespace.
            ServerConfig.defaultDimensionConfig = parseDimensionFile(defaultConfigFile);

            // Files.walk is recursive, but only the immediate parent folder becomes the namespace.
            // A file placed directly in dimensions gets "dimensions" as its namespace.
            try (var stream = Files.walk(dimensionsDir)) {
                stream.filter(p -> p.toString().endsWith(".toml")).forEach(path -> {
                    DimensionConfig config = parseDimensionFile(path);
                    // The map key is the full id string, for example
                    // dimensions/minecraft/the_nether.toml gives "minecraft:the_nether".
                    ServerConfig.DIMENSION_CONFIGS.put(config.key(), config);
                });
            }

            try (var stream = Files.walk(entitiesDir)) {
                stream.filter(p -> p.toString().endsWith(".toml")).forEach(path -> {
                    EntityPropertyConfig config = parseEntityFile(path);
                    // Keyed the same way, for example entities/minecraft/ender_dragon.toml gives
                    // "minecraft:ender_dragon".
                    ServerConfig.ENTITY_CONFIGS.put(config.entityId(), config);
                });
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads one dimension file into an immutable record. The file handle is opened, read once, and
     * closed before returning.
     */
    private static DimensionConfig parseDimensionFile(Path path) {
        CommentedFileConfig config = CommentedFileConfig.builder(path).sync().build();
        // load pulls the whole file into memory. Every lookup below reads from that copy, not from
        // disk.
        config.load();

        String filename = path.getFileName().toString().replace(".toml", "");
        String namespace = path.getParent().getFileName().toString(); // "minecraft" or "customdimension"
        ResourceLocation dimId = new ResourceLocation(namespace, filename);

        boolean enabled = config.getOrElse("general.enabled", true);
        int originX = config.getOrElse("general.origin_x", 0);
        int originZ = config.getOrElse("general.origin_z", 0);
        // getIntOrElse converts any stored number to an int. The fallback of 70 applies only when
        // the key is absent. The generated files write -1, which their own comments tie to the
        // dynamic_mob_cap section.
        int monsterCap = config.getIntOrElse("general.monster_cap", 70);

        // All seven sections use the same key layout and the same fallbacks, so a dimension file
        // may omit any of them.
        DimensionPropertyConfig healthProp = readDimensionProperty(config, "health");
        DimensionPropertyConfig speedProp = readDimensionProperty(config, "speed");
        DimensionPropertyConfig damageProp = readDimensionProperty(config, "damage");
        DimensionPropertyConfig lootProp = readDimensionProperty(config, "loot");
        DimensionPropertyConfig xpProp = readDimensionProperty(config, "experience");
        DimensionPropertyConfig dynamicMobCapProp = readDimensionProperty(config, "dynamic_mob_cap");
        DimensionPropertyConfig dangerScoreProp = readDimensionProperty(config, "danger_score");

        DimensionConfig dimensionConfig = new DimensionConfig(dimId.toString(), enabled, originX, originZ, monsterCap, healthProp, speedProp, damageProp, lootProp, xpProp, dynamicMobCapProp, dangerScoreProp);
        // Closing is safe here because every value has already been copied into locals and the
        // record.
        config.close();
        return dimensionConfig;
    }

    /**
     * Reads the five keys of one section, prefixed with the section name, such as
     * "health.lower_value". With the section absent, the result has 1.0 at both ends, distances
     * from 0 to 15000, and cap_at_max true.
     */
    private static DimensionPropertyConfig readDimensionProperty(CommentedFileConfig config, String path) {
        double lowerValue = config.getOrElse(path + ".lower_value", 1.0);
        double upperValue = config.getOrElse(path + ".upper_value", 1.0);
        int lowerDistance = config.getOrElse(path + ".lower_distance", 0);
        int upperDistance = config.getOrElse(path + ".upper_distance", 15000);
        boolean capAtMax = config.getOrElse(path + ".cap_at_max", true);

        return new DimensionPropertyConfig(lowerValue, upperValue, lowerDistance, upperDistance, capAtMax);
    }


    /**
     * Reads one entity file. Any missing multiplier stays 1.0, and is_dynamic stays false unless
     * the file sets it.
     */
    private static EntityPropertyConfig parseEntityFile(Path path) {
        CommentedFileConfig config = CommentedFileConfig.builder(path).sync().build();
        config.load();

        String name = path.getFileName().toString().replace(".toml", "");
        String namespace = path.getParent().getFileName().toString(); // "minecraft" or "customnamespace"
        ResourceLocation entityId = new ResourceLocation(namespace, name);

        boolean isDynamic = config.getOrElse("general.is_dynamic", false);

        // hp, speed and damage are read as doubles from the multipliers table, matching the layout
        // written by generateEnderDragonDefaultConfig.
        double hp = config.getOrElse("multipliers.hp", 1.0);
        double speed = config.getOrElse("multipliers.speed", 1.0);
        double damage = config.getOrElse("multipliers.damage", 1.0);

        double loot = config.getOrElse("multipliers.loot", 1.0);
        double experience = config.getOrElse("multipliers.experience", 1.0);

        EntityPropertyConfig entityPropertyConfig =  new EntityPropertyConfig(
                entityId.toString(),
                isDynamic,
                hp, speed, damage, loot, experience
        );
        config.close();
        return entityPropertyConfig;
    }

    /**
     * Seeds the config tree only when the default dimension file is missing. Once that file
     * exists, this returns at once, so deleted example files are not recreated. Deleting the
     * default file regenerates it and any missing examples, while existing examples are kept by
     * their own exists checks.
     */
    private static void generateDefaults(Path dimDir, Path entDir) throws IOException {
        // dimDir is the dimensions folder, so its parent is the root config folder that
        // loadAllConfigs built.
        Path configDir = dimDir.getParent();

        // Ensure global fallback rules are created first
        Path defaultDimensionConfigFile = configDir.resolve(DEFAULT_DIMENSION_CONFIG_FILE);
        if (!Files.exists(defaultDimensionConfigFile)) {
            generateDefaultDimensionConfigFile(defaultDimensionConfigFile);
        } else {
            return;
        }

        // Setup Nether default example files
        Files.createDirectories(dimDir.resolve("minecraft"));
        // The minecraft folder created just above must exist before the builders save into it. The
        // End file reuses that same folder.
        generateNetherDefaultConfig(dimDir);

        // Setup End default example files
        generateEndDefaultConfig(dimDir);

        // Setup Entity default example files
        Files.createDirectories(entDir.resolve("minecraft"));
        // The entities/minecraft folder is created first for the same reason.
        generateEnderDragonDefaultConfig(entDir);
    }

    /**
     * Writes an example entity file for minecraft:ender_dragon unless one already exists, so user
     * edits are never overwritten.
     */
    private static void generateEnderDragonDefaultConfig(Path entDir) {
        Path dragonExample = entDir.resolve("minecraft").resolve("ender_dragon.toml");
        if (Files.exists(dragonExample)) return;

        // REPLACE makes save write the whole file content fresh instead of appending.
        CommentedFileConfig config = CommentedFileConfig.builder(dragonExample).sync().writingMode(WritingMode.REPLACE).build();

        // The leading space keeps the text apart from the TOML "#" marker when the comment is
        // written above the general table.
        config.setComment("general", " Set is_dynamic to true if this mob should also scale based on distance from spawn.");
        config.set("general.is_dynamic", false);

        config.setComment("multipliers", " Base stat multipliers (applied directly to the entity's attributes)");
        // hp 1.5 and speed 1.2 differ from the parser's 1.0 fallback, so this example visibly
        // changes the dragon's stats once loaded.
        config.set("multipliers.hp", 1.5);
        config.set("multipliers.speed", 1.2);
        config.set("multipliers.damage", 1.0);
        config.set("multipliers.loot", 1.0);
        config.set("multipliers.experience", 1.0);

        config.save();
        config.close();
    }

    /**
     * Writes an example for minecraft:the_end using the same seven sections that
     * parseDimensionFile reads, skipping the write if the file exists.
     */
    private static void generateEndDefaultConfig(Path dimDir) {
        Path endFile = dimDir.resolve("minecraft").resolve("the_end.toml");
        if (Files.exists(endFile)) return;

        CommentedFileConfig config = CommentedFileConfig.builder(endFile).sync().writingMode(WritingMode.REPLACE).build();

        config.setComment("general", " The End specific settings");
        config.set("general.enabled", true);
        config.set("general.origin_x", 0);
        config.set("general.origin_z", 0);
        // -1 here replaces the parser's 70 fallback, so this dimension uses the dynamic_mob_cap
        // section below, as that section's comment states.
        config.set("general.monster_cap", -1);

        config.setComment("health", " The End Health scaling");
        config.set("health.lower_value", 0.8);
        config.set("health.upper_value", 2.0);
        config.set("health.lower_distance", 2500);
        config.set("health.upper_distance", 10000);
        config.set("health.cap_at_max", true);

        config.setComment("speed", " The End Speed scaling");
        config.set("speed.lower_value", 0.9);
        config.set("speed.upper_value", 2.25);
        config.set("speed.lower_distance", 1000);
        config.set("speed.upper_distance", 20000);
        config.set("speed.cap_at_max", true);

        config.setComment("damage", " The End Attack Damage scaling");
        config.set("damage.lower_value", 0.8);
        config.set("damage.upper_value", 2.0);
        config.set("damage.lower_distance", 1000);
        config.set("damage.upper_distance", 25000);
        config.set("damage.cap_at_max", true);

        config.setComment("loot", " The End Loot scaling");
        config.set("loot.lower_value", 0.8);
        config.set("loot.upper_value", 3.0);
        config.set("loot.lower_distance", 1000);
        config.set("loot.upper_distance", 20000);
        config.set("loot.cap_at_max", true);

        config.setComment("experience", " The End Experience scaling");
        config.set("experience.lower_value", 1.2);
        config.set("experience.upper_value", 2.5);
        config.set("experience.lower_distance", 1000);
        config.set("experience.upper_distance", 20000);
        config.set("experience.cap_at_max", true);

        config.setComment("dynamic_mob_cap", " Dynamic mob Cap scaling properties (Only when monster cap is set to -1)");
        // Written as doubles, such as 60.0, so they read back through the double fallbacks in
        // readDimensionProperty.
        config.set("dynamic_mob_cap.lower_value", 60.0);
        config.set("dynamic_mob_cap.upper_value", 1500.0);
        config.set("dynamic_mob_cap.lower_distance", 1500);
        config.set("dynamic_mob_cap.upper_distance", 45000);
        config.set("dynamic_mob_cap.cap_at_max", true);

        config.setComment("danger_score", DANGER_SCORE_COMMENT);
        config.set("danger_score.lower_value", 1.0);
        config.set("danger_score.upper_value", 3.0);
        config.set("danger_score.lower_distance", 1000);
        config.set("danger_score.upper_distance", 25000);
        // danger_score alone leaves cap_at_max false in this file, while every other End section
        // sets it true.
        config.set("danger_score.cap_at_max", false);

        config.save();
        config.close();
    }

    /**
     * Writes an example for minecraft:the_nether, skipping the write if the file already exists.
     * Its distances are mostly shorter than the End's, for example an upper_distance of 7500 for
     * health against 10000.
     */
    private static void generateNetherDefaultConfig(Path dimDir) {
        Path netherFile = dimDir.resolve("minecraft").resolve("the_nether.toml");
        if (Files.exists(netherFile)) return;

        CommentedFileConfig config = CommentedFileConfig.builder(netherFile).sync().writingMode(WritingMode.REPLACE).build();

        config.setComment("general", " Nether specific settings");
        config.set("general.enabled", true);
        config.set("general.origin_x", 0);
        config.set("general.origin_z", 0);
        config.set("general.monster_cap", -1);

        config.setComment("health", " Nether Health scaling");
        config.set("health.lower_value", 0.8);
        config.set("health.upper_value", 2.0);
        config.set("health.lower_distance", 500);
        config.set("health.upper_distance", 7500);
        // Health is the one Nether stat section with cap_at_max false, while speed, damage, loot
        // and experience are capped.
        config.set("health.cap_at_max", false);

        config.setComment("speed", " Nether Speed scaling");
        config.set("speed.lower_value", 0.9);
        config.set("speed.upper_value", 1.8);
        config.set("speed.lower_distance", 0);
        config.set("speed.upper_distance", 9000);
        config.set("speed.cap_at_max", true);

        config.setComment("damage", " Nether Attack Damage scaling");
        config.set("damage.lower_value", 0.7);
        config.set("damage.upper_value", 2.0);
        config.set("damage.lower_distance", 0);
        config.set("damage.upper_distance", 12000);
        config.set("damage.cap_at_max", true);

        config.setComment("loot", " Nether Loot scaling");
        config.set("loot.lower_value", 1.1);
        config.set("loot.upper_value", 3.0);
        config.set("loot.lower_distance", 0);
        config.set("loot.upper_distance", 12000);
        config.set("loot.cap_at_max", true);

        config.setComment("experience", " Nether Experience scaling");
        config.set("experience.lower_value", 0.7);
        config.set("experience.upper_value", 2.5);
        config.set("experience.lower_distance", 0);
        config.set("experience.upper_distance", 8000);
        config.set("experience.cap_at_max", true);

        config.setComment("dynamic_mob_cap", " Dynamic mob Cap scaling properties (Only when monster cap is set to -1)");
        config.set("dynamic_mob_cap.lower_value", 30.0);
        config.set("dynamic_mob_cap.upper_value", 750.0);
        config.set("dynamic_mob_cap.lower_distance", 300);
        config.set("dynamic_mob_cap.upper_distance", 18000);
        config.set("dynamic_mob_cap.cap_at_max", true);

        config.setComment("danger_score", DANGER_SCORE_COMMENT);
        config.set("danger_score.lower_value", 1.0);
        config.set("danger_score.upper_value", 3.0);
        config.set("danger_score.lower_distance", 500);
        config.set("danger_score.upper_distance", 12000);
        config.set("danger_score.cap_at_max", false);

        config.save();
        config.close();
    }

    /**
     * Has no exists check of its own, because generateDefaults calls it only after finding the
     * file absent. It writes the global fallback that loadAllConfigs stores in
     * defaultDimensionConfig.
     */
    private static void generateDefaultDimensionConfigFile(Path globalFallbackFile) {
        CommentedFileConfig config = CommentedFileConfig.builder(globalFallbackFile)
                .sync()
                .writingMode(WritingMode.REPLACE)
                .build();

        config.setComment("general", " Global fallback settings for dimensions (acts as Overworld default)");
        config.set("general.enabled", true);
        config.set("general.origin_x", 0);
        config.set("general.origin_z", 0);
        // -1 again hands the cap to the dynamic_mob_cap section, here ranging from 40.0 to 1000.0
        // over 500 to 30000.
        config.set("general.monster_cap", -1);

        config.setComment("health", " Health scaling properties (e.g. 1x HP at 500 blocks, 5x HP at 25k blocks)");
        config.set("health.lower_value", 0.5);
        config.set("health.upper_value", 2.5);
        config.set("health.lower_distance", 500);
        config.set("health.upper_distance", 25000);
        // health and experience are left uncapped, while speed, damage, loot and dynamic_mob_cap
        // are capped.
        config.set("health.cap_at_max", false);

        config.setComment("speed", " Movement Speed scaling properties");
        config.set("speed.lower_value", 0.9);
        config.set("speed.upper_value", 1.6);
        config.set("speed.lower_distance", 500);
        config.set("speed.upper_distance", 20000);
        config.set("speed.cap_at_max", true);

        config.setComment("damage", " Attack Damage scaling properties");
        config.set("damage.lower_value", 0.8);
        config.set("damage.upper_value", 1.5);
        config.set("damage.lower_distance", 500);
        config.set("damage.upper_distance", 15000);
        config.set("damage.cap_at_max", true);

        config.setComment("loot", " Loot Drop bonus looting level multiplier");
        config.set("loot.lower_value", 1.0);
        config.set("loot.upper_value", 3.0);
        config.set("loot.lower_distance", 500);
        config.set("loot.upper_distance", 25000);
        config.set("loot.cap_at_max", true);

        config.setComment("experience", " Experience Drop scaling properties");
        config.set("experience.lower_value", 1.0);
        config.set("experience.upper_value", 3.0);
        config.set("experience.lower_distance", 500);
        config.set("experience.upper_distance", 25000);
        config.set("experience.cap_at_max", false);

        config.setComment("dynamic_mob_cap", " Dynamic mob Cap scaling properties (Only when monster cap is set to -1)");
        config.set("dynamic_mob_cap.lower_value", 40.0);
        config.set("dynamic_mob_cap.upper_value", 1000.0);
        config.set("dynamic_mob_cap.lower_distance", 500);
        config.set("dynamic_mob_cap.upper_distance", 30000);
        config.set("dynamic_mob_cap.cap_at_max", true);

        config.setComment("danger_score", DANGER_SCORE_COMMENT);
        config.set("danger_score.lower_value", 0.8);
        config.set("danger_score.upper_value", 3.0);
        config.set("danger_score.lower_distance", 500);
        config.set("danger_score.upper_distance", 25000);
        config.set("danger_score.cap_at_max", false);

        // save writes the table to disk and close releases the file. loadAllConfigs reads this
        // file back right after generateDefaults returns.
        config.save();
        config.close();
    }
}
