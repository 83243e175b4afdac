/*
 * Declares deferred block and item registers under the minecraft namespace and adds a replacement
 * torch block, wall torch block and torch item to them. Each supplier runs only once its register
 * is attached to an event bus and the registry event fires, so the RegistryObject fields hold no
 * value before that.
 */
package com.gmail.rawlxxxviii.raws_torch_fix.registry;

import com.gmail.rawlxxxviii.raws_torch_fix.blocks.CustomTorchBlock;
import com.gmail.rawlxxxviii.raws_torch_fix.blocks.CustomWallTorchBlock;
import com.gmail.rawlxxxviii.raws_torch_fix.items.CustomTorchItem;

import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class Registry
{
    /**
     * The minecraft namespace makes the ids below resolve as minecraft:torch and
     * minecraft:wall_torch rather than ids under this mod's own namespace.
     */
    public static final DeferredRegister<Block> CUSTOM_BLOCK_REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "minecraft");

    public static final RegistryObject<Block> CUSTOM_TORCH_BLOCK = CUSTOM_BLOCK_REGISTRY.register(
            "torch",
            () -> new CustomTorchBlock()
    );

    public static final RegistryObject<Block> CUSTOM_TORCH_WALL_BLOCK = CUSTOM_BLOCK_REGISTRY.register(
            "wall_torch",
            () -> new CustomWallTorchBlock()
    );

    public static final DeferredRegister<Item> MINECRAFT_OVERRIDE_ITEM_REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS,
            "minecraft");

    /**
     * This reuses the id torch, but in the item registry, so it does not clash with the block
     * entry of the same name.
     */
    public static final RegistryObject<Item> MINECRAFT_OVERRIDE_TORCH_ITEM = MINECRAFT_OVERRIDE_ITEM_REGISTRY.register(
            "torch",
            () -> new CustomTorchItem(new Item.Properties(), Direction.DOWN)
    );
}
