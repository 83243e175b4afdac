/*
 * An item that places either the custom standing torch or the custom wall torch. The constructor
 * resolves both registry suppliers, so those blocks must exist first.
 */
package com.gmail.rawlxxxviii.raws_torch_fix.items;

import com.gmail.rawlxxxviii.raws_torch_fix.registry.Registry;

import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.StandingAndWallBlockItem;

public class CustomTorchItem extends StandingAndWallBlockItem {

	public CustomTorchItem(Item.Properties properties, Direction direction) {
		super(Registry.CUSTOM_TORCH_BLOCK.get(), Registry.CUSTOM_TORCH_WALL_BLOCK.get(), properties, direction);
	}

}
