// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.ai.attributes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

/**
 * One attribute of one entity: a base value and modifiers by UUID. The value is
 * base + additions, then + (that) x each MULTIPLY_BASE amount, then x (1 + each MULTIPLY_TOTAL amount),
 * brought into the attribute's range.
 */
public class AttributeInstance
{
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifierById = new LinkedHashMap<>();
    private final Set<AttributeModifier> permanentModifiers = new HashSet<>();
    private double baseValue;
    private boolean dirty = true;
    private double cachedValue;
    private final Consumer<AttributeInstance> onDirty;

    public AttributeInstance(Attribute attribute, Consumer<AttributeInstance> onDirty)
    {
        this.attribute = attribute;
        this.onDirty = onDirty;
        this.baseValue = attribute.m_22082_();
    }

    public Attribute m_22099_()
    {
        return attribute;
    }

    public double m_22115_()
    {
        return baseValue;
    }

    public void m_22100_(double baseValue)
    {
        if (baseValue != this.baseValue)
        {
            this.baseValue = baseValue;
            this.setDirty();
        }
    }

    /**
     * This stub builds a new set on each call, so changing the returned set leaves the instance
     * unchanged; the game returns the instance's own set for that operation.
     */
    public Set<AttributeModifier> m_22104_(AttributeModifier.Operation operation)
    {
        Set<AttributeModifier> set = new java.util.LinkedHashSet<>();
        for (AttributeModifier modifier : modifierById.values()) if (modifier.m_22217_() == operation) set.add(modifier);
        return set;
    }

    public Set<AttributeModifier> m_22122_()
    {
        return Collections.unmodifiableSet(new java.util.LinkedHashSet<>(modifierById.values()));
    }

    @Nullable
    public AttributeModifier m_22111_(UUID id)
    {
        return modifierById.get(id);
    }

    public boolean m_22109_(AttributeModifier modifier)
    {
        return modifierById.get(modifier.m_22209_()) != null;
    }

    private void addModifier(AttributeModifier modifier)
    {
        AttributeModifier existing = modifierById.putIfAbsent(modifier.m_22209_(), modifier);
        if (existing != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        this.setDirty();
    }

    public void m_22118_(AttributeModifier modifier)
    {
        this.addModifier(modifier);
    }

    public void m_22125_(AttributeModifier modifier)
    {
        this.addModifier(modifier);
        this.permanentModifiers.add(modifier);
    }

    protected void setDirty()
    {
        this.dirty = true;
        if (onDirty != null) onDirty.accept(this);
    }

    public void m_22130_(AttributeModifier modifier)
    {
        this.m_22120_(modifier.m_22209_());
    }

    public void m_22120_(UUID id)
    {
        AttributeModifier removed = modifierById.remove(id);
        if (removed != null)
        {
            this.permanentModifiers.remove(removed);
            this.setDirty();
        }
    }

    public boolean m_22127_(UUID id)
    {
        AttributeModifier modifier = modifierById.get(id);
        if (modifier != null && this.permanentModifiers.contains(modifier))
        {
            this.m_22120_(id);
            return true;
        }
        return false;
    }

    public void m_22132_()
    {
        for (AttributeModifier modifier : new ArrayList<>(modifierById.values())) this.m_22130_(modifier);
    }

    public double m_22135_()
    {
        if (this.dirty)
        {
            this.cachedValue = this.calculateValue();
            this.dirty = false;
        }
        return this.cachedValue;
    }

    private double calculateValue()
    {
        double base = this.m_22115_();
        for (AttributeModifier modifier : this.m_22104_(AttributeModifier.Operation.ADDITION)) base += modifier.m_22218_();
        double value = base;
        for (AttributeModifier modifier : this.m_22104_(AttributeModifier.Operation.MULTIPLY_BASE)) value += base * modifier.m_22218_();
        for (AttributeModifier modifier : this.m_22104_(AttributeModifier.Operation.MULTIPLY_TOTAL)) value *= 1.0D + modifier.m_22218_();
        return this.attribute.m_6740_(value);
    }

    /** Copies the base value and all modifiers from another instance (respawn, dimension change). */
    public void m_22102_(AttributeInstance other)
    {
        this.baseValue = other.baseValue;
        this.modifierById.clear();
        this.modifierById.putAll(other.modifierById);
        this.permanentModifiers.clear();
        this.permanentModifiers.addAll(other.permanentModifiers);
        this.setDirty();
    }

    /**
     * Saves only the permanent modifiers, as a compound keyed "0", "1" and so on, with their count
     * under ModifierCount. The game writes a list under Modifiers and omits it when there are
     * none. m_22113_ reads back only this stub's layout.
     */
    public CompoundTag m_22136_()
    {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Name", Attributes.nameOf(this.attribute));
        tag.m_128347_("Base", this.baseValue);
        CompoundTag modifiers = new CompoundTag();
        int i = 0;
        for (AttributeModifier modifier : this.permanentModifiers) modifiers.m_128365_(Integer.toString(i++), modifier.m_22219_());
        tag.m_128405_("ModifierCount", i);
        tag.m_128365_("Modifiers", modifiers);
        return tag;
    }

    public void m_22113_(CompoundTag tag)
    {
        this.baseValue = tag.m_128459_("Base");
        CompoundTag modifiers = tag.m_128469_("Modifiers");
        int count = tag.m_128451_("ModifierCount");
        for (int i = 0; i < count; i++)
        {
            AttributeModifier modifier = AttributeModifier.m_22212_(modifiers.m_128469_(Integer.toString(i)));
            if (modifier == null) continue;
            AttributeModifier old = this.modifierById.remove(modifier.m_22209_());
            if (old != null) this.permanentModifiers.remove(old);
            this.modifierById.put(modifier.m_22209_(), modifier);
            this.permanentModifiers.add(modifier);
        }
        this.setDirty();
    }
}
