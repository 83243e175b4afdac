// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.registries.ForgeRegistries;

/** A status effect: its category and colour, attribute modifiers it applies, and what it does each tick. */
public class MobEffect
{
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
    private final MobEffectCategory category;
    private final int color;
    @Nullable
    private String descriptionId;

    public MobEffect(MobEffectCategory category, int color)
    {
        this.category = category;
        this.color = color;
    }

    /** What the effect does on a tick where m_6584_ says it acts. */
    public void m_6742_(LivingEntity entity, int amplifier)
    {
    }

    /** An instant effect's action (splash potions, instant health). */
    public void m_19461_(@Nullable net.minecraft.world.entity.Entity source, @Nullable net.minecraft.world.entity.Entity indirectSource, LivingEntity entity, int amplifier, double health)
    {
        // The two sources and the health factor are ignored, so the full tick action always runs;
        // the game scales instant health and damage by that factor and credits the damage to the
        // sources.
        this.m_6742_(entity, amplifier);
    }

    /** Whether the effect acts on the tick with this remaining duration. */
    public boolean m_6584_(int duration, int amplifier)
    {
        return false;
    }

    public boolean m_8093_()
    {
        return false;
    }

    public String m_19481_()
    {
        if (this.descriptionId == null)
        {
            ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(this);
            // An unregistered effect gets "effect.unregistered" here, while the game's id helper
            // gives "effect.unregistered_sadface".
            this.descriptionId = key == null ? "effect.unregistered" : "effect." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
        }
        return this.descriptionId;
    }

    public Component m_19482_()
    {
        return Component.m_237115_(this.m_19481_());
    }

    public MobEffectCategory m_19483_()
    {
        return category;
    }

    public int m_19484_()
    {
        return color;
    }

    public boolean m_19486_()
    {
        return this.category == MobEffectCategory.BENEFICIAL;
    }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation)
    {
        this.attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), uuid, amount, operation));
        return this;
    }

    public Map<Attribute, AttributeModifier> m_19485_()
    {
        return attributeModifiers;
    }

    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier)
    {
        for (Map.Entry<Attribute, AttributeModifier> entry : this.attributeModifiers.entrySet())
        {
            AttributeInstance instance = attributes.m_22146_(entry.getKey());
            if (instance != null) instance.m_22130_(entry.getValue());
        }
    }

    public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier)
    {
        for (Map.Entry<Attribute, AttributeModifier> entry : this.attributeModifiers.entrySet())
        {
            AttributeInstance instance = attributes.m_22146_(entry.getKey());
            if (instance != null)
            {
                AttributeModifier modifier = entry.getValue();
                instance.m_22130_(modifier);
                instance.m_22125_(new AttributeModifier(modifier.m_22209_(), this.m_19481_() + " " + amplifier, this.m_7048_(amplifier, modifier), modifier.m_22217_()));
            }
        }
    }

    public double m_7048_(int amplifier, AttributeModifier modifier)
    {
        return modifier.m_22218_() * (double) (amplifier + 1);
    }

    @Override
    public String toString()
    {
        ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(this);
        return key == null ? super.toString() : key.toString();
    }
}
