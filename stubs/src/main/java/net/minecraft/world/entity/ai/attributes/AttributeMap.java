// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

/** The attributes of one living entity: those its supplier gives, each an AttributeInstance. */
public class AttributeMap
{
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier)
    {
        this.supplier = supplier;
    }

    /** getInstance: null when the entity does not have that attribute. */
    @Nullable
    public AttributeInstance m_22146_(Attribute attribute)
    {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null)
        {
            // This stub gives each new instance a callback that does nothing. The game's map uses
            // that callback to record changed client-syncable attributes so they can be sent to
            // clients.
            instance = supplier.m_22250_(i -> { }, attribute);
            if (instance != null) attributes.put(attribute, instance);
        }
        return instance;
    }

    public boolean m_22171_(Attribute attribute)
    {
        return attributes.get(attribute) != null || supplier.m_22258_(attribute);
    }

    public boolean m_22154_(Attribute attribute, UUID id)
    {
        AttributeInstance instance = attributes.get(attribute);
        return instance != null ? instance.m_22111_(id) != null : supplier.m_22255_(attribute, id);
    }

    public double m_22181_(Attribute attribute)
    {
        AttributeInstance instance = attributes.get(attribute);
        return instance != null ? instance.m_22135_() : supplier.m_22245_(attribute);
    }

    public double m_22185_(Attribute attribute)
    {
        AttributeInstance instance = attributes.get(attribute);
        return instance != null ? instance.m_22115_() : supplier.m_22253_(attribute);
    }

    public Collection<AttributeInstance> m_22170_()
    {
        return attributes.values();
    }

    /** Copies every attribute (base and modifiers) from another map. */
    public void m_22159_(AttributeMap other)
    {
        for (AttributeInstance instance : other.attributes.values())
        {
            AttributeInstance mine = this.m_22146_(instance.m_22099_());
            if (mine != null) mine.m_22102_(instance);
        }
    }

    /**
     * Writes a compound of numbered entries with a Count, where the game writes a list. m_22168_
     * skips names Attributes.byName cannot resolve without logging the warning the game gives.
     */
    public CompoundTag m_22180_()
    {
        CompoundTag tag = new CompoundTag();
        int i = 0;
        for (AttributeInstance instance : attributes.values()) tag.m_128365_(Integer.toString(i++), instance.m_22136_());
        tag.m_128405_("Count", i);
        return tag;
    }

    public void m_22168_(CompoundTag tag)
    {
        int count = tag.m_128451_("Count");
        for (int i = 0; i < count; i++)
        {
            CompoundTag entry = tag.m_128469_(Integer.toString(i));
            Attribute attribute = Attributes.byName(entry.m_128461_("Name"));
            if (attribute == null) continue;
            AttributeInstance instance = this.m_22146_(attribute);
            if (instance != null) instance.m_22113_(entry);
        }
    }
}
