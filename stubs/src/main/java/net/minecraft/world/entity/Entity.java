// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fluids.FluidType;

/**
 * An entity: position (x/y/z and the old values), rotation, motion, a bounding box from its
 * dimensions, ground contact, its level, uuid and id, tags, persistent data, passengers and
 * vehicle, removal, synched data, NBT save/load, damage hooks and capabilities.
 */
public abstract class Entity extends CapabilityProvider<Entity>
{
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final AABB INITIAL_AABB = new AABB(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);

    /** Why an entity left its level. */
    public enum RemovalReason
    {
        KILLED(true, false),
        DISCARDED(true, false),
        UNLOADED_TO_CHUNK(false, true),
        UNLOADED_WITH_PLAYER(false, false),
        CHANGED_DIMENSION(false, false);

        private final boolean destroy;
        private final boolean save;

        RemovalReason(boolean destroy, boolean save)
        {
            this.destroy = destroy;
            this.save = save;
        }

        public boolean m_146965_()
        {
            return destroy;
        }

        public boolean m_146966_()
        {
            return save;
        }
    }

    /** Places a passenger at a position. */
    @FunctionalInterface
    public interface MoveFunction
    {
        void m_20372_(Entity entity, double x, double y, double z);
    }

    private final EntityType<?> type;
    private int id = ENTITY_COUNTER.incrementAndGet();
    public Level f_19853_;
    protected UUID f_19820_ = UUID.randomUUID();
    protected String f_19821_ = f_19820_.toString();
    protected final SynchedEntityData f_19804_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();

    private double x;
    private double y;
    private double z;
    private Vec3 position = Vec3.f_82478_;
    private BlockPos blockPosition = BlockPos.f_121853_;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    private float yRot;
    private float xRot;
    public float f_19859_;
    public float f_19860_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb = INITIAL_AABB;
    private EntityDimensions dimensions;
    private float eyeHeight;

    public boolean f_19861_;
    public boolean f_19862_;
    public boolean f_19863_;
    public boolean f_19864_;
    public float f_19789_;
    public float f_19793_;
    public boolean f_19794_;
    public int f_19797_;
    protected boolean f_19803_ = true;
    public boolean f_19811_;
    public boolean f_19812_;
    public int f_19802_;
    protected int f_19831_;
    public boolean f_19850_;

    private final List<Entity> passengers = new ArrayList<>();
    @Nullable
    private Entity vehicle;
    protected int f_19806_;

    @Nullable
    private RemovalReason removalReason;
    private final Set<String> tags = new HashSet<>();
    private CompoundTag persistentData;
    private boolean invulnerable;
    private boolean silent;
    private boolean noGravity;
    private boolean glowing;
    private boolean shiftKeyDown;
    private boolean sprinting;
    private boolean swimming;
    private boolean invisible;
    private int remainingFireTicks;
    private int airSupply = 300;
    private Pose pose = Pose.STANDING;
    @Nullable
    private Component customName;
    private boolean customNameVisible;
    private boolean isAddedToWorld;
    @Nullable
    private Collection<ItemEntity> captureDrops;

    public Entity(EntityType<?> type, Level level)
    {
        super(Entity.class);
        this.type = type;
        this.f_19853_ = level;
        this.dimensions = type.m_20680_();
        this.m_6034_(0.0D, 0.0D, 0.0D);
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.eyeHeight = this.m_6380_(Pose.STANDING, this.dimensions);
        // Only capabilities are gathered here. Forge's constructor also posts an EntityEvent.Size
        // for the standing pose and an EntityConstructing event, so handlers of those events never
        // run for these entities.
        this.gatherCapabilities();
    }

    // ---------------------------------------------------------------- identity

    public EntityType<?> m_6095_()
    {
        return type;
    }

    public int m_19879_()
    {
        return id;
    }

    public void m_20234_(int id)
    {
        this.id = id;
    }

    public UUID m_20148_()
    {
        return f_19820_;
    }

    public void m_20084_(UUID uuid)
    {
        this.f_19820_ = uuid;
        this.f_19821_ = uuid.toString();
    }

    public String m_20149_()
    {
        return f_19821_;
    }

    public Set<String> m_19880_()
    {
        return tags;
    }

    public boolean m_20049_(String tag)
    {
        return tags.size() < 1024 && tags.add(tag);
    }

    public boolean m_20137_(String tag)
    {
        return tags.remove(tag);
    }

