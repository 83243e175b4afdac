// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** The behaviour of a block kind that its states ask for, with the defaults of the game. */
public abstract class BlockBehaviour
{
    protected final Properties properties;
    protected final boolean hasCollision;
    protected final float explosionResistance;
    protected final boolean isRandomlyTicking;
    protected final SoundType soundType;

    protected BlockBehaviour(Properties properties)
    {
        this.properties = properties;
        this.hasCollision = properties.hasCollision;
        this.explosionResistance = properties.explosionResistance;
        this.isRandomlyTicking = properties.isRandomlyTicking;
        this.soundType = properties.soundType;
    }

    /** The properties this block was made with. */
    public Properties properties() { return properties; }

    public float getExplosionResistance() { return explosionResistance; }

    /** use: a player clicked the block. */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
    {
        return InteractionResult.PASS;
    }

    /** getShape: the outline shape (a full block). */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
    {
        return Shapes.m_83144_();
    }

    /** getCollisionShape: the outline shape, or nothing for blocks without collision. */
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
    {
        return hasCollision ? state.m_60651_(level, pos, context) : Shapes.m_83040_();
    }

    /** onRemove: the block at pos was replaced by newState; removes its block entity when the block changed. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving)
    {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_()))
        {
            level.m_46747_(pos);
        }
    }

    /** onPlace: the block was placed at pos where oldState was. */
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving)
    {
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }

    public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    /** randomTick: called on blocks that tick randomly (nothing by default). */
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random)
    {
    }

    /** tick: a scheduled tick (nothing by default). */
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random)
    {
    }

    /** entityInside: an entity is inside the block (nothing by default). */
    public void m_7892_(BlockState state, Level level, BlockPos pos, net.minecraft.world.entity.Entity entity)
    {
    }

    public boolean m_6724_(BlockState state) { return isRandomlyTicking; }

    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) { return null; }

    public FluidState m_5888_(BlockState state) { return Fluids.f_76191_.m_76145_(); }

    /** The state's properties (values of a block made with {@link Properties}). */
    public static class Properties
    {
        MapColor mapColor = MapColor.NONE;
        boolean hasCollision = true;
        SoundType soundType = SoundType.STONE;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        float explosionResistance;
        float destroyTime;
        boolean requiresCorrectToolForDrops;
        boolean isRandomlyTicking;
        float friction = 0.6F;
        float speedFactor = 1.0F;
        float jumpFactor = 1.0F;
        boolean canOcclude = true;
        boolean isAir;
        boolean dynamicShape;
        boolean noLootTable;
        Material material = Material.STONE;

        protected Properties()
        {
        }

        /** of: new default properties. */
        public static Properties m_284310_() { return new Properties(); }

        public static Properties of() { return m_284310_(); }

        /** 1.19.2 of(Material). */
        public static Properties m_60939_(Material material)
        {
            Properties p = new Properties();
            p.material = material;
            // In the game, of(Material) only sets the material and takes the map colour from it,
            // leaving collision and air to noCollission and air; this stub works out collision and
            // air from the material instead and leaves the map colour at NONE.
            p.hasCollision = material != Material.AIR && material != Material.DECORATION && !material.isLiquid();
            p.isAir = material == Material.AIR;
            return p;
        }

        public static Properties of(Material material) { return m_60939_(material); }

        /** copy: the properties of another block. */
        public static Properties m_60926_(BlockBehaviour block)
        {
            Properties from = block.properties;
            Properties p = new Properties();
            p.mapColor = from.mapColor;
            p.hasCollision = from.hasCollision;
            p.soundType = from.soundType;
            p.lightEmission = from.lightEmission;
            p.explosionResistance = from.explosionResistance;
            p.destroyTime = from.destroyTime;
            p.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops;
            p.isRandomlyTicking = from.isRandomlyTicking;
            p.friction = from.friction;
            p.speedFactor = from.speedFactor;
            p.jumpFactor = from.jumpFactor;
            p.canOcclude = from.canOcclude;
            p.isAir = from.isAir;
            p.dynamicShape = from.dynamicShape;
            p.material = from.material;
            return p;
        }

        public static Properties copy(BlockBehaviour block) { return m_60926_(block); }

        public Properties m_284180_(MapColor color)
        {
            this.mapColor = color;
            return this;
        }

        public Properties mapColor(MapColor color) { return m_284180_(color); }

        public Properties m_60910_()
        {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        public Properties noCollission() { return m_60910_(); }

        public Properties m_60955_()
        {
            this.canOcclude = false;
            return this;
        }

        public Properties noOcclusion() { return m_60955_(); }

        public Properties friction(float friction) { return m_60911_(friction); }

        public Properties m_60911_(float friction)
        {
            this.friction = friction;
            return this;
        }

        public Properties m_60918_(SoundType soundType)
        {
            this.soundType = soundType;
            return this;
        }

        public Properties sound(SoundType soundType) { return m_60918_(soundType); }

        /** lightLevel: the light a state gives off. */
        public Properties m_60953_(ToIntFunction<BlockState> lightEmission)
        {
            this.lightEmission = lightEmission;
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) { return m_60953_(lightEmission); }

        public Properties m_60913_(float destroyTime, float explosionResistance)
        {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }

        public Properties strength(float destroyTime, float explosionResistance) { return m_60913_(destroyTime, explosionResistance); }

        public Properties strength(float strength) { return m_60978_(strength); }

        public Properties m_60966_() { return m_60978_(0.0F); }

        public Properties instabreak() { return m_60966_(); }

        /** randomTicks */
        public Properties m_60977_()
        {
            this.isRandomlyTicking = true;
            return this;
        }

        public Properties randomTicks() { return m_60977_(); }

        public Properties m_60999_()
        {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties requiresCorrectToolForDrops() { return m_60999_(); }

        public Properties air()
        {
            this.isAir = true;
            // In the game air() sets only the air flag, so blocks also call noCollission; here it
            // turns off collision as well.
            this.hasCollision = false;
            return this;
        }

        public Properties noLootTable()
        {
            this.noLootTable = true;
            return this;
        }

        public Properties dynamicShape()
        {
            this.dynamicShape = true;
            return this;
        }

        public Properties explosionResistance(float resistance)
        {
            this.explosionResistance = Math.max(0.0F, resistance);
            return this;
        }

        public boolean hasCollision() { return hasCollision; }

        public boolean isRandomlyTicking() { return isRandomlyTicking; }

        public float destroyTime() { return destroyTime; }

        public float explosionResistance() { return explosionResistance; }

        public boolean isRequiresCorrectToolForDrops() { return requiresCorrectToolForDrops; }

        public MapColor mapColor() { return mapColor; }

        public SoundType soundType() { return soundType; }

        public boolean canOcclude() { return canOcclude; }

        public boolean isAir() { return isAir; }

        public float friction() { return friction; }

        public Material material() { return material; }

        public int lightEmission(BlockState state) { return lightEmission.applyAsInt(state); }
    }
}
