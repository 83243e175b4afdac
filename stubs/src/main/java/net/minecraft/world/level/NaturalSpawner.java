// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntMaps;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * Natural mob spawning per chunk. {@link #spawnForChunk} asks the spawn state for each category the flags allow
 * (canSpawnForCategory: the level-wide cap scaled by the spawnable chunks, then the per-player caps) and, where it
 * may, tries to spawn that category in the chunk. The stand-in has no biome spawn lists, so a try spawns nothing; the
 * categories tried are recorded in the spawn state ({@link SpawnState#getSpawnAttempts()}).
 */
public final class NaturalSpawner
{
    /** 17 x 17: the chunks around one player, the unit the level-wide caps are given for. */
    public static final int MAGIC_NUMBER = 289;

    private static final MobCategory[] SPAWNING_CATEGORIES = java.util.Arrays.stream(MobCategory.values()).filter(c -> c != MobCategory.MISC).toArray(MobCategory[]::new);

    private NaturalSpawner()
    {
    }

    /** createState: counts the entities of each category (not MISC) and records them near their chunks. */
    public static SpawnState createState(int spawnableChunkCount, Iterable<Entity> entities, LocalMobCapCalculator calculator)
    {
        Object2IntOpenHashMap<MobCategory> counts = new Object2IntOpenHashMap<>();
        for (Entity entity : entities)
        {
            MobCategory category = entity.m_6095_().m_20674_();
            if (category == MobCategory.MISC) continue;
            counts.addTo(category, 1);
            calculator.addMob(new ChunkPos(entity.m_20183_()), category);
        }
        return new SpawnState(spawnableChunkCount, counts, calculator);
    }

    /** spawnForChunk: tries each category the flags allow and the spawn state permits. */
    public static void spawnForChunk(ServerLevel level, LevelChunk chunk, SpawnState spawnState, boolean spawnFriendlies, boolean spawnMonsters, boolean spawnAnimals)
    {
        for (MobCategory category : SPAWNING_CATEGORIES)
        {
            if ((spawnFriendlies || !category.m_21609_()) && (spawnMonsters || category.m_21609_()) && (spawnAnimals || !category.m_21610_())
                    && spawnState.canSpawnForCategory(category, chunk.m_7697_()))
            {
                spawnCategoryForChunk(category, level, chunk, spawnState);
            }
        }
    }

    /** Tries to spawn a category in the chunk (no spawn lists in the stand-in: records the try). */
    public static void spawnCategoryForChunk(MobCategory category, ServerLevel level, LevelChunk chunk, SpawnState spawnState)
    {
        spawnState.attempts.add(category);
    }

    /** The counts and caps natural spawning works with during one tick. */
    public static class SpawnState
    {
        private final int spawnableChunkCount;
        private final Object2IntOpenHashMap<MobCategory> mobCategoryCounts;
        private final Object2IntMap<MobCategory> unmodifiableMobCategoryCounts;
        private final LocalMobCapCalculator localMobCapCalculator;
        private final List<MobCategory> attempts = new ArrayList<>();

        public SpawnState(int spawnableChunkCount, Object2IntOpenHashMap<MobCategory> mobCategoryCounts, LocalMobCapCalculator localMobCapCalculator)
        {
            this.spawnableChunkCount = spawnableChunkCount;
            this.mobCategoryCounts = mobCategoryCounts;
            this.unmodifiableMobCategoryCounts = Object2IntMaps.unmodifiable(mobCategoryCounts);
            this.localMobCapCalculator = localMobCapCalculator;
        }

        /** getSpawnableChunkCount */
        public int m_47126_() { return spawnableChunkCount; }

        /** getMobCategoryCounts */
        public Object2IntMap<MobCategory> m_47148_() { return unmodifiableMobCategoryCounts; }

        /** The level-wide cap (per-chunk max times spawnable chunks / 289), then the per-player caps. */
        public boolean canSpawnForCategory(MobCategory category, ChunkPos pos)
        {
            int cap = category.getMaxInstancesPerChunk() * spawnableChunkCount / MAGIC_NUMBER;
            if (mobCategoryCounts.getInt(category) >= cap) return false;
            return localMobCapCalculator.canSpawn(category, pos);
        }

        /** Counts a spawned entity of a category near its chunk. */
        public void afterSpawn(MobCategory category, ChunkPos pos)
        {
            mobCategoryCounts.addTo(category, 1);
            localMobCapCalculator.addMob(pos, category);
        }

        /** The categories spawnForChunk tried to spawn, in order. */
        public List<MobCategory> getSpawnAttempts() { return Collections.unmodifiableList(attempts); }
    }
}
