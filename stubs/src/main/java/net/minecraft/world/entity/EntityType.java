// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.camel.Camel;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A kind of entity: how to make one, its spawn category and its size. The vanilla types below are registered
 * in ForgeRegistries.ENTITY_TYPES under their vanilla names when this class loads.
 */
public class EntityType<T extends Entity>
{
    /** minecraft:camel */
    public static final EntityType<Camel> f_243976_ = register("camel", Builder.m_20704_(Camel::new, MobCategory.CREATURE).m_20699_(1.7F, 2.375F));
    /** minecraft:chicken */
    public static final EntityType<Chicken> f_20555_ = register("chicken", Builder.m_20704_(Chicken::new, MobCategory.CREATURE).m_20699_(0.4F, 0.7F));
    /** minecraft:cow */
    public static final EntityType<Cow> f_20557_ = register("cow", Builder.m_20704_(Cow::new, MobCategory.CREATURE).m_20699_(0.9F, 1.4F));
    /** minecraft:experience_orb */
    public static final EntityType<ExperienceOrb> f_20570_ = register("experience_orb", Builder.<ExperienceOrb>m_20704_(ExperienceOrb::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
    /** minecraft:fox */
    public static final EntityType<Fox> f_20452_ = register("fox", Builder.m_20704_(Fox::new, MobCategory.CREATURE).m_20699_(0.6F, 0.7F));
    /** minecraft:goat */
    public static final EntityType<Goat> f_147035_ = register("goat", Builder.m_20704_(Goat::new, MobCategory.CREATURE).m_20699_(0.9F, 1.3F));
    /** minecraft:horse */
    public static final EntityType<Horse> f_20457_ = register("horse", Builder.m_20704_(Horse::new, MobCategory.CREATURE).m_20699_(1.3964844F, 1.6F));
    /** minecraft:item */
    public static final EntityType<ItemEntity> f_20461_ = register("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    /** minecraft:parrot */
    public static final EntityType<Parrot> f_20507_ = register("parrot", Builder.m_20704_(Parrot::new, MobCategory.CREATURE).m_20699_(0.5F, 0.9F));
    /** minecraft:pig */
    public static final EntityType<Pig> f_20510_ = register("pig", Builder.m_20704_(Pig::new, MobCategory.CREATURE).m_20699_(0.9F, 0.9F));
    /** minecraft:rabbit */
    public static final EntityType<Rabbit> f_20517_ = register("rabbit", Builder.m_20704_(Rabbit::new, MobCategory.CREATURE).m_20699_(0.4F, 0.5F));
    /** minecraft:sheep */
    public static final EntityType<Sheep> f_20520_ = register("sheep", Builder.m_20704_(Sheep::new, MobCategory.CREATURE).m_20699_(0.9F, 1.3F));
    /** minecraft:turtle */
    public static final EntityType<Turtle> f_20490_ = register("turtle", Builder.m_20704_(Turtle::new, MobCategory.CREATURE).m_20699_(1.2F, 0.4F));
    /** minecraft:villager */
    public static final EntityType<Villager> f_20492_ = register("villager", Builder.<Villager>m_20704_(Villager::new, MobCategory.MISC).m_20699_(0.6F, 1.95F));
    /** minecraft:wolf */
    public static final EntityType<Wolf> f_20499_ = register("wolf", Builder.m_20704_(Wolf::new, MobCategory.CREATURE).m_20699_(0.6F, 0.85F));
    /** minecraft:zombie */
    public static final EntityType<Zombie> f_20501_ = register("zombie", Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    /** minecraft:player (players are not made from their type). */
    public static final EntityType<Player> f_20532_ = register("player", Builder.<Player>m_20710_(MobCategory.MISC).m_20698_().m_20716_().m_20699_(0.6F, 1.8F));

    /**
     * The types above keep the builder defaults of tracking range 5 and update interval 3, while
     * the game gives most of them their own values, such as 10 for cows and chickens, and 32 and 2
     * for players.
     */
    public static final EntityType<Camel> CAMEL = f_243976_;
    public static final EntityType<Chicken> CHICKEN = f_20555_;
    public static final EntityType<Cow> COW = f_20557_;
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = f_20570_;
    public static final EntityType<Fox> FOX = f_20452_;
    public static final EntityType<Goat> GOAT = f_147035_;
    public static final EntityType<Horse> HORSE = f_20457_;
    public static final EntityType<ItemEntity> ITEM = f_20461_;
    public static final EntityType<Parrot> PARROT = f_20507_;
    public static final EntityType<Pig> PIG = f_20510_;
    public static final EntityType<Rabbit> RABBIT = f_20517_;
    public static final EntityType<Sheep> SHEEP = f_20520_;
    public static final EntityType<Turtle> TURTLE = f_20490_;
    public static final EntityType<Villager> VILLAGER = f_20492_;
    public static final EntityType<Wolf> WOLF = f_20499_;
    public static final EntityType<Zombie> ZOMBIE = f_20501_;
    public static final EntityType<Player> PLAYER = f_20532_;

    /** Makes an entity of a type in a level. */
    @FunctionalInterface
    public interface EntityFactory<T extends Entity>
    {
        T m_20721_(EntityType<T> type, Level level);
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final boolean serialize;
    private final boolean summon;
    private final boolean fireImmune;
    private final EntityDimensions dimensions;
    private final int clientTrackingRange;
    private final int updateInterval;
    @Nullable
    private String descriptionId;

    public EntityType(EntityFactory<T> factory, MobCategory category, boolean serialize, boolean summon, boolean fireImmune, EntityDimensions dimensions, int clientTrackingRange, int updateInterval)
    {
        this.factory = factory;
        this.category = category;
        this.serialize = serialize;
        this.summon = summon;
        this.fireImmune = fireImmune;
        this.dimensions = dimensions;
        this.clientTrackingRange = clientTrackingRange;
        this.updateInterval = updateInterval;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder)
    {
        EntityType<T> type = builder.m_20712_(name);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }

    /** The registry name of a type, or null if not registered. */
    @Nullable
    public static ResourceLocation m_20613_(EntityType<?> type)
    {
        return ForgeRegistries.ENTITY_TYPES.getKey(type);
    }

    public static Optional<EntityType<?>> m_20632_(String name)
    {
        ResourceLocation key;
        try
        {
            key = new ResourceLocation(name);
        }
        catch (RuntimeException e)
        {
            return Optional.empty();
        }
        return Optional.ofNullable(ForgeRegistries.ENTITY_TYPES.getValue(key));
    }

    /** Makes a new entity of this type in the level (not added to it), or null for types not made this way. */
    @Nullable
    public T m_20615_(Level level)
    {
        // Only a null factory gives null here, whereas the game's create also returns null when
        // the level's feature flags do not enable the type.
        return this.factory == null ? null : this.factory.m_20721_(this, level);
    }

    public MobCategory m_20674_()
    {
        return category;
    }

    public boolean m_20584_()
    {
        return serialize;
    }

    public boolean m_20654_()
    {
        return summon;
    }

    public boolean m_20672_()
    {
        return fireImmune;
    }

    public EntityDimensions m_20680_()
    {
        return dimensions;
    }

    public float m_20678_()
    {
        return dimensions.f_20377_;
    }

    public float m_20679_()
    {
        return dimensions.f_20378_;
    }

    public int m_20681_()
    {
        return clientTrackingRange;
    }

    public int m_20682_()
    {
        return updateInterval;
    }

    public String m_20675_()
    {
        if (this.descriptionId == null)
        {
            ResourceLocation key = m_20613_(this);
            this.descriptionId = key == null ? "entity.unregistered_sadface" : "entity." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
        }
        return this.descriptionId;
    }

    public Component m_20676_()
    {
        return Component.m_237115_(this.m_20675_());
    }

    @Override
    public String toString()
    {
        ResourceLocation key = m_20613_(this);
        return key == null ? "EntityType[unregistered]" : key.toString();
    }

    /** Collects what an EntityType is made of. */
    public static class Builder<T extends Entity>
    {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private boolean serialize = true;
        private boolean summon = true;
        private boolean fireImmune;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory, MobCategory category)
        {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category)
        {
            return new Builder<>(factory, category);
        }

        /** createNothing */
        public static <T extends Entity> Builder<T> m_20710_(MobCategory category)
        {
            return new Builder<>(null, category);
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category)
        {
            return m_20704_(factory, category);
        }

        /** sized */
        public Builder<T> m_20699_(float width, float height)
        {
            this.dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        public Builder<T> sized(float width, float height)
        {
            return m_20699_(width, height);
        }

        /** noSave */
        public Builder<T> m_20698_()
        {
            this.serialize = false;
            return this;
        }

        /** noSummon */
        public Builder<T> m_20716_()
        {
            this.summon = false;
            return this;
        }

        /** fireImmune */
        public Builder<T> m_20719_()
        {
            this.fireImmune = true;
            return this;
        }

        /** clientTrackingRange */
        public Builder<T> m_20702_(int range)
        {
            this.clientTrackingRange = range;
            return this;
        }

        public Builder<T> clientTrackingRange(int range)
        {
            return m_20702_(range);
        }

        /** updateInterval */
        public Builder<T> m_20717_(int interval)
        {
            this.updateInterval = interval;
            return this;
        }

        public Builder<T> updateInterval(int interval)
        {
            return m_20717_(interval);
        }

        public Builder<T> setTrackingRange(int range)
        {
            return m_20702_(range);
        }

        public Builder<T> setUpdateInterval(int interval)
        {
            return m_20717_(interval);
        }

        public Builder<T> setShouldReceiveVelocityUpdates(boolean value)
        {
            // The argument is dropped, since this EntityType has no velocity-update setting,
            // whereas Forge's builder keeps it for the built type.
            return this;
        }

        /** build: the id names the type for data fixers; registration is separate. */
        public EntityType<T> m_20712_(String id)
        {
            // The id is ignored here, while the game's build uses it to look up the type's
            // data-fixer schema when saving is on.
            return new EntityType<>(this.factory, this.category, this.serialize, this.summon, this.fireImmune, this.dimensions, this.clientTrackingRange, this.updateInterval);
        }

        public EntityType<T> build(String id)
        {
            return m_20712_(id);
        }
    }
}
