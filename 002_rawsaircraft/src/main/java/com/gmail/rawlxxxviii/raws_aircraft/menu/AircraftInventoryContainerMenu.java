/*
 * Builds the slot list for an aircraft's inventory menu and moves a slot's stack between its
 * groups. addSlots adds 36 player slots first, then the aircraft's inventory, fuel, ammunition A
 * and ammunition B slots from the aircraft's item handler. The tryMoveStackTo helpers turn the
 * aircraft's handler indices into menu indices by adding 36, and m_7648_ chains them according to
 * the group of the source slot. Only the aircraft-inventory slots are kept in inventorySlots, and
 * updateSlotPositions rewrites their y positions to show a scrolled window of rows.
 */
package com.gmail.rawlxxxviii.raws_aircraft.menu;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModMenuTypes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;

public class AircraftInventoryContainerMenu extends AbstractContainerMenu {
    private final AircraftEntity aircraftEntity;
    public final Player player;
    /**
     * First aircraft-inventory row shown; updateSlotPositions subtracts it from each slot's row.
     */
    private int scrollPosition = 0;
    /**
     * Holds only the aircraft-inventory slots, in handler order. Player, fuel and ammunition slots
     * are never added here, so scrolling moves none of them.
     */
    private List<Slot> inventorySlots = new ArrayList<>();

    /**
     * A value read from extraData is looked up through the Minecraft client's level field and cast
     * to AircraftEntity, so the entity found must be an AircraftEntity or the cast throws
     * ClassCastException.
     */
    public AircraftInventoryContainerMenu(int i, Inventory inventory, FriendlyByteBuf extraData) {
        this(i, inventory, (AircraftEntity) Minecraft.m_91087_().f_91073_.m_6815_(extraData.m_130242_()));
    }

    public AircraftInventoryContainerMenu(int i, Inventory inventory, AircraftEntity aircraftEntity) {
        super((MenuType) ModMenuTypes.AIRCRAFT_INVENTORY.get(), i);

        // Assigned before addSlots runs, because every slot index and position in addSlots is read
        // from the aircraft.
        this.aircraftEntity = aircraftEntity;
        this.player = inventory.f_35978_;
        addSlots(inventory);
    }

    public AircraftEntity getAircraftEntity() {
        return aircraftEntity;
    }

    /**
     * The bound comes from the aircraft's getExtraInventorySlotScrollRows, not from a count of
     * slots in this menu.
     */
    public int getMaxScrollPosition() {
        return aircraftEntity.getExtraInventorySlotScrollRows();
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    /**
     * Stores whatever Mth.m_14045_ returns for the bounds 0 and getMaxScrollPosition(), then
     * repositions the slots. In this class only setScrollPosition and addSlots call
     * updateSlotPositions.
     */
    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = Mth.m_14045_(scrollPosition, 0, getMaxScrollPosition());
        updateSlotPositions();
    }

    private void updateSlotPositions() {
        // Returns without moving any slot unless the aircraft level's f_46443_ flag is true.
        if (!aircraftEntity.m_9236_().f_46443_) {
            return;
        }

        int inventoryY = aircraftEntity.getInventorySlotPositionY();
        int inventorySlotScrollRows = aircraftEntity.getInventorySlotRows();
        int inventorySlotColumns = aircraftEntity.getInventorySlotColumns();

        for (int i = 0; i < inventorySlots.size(); i++) {
            Slot slot = inventorySlots.get(i);

            // Slots were added row by row in handler order, so i / columns is the row. If columns
            // were 0, no slot would have been added and the loop would not run.
            int row = i / inventorySlotColumns;
            int result = row - scrollPosition;
            // Rows inside the window of getInventorySlotRows rows starting at scrollPosition are
            // placed 18 pixels apart; all other rows go to -999. Example with 9 columns, scroll 1
            // and 3 visible rows: slot 20 is row 2, result 1, so y = inventoryY + 18. Slot 5 is
            // row 0, result -1, so y = -999.
            if (result >= 0 && result < inventorySlotScrollRows) {
                slot.f_40221_ = inventoryY + (18 * result);
            } else {
                slot.f_40221_ = -999;
            }
        }
    }

