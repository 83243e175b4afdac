// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

/** Damage type tags, with the vanilla members bound in code. */
public class DamageTypeTags
{
    /** minecraft:bypasses_invulnerability */
    public static final TagKey<DamageType> f_268738_ = create("bypasses_invulnerability", DamageTypes.FELL_OUT_OF_WORLD, DamageTypes.GENERIC_KILL);
    /** minecraft:is_fall */
    public static final TagKey<DamageType> f_268549_ = create("is_fall", DamageTypes.FALL, DamageTypes.STALAGMITE);
    /** minecraft:is_fire */
    public static final TagKey<DamageType> f_268745_ = create("is_fire", DamageTypes.IN_FIRE, DamageTypes.ON_FIRE, DamageTypes.LAVA, DamageTypes.HOT_FLOOR, DamageTypes.UNATTRIBUTED_FIREBALL, DamageTypes.FIREBALL);
    /** minecraft:is_drowning */
    public static final TagKey<DamageType> f_268581_ = create("is_drowning", DamageTypes.DROWN);

    public static final TagKey<DamageType> BYPASSES_INVULNERABILITY = f_268738_;
    public static final TagKey<DamageType> IS_FALL = f_268549_;
    public static final TagKey<DamageType> IS_FIRE = f_268745_;
    public static final TagKey<DamageType> IS_DROWNING = f_268581_;
    public static final TagKey<DamageType> IS_EXPLOSION = create("is_explosion", DamageTypes.FIREWORKS, DamageTypes.EXPLOSION, DamageTypes.PLAYER_EXPLOSION, DamageTypes.BAD_RESPAWN_POINT);
    public static final TagKey<DamageType> IS_PROJECTILE = create("is_projectile", DamageTypes.ARROW, DamageTypes.TRIDENT, DamageTypes.MOB_PROJECTILE, DamageTypes.UNATTRIBUTED_FIREBALL, DamageTypes.FIREBALL, DamageTypes.WITHER_SKULL, DamageTypes.THROWN);
    public static final TagKey<DamageType> BYPASSES_ARMOR = create("bypasses_armor", DamageTypes.ON_FIRE, DamageTypes.IN_WALL, DamageTypes.CRAMMING, DamageTypes.DROWN, DamageTypes.FLY_INTO_WALL, DamageTypes.GENERIC, DamageTypes.WITHER, DamageTypes.DRAGON_BREATH, DamageTypes.STARVE, DamageTypes.FALL, DamageTypes.FREEZE, DamageTypes.STALAGMITE, DamageTypes.MAGIC, DamageTypes.INDIRECT_MAGIC, DamageTypes.FELL_OUT_OF_WORLD, DamageTypes.GENERIC_KILL, DamageTypes.SONIC_BOOM, DamageTypes.OUTSIDE_BORDER);

    @SafeVarargs
    private static TagKey<DamageType> create(String name, ResourceKey<DamageType>... members)
    {
        TagKey<DamageType> tag = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation(name));
        // Members are fixed in code here, when the class loads; in the game, damage type tag
        // members come from data pack tag files, so data packs can change them.
        for (ResourceKey<DamageType> member : members) tag.bind(DamageTypes.get(member));
        return tag;
    }
}