    /** Forge: data kept with the entity under "ForgeData"; players keep it across death through PlayerEvent.Clone users. */
    public CompoundTag getPersistentData()
    {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public SynchedEntityData m_20088_()
    {
        return f_19804_;
    }

    protected abstract void m_8097_();

    public void m_7350_(EntityDataAccessor<?> key)
    {
    }

    // ---------------------------------------------------------------- level

    /**
     * The entity's level. Generic so that both APIs compile: 1.20.1's level() (a Level) and 1.19.2's
     * ServerPlayer.getLevel() (assigned to a ServerLevel) share this name.
     */
    @SuppressWarnings("unchecked")
    public <T extends Level> T m_9236_()
    {
        return (T) f_19853_;
    }

    public Level level()
    {
        return m_9236_();
    }

    public void m_284535_(Level level)
    {
        this.f_19853_ = level;
    }

    @Nullable
    public MinecraftServer m_20194_()
    {
        return f_19853_ == null ? null : f_19853_.m_7654_();
    }

    public DamageSources m_269291_()
    {
        return DamageSources.get();
    }

    public RandomSource m_217043_()
    {
        return f_19796_;
    }

    public boolean isAddedToWorld()
    {
        return isAddedToWorld;
    }

    public void onAddedToWorld()
    {
        isAddedToWorld = true;
    }

    public void onRemovedFromWorld()
    {
        isAddedToWorld = false;
    }

    // ---------------------------------------------------------------- position

    public double m_20185_()
    {
        return x;
    }

    public double m_20186_()
    {
        return y;
    }

    public double m_20189_()
    {
        return z;
    }

    /** Y at a fraction of the height: 0 feet, 1 top. */
    public double m_20227_(double scale)
    {
        return y + (double) m_20206_() * scale;
    }

    public double m_20188_()
    {
        return y + (double) eyeHeight;
    }

    public Vec3 m_20182_()
    {
        return position;
    }

    public BlockPos m_20183_()
    {
        return blockPosition;
    }

    /** The block the entity stands on (just under its feet). */
    public BlockPos m_20097_()
    {
        // Always takes the block under the centre of the feet. The game first uses the block it
        // found supporting the entity, when it has one, so near a ledge the two can differ.
        return new BlockPos(floor(x), floor(y - 0.2D), floor(z));
    }

    public BlockState m_20075_()
    {
        return f_19853_.m_8055_(m_20097_());
    }

    public BlockState m_146900_()
    {
        return f_19853_.m_8055_(m_20183_());
    }

    public Vec3 m_20318_(float partialTicks)
    {
        double px = f_19854_ + (x - f_19854_) * (double) partialTicks;
        double py = f_19855_ + (y - f_19855_) * (double) partialTicks;
        double pz = f_19856_ + (z - f_19856_) * (double) partialTicks;
        return new Vec3(px, py, pz);
    }

    public Vec3 m_146892_()
    {
        return new Vec3(x, m_20188_(), z);
    }

    public Vec3 m_20299_(float partialTicks)
    {
        double px = f_19854_ + (x - f_19854_) * (double) partialTicks;
        double py = f_19855_ + (y - f_19855_) * (double) partialTicks + (double) eyeHeight;
        double pz = f_19856_ + (z - f_19856_) * (double) partialTicks;
        return new Vec3(px, py, pz);
    }

    public final void m_20343_(double x, double y, double z)
    {
        if (this.x != x || this.y != y || this.z != z)
        {
            this.x = x;
            this.y = y;
            this.z = z;
            this.position = new Vec3(x, y, z);
            this.blockPosition = new BlockPos(floor(x), floor(y), floor(z));
        }
    }

    public void m_6034_(double x, double y, double z)
    {
        this.m_20343_(x, y, z);
        this.m_20011_(this.m_142242_());
    }

    public void m_146884_(Vec3 pos)
    {
        this.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    protected AABB m_142242_()
    {
        return this.dimensions.m_20384_(x, y, z);
    }

    protected void m_20090_()
    {
        this.m_6034_(this.x, this.y, this.z);
    }

    public void m_19890_(double x, double y, double z, float yRot, float xRot)
    {
        this.m_6034_(x, y, z);
        this.m_146922_(yRot % 360.0F);
        this.m_146926_(clamp(xRot, -90.0F, 90.0F) % 360.0F);
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot)
    {
        this.m_20343_(x, y, z);
        this.m_146922_(yRot);
        this.m_146926_(xRot);
        this.m_146867_();
        this.m_20090_();
    }

    public void m_20035_(BlockPos pos, float yRot, float xRot)
    {
        this.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yRot, xRot);
    }

    public void m_146867_()
    {
        this.f_19854_ = this.x;
        this.f_19855_ = this.y;
        this.f_19856_ = this.z;
        this.f_19790_ = this.x;
        this.f_19791_ = this.y;
        this.f_19792_ = this.z;
        this.f_19859_ = this.yRot;
        this.f_19860_ = this.xRot;
    }

    public void m_6021_(double x, double y, double z)
    {
        this.m_7678_(x, y, z, this.yRot, this.xRot);
        for (Entity passenger : this.m_20197_()) this.m_7332_(passenger);
    }

    public void m_20324_(double x, double y, double z)
    {
        this.m_6021_(x, y, z);
    }

    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport)
    {
        this.m_6034_(x, y, z);
        this.m_19915_(yRot, xRot);
    }

    public void m_217006_(double x, double y, double z)
    {
    }

    public boolean m_6109_()
    {
        Entity controller = this.m_6688_();
        if (controller instanceof Player player) return player.m_7578_();
        return !this.f_19853_.f_46443_;
    }

