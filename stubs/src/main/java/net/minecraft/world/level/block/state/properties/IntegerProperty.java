// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

/** An int property with the values min to max. */
public class IntegerProperty extends Property<Integer>
{
    private final List<Integer> values;
    private final int min;
    private final int max;

    /**
     * Two properties with the same name and range are not equal in this stub, since it overrides
     * neither equals nor hashCode, unlike Minecraft, which compares their name, type and values.
     */
    protected IntegerProperty(String name, int min, int max)
    {
        super(name, Integer.class);
        if (min < 0 || max <= min) throw new IllegalArgumentException("Bad range " + min + ".." + max + " for " + name);
        this.min = min;
        this.max = max;
        List<Integer> list = new ArrayList<>();
        for (int i = min; i <= max; i++) list.add(i);
        this.values = List.copyOf(list);
    }

    public static IntegerProperty m_61631_(String name, int min, int max) { return new IntegerProperty(name, min, max); }

    public static IntegerProperty create(String name, int min, int max) { return m_61631_(name, min, max); }

    public int getMin() { return min; }

    public int getMax() { return max; }

    @Override
    public Collection<Integer> m_6908_() { return values; }

    @Override
    public String m_6940_(Integer value) { return value.toString(); }

    @Override
    public Optional<Integer> m_6215_(String valueName)
    {
        try
        {
            int i = Integer.parseInt(valueName);
            return i >= min && i <= max ? Optional.of(i) : Optional.empty();
        }
        catch (NumberFormatException e)
        {
            return Optional.empty();
        }
    }
}
