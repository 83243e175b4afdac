// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.level.block.state.properties.Property;

/** All states of an owner (a block): one per combination of its properties' values. */
public class StateDefinition<O, S extends StateHolder<O, S>>
{
    private final O owner;
    private final Map<String, Property<?>> propertiesByName;
    private final List<S> states;

    protected StateDefinition(O owner, Factory<O, S> factory, Map<String, Property<?>> propertiesByName)
    {
        this.owner = owner;
        // The game keeps the properties sorted by name, so its states and default follow that
        // order; here both follow the order the properties were added.
        this.propertiesByName = new LinkedHashMap<>(propertiesByName);
        Map<Map<Property<?>, Comparable<?>>, S> all = new LinkedHashMap<>();
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> property : propertiesByName.values())
        {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos)
            {
                for (Comparable<?> value : property.m_6908_())
                {
                    Map<Property<?>, Comparable<?>> c = new LinkedHashMap<>(combo);
                    c.put(property, value);
                    next.add(c);
                }
            }
            combos = next;
        }
        for (Map<Property<?>, Comparable<?>> combo : combos) all.put(combo, factory.create(owner, combo));
        for (S state : all.values()) state.populateNeighbours(all);
        this.states = List.copyOf(all.values());
    }

    /** The first state (every property at its first value). */
    public S m_61090_() { return states.get(0); }

    public List<S> m_61056_() { return states; }

    public O m_61091_() { return owner; }

    public Collection<Property<?>> m_61092_() { return propertiesByName.values(); }

    public Property<?> m_61081_(String name) { return propertiesByName.get(name); }

    /** Makes a state of an owner from its property values. */
    public interface Factory<O, S>
    {
        S create(O owner, Map<Property<?>, Comparable<?>> values);
    }

    /** Collects the properties of an owner; {@link #m_61101_} makes the definition. */
    public static class Builder<O, S extends StateHolder<O, S>>
    {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner)
        {
            this.owner = owner;
        }

        public Builder<O, S> m_61104_(Property<?>... added)
        {
            for (Property<?> property : added)
            {
                if (properties.containsKey(property.m_61708_())) throw new IllegalArgumentException(owner + " has duplicate property: " + property.m_61708_());
                properties.put(property.m_61708_(), property);
            }
            return this;
        }

        public Builder<O, S> add(Property<?>... added) { return m_61104_(added); }

        public StateDefinition<O, S> m_61101_(Function<O, S> defaultState, Factory<O, S> factory)
        {
            // The default state function goes unused here, while the game builds its state codec
            // from it.
            return new StateDefinition<>(owner, factory, properties);
        }
    }
}
