// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

/** The vanilla attributes, known by their vanilla names (minecraft:generic.max_health...). */
public class Attributes
{
    /**
     * Holds only these eleven attributes. The game looks names up in its attribute registry, which
     * has more vanilla attributes and any that mods register, so byName gives null for those here.
     */
    private static final Map<String, Attribute> BY_NAME = new LinkedHashMap<>();

    /** minecraft:generic.max_health */
    public static final Attribute f_22276_ = register("generic.max_health", new RangedAttribute("attribute.name.generic.max_health", 20.0D, 1.0D, 1024.0D).m_22084_(true));
    /** minecraft:generic.follow_range */
    public static final Attribute f_22277_ = register("generic.follow_range", new RangedAttribute("attribute.name.generic.follow_range", 32.0D, 0.0D, 2048.0D));
    /** minecraft:generic.knockback_resistance */
    public static final Attribute f_22278_ = register("generic.knockback_resistance", new RangedAttribute("attribute.name.generic.knockback_resistance", 0.0D, 0.0D, 1.0D));
    /** minecraft:generic.movement_speed */
    public static final Attribute f_22279_ = register("generic.movement_speed", new RangedAttribute("attribute.name.generic.movement_speed", 0.7D, 0.0D, 1024.0D).m_22084_(true));
    /** minecraft:generic.flying_speed */
    public static final Attribute f_22280_ = register("generic.flying_speed", new RangedAttribute("attribute.name.generic.flying_speed", 0.4D, 0.0D, 1024.0D).m_22084_(true));
    /** minecraft:generic.attack_damage */
    public static final Attribute f_22281_ = register("generic.attack_damage", new RangedAttribute("attribute.name.generic.attack_damage", 2.0D, 0.0D, 2048.0D));
    /** minecraft:generic.attack_knockback */
    public static final Attribute f_22282_ = register("generic.attack_knockback", new RangedAttribute("attribute.name.generic.attack_knockback", 0.0D, 0.0D, 5.0D));
    /** minecraft:generic.attack_speed */
    public static final Attribute f_22283_ = register("generic.attack_speed", new RangedAttribute("attribute.name.generic.attack_speed", 4.0D, 0.0D, 1024.0D).m_22084_(true));
    /** minecraft:generic.armor */
    public static final Attribute f_22284_ = register("generic.armor", new RangedAttribute("attribute.name.generic.armor", 0.0D, 0.0D, 30.0D).m_22084_(true));
    /** minecraft:generic.armor_toughness */
    public static final Attribute f_22285_ = register("generic.armor_toughness", new RangedAttribute("attribute.name.generic.armor_toughness", 0.0D, 0.0D, 20.0D).m_22084_(true));
    /** minecraft:generic.luck */
    public static final Attribute f_22286_ = register("generic.luck", new RangedAttribute("attribute.name.generic.luck", 0.0D, -1024.0D, 1024.0D).m_22084_(true));

    public static final Attribute MAX_HEALTH = f_22276_;
    public static final Attribute FOLLOW_RANGE = f_22277_;
    public static final Attribute KNOCKBACK_RESISTANCE = f_22278_;
    public static final Attribute MOVEMENT_SPEED = f_22279_;
    public static final Attribute FLYING_SPEED = f_22280_;
    public static final Attribute ATTACK_DAMAGE = f_22281_;
    public static final Attribute ATTACK_KNOCKBACK = f_22282_;
    public static final Attribute ATTACK_SPEED = f_22283_;
    public static final Attribute ARMOR = f_22284_;
    public static final Attribute ARMOR_TOUGHNESS = f_22285_;
    public static final Attribute LUCK = f_22286_;

    private static Attribute register(String name, Attribute attribute)
    {
        BY_NAME.put("minecraft:" + name, attribute);
        return attribute;
    }

    /** The attribute of a name such as "minecraft:generic.max_health" (namespace optional), or null. */
    @Nullable
    public static Attribute byName(String name)
    {
        return BY_NAME.get(name.contains(":") ? name : "minecraft:" + name);
    }

    /** The name an attribute is known by, e.g. "minecraft:generic.max_health". */
    public static String nameOf(Attribute attribute)
    {
        for (Map.Entry<String, Attribute> entry : BY_NAME.entrySet()) if (entry.getValue() == attribute) return entry.getKey();
        // An unlisted attribute falls back to its description id, where the game uses its registry
        // key. Having no colon, that id gets "minecraft:" prepended in byName and matches nothing,
        // so the attribute is skipped on load.
        return attribute.m_22087_();
    }
}
