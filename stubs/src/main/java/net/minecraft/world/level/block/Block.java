// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

/** A block kind: its states (one per combination of its properties) and its default state. */
public class Block extends BlockBehaviour implements ItemLike
{
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultBlockState;

    public Block(BlockBehaviour.Properties properties)
    {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        this.m_7926_(builder);
        this.f_49792_ = builder.m_61101_(Block::m_49966_, BlockState::new);
        this.m_49959_(this.f_49792_.m_61090_());
    }

    /** box: a shape from coordinates in sixteenths of a block. */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2)
    {
        return Shapes.m_83048_(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    /** createBlockStateDefinition: adds this block's properties (none by default). */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
    {
    }

    /** registerDefaultState */
    protected final void m_49959_(BlockState state) { this.defaultBlockState = state; }

    /** defaultBlockState */
    public final BlockState m_49966_() { return defaultBlockState; }

    public final BlockState defaultBlockState() { return m_49966_(); }

    public StateDefinition<Block, BlockState> m_49965_() { return f_49792_; }

    /** getStateForPlacement: the state placed by a player (the default state). */
    public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); }

    /** asItem: the item of this block (air when there is none). */
    @Override
    public Item m_5456_() { return Item.m_41393_(this); }

    /** animateTick: client-side effects (nothing by default). */
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random)
    {
    }

    /** appendHoverText: tooltip lines of the block's item (none by default). */
    public void m_5871_(ItemStack stack, BlockGetter level, List<Component> tooltip, TooltipFlag flag)
    {
    }

    /** setPlacedBy: placed by an entity (nothing by default). */
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
    {
    }

    /** playerWillDestroy: a player is about to break this block (nothing by default). */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player)
    {
    }

    /** fallOn: an entity fell on this block; it takes fall damage as usual. */
    public void m_142072_(Level level, BlockState state, BlockPos pos, net.minecraft.world.entity.Entity entity, float fallDistance)
    {
        entity.m_142535_(fallDistance, 1.0F, entity.m_269291_().fall());
    }

    /** popResource: drops a stack at the block as an item entity. */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack)
    {
        if (level.f_46443_ || stack.m_41619_()) return;
        ItemEntity entity = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack);
        entity.m_32060_();
        level.m_7967_(entity);
    }

    public String m_7705_()
    {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(this);
        return key == null ? "block.unregistered" : "block." + key.getNamespace() + "." + key.getPath().replace('/', '.');
    }

    public Component m_49954_() { return Component.m_237115_(m_7705_()); }

    public SoundType getSoundType(BlockState state) { return soundType; }

    @Override
    public String toString()
    {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(this);
        return "Block{" + (key == null ? getClass().getSimpleName() : key.toString()) + "}";
    }
}
