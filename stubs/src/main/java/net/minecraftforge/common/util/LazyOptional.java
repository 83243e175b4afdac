// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import javax.annotation.Nullable;

/**
 * A capability value made on first use by its supplier and cached. Once invalidated it is empty
 * for good and its listeners have been told.
 */
public class LazyOptional<T>
{
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private final NonNullSupplier<T> supplier;
    private final Object lock = new Object();
    private T resolved;
    private boolean isValid = true;
    /**
     * Listeners are kept in a list here, so a listener added twice runs twice on invalidate,
     * unlike Forge, which keeps them in a set and runs each once.
     */
    private final List<NonNullConsumer<LazyOptional<T>>> listeners = new ArrayList<>();

    private LazyOptional(@Nullable NonNullSupplier<T> supplier)
    {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(@Nullable NonNullSupplier<T> supplier)
    {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty()
    {
        return (LazyOptional<T>) EMPTY;
    }

    /** The same optional seen as another type (an unchecked view, as in Forge). */
    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast()
    {
        return (LazyOptional<X>) this;
    }

    @Nullable
    private T getValue()
    {
        if (!isValid || supplier == null) return null;
        if (resolved == null)
        {
            synchronized (lock)
            {
                // A supplier that returns null gives a NullPointerException in this stub, unlike
                // Forge, which throws IllegalStateException.
                if (resolved == null)
                    resolved = Objects.requireNonNull(supplier.get(), "Supplier should not return null value");
            }
        }
        return resolved;
    }

    private T getValueUnsafe()
    {
        T ret = getValue();
        if (ret == null) throw new IllegalStateException("LazyOptional is empty or otherwise returned null from getValue() unexpectedly");
        return ret;
    }

    public boolean isPresent()
    {
        return supplier != null && isValid;
    }

    public void ifPresent(NonNullConsumer<? super T> consumer)
    {
        Objects.requireNonNull(consumer);
        T value = getValue();
        if (isValid && value != null) consumer.accept(value);
    }

    public <U> LazyOptional<U> lazyMap(NonNullFunction<? super T, ? extends U> mapper)
    {
        Objects.requireNonNull(mapper);
        return isPresent() ? of(() -> mapper.apply(getValueUnsafe())) : empty();
    }

    public <U> Optional<U> map(NonNullFunction<? super T, ? extends U> mapper)
    {
        Objects.requireNonNull(mapper);
        return isPresent() ? Optional.of(mapper.apply(getValueUnsafe())) : Optional.empty();
    }

    public Optional<T> filter(NonNullPredicate<? super T> predicate)
    {
        Objects.requireNonNull(predicate);
        T value = getValue();
        return value != null && predicate.test(value) ? Optional.of(value) : Optional.empty();
    }

    /** resolve: the value now, as a plain Optional. */
    public Optional<T> resolve()
    {
        return isPresent() ? Optional.of(getValueUnsafe()) : Optional.empty();
    }

    public T orElse(T other)
    {
        T value = getValue();
        return value != null ? value : other;
    }

    public T orElseGet(NonNullSupplier<? extends T> other)
    {
        T value = getValue();
        return value != null ? value : other.get();
    }

    public <X extends Throwable> T orElseThrow(Supplier<? extends X> exceptionSupplier) throws X
    {
        T value = getValue();
        if (value != null) return value;
        throw exceptionSupplier.get();
    }

    public T orElseThrow()
    {
        return getValueUnsafe();
    }

    /** Called when this optional is invalidated (at once if it already is). */
    public void addListener(NonNullConsumer<LazyOptional<T>> listener)
    {
        if (isPresent()) listeners.add(listener);
        else listener.accept(this);
    }

    /** Empties this optional for good and tells its listeners. */
    public void invalidate()
    {
        if (isValid)
        {
            isValid = false;
            for (NonNullConsumer<LazyOptional<T>> listener : new ArrayList<>(listeners)) listener.accept(this);
            listeners.clear();
        }
    }

    @Override
    public String toString()
    {
        return isPresent() ? "LazyOptional[present]" : "LazyOptional.empty";
    }
}
