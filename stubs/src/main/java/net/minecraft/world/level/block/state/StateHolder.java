// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.level.block.state.properties.Property;

/**
 * One combination of property values of an owner (a block). All combinations are made up front by the
 * {@link StateDefinition}; {@link #m_61124_} returns the neighbouring combination.
 */
public abstract class StateHolder<O, S>
{
    protected final O f_61112_;
    private final Map<Property<?>, Comparable<?>> values;
    private Map<Property<?>, Map<Comparable<?>, S>> neighbours;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values)
    {
        this.f_61112_ = owner;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public Collection<Property<?>> m_61147_() { return values.keySet(); }

    public <T extends Comparable<T>> boolean m_61138_(Property<T> property) { return values.containsKey(property); }

    public <T extends Comparable<T>> T m_61143_(Property<T> property)
    {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + f_61112_);
        return property.m_61709_().cast(value);
    }

    public <T extends Comparable<T>> T getValue(Property<T> property) { return m_61143_(property); }

    public <T extends Comparable<T>> Optional<T> m_61145_(Property<T> property)
    {
        Comparable<?> value = values.get(property);
        return value == null ? Optional.empty() : Optional.of(property.m_61709_().cast(value));
    }

    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value)
    {
        Comparable<?> current = values.get(property);
        if (current == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + f_61112_);
        if (current.equals(value)) return self();
        S state = neighbours.get(property).get(value);
        if (state == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + f_61112_ + ", it is not an allowed value");
        return state;
    }

    public <T extends Comparable<T>, V extends T> S setValue(Property<T> property, V value) { return m_61124_(property, value); }

    /** The state with the property set to its next value (wrapping around). */
    public <T extends Comparable<T>> S m_61122_(Property<T> property)
    {
        T current = m_61143_(property);
        Iterator<T> it = property.m_6908_().iterator();
        T first = null;
        while (it.hasNext())
        {
            T v = it.next();
            if (first == null) first = v;
            if (v.equals(current)) return m_61124_(property, it.hasNext() ? it.next() : first);
        }
        return self();
    }

    public Map<Property<?>, Comparable<?>> m_61148_() { return values; }

    @SuppressWarnings("unchecked")
    private S self() { return (S) this; }

    /** Links this state to its neighbours once every state exists (done by the state definition). */
    void populateNeighbours(Map<Map<Property<?>, Comparable<?>>, S> all)
    {
        Map<Property<?>, Map<Comparable<?>, S>> table = new HashMap<>();
        for (Property<?> property : values.keySet())
        {
            Map<Comparable<?>, S> byValue = new HashMap<>();
            for (Comparable<?> value : property.m_6908_())
            {
                Map<Property<?>, Comparable<?>> key = new LinkedHashMap<>(values);
                key.put(property, value);
                byValue.put(value, all.get(key));
            }
            table.put(property, byValue);
        }
        this.neighbours = table;
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public String toString()
    {
        StringBuilder sb = new StringBuilder(String.valueOf(f_61112_));
        if (!values.isEmpty())
        {
            sb.append('[');
            boolean first = true;
            for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet())
            {
                if (!first) sb.append(',');
                first = false;
                Property p = e.getKey();
                // Entries print in the order the properties were added to the builder, whereas the
                // game lists them sorted by name.
                sb.append(p.m_61708_()).append('=').append(p.m_6940_(e.getValue()));
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
