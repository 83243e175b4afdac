// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/** The game rules of a world: each a boolean or an int value under a key. */
public class GameRules
{
    private static final Map<Key<?>, Supplier<? extends Value<?>>> TYPES = new LinkedHashMap<>();

    public static final Key<BooleanValue> f_46132_ = register("mobGriefing", Category.MOBS, () -> new BooleanValue(true));
    public static final Key<BooleanValue> f_46133_ = register("keepInventory", Category.PLAYER, () -> new BooleanValue(false));
    public static final Key<BooleanValue> f_46134_ = register("doMobSpawning", Category.SPAWNING, () -> new BooleanValue(true));
    public static final Key<BooleanValue> f_46136_ = register("doTileDrops", Category.DROPS, () -> new BooleanValue(true));
    public static final Key<BooleanValue> f_46139_ = register("naturalRegeneration", Category.PLAYER, () -> new BooleanValue(true));
    public static final Key<BooleanValue> f_46140_ = register("doDaylightCycle", Category.UPDATES, () -> new BooleanValue(true));
    /** showDeathMessages */
    public static final Key<BooleanValue> f_46142_ = register("showDeathMessages", Category.CHAT, () -> new BooleanValue(true));
    public static final Key<IntegerValue> f_46143_ = register("randomTickSpeed", Category.UPDATES, () -> new IntegerValue(3));
    public static final Key<BooleanValue> RULE_MOBGRIEFING = f_46132_;
    public static final Key<BooleanValue> RULE_KEEPINVENTORY = f_46133_;
    public static final Key<BooleanValue> RULE_DOMOBSPAWNING = f_46134_;
    public static final Key<BooleanValue> RULE_DOBLOCKDROPS = f_46136_;
    public static final Key<BooleanValue> RULE_NATURAL_REGENERATION = f_46139_;
    public static final Key<BooleanValue> RULE_DAYLIGHT = f_46140_;
    public static final Key<BooleanValue> RULE_SHOWDEATHMESSAGES = f_46142_;
    public static final Key<IntegerValue> RULE_RANDOMTICKING = f_46143_;
    public static final Key<BooleanValue> RULE_WEATHER_CYCLE = register("doWeatherCycle", Category.UPDATES, () -> new BooleanValue(true));
    public static final Key<BooleanValue> RULE_BLOCK_EXPLOSION_DROP_DECAY = register("blockExplosionDropDecay", Category.DROPS, () -> new BooleanValue(true));
    public static final Key<BooleanValue> RULE_MOB_EXPLOSION_DROP_DECAY = register("mobExplosionDropDecay", Category.DROPS, () -> new BooleanValue(true));
    public static final Key<BooleanValue> RULE_DO_IMMEDIATE_RESPAWN = register("doImmediateRespawn", Category.PLAYER, () -> new BooleanValue(false));
    public static final Key<IntegerValue> RULE_PLAYERS_SLEEPING_PERCENTAGE = register("playersSleepingPercentage", Category.PLAYER, () -> new IntegerValue(100));

    private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();

    public GameRules()
    {
        for (Map.Entry<Key<?>, Supplier<? extends Value<?>>> e : TYPES.entrySet()) rules.put(e.getKey(), e.getValue().get());
    }

    public static synchronized <T extends Value<T>> Key<T> register(String id, Category category, Supplier<T> defaultValue)
    {
        Key<T> key = new Key<>(id, category);
        if (TYPES.keySet().stream().anyMatch(k -> k.m_46328_().equals(id))) throw new IllegalStateException("Duplicate game rule registration for " + id);
        TYPES.put(key, defaultValue);
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key)
    {
        synchronized (this)
        {
            // Unlike Minecraft, whose getRule only reads the map filled when the GameRules was
            // made, this stub locks and fills in the default for a rule registered after
            // construction.
            return (T) rules.computeIfAbsent(key, k -> TYPES.get(k).get());
        }
    }

    public boolean m_46207_(Key<BooleanValue> key) { return m_46170_(key).m_46223_(); }

    public int m_46215_(Key<IntegerValue> key) { return m_46170_(key).m_46288_(); }

    /** All keys registered, in registration order. */
    public static synchronized java.util.Set<Key<?>> keys() { return new java.util.LinkedHashSet<>(TYPES.keySet()); }

    public static final class Key<T extends Value<T>>
    {
        private final String id;
        private final Category category;

        public Key(String id, Category category)
        {
            this.id = id;
            this.category = category;
        }

        public String m_46328_() { return id; }

        public Category m_46332_() { return category; }

        @Override
        public String toString() { return id; }
    }

    public abstract static class Value<T extends Value<T>>
    {
        public abstract String m_5831_();

        public abstract void deserialize(String value);

        @Override
        public String toString() { return m_5831_(); }
    }

    public static class BooleanValue extends Value<BooleanValue>
    {
        private boolean value;

        public BooleanValue(boolean value)
        {
            this.value = value;
        }

        public boolean m_46223_() { return value; }

        /**
         * The server argument is ignored here; Minecraft's set also runs the rule's change
         * callback with it, which this stub never does.
         */
        public void m_46246_(boolean value, MinecraftServer server) { this.value = value; }

        @Override
        public String m_5831_() { return Boolean.toString(value); }

        @Override
        public void deserialize(String s) { value = Boolean.parseBoolean(s); }
    }

    public static class IntegerValue extends Value<IntegerValue>
    {
        private int value;

        public IntegerValue(int value)
        {
            this.value = value;
        }

        public int m_46288_() { return value; }

        /**
         * As above, the server is ignored and no change callback runs.
         */
        public void m_151489_(int value, MinecraftServer server) { this.value = value; }

        @Override
        public String m_5831_() { return Integer.toString(value); }

        /**
         * Text that is not an integer throws NumberFormatException here, where Minecraft logs a
         * warning and sets 0.
         */
        @Override
        public void deserialize(String s) { value = Integer.parseInt(s); }
    }

    public enum Category
    {
        PLAYER,
        MOBS,
        SPAWNING,
        DROPS,
        UPDATES,
        CHAT,
        MISC
    }
}
