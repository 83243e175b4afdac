/*
 * Declares the mod's items in a DeferredRegister under the raws_enchanting_expansion namespace.
 * The RegistryObject fields resolve to real items only after register has attached ITEMS to an
 * event bus and registration has run.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "raws_enchanting_expansion");

    /**
     * A plain Item with default properties and no overridden behaviour.
     */
    public static final RegistryObject<Item> CRYING_ENDER_EYE = ITEMS.register("crying_ender_eye",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> CURSED_AMETHYST_SHARD = ITEMS.register("cursed_amethyst_shard",
            () -> new Item(new Item.Properties()){
                // Adds two lines, built from the translation keys ending in desc and desc2, before
                // calling super, so they appear ahead of anything the super call appends.
                @Override
                public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
                    tooltipComponents.add(Component.m_237115_("tooltip.raws_enchanting_expansion.cursed_amethyst_shard.desc"));
                    tooltipComponents.add(Component.m_237115_("tooltip.raws_enchanting_expansion.cursed_amethyst_shard.desc2"));

                    super.m_7373_(stack, level, tooltipComponents, isAdvanced);
                }
            });

    /**
     * Must be called with the mod event bus during construction, or none of the entries above are
     * registered.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
