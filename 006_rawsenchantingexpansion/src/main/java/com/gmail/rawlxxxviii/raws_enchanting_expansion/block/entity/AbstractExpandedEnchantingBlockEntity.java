/*
 * Holds a twelve-slot item inventory for both table block entities, with a fixed rule per slot for
 * what may be inserted. The inventory is saved and restored under the "inventory" key of the
 * entity's tag. Subclasses only decide which stacks count as a source item and supply the display
 * name.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractExpandedEnchantingBlockEntity extends BlockEntity implements MenuProvider {

    // Slots 0-8: lapis storage, 9: source item, 10: book, 11: result
    protected final ItemStackHandler itemHandler = new ItemStackHandler(12) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Slots 0-8 take only Items.f_42534_, slot 9 defers to the subclass, and slot 10 takes
            // f_42517_ or f_42690_. Slot 11 refuses all insertion through this check, so it can
            // only be filled by code that bypasses isItemValid. The final true is unreachable for
            // the 12 valid indices.
            if (slot >= 0 && slot <= 8) return stack.m_150930_(Items.f_42534_);
            if (slot == 9) return isValidSourceItem(stack);
            if (slot == 10) return stack.m_150930_(Items.f_42517_) || stack.m_150930_(Items.f_42690_);
            if (slot == 11) return false;
            return true;
        }
    };

    public abstract boolean isValidSourceItem(ItemStack stack);

    public AbstractExpandedEnchantingBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public ItemStackHandler getItemHandler() {
        return itemHandler;
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        // Save and load must agree on the "inventory" key, or the stored items would not come back
        // on reload.
        nbt.m_128365_("inventory", itemHandler.serializeNBT());
        super.m_183515_(nbt);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        itemHandler.deserializeNBT(nbt.m_128469_("inventory"));
    }

    @Override
    public abstract @NotNull Component m_5446_();
}
