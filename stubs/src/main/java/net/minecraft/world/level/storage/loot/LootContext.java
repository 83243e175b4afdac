// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.storage.loot;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

/** One roll's context: the loot parameters and the random to roll with. */
public class LootContext
{
    private final LootParams params;
    private final RandomSource random;

    public LootContext(LootParams params, RandomSource random)
    {
        this.params = params;
        this.random = random;
    }

    /** getParamOrNull */
    @Nullable
    public <T> T m_78953_(LootContextParam<T> param) { return params.getParamOrNull(param); }

    public boolean m_78936_(LootContextParam<?> param) { return params.hasParam(param); }

    /** getLevel */
    public ServerLevel m_78952_() { return params.getLevel(); }

    /** getRandom */
    public RandomSource m_230907_() { return random; }

    public float m_78945_() { return params.getLuck(); }

    /** Makes a LootContext from parameters, with a random from a seed (0: the level's random). */
    public static class Builder
    {
        private final LootParams params;
        private long seed;

        public Builder(LootParams params)
        {
            this.params = params;
        }

        public Builder withOptionalRandomSeed(long seed)
        {
            this.seed = seed;
            return this;
        }

        public LootContext create()
        {
            RandomSource random = seed == 0L ? params.getLevel().m_213780_() : RandomSource.m_216335_(seed);
            return new LootContext(params, random);
        }
    }
}
