// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

/** The attributes an entity type has, with their base values. */
public class AttributeSupplier
{
    private final Map<Attribute, Double> instances;

    public AttributeSupplier(Map<Attribute, Double> instances)
    {
        this.instances = new LinkedHashMap<>(instances);
    }

    private double base(Attribute attribute)
    {
        Double base = instances.get(attribute);
        if (base == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return base;
    }

    public double m_22245_(Attribute attribute)
    {
        return attribute.m_6740_(base(attribute));
    }

    public double m_22253_(Attribute attribute)
    {
        return base(attribute);
    }

    /**
     * This stub always throws here, even when the supplier lacks the attribute. The game first
     * reports a missing attribute, and throws for the modifier only when its stored instance has
     * no modifier with that id.
     */
    public double m_22247_(Attribute attribute, UUID id)
    {
        throw new IllegalArgumentException("Can't find modifier " + id + " on attribute " + attribute);
    }

    @Nullable
    public AttributeInstance m_22250_(Consumer<AttributeInstance> onDirty, Attribute attribute)
    {
        Double base = instances.get(attribute);
        if (base == null) return null;
        AttributeInstance instance = new AttributeInstance(attribute, onDirty);
        instance.m_22100_(base);
        return instance;
    }

    public boolean m_22258_(Attribute attribute)
    {
        return instances.containsKey(attribute);
    }

    public boolean m_22255_(Attribute attribute, UUID id)
    {
        return false;
    }

    public static Builder m_22244_()
    {
        return new Builder();
    }

    /** Collects attributes with base values. */
    public static class Builder
    {
        private final Map<Attribute, Double> builder = new LinkedHashMap<>();

        public Builder()
        {
        }

        public Builder(AttributeSupplier other)
        {
            builder.putAll(other.instances);
        }

        public Builder m_22266_(Attribute attribute)
        {
            builder.put(attribute, attribute.m_22082_());
            return this;
        }

        public Builder m_22268_(Attribute attribute, double base)
        {
            builder.put(attribute, base);
            return this;
        }

        public AttributeSupplier m_22265_()
        {
            return new AttributeSupplier(builder);
        }

        public Builder add(Attribute attribute)
        {
            return m_22266_(attribute);
        }

        public Builder add(Attribute attribute, double base)
        {
            return m_22268_(attribute, base);
        }

        public AttributeSupplier build()
        {
            return m_22265_();
        }
    }
}
