// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla effects, registered in ForgeRegistries.MOB_EFFECTS under their vanilla names when this class
 * loads. Speed, slowness, strength, weakness and health boost apply attribute modifiers; regeneration, poison,
 * wither, hunger, saturation, instant health and instant damage act on ticks as in the game.
 */
public class MobEffects
{
    /** minecraft:speed */
    public static final MobEffect f_19596_ = register("speed", new MobEffect(MobEffectCategory.BENEFICIAL, 3402751).m_19472_(Attributes.f_22279_, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2F, AttributeModifier.Operation.MULTIPLY_TOTAL));
    /** minecraft:slowness */
    public static final MobEffect f_19597_ = register("slowness", new MobEffect(MobEffectCategory.HARMFUL, 9154528).m_19472_(Attributes.f_22279_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15F, AttributeModifier.Operation.MULTIPLY_TOTAL));
    /** minecraft:haste */
    public static final MobEffect f_19598_ = register("haste", new MobEffect(MobEffectCategory.BENEFICIAL, 14270531).m_19472_(Attributes.f_22283_, "AF8B6E3F-3328-4C0A-AA36-5BA2BB9DBEF3", 0.1F, AttributeModifier.Operation.MULTIPLY_TOTAL));
    /** minecraft:mining_fatigue */
    public static final MobEffect f_19599_ = register("mining_fatigue", new MobEffect(MobEffectCategory.HARMFUL, 4866583).m_19472_(Attributes.f_22283_, "55FCED67-E92A-486E-9800-B47F202C4386", -0.1F, AttributeModifier.Operation.MULTIPLY_TOTAL));
    /** minecraft:strength */
    public static final MobEffect f_19600_ = register("strength", new MobEffect(MobEffectCategory.BENEFICIAL, 16762624).m_19472_(Attributes.f_22281_, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3.0D, AttributeModifier.Operation.ADDITION));
    /** minecraft:instant_health */
    public static final MobEffect f_19601_ = register("instant_health", new InstantEffect(MobEffectCategory.BENEFICIAL, 16262179)
    {
        @Override
        public void m_6742_(LivingEntity entity, int amplifier)
        {
            // Always heals. In the game, instant health hurts undead entities instead, and instant
            // damage heals them.
            entity.m_5634_((float) Math.max(4 << amplifier, 0));
        }
    });
    /** minecraft:instant_damage */
    public static final MobEffect f_19602_ = register("instant_damage", new InstantEffect(MobEffectCategory.HARMFUL, 11101546)
    {
        @Override
        public void m_6742_(LivingEntity entity, int amplifier)
        {
            // Always deals magic damage; undead entities are not healed as they are in the game.
            entity.m_6469_(entity.m_269291_().magic(), (float) (6 << amplifier));
        }
    });
    /** minecraft:jump_boost */
    public static final MobEffect f_19603_ = register("jump_boost", new MobEffect(MobEffectCategory.BENEFICIAL, 2293580));
    /** minecraft:nausea */
    public static final MobEffect f_19604_ = register("nausea", new MobEffect(MobEffectCategory.HARMFUL, 5578058));
    /** minecraft:regeneration */
    public static final MobEffect f_19605_ = register("regeneration", new MobEffect(MobEffectCategory.BENEFICIAL, 13458603)
    {
        @Override
        public void m_6742_(LivingEntity entity, int amplifier)
        {
            if (entity.m_21223_() < entity.m_21233_()) entity.m_5634_(1.0F);
        }

        @Override
        public boolean m_6584_(int duration, int amplifier)
        {
            int interval = 50 >> amplifier;
            return interval <= 0 || duration % interval == 0;
        }
    });
    /** minecraft:resistance */
    public static final MobEffect f_19606_ = register("resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 9520880));
    /** minecraft:fire_resistance */
    public static final MobEffect f_19607_ = register("fire_resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 14981690));
    /** minecraft:water_breathing */
    public static final MobEffect f_19608_ = register("water_breathing", new MobEffect(MobEffectCategory.BENEFICIAL, 3035801));
    /** minecraft:invisibility */
    public static final MobEffect f_19609_ = register("invisibility", new MobEffect(MobEffectCategory.BENEFICIAL, 8356754));
    /** minecraft:blindness */
    public static final MobEffect f_19610_ = register("blindness", new MobEffect(MobEffectCategory.HARMFUL, 2039587));
    /** minecraft:night_vision */
    public static final MobEffect f_19611_ = register("night_vision", new MobEffect(MobEffectCategory.BENEFICIAL, 2039713));
    /** minecraft:hunger */
    public static final MobEffect f_19612_ = register("hunger", new MobEffect(MobEffectCategory.HARMFUL, 5797459)
    {
        @Override
        public void m_6742_(LivingEntity entity, int amplifier)
        {
            if (entity instanceof Player player) player.m_36399_(0.005F * (float) (amplifier + 1));
        }

        @Override
        public boolean m_6584_(int duration, int amplifier)
        {
            return true;
        }
    });
    /** minecraft:weakness */
    public static final MobEffect f_19613_ = register("weakness", new MobEffect(MobEffectCategory.HARMFUL, 4738376).m_19472_(Attributes.f_22281_, "22653B89-116E-49DC-9B6B-9971489B5BE5", -4.0D, AttributeModifier.Operation.ADDITION));
    /** minecraft:poison */
    public static final MobEffect f_19614_ = register("poison", new MobEffect(MobEffectCategory.HARMFUL, 5149489)
    {
        @Override
        public void m_6742_(LivingEntity entity, int amplifier)
        {
            if (entity.m_21223_() > 1.0F) entity.m_6469_(entity.m_269291_().magic(), 1.0F);
        }

        @Override
        public boolean m_6584_(int duration, int amplifier)
        {
            int interval = 25 >> amplifier;
            return interval <= 0 || duration % interval == 0;
        }
    });
    /** minecraft:wither */
    public static final MobEffect f_19615_ = register("wither", new MobEffect(MobEffectCategory.HARMFUL, 3484199)
    {
        @Override
        public void m_6742_(LivingEntity entity, int amplifier)
        {
            entity.m_6469_(entity.m_269291_().wither(), 1.0F);
        }

        @Override
        public boolean m_6584_(int duration, int amplifier)
        {
            int interval = 40 >> amplifier;
            return interval <= 0 || duration % interval == 0;
        }
    });
    /** minecraft:health_boost */
    public static final MobEffect f_19616_ = register("health_boost", new MobEffect(MobEffectCategory.BENEFICIAL, 16284963)
    {
        @Override
        public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier)
        {
            super.m_6386_(entity, attributes, amplifier);
            if (entity.m_21223_() > entity.m_21233_()) entity.m_21153_(entity.m_21233_());
        }
    }.m_19472_(Attributes.f_22276_, "5D6F0BA2-1186-46AC-B896-C61C5CEE99CC", 4.0D, AttributeModifier.Operation.ADDITION));
    /** minecraft:absorption */
    public static final MobEffect f_19617_ = register("absorption", new MobEffect(MobEffectCategory.BENEFICIAL, 2445989)
    {
        @Override
        public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier)
        {
            entity.m_7911_(entity.m_6103_() - (float) (4 * (amplifier + 1)));
            super.m_6386_(entity, attributes, amplifier);
        }

        @Override
        public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier)
        {
            entity.m_7911_(entity.m_6103_() + (float) (4 * (amplifier + 1)));
            super.m_6385_(entity, attributes, amplifier);
        }
    });
    /** minecraft:saturation */
    public static final MobEffect f_19618_ = register("saturation", new InstantEffect(MobEffectCategory.BENEFICIAL, 16262179)
    {
        @Override
        public void m_6742_(LivingEntity entity, int amplifier)
        {
            if (!entity.m_9236_().f_46443_ && entity instanceof Player player) player.m_36324_().m_38707_(amplifier + 1, 1.0F);
        }
    });
    /** minecraft:glowing */
    public static final MobEffect f_19619_ = register("glowing", new MobEffect(MobEffectCategory.NEUTRAL, 9740385));
    /** minecraft:levitation */
    public static final MobEffect f_19620_ = register("levitation", new MobEffect(MobEffectCategory.HARMFUL, 13565951));
    /** minecraft:luck */
    public static final MobEffect f_19621_ = register("luck", new MobEffect(MobEffectCategory.BENEFICIAL, 3381504).m_19472_(Attributes.f_22286_, "03C3C89D-7037-4B42-869F-B146BCB64D2E", 1.0D, AttributeModifier.Operation.ADDITION));
    /** minecraft:unluck */
    public static final MobEffect f_19622_ = register("unluck", new MobEffect(MobEffectCategory.HARMFUL, 12624973).m_19472_(Attributes.f_22286_, "CC5AF142-2BD2-4215-B636-2605AED11727", -1.0D, AttributeModifier.Operation.ADDITION));
    /** minecraft:slow_falling */
    public static final MobEffect f_19591_ = register("slow_falling", new MobEffect(MobEffectCategory.BENEFICIAL, 16773073));
    /** minecraft:conduit_power */
    public static final MobEffect f_19592_ = register("conduit_power", new MobEffect(MobEffectCategory.BENEFICIAL, 1950417));
    /** minecraft:dolphins_grace */
    public static final MobEffect f_19593_ = register("dolphins_grace", new MobEffect(MobEffectCategory.BENEFICIAL, 8954814));
    /** minecraft:bad_omen */
    public static final MobEffect f_19594_ = register("bad_omen", new MobEffect(MobEffectCategory.NEUTRAL, 745784));
    /** minecraft:hero_of_the_village */
    public static final MobEffect f_19595_ = register("hero_of_the_village", new MobEffect(MobEffectCategory.BENEFICIAL, 4521796));
    /** minecraft:darkness */
    public static final MobEffect f_216964_ = register("darkness", new MobEffect(MobEffectCategory.HARMFUL, 2696993));

    public static final MobEffect MOVEMENT_SPEED = f_19596_;
    public static final MobEffect MOVEMENT_SLOWDOWN = f_19597_;
    public static final MobEffect DAMAGE_BOOST = f_19600_;
    public static final MobEffect HEAL = f_19601_;
    public static final MobEffect HARM = f_19602_;
    public static final MobEffect JUMP = f_19603_;
    public static final MobEffect REGENERATION = f_19605_;
    public static final MobEffect FIRE_RESISTANCE = f_19607_;
    public static final MobEffect BLINDNESS = f_19610_;
    public static final MobEffect HUNGER = f_19612_;
    public static final MobEffect WEAKNESS = f_19613_;
    public static final MobEffect POISON = f_19614_;
    public static final MobEffect WITHER = f_19615_;
    public static final MobEffect HEALTH_BOOST = f_19616_;
    public static final MobEffect ABSORPTION = f_19617_;
    public static final MobEffect SATURATION = f_19618_;
    public static final MobEffect GLOWING = f_19619_;
    public static final MobEffect SLOW_FALLING = f_19591_;

    private static MobEffect register(String name, MobEffect effect)
    {
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", name), effect);
        return effect;
    }

    /** An effect that acts once, when applied. */
    private static class InstantEffect extends MobEffect
    {
        InstantEffect(MobEffectCategory category, int color)
        {
            super(category, color);
        }

        @Override
        public boolean m_8093_()
        {
            return true;
        }

        @Override
        public boolean m_6584_(int duration, int amplifier)
        {
            return duration >= 1;
        }
    }
}
