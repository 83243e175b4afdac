// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

/** The level, parameters and luck a loot table is rolled with. */
public class LootParams
{
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;
    private final float luck;

    public LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params, float luck)
    {
        this.level = level;
        this.params = new HashMap<>(params);
        this.luck = luck;
    }

    public ServerLevel getLevel() { return level; }

    public boolean hasParam(LootContextParam<?> param) { return params.containsKey(param); }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getParamOrNull(LootContextParam<T> param) { return (T) params.get(param); }

    public float getLuck() { return luck; }

    /** Collects the parameters of a LootParams. */
    public static class Builder
    {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();
        private float luck;

        public Builder(ServerLevel level)
        {
            this.level = level;
        }

        public <T> Builder withParameter(LootContextParam<T> param, T value)
        {
            params.put(param, value);
            return this;
        }

        public <T> Builder withOptionalParameter(LootContextParam<T> param, @Nullable T value)
        {
            if (value == null) params.remove(param);
            else params.put(param, value);
            return this;
        }

        public Builder withLuck(float luck)
        {
            this.luck = luck;
            return this;
        }

        /**
         * This stub checks no required parameters; Minecraft's create takes a LootContextParamSet
         * and throws when a required parameter is missing.
         */
        public LootParams create() { return new LootParams(level, params, luck); }
    }
}