    private void addSlots(Inventory inventory) {
        this.inventorySlots = new ArrayList<>();

        // Player Inventory
        for (int k = 0; k < 9; ++k) {
            // Player inventory indices 0-8 become menu slots 0-8 in one row, 58 pixels below the
            // player-slot origin and 18 pixels apart.
            this.m_38897_(new Slot(inventory, k, aircraftEntity.getPlayerInventorySlotPositionX()  +
                    (k * 18), aircraftEntity.getPlayerInventorySlotPositionY() + 58));
        }

        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                // Indices 9-35 fill three rows of nine above that row. For i = 1 and j = 2 the
                // index is 2 + 9 + 9 = 20, placed at x + 36, y + 18. Together the two loops add
                // exactly 36 slots, which is the offset the helpers and m_7648_ assume.
                this.m_38897_(new Slot(inventory, j + (i * 9) + 9, aircraftEntity.getPlayerInventorySlotPositionX() +
                        (j * 18), aircraftEntity.getPlayerInventorySlotPositionY() + (i * 18)));
            }
        }

        // If the aircraft has no item handler, ifPresent skips this block and the menu holds only
        // the 36 player slots.
        aircraftEntity.getItemHandler().ifPresent(itemHandler -> {
            // Aircraft Inventory
            for (int row = 0; row < aircraftEntity.getTotalInventorySlotRows(); ++row) {
                for (int column = 0; column < aircraftEntity.getInventorySlotColumns(); ++column) {
                    // All getTotalInventorySlotRows rows are added, not just the visible ones. The
                    // handler index is row * columns + column + first index, so with 9 columns and
                    // first index 0, row 1 column 3 uses handler slot 12.
                    inventorySlots.add(this.m_38897_(new SlotItemHandler(itemHandler, (row *
                            aircraftEntity.getInventorySlotColumns() + column) + aircraftEntity.getFirstInventorySlotIndex(),
                            aircraftEntity.getInventorySlotPositionX() + (18 * column),
                            aircraftEntity.getInventorySlotPositionY() + (18 * row))));
                }
            }

            // Fuel Slots
            for (int row = 0; row < aircraftEntity.getFuelSlotRows(); ++row) {
                for (int column = 0; column < aircraftEntity.getFuelSlotColumns(); ++column) {
                    // Fuel and ammunition slots use the subclasses whose m_5857_ defers to the
                    // aircraft. They are not stored in inventorySlots, so they never scroll.
                    this.m_38897_(new AircraftFuelSlotItemHandler(itemHandler, (row * aircraftEntity.getFuelSlotColumns()
                            + column) + aircraftEntity.getFirstFuelSlotIndex(), aircraftEntity.getFuelSlotPositionX() +
                            (18 * column), aircraftEntity.getFuelSlotPositionY() + (18 * row), aircraftEntity));
                }
            }

            // Ammunition A Slots
            for (int row = 0; row < aircraftEntity.getAmmunitionASlotRows(); ++row) {
                for (int column = 0; column < aircraftEntity.getAmmunitionASlotColumns(); ++column) {
                    this.m_38897_(new AircraftAmmunitionASlotItemHandler(itemHandler, (row * aircraftEntity.getAmmunitionASlotColumns()
                            + column) + aircraftEntity.getFirstAmmunitionASlotIndex(), aircraftEntity.getAmmunitionASlotPositionX() +
                            (18 * column), aircraftEntity.getAmmunitionASlotPositionY() + (18 * row), aircraftEntity));
                }
            }

            // Ammunition B Slots
            for (int row = 0; row < aircraftEntity.getAmmunitionBSlotRows(); ++row) {
                for (int column = 0; column < aircraftEntity.getAmmunitionBSlotColumns(); ++column) {
                    this.m_38897_(new AircraftAmmunitionBSlotItemHandler(itemHandler, (row * aircraftEntity.getAmmunitionBSlotColumns()
                            + column) + aircraftEntity.getFirstAmmunitionBSlotIndex(), aircraftEntity.getAmmunitionBSlotPositionX() +
                            (18 * column), aircraftEntity.getAmmunitionBSlotPositionY() + (18 * row), aircraftEntity));
                }
            }
        });

        // Runs once after all slots are added, so rows past the visible window start at -999
        // before any scroll happens.
        updateSlotPositions();
    }

    private boolean tryMoveStackToPlayerInventory(ItemStack itemstack) {
        // Menu slots 0 to 35 are the player slots added first in addSlots.
        return this.m_38903_(itemstack, 0, 36, false);
    }

    private boolean tryMoveStackToFuel(ItemStack itemstack) {
        // A first index of -1 from the aircraft marks a group it lacks; each of the other three
        // helpers makes the same check.
        if (aircraftEntity.getFirstFuelSlotIndex() == -1) {
            return false;
        }
        // Adding the 36 player slots gives the range first + 36 up to first + 36 + count. This
        // holds only while the aircraft's groups were added in the same order as their handler
        // indices.
        return this.m_38903_(itemstack, aircraftEntity.getFirstFuelSlotIndex() + 36,
                aircraftEntity.getFirstFuelSlotIndex() + 36 + aircraftEntity.getFuelSlotCount(), false);
    }

    private boolean tryMoveStackToAircraftInventory(ItemStack itemstack) {
        if (aircraftEntity.getFirstInventorySlotIndex() == -1) {
            return false;
        }
        return this.m_38903_(itemstack, aircraftEntity.getFirstInventorySlotIndex() + 36,
                aircraftEntity.getFirstInventorySlotIndex() + 36 + aircraftEntity.getInventorySlotCount(), false);
    }

    private boolean tryMoveStackToAmmunitionA(ItemStack itemstack) {
        if (aircraftEntity.getFirstAmmunitionASlotIndex() == -1) {
            return false;
        }
        return this.m_38903_(itemstack, aircraftEntity.getFirstAmmunitionASlotIndex() + 36,
                aircraftEntity.getFirstAmmunitionASlotIndex() + 36 + aircraftEntity.getAmmunitionASlotCount(), false);
    }

    private boolean tryMoveStackToAmmunitionB(ItemStack itemstack) {
        if (aircraftEntity.getFirstAmmunitionBSlotIndex() == -1) {
            return false;
        }
        return this.m_38903_(itemstack, aircraftEntity.getFirstAmmunitionBSlotIndex() + 36,
                aircraftEntity.getFirstAmmunitionBSlotIndex() + 36 + aircraftEntity.getAmmunitionBSlotCount(), false);
    }

    /**
     * Picks destinations by the source slot's group. From a player slot it tries fuel, ammunition
     * A, ammunition B, then aircraft inventory. From aircraft inventory it tries player, fuel,
     * ammunition A, then ammunition B. From fuel or ammunition it tries aircraft inventory, then
     * player. Each chain stops at the first helper that returns true.
     */
    @NotNull
    @Override
    public ItemStack m_7648_(@NotNull Player playerIn, int index) {
        Slot slot = this.f_38839_.get(index);
        if (slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            // An index below 36 means a player slot, given the order used in addSlots.
            if (index < 36) {
                // Example: a stack the fuel helper rejects falls to ammunition A, then B, then the
                // aircraft inventory. Only if all four return false does the method return early
                // without touching the slot.
                if (!tryMoveStackToFuel(itemstack1) && !tryMoveStackToAmmunitionA(itemstack1) && !tryMoveStackToAmmunitionB(itemstack1)) {
                    if (!tryMoveStackToAircraftInventory(itemstack1)) {
                        return ItemStack.f_41583_;
                    }
                }
            } else {
                // Only upper bounds are compared, so each branch relies on earlier checks having
                // taken the lower indices; the inventory group is tested before fuel and
                // ammunition.
                if (aircraftEntity.getFirstInventorySlotIndex() != -1 &&
                        index < aircraftEntity.getFirstInventorySlotIndex() + 36 + aircraftEntity.getInventorySlotCount()) {
                    if (!tryMoveStackToPlayerInventory(itemstack1) && !tryMoveStackToFuel(itemstack1)
                            && !tryMoveStackToAmmunitionA(itemstack1) && !tryMoveStackToAmmunitionB(itemstack1)) {
                        return ItemStack.f_41583_;
                    }
                } else {
                    // If the index falls under none of the group ends, the whole condition is
                    // false and no move is tried. Control then reaches the slot update below with
                    // the stack unchanged.
                    if (((aircraftEntity.getFirstFuelSlotIndex() != -1 &&
                            index < aircraftEntity.getFirstFuelSlotIndex() + 36 + aircraftEntity.getFuelSlotCount()) || (aircraftEntity.getFirstAmmunitionASlotIndex() != -1 &&
                            index < aircraftEntity.getFirstAmmunitionASlotIndex() + 36
                            + aircraftEntity.getAmmunitionASlotCount()) || (aircraftEntity.getFirstAmmunitionBSlotIndex() != -1 &&
                            index < aircraftEntity.getFirstAmmunitionBSlotIndex() + 36
                            + aircraftEntity.getAmmunitionBSlotCount()))
                            && !tryMoveStackToAircraftInventory(itemstack1) && !tryMoveStackToPlayerInventory(itemstack1)) {
                        return ItemStack.f_41583_;
                    }
                }
            }

            // itemstack1 is the object the slot's m_7993_ returned, and every helper that ran
            // received that same object, so this check reads it after the move attempts.
            if (itemstack1.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }

        // The same value comes back whether or not anything moved, so a caller cannot tell the two
        // cases apart from the result.
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu stays valid only while the player's m_20202_() returns this exact aircraft; a
        // null result gives false.
        Entity mount = player.m_20202_();
        return mount != null && mount.equals(this.aircraftEntity);
    }
}
