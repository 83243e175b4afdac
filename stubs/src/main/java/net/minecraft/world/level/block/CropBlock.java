// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.event.level.BlockEvent;

/**
 * A crop with AGE 0 to 7. On a random tick with light 9 or more it grows one age with chance 1 in 26 (no farmland
 * bonus in the stand-in); Forge's BlockEvent.CropGrowEvent.Pre decides first (DENY: no growth, ALLOW: growth,
 * DEFAULT: the chance), and CropGrowEvent.Post follows a growth.
 */
public class CropBlock extends Block
{
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

    public CropBlock(BlockBehaviour.Properties properties)
    {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AGE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
    {
        builder.m_61104_(AGE);
    }

    public int getAge(BlockState state) { return state.m_61143_(AGE); }

    public int getMaxAge() { return 7; }

    public BlockState getStateForAge(int age) { return m_49966_().m_61124_(AGE, age); }

    public boolean isMaxAge(BlockState state) { return getAge(state) >= getMaxAge(); }

    @Override
    public boolean m_6724_(BlockState state) { return !isMaxAge(state); }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random)
    {
        if (level.m_46803_(pos) < 9) return;
        int age = getAge(state);
        if (age >= getMaxAge()) return;
        boolean byChance = random.m_188503_(26) == 0;
        BlockEvent.CropGrowEvent.Pre pre = new BlockEvent.CropGrowEvent.Pre(level, pos, state);
        MinecraftForge.EVENT_BUS.post(pre);
        boolean grow = pre.getResult() == Event.Result.ALLOW || (pre.getResult() == Event.Result.DEFAULT && byChance);
        if (grow)
        {
            level.m_7731_(pos, getStateForAge(age + 1), 2);
            MinecraftForge.EVENT_BUS.post(new BlockEvent.CropGrowEvent.Post(level, pos, state, level.m_8055_(pos)));
        }
    }
}
