/*
 * JUnit tests that start the mod in a Host against a temporary run folder and check its behaviour
 * end to end. They cover config files being written, read and reloaded, monster scaling by
 * distance from the origin, and the bonus for nearby players. They also cover arrow, experience,
 * looting, drop, explosion and chest-loot multipliers, monster spawn caps, the debug command,
 * client sync and the HUD indicator. A test that needs custom TOML writes it before Host.start;
 * edits made after start only take effect through the reload command. Small helpers build config
 * text, spawn entities at height 64, place players and read attribute values.
 */
package com.gmail.rawlxxxviii.raws_dynamic_difficulty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.ClientConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.ClientConfigManager;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.config.model.DimensionPropertyConfig;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.event.ClientDangerTicker;
import com.gmail.rawlxxxviii.raws_dynamic_difficulty.mixin.ExplosionAccessor;

import host.Host;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LocalMobCapCalculator;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DynamicDifficultyTest
{
    /**
     * Ends in a space so a subcommand can be appended directly, as in CMD + "reload".
     */
    private static final String CMD = "raws_dynamic_difficulty ";

    /**
     * JUnit gives each test its own empty directory, so the files written on first start begin
     * from scratch in every test.
     */
    @TempDir
    Path run;

    private Path dir()
    {
        // Every config path in the tests is resolved under this folder of the run directory.
        return run.resolve("config/raws_dynamic_difficulty");
    }

    /** Writes a config file of the part before start (only the keys a test needs). */
    private void write(String file, String toml) throws Exception
    {
        // Creating the parents first lets nested paths such as entities/minecraft/zombie.toml be
        // written into a fresh temp folder; writeString replaces any file already there.
        Path path = dir().resolve(file);
        Files.createDirectories(path.getParent());
        Files.writeString(path, toml);
    }

    private static String curve(String section, double lower, double upper, int lowerDistance, int upperDistance)
    {
        // Java prints the doubles with a decimal point, so curve("damage", 1.0, 2.0, 0, 1000)
        // gives "[damage]", "lower_value = 1.0", "upper_value = 2.0", "lower_distance = 0",
        // "upper_distance = 1000" and "cap_at_max = true".
        return "[" + section + "]\nlower_value = " + lower + "\nupper_value = " + upper + "\nlower_distance = " + lowerDistance
            + "\nupper_distance = " + upperDistance + "\ncap_at_max = true\n";
    }

    private static <T extends Entity> T spawn(EntityType<T> type, Level level, double x, double z)
    {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, 64, z);
        // Adding the entity to the level is the join step whose scaling the tests check, so the
        // position is set before it.
        level.m_7967_(entity);
        return entity;
    }

    private static ServerPlayer connect(Host host, String name, double x, double z)
    {
        ServerPlayer player = host.connect(name);
        // The position is set after connecting, so the player stands at x, 64, z before any later
        // spawn in the test.
        player.m_6034_(x, 64, z);
        return player;
    }

    private static double value(LivingEntity entity, Attribute attribute)
    {
        // Tests compare this with a base value times a multiplier, for example 3 * 1.5 for a far
        // zombie's attack damage.
        return entity.m_21051_(attribute).m_22135_();
    }

    @Test
    void configFilesAreWrittenOnFirstStartReadBackAndReloaded() throws Exception
    {
        Host host = Host.start(Dist.CLIENT, run);
        for (String file : List.of("general.toml", "client.toml", "default_dimension_config.toml", "dimensions/minecraft/the_nether.toml",
            "dimensions/minecraft/the_end.toml", "entities/_example.toml", "entities/minecraft/ender_dragon.toml", "entities/minecraft/wither.toml",
            "entities/minecraft/ghast.toml", "entities/minecraft/elder_guardian.toml", "entities/minecraft/warden.toml",
            "entities/minecraft/evoker.toml", "entities/minecraft/shulker.toml"))
            assertTrue(Files.exists(dir().resolve(file)), file);
        assertEquals(2.0, ServerConfig.defaultDimensionConfig.healthProperties().upperValue());
        assertEquals(-1, ServerConfig.defaultDimensionConfig.monsterCap());
        assertEquals(new DimensionPropertyConfig(0.8, 2.0, 500, 12000, false), ServerConfig.DIMENSION_CONFIGS.get("minecraft:the_nether").healthProperties());
        assertEquals(Set.of("minecraft:the_nether", "minecraft:the_end"), ServerConfig.DIMENSION_CONFIGS.keySet());
        // The seven counted files are ender_dragon, wither, ghast, elder_guardian, warden, evoker
        // and shulker.
        assertEquals(7, ServerConfig.ENTITY_CONFIGS.size()); // _example.toml is not read
        assertEquals(2.0, ServerConfig.ENTITY_CONFIGS.get("minecraft:ghast").explosion().dynamicMultiplier());
        assertNull(ServerConfig.ENTITY_CONFIGS.get("minecraft:ghast").hp());
        assertEquals(0.4, ServerConfig.ENTITY_CONFIGS.get("minecraft:ender_dragon").additionalPlayerBonusHpPercentage());

        Path fallback = dir().resolve("default_dimension_config.toml");
        Files.writeString(fallback, Files.readString(fallback).replace("origin_x = 0", "origin_x = 5000"));
        // Editing the file alone changes nothing; the loaded value stays 0 until the reload
        // command reads it again.
        assertEquals(0, ServerConfig.defaultDimensionConfig.originX());
        assertEquals(List.of("§aCustom configs reloaded & synced to online players!"), host.server.runCommand(CMD + "reload"));
        assertEquals(5000, ServerConfig.defaultDimensionConfig.originX());

        // While the fallback file exists, a deleted default is not written again, and edits survive a restart.
        Files.delete(dir().resolve("dimensions/minecraft/the_end.toml"));
        // This second start reuses the same run folder, so it reads the files left by the first
        // start and the edit above.
        Host.start(Dist.CLIENT, run);
        assertFalse(Files.exists(dir().resolve("dimensions/minecraft/the_end.toml")));
        assertEquals(Set.of("minecraft:the_nether"), ServerConfig.DIMENSION_CONFIGS.keySet());
        assertEquals(5000, ServerConfig.defaultDimensionConfig.originX());
    }

    @Test
    void aDimensionFileWithAWholeNumberMultiplierIsReloaded() throws Exception
    {
        Host host = Host.start(Dist.CLIENT, run);
        Path nether = dir().resolve("dimensions/minecraft/the_nether.toml");
        // The replace turns 2.0 into the TOML integer 3; the check below expects it to be read
        // back as the double 3.0.
        Files.writeString(nether, Files.readString(nether).replace("upper_value = 2.0", "upper_value = 3"));
        assertEquals(List.of("§aCustom configs reloaded & synced to online players!"), host.server.runCommand(CMD + "reload"));
        assertEquals(new DimensionPropertyConfig(0.8, 3.0, 500, 12000, false), ServerConfig.DIMENSION_CONFIGS.get("minecraft:the_nether").healthProperties());
        assertEquals(Set.of("minecraft:the_nether", "minecraft:the_end"), ServerConfig.DIMENSION_CONFIGS.keySet());
    }

    @Test
    void monstersAreScaledByDistanceWhenTheyJoin() throws Exception
    {
        Host host = Host.start(Dist.CLIENT, run);
        ServerLevel level = host.server.m_129783_();
        LivingEntity near = spawn(EntityType.f_20501_, level, 0, 0);
        LivingEntity far = spawn(EntityType.f_20501_, level, 15000, 0);
        LivingEntity beyond = spawn(EntityType.f_20501_, level, 30000, 0);
        LivingEntity cow = spawn(EntityType.f_20557_, level, 15000, 0);

        // Overworld uses the fallback file: health 0.6..2.0 over 500..15000, damage 0.8..1.5, speed 0.9..1.5 (0..12000).
        assertEquals(20 * 0.6, near.m_21233_(), 1e-4);
        // At 15000 blocks the curve reaches the upper value 2.0, so maximum health is 40, and
        // current health is raised to match.
        assertEquals(20 * 2.0, far.m_21233_(), 1e-4);
        assertEquals(40.0F, far.m_21223_(), 1e-4);
        // Worked: (30000 - 500) / 14500 * 1.4 + 0.6 ≈ 3.448, so about 68.97 health, past the 2.0
        // upper value.
        assertEquals(20 * (0.6 + 29500.0 / 14500 * 1.4), beyond.m_21233_(), 1e-4); // health is not capped at 15000
        assertEquals(3 * 1.5, value(beyond, Attributes.f_22281_), 1e-9);           // damage is
        assertEquals(3 * 0.8, value(near, Attributes.f_22281_), 1e-9);
        assertEquals(3 * 1.5, value(far, Attributes.f_22281_), 1e-9);
        assertEquals(0.23 * 0.9, value(near, Attributes.f_22279_), 1e-9);
        assertEquals(0.23 * 1.5, value(far, Attributes.f_22279_), 1e-9);
        // A cow keeps its base 10 health and gets no max-health modifiers, so only monsters are
        // scaled.
        assertEquals(10.0F, cow.m_21233_());
        assertTrue(cow.m_21051_(Attributes.f_22276_).m_22122_().isEmpty());

        // Hurt before its first ticks, the boosted mob is healed to full once more; later it is not.
        far.m_21153_(5.0F);
        // These five ticks run right after the join, while the full-health top-up still applies.
        for (int i = 0; i < 5; i++) host.server.tick();
        assertEquals(40.0F, far.m_21223_(), 1e-4);
        assertEquals(20 * (0.6 + 29500.0 / 14500 * 1.4), beyond.m_21233_(), 1e-4); // health is not capped at 15000
        assertEquals(3 * 1.5, value(beyond, Attributes.f_22281_), 1e-9);           // damage is
        // After those ticks the top-up no longer applies, so the damaged health of 5 stays.
        far.m_21153_(5.0F);
        host.server.tick();
        assertEquals(5.0F, far.m_21223_());
    }

    @Test
    void entityFilesOverrideTheDistanceMultipliers() throws Exception
    {
        // The zombie file sets a player bonus of 0.5, doubles the health curve with a cap of 3.0,
        // fixes speed at 1.0 and raises damage to at least 1.0.
        write("entities/minecraft/zombie.toml", "[general]\nadditional_player_bonus_hp_percentage = 0.5\n"
            + "[health]\ndynamic_multiplier = 2.0\nmax_multiplier = 3.0\n[speed]\nfixed_multiplier = 1.0\nmax_multiplier = 0.5\n"
            + "[damage]\nmin_multiplier = 1.0\n");
        Host host = Host.start(Dist.CLIENT, run);
        ServerLevel level = host.server.m_129783_();
        connect(host, "Alice", 15000, 0);
        // Bob is within range of the far zombie; the assertions show that one player adds nothing
        // and each further player adds the bonus.
        connect(host, "Bob", 15000, 5);
        LivingEntity far = spawn(EntityType.f_20501_, level, 15000, 0);
        LivingEntity near = spawn(EntityType.f_20501_, level, 0, 0);

        assertEquals(20 * 3.0 * 1.5, far.m_21233_(), 1e-4);             // 2.0 x 2 capped at 3, then +50% for Bob
        assertEquals(20 * 1.2, near.m_21233_(), 1e-4);                  // 0.6 x 2
        assertTrue(far.m_21051_(Attributes.f_22279_).m_22122_().isEmpty()); // fixed 1.0 wins over max 0.5
        assertEquals(3.0, value(near, Attributes.f_22281_), 1e-9);      // 0.8 raised to the minimum 1.0
        // The far damage curve gives 1.5, above the minimum, so 3 * 1.5 = 4.5; the player bonus is
        // applied only to health.
        assertEquals(4.5, value(far, Attributes.f_22281_), 1e-9);
    }

    @Test
    void eachOtherPlayerWithin128BlocksAddsTheBonus() throws Exception
    {
        Host host = Host.start(Dist.CLIENT, run);
        ServerLevel level = host.server.m_129783_();
        connect(host, "Alice", 0, 0);
        ServerPlayer bob = connect(host, "Bob", 100, 0);
        ServerPlayer carol = connect(host, "Carol", 0, 200);
        LivingEntity zombie = spawn(EntityType.f_20501_, level, 0, 0);
        // With the default bonus, 20 * 0.6 = 12 health for the origin, then 12 * 1.2 = 14.4 for
        // one extra player.
        assertEquals(12 * 1.2, zombie.m_21233_(), 1e-4); // 0.6 x 20, +20% for Bob; Carol is too far

        // Re-checked every 200 ticks: Carol comes close (bonus grows, health kept in proportion); then Bob leaves (it stays).
        for (int i = 0; i < 6; i++) host.server.tick();
        // Health is halved so the test can check the ratio is kept when the maximum grows: 7.2 of
        // 14.4 should become 8.4 of 16.8.
        zombie.m_21153_(zombie.m_21233_() / 2);
        carol.m_6034_(0, 64, 50);
        for (int i = 0; i < 200; i++) host.server.tick();
        // Bob and Carol are now both within 128 blocks of the zombie, giving two bonuses: 12 * 1.4
        // = 16.8.
        assertEquals(12 * 1.4, zombie.m_21233_(), 1e-4);
        assertEquals(12 * 1.4 / 2, zombie.m_21223_(), 1e-3);
        bob.m_6034_(1000, 64, 0);
        for (int i = 0; i < 200; i++) host.server.tick();
        // When Bob leaves, the maximum stays the same; the bonus is only ever raised.
        assertEquals(12 * 1.4, zombie.m_21233_(), 1e-4);
    }

    /** Fallback file where damage, loot, experience, explosion and chest loot rise over 0..1000 blocks. */
    private Host startWithMultipliers() throws Exception
    {
        // Worked values at 1000 blocks: damage, experience and explosion reach 2.0 and loot and
        // chest loot reach 3.0. At the origin, loot is 0.0.
        write("default_dimension_config.toml", "[general]\nmonster_cap = -1\n" + curve("damage", 1.0, 2.0, 0, 1000)
            + curve("loot", 0.0, 3.0, 0, 1000) + curve("experience", 1.0, 2.0, 0, 1000) + curve("explosion", 1.0, 2.0, 0, 1000)
            + curve("chest_loot", 1.0, 3.0, 0, 1000));
        return Host.start(Dist.CLIENT, run);
    }

    @Test
    void arrowsExperienceLootingDropsAndExplosionsScaleWithTheMultipliers() throws Exception
    {
        Host host = startWithMultipliers();
        ServerLevel level = host.server.m_129783_();
        ServerPlayer player = connect(host, "Alice", 1000, 0);
        LivingEntity near = spawn(EntityType.f_20501_, level, 0, 0);
        LivingEntity far = spawn(EntityType.f_20501_, level, 1000, 0);

        // AbstractArrow is abstract, so an empty anonymous subclass lets the test build a bare
        // arrow entity type.
        EntityType<AbstractArrow> arrowType = EntityType.Builder.<AbstractArrow>m_20704_((type, l) -> new AbstractArrow(type, l) {}, MobCategory.MISC).m_20712_("arrow");
        double[] damage = new double[3];
        Entity[] shooters = { near, far, player };
        for (int i = 0; i < 3; i++)
        {
            AbstractArrow arrow = arrowType.m_20615_(level);
            // The owner is set before the arrow is added, so the join handling can look up the
            // shooter and its place.
            arrow.m_5602_(shooters[i]);
            arrow.m_6034_(1000, 64, 0);
            level.m_7967_(arrow);
            damage[i] = arrow.m_36789_();
        }
        // The near zombie's multiplier is 1.0 at the origin and the far one doubles the base 2.0.
        // The player's arrow keeps 2.0 because only monsters count.
        assertEquals(List.of(2.0, 4.0, 2.0), List.of(damage[0], damage[1], damage[2])); // only monsters' arrows, by the shooter's place

        // The far zombie, killed by the player, drops 5 x 2 experience.
        far.m_6469_(level.m_269111_().playerAttack(player), 1000.0F);
        assertFalse(far.m_6084_());
        int xp = 0;
        for (Entity e : level.allEntities()) if (e instanceof ExperienceOrb orb) xp += orb.m_20801_();
        // The orbs add up to a base of 5 times the experience multiplier of 2.0 at 1000 blocks.
        assertEquals(10, xp);

        // Looting and drops follow the killer's place: x3 at 1000 blocks gives two more levels, x0 at the origin drops nothing.
        LootingLevelEvent looting = new LootingLevelEvent(near, level.m_269111_().playerAttack(player), 1);
        MinecraftForge.EVENT_BUS.post(looting);
        assertEquals(3, looting.getLootingLevel());
        List<ItemEntity> drops = new ArrayList<>();
        for (int i = 0; i < 20; i++) drops.add(new ItemEntity(level, 0, 64, 0, new ItemStack(Items.f_42398_)));
        // Each event gets its own copy of the list, so items removed by one event do not change
        // the next.
        LivingDropsEvent farDrops = new LivingDropsEvent(near, level.m_269111_().playerAttack(player), new ArrayList<>(drops), 0, true);
        MinecraftForge.EVENT_BUS.post(farDrops);
        // A multiplier of 3 keeps all 20 drops; this handler does not add more items.
        assertEquals(20, farDrops.getDrops().size());
        // With the killer at the origin the loot multiplier is 0.0, so every drop is removed.
        player.m_6034_(0, 64, 0);
        LivingDropsEvent nearDrops = new LivingDropsEvent(near, level.m_269111_().playerAttack(player), new ArrayList<>(drops), 0, true);
        MinecraftForge.EVENT_BUS.post(nearDrops);
        assertEquals(0, nearDrops.getDrops().size());

        // A monster's explosion grows by its place; the same blast with no source keeps its radius.
        Object blast = level.m_254849_(spawn(EntityType.f_20501_, level, 1000, 0), 1000, 64, 0, 3.0F, Level.ExplosionInteraction.MOB);
        // The source zombie stands 1000 blocks out, so the explosion multiplier of 2.0 turns
        // radius 3 into 6.
        assertEquals(6.0F, ((ExplosionAccessor) blast).getRadius());
        assertEquals(3.0F, ((ExplosionAccessor) level.m_254849_(null, 1000, 64, 0, 3.0F, Level.ExplosionInteraction.MOB)).getRadius());
    }

    @Test
    void chestLootRollsScaleWithTheChestLootMultiplier() throws Exception
    {
        Host host = startWithMultipliers();
        ServerLevel level = host.server.m_129783_();
        // Each roll of this table gives one stack of 2 sticks, so the total count shows how many
        // rolls ran.
        LootTable table = LootTable.of(new ItemStack(Items.f_42398_, 2));
        int[] sticks = new int[2];
        // The null origin leaves the origin parameter unset and checks the path that has no
        // position.
        Vec3[] origins = { new Vec3(1000, 64, 0), null };
        for (int i = 0; i < 2; i++)
        {
            SimpleContainer chest = new SimpleContainer(27);
            // A fixed seed keeps the fill the same on every run.
            table.fill(chest, new LootParams.Builder(level).withOptionalParameter(LootContextParams.f_81460_, origins[i]).create(), 42L);
            int stacks = 0;
            for (int slot = 0; slot < chest.m_6643_(); slot++)
            {
                sticks[i] += chest.m_8020_(slot).m_41613_();
                if (!chest.m_8020_(slot).m_41619_()) stacks++;
            }
            assertEquals(1, stacks); // the rolls are merged into one stack
        }
        assertEquals(List.of(6, 2), List.of(sticks[0], sticks[1])); // x3 at 1000 blocks; one plain roll without an origin
    }

    private static List<MobCategory> spawnAttempts(ServerLevel level, ChunkPos chunk, int monsters)
    {
        return spawnAttempts(level, chunk, monsters, 289);
    }

    private static List<MobCategory> spawnAttempts(ServerLevel level, ChunkPos chunk, int monsters, int spawnableChunks)
    {
        // These zombies are never added to the level; they only fill the counts that the spawn
        // state starts from.
        List<Entity> entities = new ArrayList<>();
        for (int i = 0; i < monsters; i++)
        {
            Entity zombie = EntityType.f_20501_.m_20615_(level);
            zombie.m_6034_(chunk.m_151390_(), 64, chunk.m_151393_());
            entities.add(zombie);
        }
        NaturalSpawner.SpawnState state = NaturalSpawner.createState(spawnableChunks, entities, new LocalMobCapCalculator(level));
        // Of the three category flags only the monster one is true, so any attempt the state
        // records is a monster attempt.
        NaturalSpawner.spawnForChunk(level, new LevelChunk(level, chunk), state, false, true, false);
        // An empty list means the cap stopped the chunk before it tried to spawn anything.
        return state.getSpawnAttempts();
    }

    @Test
    void anAbsoluteMonsterCapReplacesTheVanillaCap() throws Exception
    {
        write("general.toml", "[\"Monster Spawn limits\"]\nabsolute_monster_mob_cap = 5\n");
        Host host = Host.start(Dist.CLIENT, run);
        ServerLevel level = host.server.m_129783_();
        connect(host, "Alice", 8, 8);
        // The absolute cap replaces the monster category's value, and other categories keep
        // theirs, such as 10 for creatures.
        assertEquals(5, MobCategory.MONSTER.getMaxInstancesPerChunk());
        assertEquals(10, MobCategory.CREATURE.getMaxInstancesPerChunk());
        // Four existing monsters are below the cap of 5, so one attempt is made; five reach it and
        // nothing is tried.
        assertEquals(List.of(MobCategory.MONSTER), spawnAttempts(level, new ChunkPos(0, 0), 4));
        assertEquals(List.of(), spawnAttempts(level, new ChunkPos(0, 0), 5));
    }

    @Test
    void withoutAnAbsoluteCapTheDimensionsStaticOrDistanceCapApplies() throws Exception
    {
        write("default_dimension_config.toml", "[general]\nmonster_cap = 3\n");
        Host host = Host.start(Dist.CLIENT, run);
        ServerLevel level = host.server.m_129783_();
        connect(host, "Alice", 8, 8);
        connect(host, "Bob", 1000, 8);
        // Without an absolute cap the category keeps 70; the dimension's cap of 3 applies inside
        // the spawn check instead.
        assertEquals(70, MobCategory.MONSTER.getMaxInstancesPerChunk());
        assertEquals(List.of(MobCategory.MONSTER), spawnAttempts(level, new ChunkPos(0, 0), 2));
        assertEquals(List.of(), spawnAttempts(level, new ChunkPos(0, 0), 3));
        // A fresh per-player counter; three monsters in chunk 0,0 fill Alice's share, since she
        // stands in that chunk.
        LocalMobCapCalculator perPlayer = new LocalMobCapCalculator(level);
        for (int i = 0; i < 3; i++) perPlayer.addMob(new ChunkPos(0, 0), MobCategory.MONSTER);
        assertFalse(perPlayer.canSpawn(MobCategory.MONSTER, new ChunkPos(0, 0)));   // Alice has 3 of 3
        // Chunk 62 starts at x 992, near Bob at x 1000, whose share is still empty.
        assertTrue(perPlayer.canSpawn(MobCategory.MONSTER, new ChunkPos(62, 0)));   // Bob has none
        assertFalse(perPlayer.canSpawn(MobCategory.MONSTER, new ChunkPos(500, 0))); // nobody near
        // Doubling the spawnable chunk count to 578 doubles the dimension total to 6, but Alice's
        // own limit still blocks the spawn.
        assertEquals(List.of(), spawnAttempts(level, new ChunkPos(0, 0), 3, 578)); // 3 of 6 in the dimension, but Alice has 3 of 3

        // Switches to a distance cap rising from 2 at the origin to 10 at 1000 blocks and reloads
        // it into the running server.
        Files.writeString(dir().resolve("default_dimension_config.toml"), "[general]\nmonster_cap = -1\n" + curve("dynamic_mob_cap", 2.0, 10.0, 0, 1000));
        host.server.runCommand(CMD + "reload");
        // At the origin the cap is 2, so two existing monsters already block the chunk.
        assertEquals(List.of(), spawnAttempts(level, new ChunkPos(0, 0), 2));
        assertEquals(List.of(MobCategory.MONSTER), spawnAttempts(level, new ChunkPos(62, 0), 9)); // cap 10 at x 992
    }

    @Test
    void debugReportsToTheCallingPlayerAndDoesNothingFromTheConsole() throws Exception
    {
        Host host = Host.start(Dist.CLIENT, run);
        ServerPlayer player = connect(host, "Alice", 3000, 4000);
        // Runs the command as the player with permission level 2, so the report goes to that
        // player.
        host.server.runCommand(CMD + "debug", player, 2);
        List<String> lines = player.receivedMessages.stream().map(Component::getString).toList();
        // 3000, 4000 gives a distance of 5000. Health is then 0.6 + 4500 / 14500 * 1.4 ≈ 1.034,
        // and the danger score 1.448 matches the client check below.
        assertEquals(List.of("§6=== Raw's Dynamic Difficulty ===", "§eDimension: §fminecraft:overworld",
            "§eDimensionConfig: §fraws_dynamic_difficulty:default_dimension_config",
            "§eCurrent Distance to origin [X0, Z: 0]: §f5000.00 blocks", "§eMobCap Limit: §f148 §cDimension dynamic",
            "§6--- Active Monster Multipliers ---", "§eMax Health: §f1.034", "§eAttack Damage: §f1.017", "§eMovement Speed: §f1.150",
            "§eLoot Drop: §f0.646", "§eExperience: §f0.737", "§eDangerScore: §f1.448", "§eChestLoot: §f0.574"), lines);

        // From the console the command returns no output at all.
        assertEquals(List.of(), host.server.runCommand(CMD + "debug"));
        int before = player.receivedMessages.size();
        // At permission level 1 the command is refused: it returns feedback to the caller but
        // sends the player nothing.
        List<String> denied = host.server.runCommand(CMD + "debug", player, 1);
        assertEquals(before, player.receivedMessages.size());
        assertFalse(denied.isEmpty());
    }

    @Test
    void dimensionConfigsAreSyncedOnLoginAndOnReload() throws Exception
    {
        Host host = Host.start(Dist.CLIENT, run);
        // Clearing the client copies first means the checks below can only pass if connecting sent
        // the configs.
        ClientConfigManager.setConfigs(Map.of());
        ClientConfigManager.setDefaultConfig(null);
        connect(host, "Alice", 0, 0);
        assertEquals(ServerConfig.DIMENSION_CONFIGS, ClientConfigManager.getAllConfigs());
        assertEquals(ServerConfig.defaultDimensionConfig, ClientConfigManager.getDefaultConfig());
        assertEquals(ServerConfig.defaultDimensionConfig, ClientConfigManager.getDimensionConfig(new ResourceLocation("minecraft", "overworld")));

        // A second player is online, so the reload has more than one player to sync to.
        connect(host, "Bob", 0, 0);
        Path nether = dir().resolve("dimensions/minecraft/the_nether.toml");
        Files.writeString(nether, Files.readString(nether).replace("origin_z = 0", "origin_z = -700"));
        host.server.runCommand(CMD + "reload");
        assertEquals(-700, ClientConfigManager.getDimensionConfig(new ResourceLocation("minecraft", "the_nether")).originZ());
        assertEquals(ServerConfig.DIMENSION_CONFIGS, ClientConfigManager.getAllConfigs());
    }

    @Test
    void hudKeyTogglesTheIndicatorAndTheOverlayDrawsTheTickedScore() throws Exception
    {
        Host host = Host.start(Dist.CLIENT, run);
        ServerPlayer alice = connect(host, "Alice", 0, 0);
        Minecraft minecraft = Minecraft.m_91087_();
        // Moving the client player, not the server one, shows that the score comes from the
        // client's synced config at 5000 blocks.
        minecraft.f_91074_.m_6034_(3000, 64, 4000);

        // The score is computed from the synced config every 20 client ticks.
        for (int i = 0; i < 40; i++) minecraft.tick();
        // Worked: 0.75 + (5000 - 500) / 14500 * 2.25 ≈ 1.448.
        assertEquals(0.75 + 4500.0 / 14500 * 2.25, ClientDangerTicker.getCachedDangerScore(), 1e-9);
        minecraft.f_91074_.m_6034_(0, 64, 0);
        // For 19 ticks after the move the cached score keeps its old value; the 20th tick
        // recomputes it.
        for (int i = 0; i < 19; i++) minecraft.tick();
        assertEquals(0.75 + 4500.0 / 14500 * 2.25, ClientDangerTicker.getCachedDangerScore(), 1e-9);
        minecraft.tick();
        assertEquals(0.75, ClientDangerTicker.getCachedDangerScore(), 1e-9);

        // Moved to the Nether, the client follows into a Nether level (a new LocalPlayer); the score uses the Nether's config.
        alice.m_8999_(host.server.m_129880_(Level.f_46429_), 3000, 64, 4000, 0, 0);
        assertEquals(Level.f_46429_, minecraft.f_91073_.m_46472_());
        for (int i = 0; i < 20; i++) minecraft.tick();
        // The Nether curve spans 500 to 12000 blocks, so 4500 / 11500 of the 2.1 range is added to
        // 0.9.
        assertEquals(0.9 + 4500.0 / 11500 * 2.1, ClientDangerTicker.getCachedDangerScore(), 1e-9);

        // The overlay sits below the health bar and takes 8 pixels of the HUD while shown.
        ForgeGui gui = minecraft.f_91065_;
        ResourceLocation id = new ResourceLocation(RawsMobSpawnControlMod.MODID, "danger_indicator");
        // The indicator is registered right before the player health overlay in the HUD order.
        assertEquals(gui.order.indexOf(VanillaGuiOverlay.PLAYER_HEALTH.id()) - 1, gui.order.indexOf(id));
        gui.render(new GuiGraphics(), 0.0F);
        // 39 is the left-side height with nothing extra, and the indicator adds 8 while it is
        // shown.
        assertEquals(39 + 8, gui.leftHeight);

        // Numpad 5 switches the indicator off and saves client.toml; then the overlay draws nothing.
        minecraft.f_91068_.keyPress(325, 0, 1, 0);
        // Action 1 is the press and 0 the release; the toggle is already done by the time the
        // release comes.
        minecraft.f_91068_.keyPress(325, 0, 0, 0);
        assertFalse(ClientConfig.enableHudDangerIndicator.get());
        assertTrue(Files.readString(dir().resolve("client.toml")).contains("enable_hud_danger_indicator = false"));
        gui.render(new GuiGraphics(), 0.0F);
        assertEquals(39, gui.leftHeight);
        // A second press turns the indicator back on.
        minecraft.f_91068_.keyPress(325, 0, 1, 0);
        assertTrue(ClientConfig.enableHudDangerIndicator.get());
    }
}
