// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A server-side level of a dimension. {@link #tick()} advances time, random-ticks the blocks that tick randomly
 * (each with chance randomTickSpeed/4096 per tick, as the game's per-section picks give), ticks the entities (each
 * vehicle before its passengers) and the block entity tickers, then drops removed entities.
 */
public class ServerLevel extends Level
{
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension)
    {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() { return server; }

    /** getGameRules: the server's (shared by its levels), this level's own without a server. */
    @Override
    public GameRules m_46469_() { return server != null ? server.m_129900_() : super.m_46469_(); }

    /** players: the server players in this level. */
    @Override
    public List<ServerPlayer> m_6907_()
    {
        List<ServerPlayer> list = new ArrayList<>();
        for (Entity e : allEntities()) if (e instanceof ServerPlayer p) list.add(p);
        return list;
    }

    public List<ServerPlayer> players() { return m_6907_(); }

    /** getPlayers: the server players that pass the predicate. */
    public List<ServerPlayer> m_8795_(Predicate<? super ServerPlayer> predicate)
    {
        List<ServerPlayer> list = new ArrayList<>();
        for (ServerPlayer p : m_6907_()) if (predicate.test(p)) list.add(p);
        return list;
    }

    /** getEntity by UUID. */
    @Nullable
    public Entity m_8791_(UUID uuid) { return getEntityByUUID(uuid); }

    public Entity getEntity(UUID uuid) { return m_8791_(uuid); }

    /** getAllEntities */
    public Iterable<Entity> m_8583_() { return allEntities(); }

    /** Adds an entity as Level does; the client running here sees it at once (the spawn packet). */
    @Override
    public boolean addEntity(Entity entity, boolean loadedFromDisk)
    {
        boolean added = super.addEntity(entity, loadedFromDisk);
        if (added && server != null) server.updateClient();
        return added;
    }

    /** addNewPlayer: a player joins this level (EntityJoinLevelEvent is posted). */
    public void m_8834_(ServerPlayer player) { addEntity(player, false); }

    /** setDayTime */
    public void m_8615_(long time) { setDayTime(time); }

    /**
     * setWeatherParameters: raining/thundering set at once (the times the game would keep them for are not counted
     * down by the stand-in: the weather stays until set again).
     */
    public void m_8606_(int clearTime, int rainTime, boolean raining, boolean thundering)
    {
        m_46734_(raining ? 1.0F : 0.0F);
        m_46707_(thundering ? 1.0F : 0.0F);
    }

    /** sendParticles: nothing is shown; returns the number of players within 32 blocks (who would be sent them). */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed)
    {
        int sent = 0;
        for (ServerPlayer p : m_6907_()) if (p.m_20275_(x, y, z) < 32.0 * 32.0) sent++;
        return sent;
    }

    /** tick(hasTimeLeft) */
    public void m_8793_(BooleanSupplier hasTimeLeft) { tick(); }

    public void tick(BooleanSupplier hasTimeLeft) { m_8793_(hasTimeLeft); }

    /** One level tick: time, random ticks, entities, block entity tickers, removed entities dropped. */
    public void tick()
    {
        wakeUpAfterSkippedNight();
        tickTime();
        tickRandomBlocks();
        tickEntities();
        tickBlockEntities();
        pruneRemovedEntities();
    }

    /**
     * Skips the night once every player here (spectators aside) has slept long enough (playersSleepingPercentage
     * taken as 100): the time goes on to the next morning and each sleeper wakes, stopSleepInBed(false, false).
     */
    protected void wakeUpAfterSkippedNight()
    {
        List<ServerPlayer> active = m_8795_(p -> !p.m_5833_());
        if (active.isEmpty() || !active.stream().allMatch(p -> p.m_36317_())) return;
        long next = m_46468_() + 24000L;
        m_8615_(next - next % 24000L);
        for (ServerPlayer p : active) if (p.m_5803_()) p.m_6145_(false, false);
    }

    /** Gives each randomly ticking block randomTickSpeed tries of chance 1/4096 of a random tick. */
    protected void tickRandomBlocks()
    {
        int speed = m_46469_().m_46215_(GameRules.RULE_RANDOMTICKING);
        if (speed <= 0) return;
        for (Map.Entry<BlockPos, BlockState> e : blockStates().entrySet())
        {
            BlockPos pos = e.getKey();
            for (int i = 0; i < speed; i++)
            {
                BlockState state = m_8055_(pos);
                if (!state.m_60823_()) break;
                if (f_46441_.m_188503_(4096) == 0) state.m_222972_(this, pos, f_46441_);
            }
        }
    }

    @Override
    public String toString() { return "ServerLevel[" + m_46472_().m_135782_() + "]"; }
}
