// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.level.ExplosionEvent;

/**
 * A world of one dimension: block states by position in a plain map (air where nothing is set), block entities,
 * entities, time, weather, difficulty and game rules. Sounds and particles are accepted and not shown.
 */
public abstract class Level implements LevelAccessor, AutoCloseable
{
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(net.minecraft.core.registries.Registries.DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(net.minecraft.core.registries.Registries.DIMENSION, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(net.minecraft.core.registries.Registries.DIMENSION, new ResourceLocation("the_end"));
    public static final ResourceKey<Level> OVERWORLD = f_46428_;
    public static final ResourceKey<Level> NETHER = f_46429_;
    public static final ResourceKey<Level> END = f_46430_;
    public static final int MIN_BUILD_HEIGHT = -64;
    public static final int MAX_BUILD_HEIGHT = 320;

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();

    private final ResourceKey<Level> dimension;
    private final DimensionType dimensionType;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private Holder<Biome> biome = Holder.m_205709_(Biome.PLAINS);
    private Difficulty difficulty = Difficulty.NORMAL;
    private long gameTime;
    private long dayTime;
    private float rainLevel;
    private float thunderLevel;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide)
    {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
        this.dimensionType = DimensionType.of(dimension);
    }

    // ---------------------------------------------------------------- identity

    /** isClientSide */
    @Override
    public boolean m_5776_() { return f_46443_; }

    public boolean isClientSide() { return f_46443_; }

    /** dimension */
    public ResourceKey<Level> m_46472_() { return dimension; }

    public ResourceKey<Level> dimension() { return m_46472_(); }

    public DimensionType m_6042_() { return dimensionType; }

    @Override
    public RandomSource m_213780_() { return f_46441_; }

    public RandomSource getRandom() { return m_213780_(); }

    /** getServer: the server of this level (null where there is none, e.g. a client level). */
    @Nullable
    public MinecraftServer m_7654_() { return null; }

    public MinecraftServer getServer() { return m_7654_(); }

    public RegistryAccess m_9598_() { return RegistryAccess.BUILTIN; }

    public DamageSources m_269111_() { return DamageSources.get(); }

    public DamageSources damageSources() { return m_269111_(); }

    public GameRules m_46469_() { return gameRules; }

    public Difficulty m_46791_() { return difficulty; }

    /** Sets the difficulty of this level (the stand-in keeps it per level). */
    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }

    public int m_141937_() { return MIN_BUILD_HEIGHT; }

    public int m_151558_() { return MAX_BUILD_HEIGHT; }

    public boolean m_151570_(BlockPos pos) { return pos.m_123342_() < MIN_BUILD_HEIGHT || pos.m_123342_() >= MAX_BUILD_HEIGHT; }

    public LevelChunk m_46745_(BlockPos pos) { return new LevelChunk(this, new ChunkPos(pos)); }

    public LevelChunk m_6325_(int chunkX, int chunkZ) { return new LevelChunk(this, new ChunkPos(chunkX, chunkZ)); }

    public boolean m_46749_(BlockPos pos) { return !m_151570_(pos); }

    public boolean m_46805_(BlockPos pos) { return m_46749_(pos); }

    @Override
    public void close()
    {
    }

    // ---------------------------------------------------------------- blocks

