// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.ai.attributes;

import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

/** A change to an attribute, known by its UUID: an amount applied by an operation. */
public class AttributeModifier
{
    /** How a modifier's amount is applied. */
    public enum Operation
    {
        /** Added to the base value. */
        ADDITION(0),
        /** The base value (after additions) times the amount is added. */
        MULTIPLY_BASE(1),
        /** The running value is multiplied by 1 + amount. */
        MULTIPLY_TOTAL(2);

        private final int value;

        Operation(int value)
        {
            this.value = value;
        }

        public int m_22235_()
        {
            return value;
        }

        public static Operation m_22236_(int value)
        {
            for (Operation op : values()) if (op.value == value) return op;
            throw new IllegalArgumentException("No operation with value " + value);
        }
    }

    private final double amount;
    private final Operation operation;
    private final String name;
    private final UUID id;

    public AttributeModifier(String name, double amount, Operation operation)
    {
        // This stub derives the UUID from the name, so two modifiers made with the same name share
        // an id and adding the second to an instance throws. The game gives this constructor a
        // random UUID.
        this(UUID.nameUUIDFromBytes(name.getBytes(java.nio.charset.StandardCharsets.UTF_8)), name, amount, operation);
    }

    public AttributeModifier(UUID id, String name, double amount, Operation operation)
    {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public UUID m_22209_()
    {
        return id;
    }

    public String m_22214_()
    {
        return name;
    }

    public Operation m_22217_()
    {
        return operation;
    }

    public double m_22218_()
    {
        return amount;
    }

    public CompoundTag m_22219_()
    {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Name", name);
        tag.m_128347_("Amount", amount);
        tag.m_128405_("Operation", operation.m_22235_());
        // Stores the UUID as text, where the game writes it as an int array.
        tag.m_128359_("UUID", id.toString());
        return tag;
    }

    @Nullable
    public static AttributeModifier m_22212_(CompoundTag tag)
    {
        try
        {
            UUID uuid = UUID.fromString(tag.m_128461_("UUID"));
            Operation op = Operation.m_22236_(tag.m_128451_("Operation"));
            return new AttributeModifier(uuid, tag.m_128461_("Name"), tag.m_128459_("Amount"), op);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(id, ((AttributeModifier) o).id);
    }

    @Override
    public int hashCode()
    {
        return id.hashCode();
    }

    @Override
    public String toString()
    {
        return "AttributeModifier{amount=" + amount + ", operation=" + operation + ", name='" + name + "', id=" + id + "}";
    }
}
