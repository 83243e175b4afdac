// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** One state of a block; asks its block for its behaviour. */
public class BlockState extends StateHolder<Block, BlockState>
{
    /** The light the state gives, worked out once when the block makes its states (as in the game). */
    private final int lightEmission;

    public BlockState(Block owner, Map<net.minecraft.world.level.block.state.properties.Property<?>, Comparable<?>> values)
    {
        super(owner, values);
        this.lightEmission = owner.properties().lightEmission(this);
    }

    /** getBlock */
    public Block m_60734_() { return f_61112_; }

    public Block getBlock() { return m_60734_(); }

    /** is(Block) */
    public boolean m_60713_(Block block) { return f_61112_ == block; }

    /** is(TagKey): whether the block is in the tag. */
    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(f_61112_); }

    public boolean m_60795_() { return f_61112_.properties().isAir(); }

    public boolean isAir() { return m_60795_(); }

    /** getLightEmission: from the block's light level function. */
    public int m_60791_() { return lightEmission; }

    public boolean m_60823_() { return f_61112_.m_6724_(this); }

    /** randomTick */
    public void m_222972_(ServerLevel level, BlockPos pos, RandomSource random) { f_61112_.m_213898_(this, level, pos, random); }

    /** tick (scheduled) */
    public void m_222963_(ServerLevel level, BlockPos pos, RandomSource random) { f_61112_.m_213897_(this, level, pos, random); }

    public MenuProvider m_60750_(Level level, BlockPos pos) { return f_61112_.m_7246_(this, level, pos); }

    /** rotate */
    public BlockState m_60717_(Rotation rotation) { return f_61112_.m_6843_(this, rotation); }

    /** mirror */
    public BlockState m_60715_(Mirror mirror) { return f_61112_.m_6943_(this, mirror); }

    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) { return m_60651_(level, pos, CollisionContext.m_82749_()); }

    public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext context) { return f_61112_.m_5940_(this, level, pos, context); }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return m_60742_(level, pos, CollisionContext.m_82749_()); }

    public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext context) { return f_61112_.m_5939_(this, level, pos, context); }

    public FluidState m_60819_() { return f_61112_.m_5888_(this); }

    /** hasBlockEntity */
    public boolean m_155947_() { return f_61112_ instanceof EntityBlock; }

    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit)
    {
        return f_61112_.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    /** entityInside: an entity is inside (or hit) the block. */
    public void m_60682_(Level level, BlockPos pos, net.minecraft.world.entity.Entity entity) { f_61112_.m_7892_(this, level, pos, entity); }

    /** onRemove */
    public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean isMoving) { f_61112_.m_6810_(this, level, pos, newState, isMoving); }

    /** onPlace */
    public void m_60696_(Level level, BlockPos pos, BlockState oldState, boolean isMoving) { f_61112_.m_6807_(this, level, pos, oldState, isMoving); }

    public RenderShape m_60799_() { return f_61112_.m_7514_(this); }

    public float m_60800_(BlockGetter level, BlockPos pos) { return f_61112_.properties().destroyTime(); }

    public boolean m_60815_() { return f_61112_.properties().canOcclude(); }

    /** blocksMotion: whether the block has collision. */
    public boolean m_280555_() { return f_61112_.properties().hasCollision() && !m_60795_(); }

    /** 1.19.2 getMaterial */
    public Material m_60767_() { return f_61112_.properties().material(); }

    public MapColor getMapColor(BlockGetter level, BlockPos pos) { return f_61112_.properties().mapColor(); }

    public SoundType m_60827_() { return f_61112_.getSoundType(this); }

    public boolean m_60834_() { return f_61112_.properties().isRequiresCorrectToolForDrops(); }

    /** Forge: the slipperiness of the block (0.6 unless its properties say otherwise). */
    public float getFriction(net.minecraft.world.level.LevelReader level, BlockPos pos, @javax.annotation.Nullable net.minecraft.world.entity.Entity entity)
    {
        // Forge asks the block for its friction, so a block that overrides it changes the result;
        // this stub reads the properties directly and skips any override.
        return f_61112_.properties().friction();
    }

    /** Forge: the explosion resistance of this state. */
    public float getExplosionResistance(BlockGetter level, BlockPos pos, net.minecraft.world.level.Explosion explosion)
    {
        // Forge passes the level, position and explosion on to the block, so a block can override
        // the result; this stub calls the block's plain value and ignores them.
        return f_61112_.getExplosionResistance();
    }
}