    /** getBlockState: the state at pos (air where nothing is set). */
    @Override
    public synchronized BlockState m_8055_(BlockPos pos)
    {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    /**
     * setBlock: puts the state at pos. On a server level the old state's onRemove runs (its block entity is still
     * there for it) and then the new state's onPlace; a block with a block entity gets one made if it has none.
     * False when nothing changed.
     */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags)
    {
        if (m_151570_(pos)) return false;
        BlockPos key = pos.m_7949_();
        BlockState old;
        synchronized (this)
        {
            old = m_8055_(key);
            if (old == state) return false;
            if (state.m_60795_()) blocks.remove(key);
            else blocks.put(key, state);
        }
        boolean blockChanged = old.m_60734_() != state.m_60734_();
        if (!f_46443_) old.m_60753_(this, key, state, false);
        else if (blockChanged && old.m_155947_()) m_46747_(key);
        if (!f_46443_) state.m_60696_(this, key, old, false);
        if (state.m_155947_())
        {
            BlockEntity existing = m_7702_(key);
            if (existing == null)
            {
                BlockEntity made = ((EntityBlock) state.m_60734_()).m_142194_(key, state);
                if (made != null) m_151523_(made);
            }
            else
            {
                existing.m_155250_(state);
            }
        }
        else if (blockChanged)
        {
            m_46747_(key);
        }
        return true;
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags, int recursionLeft) { return m_7731_(pos, state, flags); }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /** removeBlock: puts air (or the fluid's block) at pos. */
    public boolean m_7471_(BlockPos pos, boolean isMoving)
    {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (isMoving ? 64 : 0));
    }

    /** destroyBlock: removes the block; with dropBlock its item drops at the block. */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) { return m_46953_(pos, dropBlock, null); }

    public boolean m_46953_(BlockPos pos, boolean dropBlock, @Nullable Entity breaker)
    {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (dropBlock && !f_46443_)
        {
            net.minecraft.world.item.Item item = state.m_60734_().m_5456_();
            if (item != null && item != net.minecraft.world.item.Items.f_41852_) Block.m_49840_(this, pos, new net.minecraft.world.item.ItemStack(item));
        }
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** Every position holding a non-air state, with its state (a copy). */
    public synchronized Map<BlockPos, BlockState> blockStates() { return new LinkedHashMap<>(blocks); }

    // ---------------------------------------------------------------- block entities

    @Override
    @Nullable
    public synchronized BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** setBlockEntity: puts the block entity at its position (in this level). */
    public void m_151523_(BlockEntity blockEntity)
    {
        BlockPos pos = blockEntity.m_58899_().m_7949_();
        BlockEntity old;
        synchronized (this)
        {
            old = blockEntities.put(pos, blockEntity);
        }
        if (old != null && old != blockEntity) old.m_7651_();
        blockEntity.m_142339_(this);
        blockEntity.m_6339_();
        blockEntity.onLoad();
    }

    /** removeBlockEntity */
    public void m_46747_(BlockPos pos)
    {
        BlockEntity old;
        synchronized (this)
        {
            old = blockEntities.remove(pos);
        }
        if (old != null) old.m_7651_();
    }

    /** blockEntityChanged: a block entity's data changed (the stand-in keeps no save state to mark). */
    public void m_151543_(BlockPos pos)
    {
    }

    public synchronized List<BlockEntity> blockEntities() { return new ArrayList<>(blockEntities.values()); }

    /** sendBlockUpdated: tells clients about a block change (nothing to do in the stand-in). */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags)
    {
    }

    /** updateNeighbourForOutputSignal (comparators are not simulated). */
    public void m_46717_(BlockPos pos, Block block)
    {
    }

    /** updateNeighborsAt (neighbour updates are not simulated). */
    public void m_46672_(BlockPos pos, Block block)
    {
    }

    // ---------------------------------------------------------------- light and sky

    /** canSeeSky: no block that blocks motion or holds fluid is above pos. */
    public synchronized boolean m_45527_(BlockPos pos)
    {
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet())
        {
            BlockPos p = e.getKey();
            if (p.m_123341_() == pos.m_123341_() && p.m_123343_() == pos.m_123343_() && p.m_123342_() > pos.m_123342_())
            {
                BlockState state = e.getValue();
                if (state.m_280555_() || !state.m_60819_().m_76178_()) return false;
            }
        }
        return true;
    }

    /** getBrightness: SKY is 15 where the sky is seen (0 without sky light), BLOCK the strongest light nearby less its distance. */
    public int m_45517_(LightLayer layer, BlockPos pos)
    {
        if (layer == LightLayer.SKY) return dimensionType.hasSkyLight() && m_45527_(pos) ? 15 : 0;
        int best = 0;
        synchronized (this)
        {
            for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet())
            {
                int emission = e.getValue().m_60791_();
                if (emission <= best) continue;
                int light = emission - e.getKey().m_123333_(pos);
                if (light > best) best = light;
            }
        }
        return Math.max(0, Math.min(15, best));
    }

    /** getRawBrightness: sky light less darkening, or block light, whichever is more. */
    public int m_45524_(BlockPos pos, int darkening)
    {
        return Math.max(m_45517_(LightLayer.SKY, pos) - darkening, m_45517_(LightLayer.BLOCK, pos));
    }

    /** getMaxLocalRawBrightness: the raw brightness with the current sky darkening. */
    public int m_46803_(BlockPos pos) { return m_45524_(pos, m_7445_()); }

    /** getSkyDarken: 0 at noon up to 11 at night, more in rain and thunder. */
    public int m_7445_()
    {
        double angle = m_46942_(1.0F);
        double d = 1.0 - (Math.cos(angle * (Math.PI * 2)) * 2.0 + 0.5);
        d = Math.max(0.0, Math.min(1.0, d));
        d = 1.0 - d;
        d *= 1.0 - rainLevel * 5.0 / 16.0;
        d *= 1.0 - thunderLevel * rainLevel * 5.0 / 16.0;
        d = 1.0 - d;
        return (int) (d * 11.0);
    }

    /** getTimeOfDay: the sun angle in [0, 1) (0 at noon, 0.5 at midnight) from the day time. */
    public float m_46942_(float partialTick)
    {
        long time = dimensionType.fixedTime().isPresent() ? dimensionType.fixedTime().getAsLong() : dayTime;
        double d0 = frac(time / 24000.0 - 0.25);
        double d1 = 0.5 - Math.cos(d0 * Math.PI) / 2.0;
        return (float) (d0 * 2.0 + d1) / 3.0F;
    }

    private static double frac(double v) { return v - Math.floor(v); }

    // ---------------------------------------------------------------- time

    @Override
    public long m_46467_() { return gameTime; }

    public long m_46468_() { return dayTime; }

    /** Sets the game time (ticks since the world began). */
    public void setGameTime(long gameTime) { this.gameTime = gameTime; }

    /** Sets the time of day (0 sunrise, 6000 noon, 13000 night, 18000 midnight; counts on past 24000). */
    public void setDayTime(long dayTime) { this.dayTime = dayTime; }

    /** One tick of time: game time always, day time while the daylight cycle rule is on. */
    protected void tickTime()
    {
        gameTime++;
        if (gameRules.m_46207_(GameRules.RULE_DAYLIGHT)) dayTime++;
    }

    /** isDay: in a dimension without fixed time, while the sky is light (darkening below 4). */
    public boolean m_46461_() { return !dimensionType.fixedTime().isPresent() && m_7445_() < 4; }

    public boolean m_46462_() { return !dimensionType.fixedTime().isPresent() && !m_46461_(); }

    public boolean isDay() { return m_46461_(); }

    public boolean isNight() { return m_46462_(); }

    // ---------------------------------------------------------------- weather

    public float m_46722_(float partialTick) { return rainLevel; }

    public float m_46661_(float partialTick) { return thunderLevel * rainLevel; }

    public void m_46734_(float level) { this.rainLevel = Math.max(0.0F, Math.min(1.0F, level)); }

    public void m_46707_(float level) { this.thunderLevel = Math.max(0.0F, Math.min(1.0F, level)); }

    /** isRaining */
    public boolean m_46471_() { return m_46722_(1.0F) > 0.2F; }

    /** isThundering */
    public boolean m_46470_() { return dimensionType.hasSkyLight() && !dimensionType.hasCeiling() && m_46661_(1.0F) > 0.9F; }

    public boolean isRaining() { return m_46471_(); }

    /** isRainingAt: it rains, the sky is seen from pos and the biome's precipitation there is rain. */
    public boolean m_46758_(BlockPos pos)
    {
        if (!m_46471_() || !m_45527_(pos)) return false;
        return m_204166_(pos).m_203334_().m_264600_(pos) == Biome.Precipitation.RAIN;
    }

    /** getBiome: the level's one biome (plains unless set). */
    public Holder<Biome> m_204166_(BlockPos pos) { return biome; }

    /** Sets the one biome of this level. */
    public void setBiome(Biome biome) { this.biome = Holder.m_205709_(biome); }

    // ---------------------------------------------------------------- entities

    /**
     * addFreshEntity: posts EntityJoinLevelEvent (a cancelled event keeps the entity out) and adds the entity.
     * False when cancelled or already here.
     */
    public boolean m_7967_(Entity entity) { return addEntity(entity, false); }

    /** Adds an entity (loadedFromDisk as in the join event); false when cancelled or already here. */
    public boolean addEntity(Entity entity, boolean loadedFromDisk)
    {
        synchronized (this)
        {
            if (entities.contains(entity)) return false;
        }
        if (entity.m_9236_() != this) entity.m_284535_(this);
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loadedFromDisk))) return false;
        synchronized (this)
        {
            if (entities.contains(entity)) return false;
            entities.add(entity);
        }
        entity.onAddedToWorld();
        return true;
    }

    /** Takes an entity out of this level (without removing it, e.g. when it changes dimension); posts EntityLeaveLevelEvent. */
    public void removeEntity(Entity entity)
    {
        boolean removed;
        synchronized (this)
        {
            removed = entities.remove(entity);
        }
        if (removed) leave(entity);
    }

    private void leave(Entity entity)
    {
        MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
        entity.onRemovedFromWorld();
    }

    /** Drops the entities that were removed (discarded, killed...); posts EntityLeaveLevelEvent for each. */
    protected void pruneRemovedEntities()
    {
        List<Entity> gone = new ArrayList<>();
        synchronized (this)
        {
            for (Entity e : entities) if (e.m_213877_()) gone.add(e);
            entities.removeAll(gone);
        }
        for (Entity e : gone) leave(e);
    }

    /** Every entity in this level that is not removed (a copy). */
    public synchronized List<Entity> allEntities()
    {
        List<Entity> list = new ArrayList<>();
        for (Entity e : entities) if (!e.m_213877_()) list.add(e);
        return list;
    }

    /** getEntity by network id. */
    @Nullable
    public Entity m_6815_(int id)
    {
        for (Entity e : allEntities()) if (e.m_19879_() == id) return e;
        return null;
    }

    @Nullable
    public Entity getEntityByUUID(UUID uuid)
    {
        for (Entity e : allEntities()) if (e.m_20148_().equals(uuid)) return e;
        return null;
    }

    /** players: the players in this level. */
    public List<? extends Player> m_6907_()
    {
        List<Player> list = new ArrayList<>();
        for (Entity e : allEntities()) if (e instanceof Player p) list.add(p);
        return list;
    }

    @Nullable
    public Player m_46003_(UUID uuid)
    {
        for (Player p : m_6907_()) if (p.m_20148_().equals(uuid)) return p;
        return null;
    }

    /** getEntities: entities (not except) whose box intersects the box and that pass the predicate. */
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate)
    {
        List<Entity> list = new ArrayList<>();
        for (Entity e : allEntities())
            if (e != except && e.m_20191_().m_82381_(box) && predicate.test(e)) list.add(e);
        return list;
    }

    /** getEntities: entities (not except, no spectators) whose box intersects the box. */
    public List<Entity> m_45933_(@Nullable Entity except, AABB box) { return m_6249_(except, box, e -> !e.m_5833_()); }

    /** getEntitiesOfClass: entities of the class whose box intersects the box and that pass the predicate. */
    public <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> predicate)
    {
        List<T> list = new ArrayList<>();
        for (Entity e : allEntities())
        {
            if (clazz.isInstance(e) && e.m_20191_().m_82381_(box))
            {
                T t = clazz.cast(e);
                if (predicate.test(t)) list.add(t);
            }
        }
        return list;
    }

    /** getEntitiesOfClass: entities of the class (no spectators) whose box intersects the box. */
    public <T extends Entity> List<T> m_45976_(Class<T> clazz, AABB box) { return m_6443_(clazz, box, e -> !e.m_5833_()); }

    /** getNearbyEntities: living entities of the class in the box that the conditions allow for the source. */
    public <T extends LivingEntity> List<T> m_45971_(Class<T> clazz, TargetingConditions conditions, @Nullable LivingEntity source, AABB box)
    {
        List<T> list = new ArrayList<>();
        for (T t : m_6443_(clazz, box, e -> true)) if (conditions.m_26885_(source, t)) list.add(t);
        return list;
    }

    /** getNearbyPlayers: players in the box that the conditions allow for the source. */
    public List<Player> m_45955_(TargetingConditions conditions, @Nullable LivingEntity source, AABB box)
    {
        List<Player> list = new ArrayList<>();
        for (Player p : m_6907_()) if (box.m_82393_(p.m_20185_(), p.m_20186_(), p.m_20189_()) && conditions.m_26885_(source, p)) list.add(p);
        return list;
    }

    /** getNearestPlayer: the nearest player within distance (any when distance is negative), optionally no creative/spectator. */
    @Nullable
    public Player m_45924_(double x, double y, double z, double distance, boolean excludeCreativeAndSpectator)
    {
        Player best = null;
        double bestSq = -1.0;
        for (Player p : m_6907_())
        {
            if (excludeCreativeAndSpectator && (p.m_5833_() || p.m_7500_())) continue;
            double sq = p.m_20275_(x, y, z);
            if ((distance < 0.0 || sq < distance * distance) && (bestSq == -1.0 || sq < bestSq))
            {
                bestSq = sq;
                best = p;
            }
        }
        return best;
    }

    @Nullable
    public Player m_45930_(Entity entity, double distance) { return m_45924_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), distance, false); }

    /** noCollision: no block collision shape intersects the box. */
    public boolean m_45756_(@Nullable Entity entity, AABB box) { return blockCollisions(box).isEmpty(); }

    /** The parts of block collision shapes (in level coordinates) that intersect the box. */
    public List<AABB> blockCollisions(AABB box)
    {
        List<AABB> found = new ArrayList<>();
        int minX = (int) Math.floor(box.f_82288_), maxX = (int) Math.floor(box.f_82291_);
        int minY = (int) Math.floor(box.f_82289_), maxY = (int) Math.floor(box.f_82292_);
        int minZ = (int) Math.floor(box.f_82290_), maxZ = (int) Math.floor(box.f_82293_);
        Map<BlockPos, BlockState> snapshot = blockStates();
        for (Map.Entry<BlockPos, BlockState> e : snapshot.entrySet())
        {
            BlockPos p = e.getKey();
            if (p.m_123341_() < minX || p.m_123341_() > maxX || p.m_123342_() < minY || p.m_123342_() > maxY || p.m_123343_() < minZ || p.m_123343_() > maxZ) continue;
            VoxelShape shape = e.getValue().m_60812_(this, p);
            for (AABB part : shape.m_83299_()) if (part.m_82338_(p).m_82381_(box)) found.add(part.m_82338_(p));
        }
        return found;
    }

    public boolean m_45786_(Entity entity) { return m_45756_(entity, entity.m_20191_()); }

    /** broadcastEntityEvent: the entity handles the event id (as its clients would). */
    public void m_7605_(Entity entity, byte id)
    {
    }

    /** Ticks each entity that rides nothing, then its passengers. */
    public void tickEntities()
    {
        for (Entity entity : allEntities())
            if (!entity.m_20159_()) tickEntityAndPassengers(entity);
    }

    /** Ticks an entity and then its passengers (each after its vehicle). */
    protected void tickEntityAndPassengers(Entity entity)
    {
        if (entity.m_213877_()) return;
        entity.m_8119_();
        for (Entity passenger : entity.m_20197_()) tickPassenger(entity, passenger);
    }

    private void tickPassenger(Entity vehicle, Entity passenger)
    {
        if (passenger.m_213877_() || passenger.m_20202_() != vehicle) return;
        passenger.m_6083_();
        for (Entity p : passenger.m_20197_()) tickPassenger(passenger, p);
    }

    /** Runs the tickers of the block entities whose blocks have one. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected void tickBlockEntities()
    {
        for (BlockEntity be : blockEntities())
        {
            if (be.m_58908_()) continue;
            BlockState state = m_8055_(be.m_58899_());
            if (!(state.m_60734_() instanceof EntityBlock entityBlock)) continue;
            net.minecraft.world.level.block.entity.BlockEntityTicker ticker = entityBlock.m_142354_(this, state, be.m_58903_());
            if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
        }
    }

    // ---------------------------------------------------------------- explosions

    /** 1.20.1 explode: an explosion by the entity (may be null) of the radius; returns it (also when cancelled). */
    public Explosion m_254849_(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction)
    {
        return m_255391_(source, x, y, z, radius, false, interaction);
    }

    public Explosion m_255391_(@Nullable Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction)
    {
        return explode(source, null, x, y, z, radius, fire, blockInteraction(interaction, source));
    }

    /** 1.19.2 explode: an explosion by the entity of the radius with the block interaction. */
    public Explosion m_46511_(@Nullable Entity source, double x, double y, double z, float radius, Explosion.BlockInteraction interaction)
    {
        return explode(source, null, x, y, z, radius, false, interaction);
    }

    /** 1.19.2 explode with fire. */
    public Explosion m_46518_(@Nullable Entity source, double x, double y, double z, float radius, boolean fire, Explosion.BlockInteraction interaction)
    {
        return explode(source, null, x, y, z, radius, fire, interaction);
    }

    /**
     * Makes an Explosion, posts ExplosionEvent.Start (cancelled: nothing happens), then explodes it (damaging entities
     * in range, posting ExplosionEvent.Detonate) and finishes it (breaking the blocks it breaks).
     */
    public Explosion explode(@Nullable Entity source, @Nullable DamageSource damageSource, double x, double y, double z, float radius, boolean fire, Explosion.BlockInteraction interaction)
    {
        Explosion explosion = new Explosion(this, source, damageSource, x, y, z, radius, fire, interaction);
        if (MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Start(this, explosion))) return explosion;
        explosion.m_46061_();
        explosion.m_46075_(true);
        return explosion;
    }

    private Explosion.BlockInteraction blockInteraction(ExplosionInteraction interaction, @Nullable Entity source)
    {
        return switch (interaction)
        {
            case NONE -> Explosion.BlockInteraction.KEEP;
            case BLOCK -> gameRules.m_46207_(GameRules.RULE_BLOCK_EXPLOSION_DROP_DECAY) ? Explosion.BlockInteraction.DESTROY_WITH_DECAY : Explosion.BlockInteraction.DESTROY;
            case MOB -> gameRules.m_46207_(GameRules.f_46132_)
                    ? (gameRules.m_46207_(GameRules.RULE_MOB_EXPLOSION_DROP_DECAY) ? Explosion.BlockInteraction.DESTROY_WITH_DECAY : Explosion.BlockInteraction.DESTROY)
                    : Explosion.BlockInteraction.KEEP;
            case TNT -> Explosion.BlockInteraction.DESTROY_WITH_DECAY;
        };
    }

    /** 1.20.1: what an explosion does to blocks, by its cause. */
    public enum ExplosionInteraction
    {
        NONE,
        BLOCK,
        MOB,
        TNT
    }

    // ---------------------------------------------------------------- sounds, particles, game events (not shown)

    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch)
    {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch)
    {
    }

    public void m_6269_(@Nullable Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch)
    {
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay)
    {
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz)
    {
    }

    public void m_6485_(ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz)
    {
    }

    public void m_7107_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz)
    {
    }

    public void m_6493_(ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz)
    {
    }

    public void m_214171_(GameEvent event, Vec3 pos, GameEvent.Context context)
    {
    }

    public void m_220407_(GameEvent event, BlockPos pos, GameEvent.Context context)
    {
    }

    public void m_220400_(@Nullable Entity entity, GameEvent event, BlockPos pos)
    {
    }
}
