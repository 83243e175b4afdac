// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

/**
 * A config spec: the values the builder defined, each with its path, default, check and comment.
 * setConfig attaches a loaded config, fills in what is missing and corrects what fails its check
 * to the default, writes the comments, and saves a file config when anything changed.
 */
public class ForgeConfigSpec
{
    private final List<ConfigValue<?>> values;
    private CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values)
    {
        this.values = values;
        for (ConfigValue<?> value : values) value.spec = this;
    }

    public void setConfig(CommentedConfig config)
    {
        this.config = config;
        boolean changed = false;
        // Unlike Forge, which also drops stored entries that no value defines, this loop only adds
        // missing values and resets failing ones to their defaults.
        for (ConfigValue<?> value : values)
        {
            Object stored = config.get(value.path);
            if (stored == null || !value.validator.test(stored))
            {
                Object defaultValue = value.defaultSupplier.get();
                config.set(value.path, defaultValue instanceof Enum<?> e ? e.name() : defaultValue);
                changed = true;
            }
            if (value.comment != null) config.setComment(value.path, value.comment);
        }
        for (String section : sectionComments.keySet()) config.setComment(section, sectionComments.get(section));
        if (changed && config instanceof FileConfig file) file.save();
    }

    private final java.util.Map<String, String> sectionComments = new java.util.LinkedHashMap<>();

    public boolean isLoaded() { return config != null; }

    public CommentedConfig getConfig() { return config; }

    public void save()
    {
        if (config instanceof FileConfig file) file.save();
    }

    public static class Builder
    {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final java.util.Map<String, String> sectionComments = new java.util.LinkedHashMap<>();
        private final List<String> pendingComment = new ArrayList<>();

        public Builder comment(String... comment)
        {
            pendingComment.addAll(Arrays.asList(comment));
            return this;
        }

        /**
         * The key is ignored in this stub, while Forge records it as the next value's translation
         * key.
         */
        public Builder translation(String key) { return this; }

        /**
         * Does nothing in this stub, while Forge marks the next value as needing a world restart.
         */
        public Builder worldRestart() { return this; }

        public Builder push(String path)
        {
            currentPath.addAll(Arrays.asList(path.split("\\.")));
            if (!pendingComment.isEmpty()) sectionComments.put(String.join(".", currentPath), takeComment());
            return this;
        }

        public Builder push(List<String> path)
        {
            return push(String.join(".", path));
        }

        public Builder pop() { return pop(1); }

        public Builder pop(int count)
        {
            for (int i = 0; i < count; i++) currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private String takeComment()
        {
            String comment = pendingComment.isEmpty() ? null : String.join("\n", pendingComment);
            pendingComment.clear();
            return comment;
        }

        private <V extends ConfigValue<?>> V add(V value)
        {
            values.add(value);
            return value;
        }

        private List<String> path(String name)
        {
            List<String> path = new ArrayList<>(currentPath);
            path.addAll(Arrays.asList(name.split("\\.")));
            return path;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue)
        {
            Class<?> type = defaultValue.getClass();
            return add(new ConfigValue<>(path(path), () -> defaultValue, o -> o != null && type.isAssignableFrom(o.getClass()), takeComment()));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator)
        {
            return add(new ConfigValue<>(path(path), () -> defaultValue, validator, takeComment()));
        }

        public <T> ConfigValue<T> define(String path, Supplier<T> defaultSupplier, Predicate<Object> validator)
        {
            return add(new ConfigValue<>(path(path), defaultSupplier, validator, takeComment()));
        }

        public BooleanValue define(String path, boolean defaultValue)
        {
            return add(new BooleanValue(path(path), () -> defaultValue, o -> o instanceof Boolean, takeComment()));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max)
        {
            // A number outside min to max fails this check, so setConfig resets it to the default,
            // while Forge clamps it to the nearer bound.
            return add(new IntValue(path(path), () -> defaultValue, o -> o instanceof Number n && n.doubleValue() == n.longValue() && n.longValue() >= min && n.longValue() <= max, withRange(min, max)));
        }

        public LongValue defineInRange(String path, long defaultValue, long min, long max)
        {
            return add(new LongValue(path(path), () -> defaultValue, o -> o instanceof Number n && n.doubleValue() == n.longValue() && n.longValue() >= min && n.longValue() <= max, withRange(min, max)));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max)
        {
            return add(new DoubleValue(path(path), () -> defaultValue, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max, withRange(min, max)));
        }

        private String withRange(Object min, Object max)
        {
            String comment = takeComment();
            String range = "Range: " + min + " ~ " + max;
            return comment == null ? range : comment + "\n" + range;
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator)
        {
            return add(new ConfigValue<>(path(path), () -> defaultValue, o -> o instanceof List<?> list && list.stream().allMatch(elementValidator), takeComment()));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue)
        {
            Class<V> type = defaultValue.getDeclaringClass();
            return add(new EnumValue<>(path(path), () -> defaultValue, o -> o != null && (type.isInstance(o) || Arrays.stream(type.getEnumConstants()).anyMatch(e -> e.name().equalsIgnoreCase(o.toString()))), takeComment(), type));
        }

        public ForgeConfigSpec build()
        {
            ForgeConfigSpec spec = new ForgeConfigSpec(new ArrayList<>(values));
            spec.sectionComments.putAll(sectionComments);
            return spec;
        }
    }

    public static class ConfigValue<T> implements Supplier<T>
    {
        final List<String> path;
        final Supplier<T> defaultSupplier;
        final Predicate<Object> validator;
        final String comment;
        ForgeConfigSpec spec;

        ConfigValue(List<String> path, Supplier<T> defaultSupplier, Predicate<Object> validator, String comment)
        {
            this.path = path;
            this.defaultSupplier = defaultSupplier;
            this.validator = validator;
            this.comment = comment;
        }

        public List<String> getPath() { return new ArrayList<>(path); }

        public T getDefault() { return defaultSupplier.get(); }

        @Override
        public T get()
        {
            if (spec == null || spec.config == null)
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            Object raw = spec.config.get(path);
            return convert(raw == null ? getDefault() : raw);
        }

        @SuppressWarnings("unchecked")
        protected T convert(Object raw) { return (T) raw; }

        public void set(T value) { setRaw(value); }

        void setRaw(Object value)
        {
            if (spec == null || spec.config == null)
                throw new IllegalStateException("Cannot set config value before config is loaded.");
            spec.config.set(path, value);
        }

        public void save() { spec.save(); }
    }

    public static class BooleanValue extends ConfigValue<Boolean>
    {
        BooleanValue(List<String> path, Supplier<Boolean> d, Predicate<Object> v, String c) { super(path, d, v, c); }
    }

    public static class IntValue extends ConfigValue<Integer>
    {
        IntValue(List<String> path, Supplier<Integer> d, Predicate<Object> v, String c) { super(path, d, v, c); }

        @Override
        protected Integer convert(Object raw) { return ((Number) raw).intValue(); }
    }

    public static class LongValue extends ConfigValue<Long>
    {
        LongValue(List<String> path, Supplier<Long> d, Predicate<Object> v, String c) { super(path, d, v, c); }

        @Override
        protected Long convert(Object raw) { return ((Number) raw).longValue(); }
    }

    public static class DoubleValue extends ConfigValue<Double>
    {
        DoubleValue(List<String> path, Supplier<Double> d, Predicate<Object> v, String c) { super(path, d, v, c); }

        @Override
        protected Double convert(Object raw) { return ((Number) raw).doubleValue(); }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T>
    {
        private final Class<T> type;

        EnumValue(List<String> path, Supplier<T> d, Predicate<Object> v, String c, Class<T> type)
        {
            super(path, d, v, c);
            this.type = type;
        }

        @Override
        protected T convert(Object raw)
        {
            if (type.isInstance(raw)) return type.cast(raw);
            for (T constant : type.getEnumConstants())
                if (constant.name().equalsIgnoreCase(raw.toString())) return constant;
            return getDefault();
        }

        @Override
        public void set(T value) { setRaw(value.name()); }
    }
}
