// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MobCategory;

/**
 * The per-player mob caps of a level: each player near a chunk (within 128 blocks of its centre, not a spectator)
 * counts the mobs of each category spawned near it; a chunk may spawn a category while one nearby player is under
 * that category's cap.
 */
public class LocalMobCapCalculator
{
    private final Long2ObjectMap<List<ServerPlayer>> playersNearChunk = new Long2ObjectOpenHashMap<>();
    private final Map<ServerPlayer, MobCounts> f_186498_ = new HashMap<>();
    private final ServerLevel level;

    public LocalMobCapCalculator(ServerLevel level)
    {
        this.level = level;
    }

    /** getPlayersNear: the players close enough to the chunk for spawning (kept per chunk). */
    private List<ServerPlayer> m_186507_(ChunkPos pos)
    {
        return playersNearChunk.computeIfAbsent(pos.m_45588_(), key ->
        {
            List<ServerPlayer> list = new ArrayList<>();
            double cx = pos.m_151390_();
            double cz = pos.m_151393_();
            for (ServerPlayer player : level.m_6907_())
            {
                if (player.m_5833_()) continue;
                double dx = player.m_20185_() - cx;
                double dz = player.m_20189_() - cz;
                if (dx * dx + dz * dz < 16384.0) list.add(player);
            }
            return list;
        });
    }

    /** addMob: counts a mob of the category for each player near the chunk. */
    public void addMob(ChunkPos pos, MobCategory category)
    {
        for (ServerPlayer player : m_186507_(pos))
            f_186498_.computeIfAbsent(player, p -> new MobCounts()).add(category);
    }

    /** canSpawn: whether some player near the chunk is under the category's cap. */
    public boolean canSpawn(MobCategory category, ChunkPos pos)
    {
        for (ServerPlayer player : m_186507_(pos))
        {
            MobCounts counts = f_186498_.get(player);
            if (counts == null || counts.canSpawn(category)) return true;
        }
        return false;
    }

    /** The mobs of each category counted for one player. */
    public static class MobCounts
    {
        private final Object2IntMap<MobCategory> f_186515_ = new Object2IntOpenHashMap<>(MobCategory.values().length);

        public void add(MobCategory category)
        {
            f_186515_.computeInt(category, (k, v) -> v == null ? 1 : v + 1);
        }

        public boolean canSpawn(MobCategory category)
        {
            return f_186515_.getOrDefault(category, 0) < category.getMaxInstancesPerChunk();
        }
    }
}
