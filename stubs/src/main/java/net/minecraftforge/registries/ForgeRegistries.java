// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** The registries, in the order the host fills them (blocks before items, as in the game). */
public class ForgeRegistries
{
    public static final List<IForgeRegistry<?>> ORDER = new ArrayList<>();

    public static final IForgeRegistry<Block> BLOCKS = make("block");
    public static final IForgeRegistry<Item> ITEMS = make("item");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make("mob_effect");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event");
    public static final IForgeRegistry<Potion> POTIONS = make("potion");
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = make("enchantment");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("entity_type");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make("block_entity_type");
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = make("particle_type");
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = make("menu");

    /**
     * Forge names this registry forge:entity_data_serializers and exposes it through a Supplier;
     * here it is minecraft:entity_data_serializers, held directly.
     */
    public static final IForgeRegistry<EntityDataSerializer<?>> ENTITY_DATA_SERIALIZERS = make("entity_data_serializers");

    public static final class Keys
    {
        /**
         * In Forge, Keys holds ResourceKeys naming registries, not the registries themselves.
         */
        public static final IForgeRegistry<EntityDataSerializer<?>> DATA_SERIALIZERS = ENTITY_DATA_SERIALIZERS;
    }

    public static <T> IForgeRegistry<T> make(String name)
    {
        IForgeRegistry<T> registry = new ForgeRegistry<>(new ResourceLocation(name));
        ORDER.add(registry);
        return registry;
    }
}
