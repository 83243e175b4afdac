// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;

/**
 * An explosion of a radius at a point. {@link #m_46061_()} finds the blocks it breaks and hurts and pushes the entities
 * in range (after ExplosionEvent.Detonate, whose listeners may drop some), {@link #m_46075_} breaks the blocks. The
 * radius field (read and set through an accessor mixin, as 005's does on ExplosionEvent.Start) may change before exploding.
 */
public class Explosion
{
    private final Level level;
    @Nullable
    private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private float radius;
    private final boolean fire;
    private final BlockInteraction blockInteraction;
    private final DamageSource damageSource;
    private final List<BlockPos> toBlow = new ArrayList<>();
    private final Map<Player, Vec3> hitPlayers = new HashMap<>();

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, boolean fire, BlockInteraction blockInteraction)
    {
        this(level, source, null, x, y, z, radius, fire, blockInteraction);
    }

    public Explosion(Level level, @Nullable Entity source, @Nullable DamageSource damageSource, double x, double y, double z, float radius, boolean fire, BlockInteraction blockInteraction)
    {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.fire = fire;
        this.blockInteraction = blockInteraction;
        this.damageSource = damageSource != null ? damageSource : level.m_269111_().explosion(source, getIndirectSourceEntity(source));
    }

    @Nullable
    private static LivingEntity getIndirectSourceEntity(@Nullable Entity source)
    {
        if (source == null) return null;
        if (source instanceof LivingEntity living) return living;
        return null;
    }

    /**
     * explode: collects the blocks to break (within the radius, where the blast is stronger than the block's
     * resistance), posts ExplosionEvent.Detonate with the entities in range, then hurts and pushes those entities.
     */
    public void m_46061_()
    {
        Vec3 center = new Vec3(x, y, z);
        if (interactsWithBlocks())
        {
            int r = (int) Math.ceil(radius);
            for (Map.Entry<BlockPos, BlockState> e : level.blockStates().entrySet())
            {
                BlockPos pos = e.getKey();
                if (Math.abs(pos.m_123341_() + 0.5 - x) > r + 1 || Math.abs(pos.m_123342_() + 0.5 - y) > r + 1 || Math.abs(pos.m_123343_() + 0.5 - z) > r + 1) continue;
                double distance = Math.sqrt(pos.m_203193_(center));
                float resistance = e.getValue().getExplosionResistance(level, pos, this);
                if (distance <= radius && radius - 0.75 * distance - (resistance + 0.3F) * 0.3F > 0.0) toBlow.add(pos);
            }
        }
        float diameter = radius * 2.0F;
        AABB box = new AABB(Math.floor(x - diameter - 1.0), Math.floor(y - diameter - 1.0), Math.floor(z - diameter - 1.0),
                Math.floor(x + diameter + 1.0), Math.floor(y + diameter + 1.0), Math.floor(z + diameter + 1.0));
        List<Entity> entities = level.m_6249_(source, box, e -> true);
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, this, entities));
        for (Entity entity : entities)
        {
            double dist = Math.sqrt(entity.m_20238_(center)) / diameter;
            if (dist > 1.0) continue;
            double dx = entity.m_20185_() - x;
            double dy = entity.m_20188_() - y;
            double dz = entity.m_20189_() - z;
            double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (length == 0.0) continue;
            dx /= length;
            dy /= length;
            dz /= length;
            double impact = (1.0 - dist) * m_46064_(center, entity);
            entity.m_6469_(damageSource, (float) ((int) ((impact * impact + impact) / 2.0 * 7.0 * diameter + 1.0)));
            Vec3 push = new Vec3(dx * impact, dy * impact, dz * impact);
            entity.m_20256_(entity.m_20184_().m_82549_(push));
            if (entity instanceof Player player && !player.m_5833_()) hitPlayers.put(player, push);
        }
    }

    /** getSeenPercent: how much of the entity the blast reaches (all of it: blocks do not shield in the stand-in). */
    public static float m_46064_(Vec3 center, Entity entity) { return 1.0F; }

    /** finalizeExplosion: breaks the collected blocks when this explosion breaks blocks. */
    public void m_46075_(boolean spawnParticles)
    {
        if (!interactsWithBlocks()) return;
        for (BlockPos pos : toBlow)
        {
            if (!level.m_8055_(pos).m_60795_()) level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
    }

    /** interactsWithBlocks */
    public boolean interactsWithBlocks() { return blockInteraction != BlockInteraction.KEEP && blockInteraction != BlockInteraction.NONE; }

    public Map<Player, Vec3> m_46078_() { return hitPlayers; }

    /** getIndirectSourceEntity: the living entity behind the explosion, or null. */
    @Nullable
    public LivingEntity m_252906_() { return getIndirectSourceEntity(source); }

    /** getDirectSourceEntity: the entity that exploded, or null. */
    @Nullable
    public Entity m_253049_() { return source; }

    public DamageSource m_46077_() { return damageSource; }

    /** getToBlow: the blocks this explosion breaks. */
    public List<BlockPos> m_46081_() { return toBlow; }

    public void m_46080_() { toBlow.clear(); }

    /** Forge: the centre. */
    public Vec3 getPosition() { return new Vec3(x, y, z); }

    public boolean causesFire() { return fire; }

    public BlockInteraction getBlockInteraction() { return blockInteraction; }

    public Level getLevel() { return level; }

    /** What an explosion does to blocks: 1.19.2 NONE/BREAK/DESTROY, 1.20.1 KEEP/DESTROY/DESTROY_WITH_DECAY. */
    public enum BlockInteraction
    {
        NONE,
        BREAK,
        DESTROY,
        KEEP,
        DESTROY_WITH_DECAY
    }
}