    public double m_20275_(double x, double y, double z)
    {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20238_(Vec3 pos)
    {
        return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public double m_20280_(Entity other)
    {
        return m_20275_(other.x, other.y, other.z);
    }

    public float m_20270_(Entity other)
    {
        return (float) Math.sqrt(m_20280_(other));
    }

    public boolean m_19950_(Entity other, double distance)
    {
        return this.m_20280_(other) < distance * distance;
    }

    // ---------------------------------------------------------------- rotation

    public float m_146908_()
    {
        return yRot;
    }

    public float m_146909_()
    {
        return xRot;
    }

    public void m_146922_(float yRot)
    {
        if (Float.isFinite(yRot)) this.yRot = yRot;
    }

    public void m_146926_(float xRot)
    {
        if (Float.isFinite(xRot)) this.xRot = xRot;
    }

    protected void m_19915_(float yRot, float xRot)
    {
        this.m_146922_(yRot % 360.0F);
        this.m_146926_(xRot % 360.0F);
    }

    /** Turns by mouse movement (pitch clamped to ±90). */
    public void turn(double yaw, double pitch)
    {
        float dx = (float) pitch * 0.15F;
        float dy = (float) yaw * 0.15F;
        this.m_146926_(this.m_146909_() + dx);
        this.m_146922_(this.m_146908_() + dy);
        this.m_146926_(clamp(this.m_146909_(), -90.0F, 90.0F));
        this.f_19860_ += dx;
        this.f_19859_ += dy;
        this.f_19860_ = clamp(this.f_19860_, -90.0F, 90.0F);
        if (this.vehicle != null) this.vehicle.m_7340_(this);
    }

    public void m_19884_(double yaw, double pitch)
    {
        this.turn(yaw, pitch);
    }

    public void m_7340_(Entity passenger)
    {
    }

    public float m_6080_()
    {
        return 0.0F;
    }

    public void m_5616_(float yHeadRot)
    {
    }

    public void m_5618_(float yBodyRot)
    {
    }

    public net.minecraft.core.Direction m_6350_()
    {
        return net.minecraft.core.Direction.m_122364_((double) this.m_146908_());
    }

    public float m_6143_()
    {
        return 0.0F;
    }

    public Vec3 m_20252_(float partialTicks)
    {
        return this.m_20171_(this.m_5686_(partialTicks), this.m_5675_(partialTicks));
    }

    public Vec3 m_20154_()
    {
        return this.m_20252_(1.0F);
    }

    public float m_5686_(float partialTicks)
    {
        return partialTicks == 1.0F ? this.xRot : this.f_19860_ + (this.xRot - this.f_19860_) * partialTicks;
    }

    public float m_5675_(float partialTicks)
    {
        return partialTicks == 1.0F ? this.yRot : this.f_19859_ + (this.yRot - this.f_19859_) * partialTicks;
    }

    protected final Vec3 m_20171_(float xRot, float yRot)
    {
        float f = xRot * ((float) Math.PI / 180F);
        float f1 = -yRot * ((float) Math.PI / 180F);
        float f2 = (float) Math.cos(f1);
        float f3 = (float) Math.sin(f1);
        float f4 = (float) Math.cos(f);
        float f5 = (float) Math.sin(f);
        return new Vec3((double) (f3 * f4), (double) (-f5), (double) (f2 * f4));
    }

    // ---------------------------------------------------------------- motion

    public Vec3 m_20184_()
    {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion)
    {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z)
    {
        this.m_20256_(new Vec3(x, y, z));
    }

    public void m_5997_(double x, double y, double z)
    {
        this.m_20256_(this.m_20184_().m_82520_(x, y, z));
        this.f_19812_ = true;
    }

    public boolean m_20068_()
    {
        return noGravity;
    }

    public void m_20242_(boolean noGravity)
    {
        this.noGravity = noGravity;
    }

    /**
     * Moves by the given vector, stopped by the block collision shapes in the way: along y first, then along x
     * and z (the larger first). A move blocked sideways on the ground is tried again raised by the step height
     * (maxUpStep), taken when it goes further. Sets the horizontal and vertical collision flags and onGround,
     * hands the fall to checkFallDamage and stops the motion along each blocked axis.
     */
    public void m_6478_(MoverType type, Vec3 movement)
    {
        if (this.f_19794_)
        {
            this.m_6034_(this.x + movement.f_82479_, this.y + movement.f_82480_, this.z + movement.f_82481_);
            return;
        }
        // Only block boxes from blockCollisions stop the move here. The game's move also collides
        // with other entities and the world border, backs a sneaking entity off edges, slows it in
        // cobwebs and similar blocks, and calls the blocks' step-on and landing hooks; none of
        // that happens in this stub.
        AABB box = this.m_20191_();
        List<AABB> blocks = f_19853_ == null ? List.of() : f_19853_.blockCollisions(box.m_82369_(movement).m_82363_(0.0D, this.f_19793_, 0.0D));
        Vec3 moved = collide(box, movement, blocks);
        boolean blockedX = moved.f_82479_ != movement.f_82479_;
        boolean blockedZ = moved.f_82481_ != movement.f_82481_;
        if ((blockedX || blockedZ) && this.f_19793_ > 0.0F && (this.f_19861_ || movement.f_82480_ < 0.0D && moved.f_82480_ != movement.f_82480_))
        {
            Vec3 up = collide(box, new Vec3(0.0D, this.f_19793_, 0.0D), blocks);
            Vec3 across = up.m_82549_(collide(box.m_82383_(up), new Vec3(movement.f_82479_, 0.0D, movement.f_82481_), blocks));
            Vec3 stepped = across.m_82549_(collide(box.m_82383_(across), new Vec3(0.0D, -up.f_82480_, 0.0D), blocks));
            if (stepped.m_165925_() > moved.m_165925_())
            {
                moved = stepped;
                blockedX = moved.f_82479_ != movement.f_82479_;
                blockedZ = moved.f_82481_ != movement.f_82481_;
            }
        }
        this.f_19862_ = blockedX || blockedZ;
        this.f_19863_ = moved.f_82480_ != movement.f_82480_;
        this.f_19861_ = this.f_19863_ && movement.f_82480_ < 0.0D;
        this.m_6034_(this.x + moved.f_82479_, this.y + moved.f_82480_, this.z + moved.f_82481_);
        BlockPos onPos = this.m_20097_();
        BlockState onState = f_19853_ == null ? null : f_19853_.m_8055_(onPos);
        this.m_7840_(moved.f_82480_, this.f_19861_, onState, onPos);
        Vec3 motion = this.deltaMovement;
        // Vertical motion is zeroed on any vertical hit. In the game the landed-on block decides,
        // so slime blocks and beds bounce the entity instead.
        this.m_20256_(new Vec3(blockedX ? 0.0D : motion.f_82479_, this.f_19863_ ? 0.0D : motion.f_82480_, blockedZ ? 0.0D : motion.f_82481_));
    }

    /** How far the box goes by the movement among the boxes: along y, then x and z (the larger first). */
    private static Vec3 collide(AABB box, Vec3 movement, List<AABB> blocks)
    {
        double dy = collide(box, Direction.Axis.Y, movement.f_82480_, blocks);
        boolean zFirst = Math.abs(movement.f_82479_) < Math.abs(movement.f_82481_);
        double dz = zFirst ? collide(box.m_82386_(0.0D, dy, 0.0D), Direction.Axis.Z, movement.f_82481_, blocks) : 0.0D;
        double dx = collide(box.m_82386_(0.0D, dy, dz), Direction.Axis.X, movement.f_82479_, blocks);
        if (!zFirst) dz = collide(box.m_82386_(dx, dy, 0.0D), Direction.Axis.Z, movement.f_82481_, blocks);
        return new Vec3(dx, dy, dz);
    }

    /** How far (at most the wanted distance) the box goes along the axis before it meets one of the boxes beside its path. */
    private static double collide(AABB box, Direction.Axis axis, double wanted, List<AABB> blocks)
    {
        for (AABB block : blocks)
        {
            boolean beside = true;
            for (Direction.Axis other : Direction.Axis.values())
                if (other != axis) beside &= box.m_82374_(other) > block.m_82340_(other) + 1.0E-7D && box.m_82340_(other) < block.m_82374_(other) - 1.0E-7D;
            if (!beside) continue;
            if (wanted > 0.0D && box.m_82374_(axis) <= block.m_82340_(axis) + 1.0E-7D) wanted = Math.min(wanted, block.m_82340_(axis) - box.m_82374_(axis));
            else if (wanted < 0.0D && box.m_82340_(axis) >= block.m_82374_(axis) - 1.0E-7D) wanted = Math.max(wanted, block.m_82374_(axis) - box.m_82340_(axis));
        }
        return wanted;
    }

    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos)
    {
        if (onGround)
        {
            if (this.f_19789_ > 0.0F)
            {
                // Fall damage goes straight to m_142535_ with multiplier 1, and the state and pos
                // arguments go unused. The game passes the landing through the block below, so hay
                // bales, slime and other blocks that soften or cancel falls make no difference
                // here.
                this.m_142535_(this.f_19789_, 1.0F, this.m_269291_().fall());
            }
            this.m_183634_();
        }
        else if (y < 0.0D)
        {
            this.f_19789_ -= (float) y;
        }
    }

    public void m_183634_()
    {
        this.f_19789_ = 0.0F;
    }

    public boolean m_142535_(float distance, float multiplier, DamageSource source)
    {
        if (this.m_20160_())
        {
            for (Entity passenger : this.m_20197_()) passenger.m_142535_(distance, multiplier, source);
        }
        return false;
    }

    public boolean m_20096_()
    {
        return f_19861_;
    }

    public void m_6853_(boolean onGround)
    {
        this.f_19861_ = onGround;
    }

    public float m_274421_()
    {
        return f_19793_;
    }

    public void m_274367_(float maxUpStep)
    {
        this.f_19793_ = maxUpStep;
    }

    public float getStepHeight()
    {
        return f_19793_;
    }

    // ---------------------------------------------------------------- dimensions

    public AABB m_20191_()
    {
        return bb;
    }

    public final void m_20011_(AABB bb)
    {
        this.bb = bb;
    }

    public EntityDimensions m_6972_(Pose pose)
    {
        return this.type.m_20680_();
    }

    public float m_20205_()
    {
        return this.dimensions.f_20377_;
    }

    public float m_20206_()
    {
        return this.dimensions.f_20378_;
    }

    public float m_20192_()
    {
        return eyeHeight;
    }

    public final float m_20236_(Pose pose)
    {
        return this.m_6380_(pose, this.m_6972_(pose));
    }

    protected float m_6380_(Pose pose, EntityDimensions dimensions)
    {
        return dimensions.f_20378_ * 0.85F;
    }

    public void m_6210_()
    {
        Pose current = this.m_20089_();
        // Forge posts an EntityEvent.Size here that lets handlers change the size and eye height;
        // this stub posts none, and m_20124_ below behaves the same way.
        this.dimensions = this.m_6972_(current);
        this.eyeHeight = this.m_6380_(current, this.dimensions);
        this.m_20090_();
    }

    public Pose m_20089_()
    {
        return pose;
    }

    public void m_20124_(Pose pose)
    {
        this.pose = pose;
        EntityDimensions newDimensions = this.m_6972_(pose);
        this.dimensions = newDimensions;
        this.eyeHeight = this.m_6380_(pose, newDimensions);
        this.m_20090_();
    }

    public boolean m_217003_(Pose pose)
    {
        return this.pose == pose;
    }

    // ---------------------------------------------------------------- ticking

    public void m_8119_()
    {
        this.m_6075_();
    }

    /** One tick of bookkeeping: tick count, old position and rotation, fire, void. */
    public void m_6075_()
    {
        this.f_19797_++;
        if (this.m_20159_() && this.m_20202_().m_213877_()) this.m_8127_();
        if (this.f_19806_ > 0) this.f_19806_--;
        this.f_19854_ = this.x;
        this.f_19855_ = this.y;
        this.f_19856_ = this.z;
        this.f_19860_ = this.m_146909_();
        this.f_19859_ = this.m_146908_();
        // Here the fire countdown never hurts. The game's base tick deals fire damage every 20
        // ticks while the entity burns outside lava, and fire-immune entities lose their fire
        // ticks faster.
        if (this.remainingFireTicks > 0) this.remainingFireTicks--;
        // The fixed -128 threshold matches the game only in levels whose lowest build height is
        // -64; the game uses each level's lowest build height minus 64.
        if (this.f_19853_ != null && this.y < -128.0D) this.m_6088_();
        this.f_19803_ = false;
    }

    protected void m_6088_()
    {
        this.m_146870_();
    }

    /** Ticked by the vehicle's level for a passenger: no own motion, placed by the vehicle. */
    public void m_6083_()
    {
        this.m_20256_(Vec3.f_82478_);
        this.m_8119_();
        if (this.m_20159_()) this.m_20202_().m_7332_(this);
    }

    // ---------------------------------------------------------------- removal

    public boolean m_213877_()
    {
        return removalReason != null;
    }

    @Nullable
    public RemovalReason m_146911_()
    {
        return removalReason;
    }

    public void m_142687_(RemovalReason reason)
    {
        this.m_146834_(reason);
    }

    public void m_146834_(RemovalReason reason)
    {
        if (this.removalReason == null) this.removalReason = reason;
        if (this.removalReason.m_146965_()) this.m_8127_();
        this.m_20197_().forEach(Entity::m_8127_);
        if (reason != RemovalReason.UNLOADED_TO_CHUNK && reason != RemovalReason.CHANGED_DIMENSION) this.invalidateCaps();
    }

    public void m_146912_()
    {
        this.removalReason = null;
    }

    public void m_146870_()
    {
        this.m_142687_(RemovalReason.DISCARDED);
    }

    public void m_6074_()
    {
        this.m_142687_(RemovalReason.KILLED);
    }

    public boolean m_6084_()
    {
        return !this.m_213877_();
    }

    // ---------------------------------------------------------------- passengers

    public List<Entity> m_20197_()
    {
        return Collections.unmodifiableList(new ArrayList<>(passengers));
    }

    @Nullable
    public Entity m_146895_()
    {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    @Nullable
    public Entity m_6688_()
    {
        return null;
    }

    public boolean m_20363_(Entity entity)
    {
        return passengers.contains(entity);
    }

    public boolean m_20160_()
    {
        return !passengers.isEmpty();
    }

    public boolean m_20159_()
    {
        return vehicle != null;
    }

    @Nullable
    public Entity m_20202_()
    {
        return vehicle;
    }

    public Entity m_20201_()
    {
        Entity root = this;
        while (root.m_20159_()) root = root.m_20202_();
        return root;
    }

    public boolean m_20365_(Entity entity)
    {
        for (Entity passenger : passengers)
        {
            if (passenger.equals(entity) || passenger.m_20365_(entity)) return true;
        }
        return false;
    }

    public boolean m_20329_(Entity vehicle)
    {
        return this.m_7998_(vehicle, false);
    }

    public boolean m_7998_(Entity vehicle, boolean force)
    {
        if (vehicle == this.vehicle) return false;
        for (Entity e = vehicle; e.vehicle != null; e = e.vehicle)
        {
            if (e.vehicle == this) return false;
        }
        if (!ForgeEventFactory.canMountEntity(this, vehicle, true)) return false;
        if (force || this.m_7341_(vehicle) && vehicle.m_7310_(this))
        {
            if (this.m_20159_()) this.m_8127_();
            this.m_20124_(Pose.STANDING);
            this.vehicle = vehicle;
            vehicle.addPassenger(this);
            return true;
        }
        return false;
    }

    protected boolean m_7341_(Entity vehicle)
    {
        return !this.m_6144_() && this.f_19806_ <= 0;
    }

    protected boolean m_7310_(Entity passenger)
    {
        return this.passengers.isEmpty();
    }

    /** Adds a passenger; the first one added comes first in the list. */
    protected void addPassenger(Entity passenger)
    {
        if (passenger.m_20202_() != this) throw new IllegalStateException("Use x.startRiding(y), not y.addPassenger(x)");
        // Always appends. On the server, the game puts a player at the front when the current
        // first passenger is not a player, which changes what m_146895_ returns.
        this.passengers.add(passenger);
    }

    /** Removes a passenger (called when the passenger leaves). */
    protected void m_20348_(Entity passenger)
    {
        if (passenger.m_20202_() == this) throw new IllegalStateException("Use x.stopRiding(y), not y.removePassenger(x)");
        this.passengers.remove(passenger);
        passenger.f_19806_ = 60;
    }

    public void m_6038_()
    {
        if (this.vehicle != null)
        {
            Entity old = this.vehicle;
            if (!ForgeEventFactory.canMountEntity(this, old, false)) return;
            this.vehicle = null;
            old.m_20348_(this);
        }
    }

    public void m_8127_()
    {
        this.m_6038_();
    }

    public void m_20153_()
    {
        for (int i = this.passengers.size() - 1; i >= 0; i--) this.passengers.get(i).m_8127_();
    }

    public void m_7332_(Entity passenger)
    {
        this.m_19956_(passenger, Entity::m_6034_);
    }

    protected void m_19956_(Entity passenger, MoveFunction move)
    {
        if (this.m_20363_(passenger))
        {
            double py = this.m_20186_() + this.m_6048_() + passenger.m_6049_();
            move.m_20372_(passenger, this.m_20185_(), py, this.m_20189_());
        }
    }

    public double m_6048_()
    {
        return (double) this.m_20206_() * 0.75D;
    }

    public double m_6049_()
    {
        return 0.0D;
    }

    public Vec3 m_7688_(LivingEntity passenger)
    {
        return new Vec3(this.m_20185_(), this.m_20191_().f_82292_, this.m_20189_());
    }

    // ---------------------------------------------------------------- interaction and damage

    public InteractionResult m_6096_(Player player, InteractionHand hand)
    {
        return InteractionResult.PASS;
    }

    public boolean m_5829_()
    {
        return false;
    }

    public boolean m_6087_()
    {
        return false;
    }

    public boolean m_6094_()
    {
        return false;
    }

    public boolean m_6097_()
    {
        return true;
    }

    public boolean m_7306_(Entity other)
    {
        return this == other;
    }

    public boolean m_6469_(DamageSource source, float amount)
    {
        if (this.m_6673_(source)) return false;
        this.m_5834_();
        return false;
    }

    protected void m_5834_()
    {
        this.f_19864_ = true;
    }

    public boolean m_6673_(DamageSource source)
    {
        return this.m_213877_() || this.invulnerable && !source.m_269533_(DamageTypeTags.f_268738_) && !source.m_19390_();
    }

    public boolean m_20147_()
    {
        return invulnerable;
    }

    public void m_20331_(boolean invulnerable)
    {
        this.invulnerable = invulnerable;
    }

    public void m_7822_(byte id)
    {
    }

    public int m_20094_()
    {
        return remainingFireTicks;
    }

    public void m_20254_(int seconds)
    {
        // No Fire Protection reduction is applied for living entities, unlike the game, so a
        // protected entity burns for the full time.
        int ticks = seconds * 20;
        if (ticks > this.remainingFireTicks) this.remainingFireTicks = ticks;
    }

    public void m_7311_(int ticks)
    {
        this.remainingFireTicks = ticks;
    }

    public void m_20095_()
    {
        this.remainingFireTicks = 0;
    }

    public boolean m_6060_()
    {
        // Counts fire ticks alone; the game also requires that the entity is not fire immune.
        return this.remainingFireTicks > 0;
    }

    public int m_20146_()
    {
        return airSupply;
    }

    public void m_20301_(int airSupply)
    {
        this.airSupply = airSupply;
    }

    public int m_6062_()
    {
        return 300;
    }

    // ---------------------------------------------------------------- flags

    public boolean m_6144_()
    {
        return shiftKeyDown;
    }

    public void m_20260_(boolean shiftKeyDown)
    {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean m_20163_()
    {
        return this.m_6144_();
    }

    public boolean m_20161_()
    {
        return this.m_6144_();
    }

    public boolean m_6047_()
    {
        return this.m_20089_() == Pose.CROUCHING;
    }

    public boolean m_20142_()
    {
        return sprinting;
    }

    public void m_6858_(boolean sprinting)
    {
        this.sprinting = sprinting;
    }

    public boolean m_6069_()
    {
        return swimming;
    }

    public void m_20282_(boolean swimming)
    {
        this.swimming = swimming;
    }

    public boolean m_20145_()
    {
        return invisible;
    }

    public void m_6842_(boolean invisible)
    {
        this.invisible = invisible;
    }

    public boolean m_142038_()
    {
        return glowing;
    }

    public void m_146915_(boolean glowing)
    {
        this.glowing = glowing;
    }

    public boolean m_20067_()
    {
        return silent;
    }

    public void m_20225_(boolean silent)
    {
        this.silent = silent;
    }

    public boolean m_20069_()
    {
        // Always false, even where isInFluidType finds water; the game reports whether the entity
        // touched water on its last tick.
        return false;
    }

    public boolean m_5842_()
    {
        return false;
    }

    public boolean m_20077_()
    {
        return false;
    }

    public boolean m_20072_()
    {
        return false;
    }

    /** Forge: whether a block the entity's box touches holds a fluid (fluids do not flow in the stand-in). */
    public boolean isInFluidType()
    {
        if (f_19853_ == null) return false;
        AABB box = this.m_20191_();
        // Any fluid-holding block the box overlaps counts here, however low its surface. Forge
        // counts only fluid the box reaches below the fluid's height, measured during the tick.
        for (int bx = floor(box.f_82288_); bx <= floor(box.f_82291_); bx++)
            for (int by = floor(box.f_82289_); by <= floor(box.f_82292_); by++)
                for (int bz = floor(box.f_82290_); bz <= floor(box.f_82293_); bz++)
                    if (!fluidTypeAt(new BlockPos(bx, by, bz)).isAir()) return true;
        return false;
    }

    /** Forge: the fluid at the eyes (water or lava where the eye's block holds it, else air). */
    public FluidType getEyeInFluidType()
    {
        // Any fluid in the eye's block counts here, even when the eye is above the fluid's
        // surface; Forge compares the eye height with that surface.
        return f_19853_ == null ? FluidType.EMPTY : fluidTypeAt(new BlockPos(floor(x), floor(this.m_20188_()), floor(z)));
    }

    private FluidType fluidTypeAt(BlockPos pos)
    {
        net.minecraft.world.level.material.FluidState fluid = f_19853_.m_8055_(pos).m_60819_();
        if (fluid.m_205070_(net.minecraft.tags.FluidTags.f_13131_)) return FluidType.WATER;
        if (fluid.m_205070_(net.minecraft.tags.FluidTags.f_13132_)) return FluidType.LAVA;
        // Fluids outside the water and lava tags come back as EMPTY; Forge gives each fluid its
        // own FluidType.
        return FluidType.EMPTY;
    }

    public boolean m_5833_()
    {
        return false;
    }

    public boolean m_6000_(double x, double y, double z)
    {
        double dx = this.m_20185_() - x;
        double dy = this.m_20186_() - y;
        double dz = this.m_20189_() - z;
        return this.m_6783_(dx * dx + dy * dy + dz * dz);
    }

    public boolean m_6783_(double distanceSqr)
    {
        double size = this.m_20191_().m_82309_();
        if (Double.isNaN(size)) size = 1.0D;
        // The game also multiplies by the client's entity view scale, so render distance here
        // never follows that setting.
        size *= 64.0D;
        return distanceSqr < size * size;
    }

    // ---------------------------------------------------------------- names and messages

    public Component m_7755_()
    {
        Component custom = this.m_7770_();
        return custom != null ? custom : this.m_6095_().m_20676_();
    }

    public Component m_5446_()
    {
        // Returns the plain name only; the game formats it with the team's prefix, suffix and
        // colour and adds a hover event.
        return this.m_7755_();
    }

    @Nullable
    public Component m_7770_()
    {
        return customName;
    }

    public boolean m_8077_()
    {
        return customName != null;
    }

    public void m_6593_(@Nullable Component name)
    {
        this.customName = name;
    }

    public boolean m_20151_()
    {
        return customNameVisible;
    }

    public void m_20340_(boolean visible)
    {
        this.customNameVisible = visible;
    }

    public void m_213846_(Component message)
    {
    }

    /** The name the scoreboard knows the entity by (its uuid; players: their name). */
    public String m_6302_()
    {
        return this.f_19821_;
    }

    /** The team on the server's scoreboard (the level's when it has no server), or null. */
    @Nullable
    public Team m_5647_()
    {
        if (this.f_19853_ == null) return null;
        Object owner = this.f_19853_.m_7654_() != null ? this.f_19853_.m_7654_() : this.f_19853_;
        return Scoreboard.of(owner).m_83500_(this.m_6302_());
    }

    public boolean m_7307_(Entity other)
    {
        Team team = this.m_5647_();
        return team != null && team.m_83536_(other.m_5647_());
    }

    // ---------------------------------------------------------------- sounds, events, drops

    public void m_5496_(SoundEvent sound, float volume, float pitch)
    {
        if (!this.m_20067_() && f_19853_ != null)
        {
            f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), sound, this.m_5720_(), volume, pitch);
        }
    }

    public void m_216990_(SoundEvent sound)
    {
        if (!this.m_20067_()) this.m_5496_(sound, 1.0F, 1.0F);
    }

    public net.minecraft.sounds.SoundSource m_5720_()
    {
        return net.minecraft.sounds.SoundSource.NEUTRAL;
    }

    /**
     * Does nothing here; the game passes the event to the level at the entity's position, where
     * listeners such as sculk sensors can detect it.
     */
    public void m_146852_(GameEvent event, @Nullable Entity source)
    {
    }

    public void m_146850_(GameEvent event)
    {
        this.m_146852_(event, this);
    }

    @Nullable
    public ItemEntity m_19983_(ItemStack stack)
    {
        return this.m_5552_(stack, 0.0F);
    }

    @Nullable
    public ItemEntity m_5552_(ItemStack stack, float yOffset)
    {
        if (stack.m_41619_()) return null;
        if (this.f_19853_.f_46443_) return null;
        ItemEntity item = new ItemEntity(this.f_19853_, this.m_20185_(), this.m_20186_() + (double) yOffset, this.m_20189_(), stack);
        item.m_32060_();
        if (this.captureDrops != null) this.captureDrops.add(item);
        else this.f_19853_.m_7967_(item);
        return item;
    }

    /** Forge: the drops being collected instead of spawned (during death), or null. */
    @Nullable
    public Collection<ItemEntity> captureDrops()
    {
        return captureDrops;
    }

    /** Forge: starts (a collection) or ends (null) collecting drops; returns the previous collection. */
    @Nullable
    public Collection<ItemEntity> captureDrops(@Nullable Collection<ItemEntity> value)
    {
        Collection<ItemEntity> previous = this.captureDrops;
        this.captureDrops = value;
        return previous;
    }

    @Nullable
    public ItemEntity m_19998_(net.minecraft.world.level.ItemLike item)
    {
        return this.m_5552_(new ItemStack(item), 0.0F);
    }

    public Packet<?> m_5654_()
    {
        // Always null; in the game, every entity class must supply the packet that spawns it on
        // clients.
        return null;
    }

    // ---------------------------------------------------------------- save and load

    public boolean m_20223_(CompoundTag tag)
    {
        if (this.removalReason != null && !this.removalReason.m_146966_()) return false;
        String key = this.m_20078_();
        if (key == null) return false;
        tag.m_128359_("id", key);
        this.m_20240_(tag);
        return true;
    }

    public boolean m_20086_(CompoundTag tag)
    {
        return !this.m_20159_() && this.m_20223_(tag);
    }

    @Nullable
    protected final String m_20078_()
    {
        net.minecraft.resources.ResourceLocation key = EntityType.m_20613_(this.m_6095_());
        return key == null ? null : key.toString();
    }

    /** Writes position, motion, rotation, state, uuid, tags, Forge data and capabilities, then the subclass data. */
    public CompoundTag m_20240_(CompoundTag tag)
    {
        // Position, motion and rotation are written under flat keys and the uuid as a string. The
        // game writes Pos, Motion and Rotation lists and an int-array UUID, so saves from the game
        // and from this stub cannot read each other. Passengers are not saved here.
        tag.m_128347_("PosX", this.x);
        tag.m_128347_("PosY", this.y);
        tag.m_128347_("PosZ", this.z);
        tag.m_128347_("MotionX", this.deltaMovement.f_82479_);
        tag.m_128347_("MotionY", this.deltaMovement.f_82480_);
        tag.m_128347_("MotionZ", this.deltaMovement.f_82481_);
        tag.m_128350_("Yaw", this.yRot);
        tag.m_128350_("Pitch", this.xRot);
        tag.m_128350_("FallDistance", this.f_19789_);
        tag.m_128405_("Fire", this.remainingFireTicks);
        tag.m_128405_("Air", this.airSupply);
        tag.m_128379_("OnGround", this.f_19861_);
        tag.m_128379_("Invulnerable", this.invulnerable);
        tag.m_128359_("UUID", this.f_19820_.toString());
        // Stored as plain text, so any styling is lost; the game stores the name as JSON.
        if (this.customName != null) tag.m_128359_("CustomName", this.customName.getString());
        if (this.silent) tag.m_128379_("Silent", true);
        if (this.noGravity) tag.m_128379_("NoGravity", true);
        if (this.glowing) tag.m_128379_("Glowing", true);
        if (!this.tags.isEmpty())
        {
            CompoundTag tagList = new CompoundTag();
            int i = 0;
            // Tags go into a compound keyed by index, rather than the game's list of strings.
            for (String t : this.tags) tagList.m_128359_(Integer.toString(i++), t);
            tag.m_128365_("Tags", tagList);
        }
        if (this.persistentData != null) tag.m_128365_("ForgeData", this.persistentData.m_6426_());
        CompoundTag caps = this.serializeCaps();
        if (caps != null) tag.m_128365_("ForgeCaps", caps);
        this.m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag)
    {
        this.m_20343_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"));
        this.m_20334_(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        this.m_146922_(tag.m_128457_("Yaw"));
        this.m_146926_(tag.m_128457_("Pitch"));
        this.m_146867_();
        this.f_19789_ = tag.m_128457_("FallDistance");
        this.remainingFireTicks = tag.m_128451_("Fire");
        if (tag.m_128441_("Air")) this.airSupply = tag.m_128451_("Air");
        this.f_19861_ = tag.m_128471_("OnGround");
        this.invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128441_("UUID")) this.m_20084_(UUID.fromString(tag.m_128461_("UUID")));
        if (tag.m_128441_("CustomName")) this.customName = Component.m_237113_(tag.m_128461_("CustomName"));
        this.silent = tag.m_128471_("Silent");
        this.noGravity = tag.m_128471_("NoGravity");
        this.glowing = tag.m_128471_("Glowing");
        this.tags.clear();
        if (tag.m_128441_("Tags"))
        {
            CompoundTag tagList = tag.m_128469_("Tags");
            for (String key : tagList.m_128431_()) this.tags.add(tagList.m_128461_(key));
        }
        if (tag.m_128441_("ForgeData")) this.persistentData = tag.m_128469_("ForgeData").m_6426_();
        if (tag.m_128441_("ForgeCaps")) this.deserializeCaps(tag.m_128469_("ForgeCaps"));
        this.m_20090_();
        this.m_7378_(tag);
    }

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    // ---------------------------------------------------------------- capabilities

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side)
    {
        return super.getCapability(cap, side);
    }

    // ---------------------------------------------------------------- helpers

    private static int floor(double value)
    {
        int i = (int) value;
        return value < (double) i ? i - 1 : i;
    }

    private static float clamp(float value, float min, float max)
    {
        return value < min ? min : Math.min(value, max);
    }

    @Override
    public String toString()
    {
        return String.format(java.util.Locale.ROOT, "%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]", this.getClass().getSimpleName(), this.m_7755_().getString(), this.id, this.x, this.y, this.z);
    }
}
