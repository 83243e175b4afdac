// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.ai.attributes;

/** A numeric property of living entities (max health, speed...), with a default value. */
public class Attribute
{
    private final double defaultValue;
    private boolean syncable;
    private final String descriptionId;

    protected Attribute(String descriptionId, double defaultValue)
    {
        this.defaultValue = defaultValue;
        this.descriptionId = descriptionId;
    }

    public double m_22082_()
    {
        return defaultValue;
    }

    public boolean m_22086_()
    {
        return syncable;
    }

    public Attribute m_22084_(boolean syncable)
    {
        this.syncable = syncable;
        return this;
    }

    /** Brings a computed value into the allowed range. */
    public double m_6740_(double value)
    {
        return value;
    }

    public String m_22087_()
    {
        return descriptionId;
    }

    @Override
    public String toString()
    {
        return descriptionId;
    }
}
