// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A reference to a value, either bare (direct) or registered under a key (reference). */
public interface Holder<T>
{
    T m_203334_();

    default T value() { return m_203334_(); }

    default boolean m_203633_() { return true; }

    default Optional<ResourceKey<T>> m_203543_() { return Optional.empty(); }

    default boolean m_203373_(ResourceLocation location)
    {
        return m_203543_().map(k -> k.m_135782_().equals(location)).orElse(false);
    }

    default boolean m_203565_(ResourceKey<T> key)
    {
        return m_203543_().map(k -> k == key).orElse(false);
    }

    static <T> Holder<T> m_205709_(T value) { return new Direct<>(value); }

    /** A holder of a value that is not registered. */
    record Direct<T>(T value) implements Holder<T>
    {
        @Override
        public T m_203334_() { return value; }

        @Override
        public T value() { return value; }
    }

    /** A holder of a value registered under a key. */
    class Reference<T> implements Holder<T>
    {
        private final ResourceKey<T> key;
        private T value;

        public Reference(ResourceKey<T> key, T value)
        {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> m_205785_() { return key; }

        public ResourceKey<T> key() { return m_205785_(); }

        @Override
        public T m_203334_()
        {
            if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "'");
            return value;
        }

        public void bindValue(T value) { this.value = value; }

        @Override
        public boolean m_203633_() { return value != null; }

        @Override
        public Optional<ResourceKey<T>> m_203543_() { return Optional.of(key); }

        @Override
        public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
