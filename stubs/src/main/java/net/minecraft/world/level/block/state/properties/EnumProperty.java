// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Predicate;

/** A property whose values are some constants of an enum; a value's name is its lower-case toString. */
public class EnumProperty<T extends Enum<T>> extends Property<T>
{
    private final List<T> values;

    protected EnumProperty(String name, Class<T> clazz, Collection<T> values)
    {
        super(name, clazz);
        if (values.isEmpty()) throw new IllegalArgumentException("Trying to make empty EnumProperty '" + name + "'");
        this.values = List.copyOf(values);
    }

    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> clazz)
    {
        return new EnumProperty<>(name, clazz, Arrays.asList(clazz.getEnumConstants()));
    }

    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> clazz, Predicate<T> filter)
    {
        return new EnumProperty<>(name, clazz, Arrays.stream(clazz.getEnumConstants()).filter(filter).toList());
    }

    @SafeVarargs
    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> clazz, T... values)
    {
        return new EnumProperty<>(name, clazz, Arrays.asList(values));
    }

    @Override
    public Collection<T> m_6908_() { return values; }

    /**
     * A value's name here is its toString in lower case; Minecraft's EnumProperty takes it from
     * the value's getSerializedName and also rejects two values that share a name.
     */
    @Override
    public String m_6940_(T value) { return value.toString().toLowerCase(Locale.ROOT); }

    @Override
    public Optional<T> m_6215_(String valueName)
    {
        for (T value : values) if (m_6940_(value).equals(valueName)) return Optional.of(value);
        return Optional.empty();
    }
}
