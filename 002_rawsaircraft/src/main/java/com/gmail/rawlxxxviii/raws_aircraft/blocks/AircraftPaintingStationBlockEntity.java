/*
 * Block entity for the painting station: it owns a lazily created item handler with one aircraft
 * slot, 2x2 paint slots, one stick slot and 12 swatch slots, 18 in all. That one handler backs the
 * item-handler capability, the stack list, the dropped contents and the saved and loaded NBT. On
 * load, a saved slot count that differs from the current one resizes the handler, restoring items
 * whose slot still exists and dropping the rest into the world. Changes made while f_58857_ is
 * non-null and its f_46443_ is false mark the entity and notify the level.
 */
package com.gmail.rawlxxxviii.raws_aircraft.blocks;

import com.gmail.rawlxxxviii.raws_aircraft.menu.AircraftPaintingStationMenu;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModBlockEntities;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModItems;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AircraftPaintingStationBlockEntity extends BlockEntity implements MenuProvider {
  /**
   * Null until the first getItemHandler call, which builds the handler sized by getTotalSlotCount;
   * every later caller gets this same instance.
   */
  private LazyOptional<ItemStackHandler> itemHandlerLazyOptional = null;

    public AircraftPaintingStationBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(ModBlockEntities.AIRCRAFT_PAINTING_STATION_BLOCK_ENTITY.get(), blockPos, blockState);
    }

  public int getPaintSlotRows() {
    return 2;
  }
  public int getPaintSlotColumns() {
    return 2;
  }
  public int getPaintSlotCount() {
    return getPaintSlotColumns() * getPaintSlotRows();
  }

  public int getPaintSwatchSlotColumns() {
    return 12;
  }
  public int getPaintSwatchSlotRows() {
    return 1;
  }
  public int getPaintSwatchSlotCount() {
    return getPaintSwatchSlotColumns() * getPaintSwatchSlotRows();
  }

  public int getTotalSlotCount() {
    // 1 for the aircraft
    // the paint slots
    // 1 for the stick
    // the paint swatch slots
    return 1 + getPaintSlotCount() + 1 + getPaintSwatchSlotCount();
  }

  public int getFirstPaintSlotIndex() {
    return 1;
  }

  public int getFirstStickSlotIndex() {
    return 1 + getPaintSlotCount();
  }

  /**
   * The indices follow from the sizes: aircraft 0, paint 1 to 4, stick 5, swatches 6 to 17.
   * Changing any row or column count shifts every later index, which is the case the loader's
   * migration handles.
   */
  public int getFirstPaintSwatchSlotIndex() {
    return getFirstStickSlotIndex() + 1;
  }

  public LazyOptional<ItemStackHandler> getItemHandler() {
    if (itemHandlerLazyOptional == null) {
        itemHandlerLazyOptional = LazyOptional.of(() -> new ItemStackHandler(getTotalSlotCount()) {
          @Override
          protected void onContentsChanged(int slot) {
            // Does nothing while f_58857_ is null or f_58857_.f_46443_ is true; otherwise it calls
            // m_6596_ and passes the current state as both old and new state to m_7260_ with flag
            // 3.
            if (f_58857_ == null || f_58857_.f_46443_) {

            } else {
                  AircraftPaintingStationBlockEntity.this.m_6596_();
                  f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(),
                          3);
            }
          }
            
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
          // Checks run in slot order, each bound being where the next group starts: slot 3 fails
          // the slot 0 test and passes slot < 5, so it accepts only AIRCRAFT_PAINT, while any slot
          // of 18 or more falls through to false.
          if (slot == 0) {
            return ModItems.getAircraftItems().stream().anyMatch(stack::m_150930_);
          }
          if (slot < getFirstPaintSlotIndex() + getPaintSlotCount()) {
            return stack.m_150930_(ModItems.AIRCRAFT_PAINT.get());
          }
          if (slot < getFirstStickSlotIndex() + 1) {
            return stack.m_150930_(Items.f_42398_);
          }
          if (slot < getFirstPaintSwatchSlotIndex() + getPaintSwatchSlotCount()) {
            return stack.m_150930_(ModItems.AIRCRAFT_PAINT_SWATCH.get());
          }
          return false;
        }
      });
    }
    return itemHandlerLazyOptional;
  }

  @Nullable
  @Override
  public Packet<ClientGamePacketListener> m_58483_() {
    return ClientboundBlockEntityDataPacket.m_195640_(this);
  }

  public List<ItemStack> getStacks() {
    List<ItemStack> stacks = new ArrayList<>();
    // If the optional is no longer present, as after invalidateCaps, the list comes back empty.
    getItemHandler().ifPresent(itemHandler -> {
      for (int i = 0; i < itemHandler.getSlots(); i++) {
        stacks.add(itemHandler.getStackInSlot(i));
      }
    });
    return stacks;
  }

  @Override
  public CompoundTag m_5995_() {
    // The tag holds only the serialized handler under inventory, the same key that m_183515_
    // writes and m_142466_ reads.
    CompoundTag tag = new CompoundTag();
    getItemHandler().ifPresent(itemHandler -> {
      tag.m_128365_("inventory", itemHandler.serializeNBT());
    });
    return tag;
  }

  @Override
  public void handleUpdateTag(CompoundTag tag) {
    super.handleUpdateTag(tag);
  }

  @Override
  public void m_183515_(CompoundTag compoundTag) {
    super.m_183515_(compoundTag);
    getItemHandler().ifPresent(itemHandler -> compoundTag.m_128365_("inventory", itemHandler.serializeNBT()));
  }

  @Override
  public void m_142466_(CompoundTag compoundTag) {
    super.m_142466_(compoundTag);

    if (compoundTag.m_128441_("inventory")) {
      getItemHandler().ifPresent(itemHandler -> {
                  CompoundTag nbt = compoundTag.m_128469_("inventory");
                  int size = nbt.m_128451_("Size");
                  int totalSlotCount = getTotalSlotCount();
                  // A Size equal to the current slot count restores everything directly.
                  if (size == totalSlotCount) {
                    itemHandler.deserializeNBT(nbt);
                  } else {
                    // Migrate items
                    itemHandler.setSize(totalSlotCount);
                    // Restore items, dropping those whose slot no longer exists
                    ListTag tagList = nbt.m_128437_("Items", 10);
                    // Example: a save of 20 slots loaded into 18 resizes the handler to 18,
                    // restores the entries with Slot 0 to 17 and drops those with Slot 18 or 19.
                    for(int i = 0; i < tagList.size(); ++i) {
                      CompoundTag itemTags = tagList.m_128728_(i);
                      int slot = itemTags.m_128451_("Slot");
                      ItemStack itemStack = ItemStack.m_41712_(itemTags);
                      if (slot >= 0 && slot < itemHandler.getSlots()) {
                        itemHandler.setStackInSlot(slot, itemStack);
                      } else {
                        // Out-of-range items are spawned at the block's corner coordinates, not
                        // its centre, and only when f_58857_ is non-null; otherwise they are not
                        // kept anywhere.
                        if (f_58857_ != null) {
                          BlockPos blockpos = m_58899_();
                          ItemEntity itementity = new ItemEntity(f_58857_, (double)blockpos.m_123341_(), (double)blockpos.m_123342_(), (double)blockpos.m_123343_(), itemStack);
                          itementity.m_32060_();
                          f_58857_.m_7967_(itementity);
                        }
                      }
                    }
                  }
              }
      );
    }
  }

  @Override
  public void invalidateCaps() {
    super.invalidateCaps();
    // The handler exists only if getItemHandler was called. The field is not cleared, so later
    // calls get the invalidated optional and every ifPresent body is skipped.
    if (itemHandlerLazyOptional != null) {
      itemHandlerLazyOptional.invalidate();
    }
  }

  public boolean stillValid(Player player) {
      // False for a null player or when the block entity now at f_58858_ is another instance;
      // otherwise the player's m_20275_ value for the block centre must not exceed 64.
      if (player == null || f_58857_.m_7702_(f_58858_) != this) {
          return false;
      }
      return !(player.m_20275_(f_58858_.m_123341_() + 0.5D, f_58858_.m_123342_() + 0.5D,
              f_58858_.m_123343_() + 0.5D) > 64.D);
  }

  @Nonnull
  @Override
  public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
    // Item-handler requests get the same lazily built handler that this entity saves, loads and
    // drops.
    if (cap == ForgeCapabilities.ITEM_HANDLER) {
      return getItemHandler().cast();
    }
    return super.getCapability(cap, side);
  }

    @Override
    public @NotNull Component m_5446_() {
        return Component.m_237113_("Aircraft painting station");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new AircraftPaintingStationMenu(id, inventory, this);
    }


  public void dropContents() {
    this.getItemHandler().ifPresent(itemHandler -> {
      // The stacks are copied slot by slot into a SimpleContainer of the same size, so
      // Containers.m_19002_ can spill them at f_58858_.
      SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
      for (int i = 0; i < itemHandler.getSlots(); i++) {
        inventory.m_6836_(i, itemHandler.getStackInSlot(i));
      }

      Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    });
  }

  @Override
  public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
    super.onDataPacket(net, pkt);
  }

}
