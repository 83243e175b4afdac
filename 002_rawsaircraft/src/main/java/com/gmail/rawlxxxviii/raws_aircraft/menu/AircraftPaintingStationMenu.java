/*
 * Runs the painting station's container screen: it lays out the aircraft slot, a paint grid, a
 * stick slot, a swatch grid and the player's inventory, and turns button actions into item
 * changes. Both constructors end in the block-entity one, which adds slots only when a
 * painting-station block entity is found. The swatch and paint actions read and change slots by
 * menu index, using the block entity's first-slot indices as menu indices. The layout must
 * therefore match the block entity's slot order for those indices to land on the right slots.
 * Shift-clicks send items between the station slots and the player's 36 inventory slots.
 */
package com.gmail.rawlxxxviii.raws_aircraft.menu;

import com.gmail.rawlxxxviii.raws_aircraft.blocks.AircraftPaintingStationBlockEntity;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;
import com.gmail.rawlxxxviii.raws_aircraft.items.AircraftItem;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModItems;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModMenuTypes;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModSounds;
import com.gmail.rawlxxxviii.raws_aircraft.util.ColorLayer;

import java.awt.Color;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.SlotItemHandler;

public class  AircraftPaintingStationMenu extends AbstractContainerMenu
{
    
    /**
     * Null when the block entity handed to the constructor was of another type; the menu then has
     * no slots and reports itself invalid.
     */
    private final AircraftPaintingStationBlockEntity aircraftPaintingStationBlockEntity;
    
    
    /**
     * Pixel offsets of each slot group inside the screen; grid slots step by 18 pixels from these
     * origins.
     */
    public static final int PAINT_SLOT_POSITION_X = 16;
    public static final int PAINT_SLOT_POSITION_Y = 125;
    public static final int AIRCRAFT_SLOT_POSITION_X = 134;
    public static final int AIRCRAFT_SLOT_POSITION_Y = 134;
    public static final int INVENTORY_SLOT_POSITION_X = 8;
    public static final int INVENTORY_SLOT_POSITION_Y = 179;
    public static final int STICK_SLOT_POSITION_X = 230;
    public static final int STICK_SLOT_POSITION_Y = 18;
    public static final int PAINT_SWATCH_SLOT_POSITION_X = 8;
    public static final int PAINT_SWATCH_SLOT_POSITION_Y = 18;
    
    private final Inventory playerInventory;
    
    
    public AircraftPaintingStationMenu(int id, Inventory playerInventory, FriendlyByteBuf friendlyByteBuf)
    {
        // Reads a value from the buffer and uses it to look up the block entity in the level of
        // the inventory's owner. The sender must have written that value first.
        this(id, playerInventory, playerInventory.f_35978_.f_19853_.m_7702_(friendlyByteBuf.m_130135_()));
    }
    
    public AircraftPaintingStationMenu(int id, Inventory playerInventory, BlockEntity blockEntity)
    {
        super(ModMenuTypes.AIRCRAFT_PAINTING_STATION.get(), id);
        this.playerInventory = playerInventory;
        
        // Any other block entity, or none, leaves the field null. Every method except addSlots and
        // the validity check uses it without a null check.
        if(blockEntity instanceof AircraftPaintingStationBlockEntity aircraftPaintingStationBlockEntity)
        {
            this.aircraftPaintingStationBlockEntity = aircraftPaintingStationBlockEntity;
        } else
        {
            this.aircraftPaintingStationBlockEntity = null;
        }
        
        addSlots();
    }
    
    public SoundEvent getPaintAircraftSoundEvent()
    {
        return ModSounds.SPRAY_PAINT.get();
    }
    
    public SoundEvent getPaintSwatchSoundEvent()
    {
        return ModSounds.SPRAY_PAINT.get();
    }
    
    /**
     * Add the slots to this menu
     */
    private void addSlots()
    {
        // With no block entity there is no item handler, so the menu stays empty.
        if(aircraftPaintingStationBlockEntity == null)
        {
            return;
        }
        
        aircraftPaintingStationBlockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent((h) -> {
            //Add custom slots
            int paintSlotRows = aircraftPaintingStationBlockEntity.getPaintSlotRows();
            int paintSlotColumns = aircraftPaintingStationBlockEntity.getPaintSlotColumns();
            
            //Add the aircraft target slot
            {
                // Added first, so the aircraft slot is menu index 0 and handler index 0; tryPaint
                // and getAircraftItemStack rely on this.
                this.m_38897_(new SlotItemHandler(h,
                        0,
                        AIRCRAFT_SLOT_POSITION_X,
                        AIRCRAFT_SLOT_POSITION_Y));
            }
            
            //Add the paint slots
            {
                // Row-major grid: handler index is first + row * columns + column. With 3 columns,
                // row 1 column 2 is first + 5, drawn at x 16 + 36 = 52, y 125 + 18 = 143.
                for (int row = 0; row < paintSlotRows; row++)
                {
                    for (int column = 0; column < paintSlotColumns; column++)
                    {
                        this.m_38897_(new SlotItemHandler(h,
                                aircraftPaintingStationBlockEntity.getFirstPaintSlotIndex() + row * paintSlotColumns + column,
                                PAINT_SLOT_POSITION_X + column * 18,
                                PAINT_SLOT_POSITION_Y + row * 18));
                    }
                }
            }
            
            //Add the stick slot
            {
                this.m_38897_(new SlotItemHandler(h,
                        aircraftPaintingStationBlockEntity.getFirstStickSlotIndex(),
                        STICK_SLOT_POSITION_X,
                        STICK_SLOT_POSITION_Y));
            }
            
            //Add the paint swatch slots
            {
                int paintSwatchSlotRows = aircraftPaintingStationBlockEntity.getPaintSwatchSlotRows();
                int paintSwatchSlotColumns = aircraftPaintingStationBlockEntity.getPaintSwatchSlotColumns();
                
                // Same row-major layout as the paint grid, starting from the swatch origin.
                for (int row = 0; row < paintSwatchSlotRows; row++)
                {
                    for (int column = 0; column < aircraftPaintingStationBlockEntity.getPaintSwatchSlotColumns(); column++)
                    {
                        this.m_38897_(new SlotItemHandler(h,
                                aircraftPaintingStationBlockEntity.getFirstPaintSwatchSlotIndex() + row * paintSwatchSlotColumns + column,
                                PAINT_SWATCH_SLOT_POSITION_X + column * 18,
                                PAINT_SWATCH_SLOT_POSITION_Y + row * 18));
                    }
                }
            }
            
            //Add player inventory slots
            {
                // Add the player's inventory slots
                for (int i = 0; i < 3; ++i)
                {
                    // Player slots come after all station slots, so the first one sits at menu
                    // index getTotalSlotCount(). Inventory indices 9 to 35 fill three rows, e.g. i
                    // = 1, j = 2 gives index 20 at x 44, y 197.
                    for (int j = 0; j < 9; ++j)
                    {
                        this.m_38897_(new Slot(playerInventory,
                                j + i * 9 + 9,
                                INVENTORY_SLOT_POSITION_X + j * 18,
                                INVENTORY_SLOT_POSITION_Y + i * 18));
                    }
                }
                
                // Add the player's hotbar slots
                for (int k = 0; k < 9; ++k)
                {
                    // Hotbar indices 0 to 8 sit 58 pixels below the top of the main inventory, at
                    // y 237.
                    this.m_38897_(new Slot(playerInventory, k,
                            INVENTORY_SLOT_POSITION_X + k * 18,
                            INVENTORY_SLOT_POSITION_Y + 58));
                }
            }
        });
    }
    
    /**
     * An empty aircraft slot takes the stack through a merge into menu range 0 to 1. An occupied
     * one is swapped with the clicked stack, but only when that stack is an AircraftItem. Any
     * other item is refused.
     */
    private boolean tryMoveStackToAircraftSlot(ItemStack itemstack, Slot originSlot)
    {
        Slot targetSlot = this.m_38853_(0);
        if(targetSlot.m_7993_().m_41619_())
        {
            return this.m_38903_(itemstack,
                    0,
                    1,
                    true);
        } else if(itemstack.m_41720_() instanceof AircraftItem)
        {
            // The target's stack is copied before it is overwritten, so the origin slot receives
            // the old aircraft.
            ItemStack copyTarget = targetSlot.m_7993_().m_41777_();
            targetSlot.m_5852_(itemstack);
            originSlot.m_5852_(copyTarget);
            return true;
        }
        
        return false;
    }
    
    private boolean tryMoveStackToPaintSlot(ItemStack itemstack)
    {
        // The end index is exclusive, so the range covers exactly getPaintSlotCount() slots.
        return this.m_38903_(itemstack,
                aircraftPaintingStationBlockEntity.getFirstPaintSlotIndex(),
                aircraftPaintingStationBlockEntity.getFirstPaintSlotIndex()
                        + aircraftPaintingStationBlockEntity.getPaintSlotCount(),
                false);
    }
    
    private boolean tryMoveStackToStickSlot(ItemStack itemstack)
    {
        return this.m_38903_(itemstack,
                aircraftPaintingStationBlockEntity.getFirstStickSlotIndex(),
                aircraftPaintingStationBlockEntity.getFirstStickSlotIndex() + 1,
                false);
    }
    
    private boolean tryMoveStackToPaintSwatchSlot(ItemStack itemstack)
    {
        return this.m_38903_(itemstack,
                aircraftPaintingStationBlockEntity.getFirstPaintSwatchSlotIndex(),
                aircraftPaintingStationBlockEntity.getFirstPaintSwatchSlotIndex()
                        + aircraftPaintingStationBlockEntity.getPaintSwatchSlotCount(),
                false);
    }
    
    private boolean tryMoveStackToPlayerInventorySlot(ItemStack itemstack)
    {
        // 36 covers the 27 inventory slots plus the 9 hotbar slots added at the end of addSlots.
        return this.m_38903_(itemstack,
                aircraftPaintingStationBlockEntity.getTotalSlotCount(),
                aircraftPaintingStationBlockEntity.getTotalSlotCount() + 36,
                false);
    }
    
    /**
     * Uses one paint and one stick to put a new swatch item into the first empty swatch slot. The
     * swatch stores the colour in its "swatch_color" tag.
     */
    public void tryCreatePaintSwatch(int colorValue)
    {
        // The open slot is looked up before the checks, so -1 means every swatch slot is occupied.
        int firstOpenSwatchSlot = getFirstOpenSwatchSlot();
        //Don't do anything if we don't meet the requirements (paint, stick and a swatch slot)
        if(getPaintCount() == 0
                || getStickCount() == 0
                || firstOpenSwatchSlot == -1)
        {
            return;
        }
        
        Color color;
        try
        {
            // Color(int) keeps the low 24 bits and forces full alpha. For 0x123456, getRGB() then
            // stores 0xFF123456, which is -15584170.
            color = new Color(colorValue);
        } catch(Exception ignored)
        {
            //If we don't get a valid color value, we'll create black instead
            color = new Color(0);
        }
        
        takePaint(1);
        takeStick(1);
        
        ItemStack newItemStack = new ItemStack(ModItems.AIRCRAFT_PAINT_SWATCH.get(), 1);
        CompoundTag tag = newItemStack.m_41784_();
        tag.m_128405_("swatch_color", color.getRGB());
        this.m_38853_(firstOpenSwatchSlot).m_5852_(newItemStack);
        
        playCreateSwatchSound();
    }
    
    /**
     * Repaints the aircraft in slot 0 with one colour per layer and a pattern index. Any failed
     * check returns without changing anything.
     */
    public void tryPaint(List<Integer> colors, int patternIndex)
    {
        ItemStack aircraftItemStack = getAircraftItemStack();
        if(aircraftItemStack.m_41720_() instanceof AircraftItem aircraftItem)
        {
            EntityType<? extends AircraftEntity> aircraftType = aircraftItem.getEntityType();
            int aircraftPaintCost = AircraftEntity.getPaintCost(aircraftType);
            int paintCount = getPaintCount();
            List<ColorLayer> defaultColors = AircraftEntity.getDefaultColors(aircraftType);
            
            //Don't paint if any of these conditions aren't met
            if(colors.size() != defaultColors.size())
            {
                return;
            }
            List<String> textureLayers = AircraftEntity.getTextureLayers(aircraftType);
            if(patternIndex >= textureLayers.size())
            {
                return;
            }
            // The paint cost is checked against the total across all paint slots, not any single
            // slot.
            if(paintCount < aircraftPaintCost)
            {
                return;
            }
            
            CompoundTag originalEntityTag = aircraftItemStack.m_41737_("EntityTag");
            if(originalEntityTag == null)
            {
                originalEntityTag = new CompoundTag();
            }
            // The existing tag is copied, so the original stack's data stays untouched until the
            // new stack replaces it.
            CompoundTag newEntityTag = originalEntityTag.m_6426_();
            
            int[] arr = new int[colors.size()];
            for(int i = 0; i < colors.size(); i++)
            {
                // Each value goes through Color, so its alpha byte becomes 0xFF before storing.
                arr[i] = new Color(colors.get(i)).getRGB();
            }
            newEntityTag.m_128385_("color_layers", arr);
            // The clamp only matters for negative indices, which become 0; too-large indices were
            // already rejected above.
            newEntityTag.m_128405_("texture_skin", Mth.m_14045_(patternIndex,0, textureLayers.size() - 1));
            
            //Put it all back together
            ItemStack newItemStack = aircraftItemStack.m_41777_();
            newItemStack.m_41700_("EntityTag", newEntityTag);
            
            //If the new stack is the same as the original, return early
            if(newItemStack.equals(aircraftItemStack, false))
            {
                return;
            }
            
            this.m_38853_(0).m_5852_(newItemStack);
            
            takePaint(aircraftPaintCost);
            
            playPaintSound();
        }
    }
    
    private void playCreateSwatchSound()
    {
        // Plays at the station's position, with null passed for the player argument.
        playerInventory.f_35978_.f_19853_.m_5594_(null,
                aircraftPaintingStationBlockEntity.m_58899_(),
                getPaintSwatchSoundEvent(),
                SoundSource.MASTER, 1.0f, 1.0f);
    }
    
    private void playPaintSound()
    {
        playerInventory.f_35978_.f_19853_.m_5594_(null,
                aircraftPaintingStationBlockEntity.m_58899_(),
                getPaintAircraftSoundEvent(),
                SoundSource.MASTER, 1.0f, 1.0f);
    }
    
    
    /**
     * @return The {@link ItemStack} representing an aircraft to be painted
     */
    public ItemStack getAircraftItemStack()
    {
        return m_38853_(0).m_7993_();
    }
    
    /**
     * @return The amount of paint in the paint slots
     */
    public int getPaintCount()
    {
        int count = 0;
        for(int i = aircraftPaintingStationBlockEntity.getFirstPaintSlotIndex(); i < aircraftPaintingStationBlockEntity.getFirstPaintSlotIndex() + aircraftPaintingStationBlockEntity.getPaintSlotCount(); i++)
        {
            // Sums stack sizes across the paint range. An empty slot adds 0, so four slots of 3,
            // 0, 5 and 2 give 10.
            count += this.m_38853_(i).m_7993_().m_41613_();
        }
        
        return count;
    }
    
    /**
     * @return The amount of sticks in the stick slot
     */
    public int getStickCount()
    {
        int count = 0;
        // The range covers a single slot, so this is just the stick slot's stack size.
        for(int i = aircraftPaintingStationBlockEntity.getFirstStickSlotIndex(); i < aircraftPaintingStationBlockEntity.getFirstStickSlotIndex() + 1; i++)
        {
            count += this.m_38853_(i).m_7993_().m_41613_();
        }
        
        return count;
    }
    
    /**
     * @return The slot number of the first open paint swatch slot we find
     */
    public int getFirstOpenSwatchSlot()
    {
        // Returns a menu index usable directly with slot lookups. Returns -1 when every swatch
        // slot holds something other than Items.f_41852_.
        for(int i = aircraftPaintingStationBlockEntity.getFirstPaintSwatchSlotIndex(); i < aircraftPaintingStationBlockEntity.getFirstPaintSwatchSlotIndex() + aircraftPaintingStationBlockEntity.getPaintSwatchSlotCount(); i++)
        {
            if(this.m_38853_(i).m_7993_().m_150930_(Items.f_41852_))
            {
                return i;
            }
        }
        
        return -1;
    }
    
    public void takeStick(int amountToTake)
    {
        Slot slot = this.m_38853_(aircraftPaintingStationBlockEntity.getFirstStickSlotIndex());
        // Callers check the stick count first; tryCreatePaintSwatch takes only 1 after confirming
        // at least 1.
        slot.m_7993_().m_41774_(amountToTake);
    }
    
    public void takePaint(int amount)
    {
        int itemCountInSlot;
        int amountToTake = amount;
        
        // Each slot is shrunk by the full remaining amount, and the remainder then drops by what
        // that slot held. For amount 5 over slots of 3 and 4, the first empties (remaining 2) and
        // the second goes to 2. The loop stops once the remaining amount is no longer positive.
        for(int i = aircraftPaintingStationBlockEntity.getFirstPaintSlotIndex(); i < aircraftPaintingStationBlockEntity.getFirstPaintSlotIndex() + aircraftPaintingStationBlockEntity.getPaintSlotCount() && amountToTake > 0; i++)
        {
            Slot slot = this.m_38853_(i);
            itemCountInSlot = slot.m_7993_().m_41613_();
            slot.m_7993_().m_41774_(amountToTake);
            amountToTake -= itemCountInSlot;
        }
        // After removing paint, the full requested amount of AIRCRAFT_PAINT_CAN items is passed to
        // the player's inventory.
        playerInventory.m_36054_(new ItemStack(ModItems.AIRCRAFT_PAINT_CAN.get(), amount));
    }
    
    @Override
    public boolean m_6875_(Player player)
    {
        // Without a block entity the menu is never valid; otherwise the block entity decides, for
        // example by the player's distance.
        return aircraftPaintingStationBlockEntity != null && aircraftPaintingStationBlockEntity.stillValid(player);
    }
    
    public AircraftPaintingStationBlockEntity getAircraftPaintingStationBlockEntity()
    {
        return aircraftPaintingStationBlockEntity;
    }
    
    @Override
    public ItemStack m_7648_(Player playerIn, int index)
    {
        // Handles shift-clicks on the slot at this menu index.
        final Slot slot = this.f_38839_.get(index);
        if(slot != null && slot.m_6657_())
        {
            ItemStack itemstack1 = slot.m_7993_();
            
            //Shift-clicking from the player inventory into the block entity inventory
            if(index >= aircraftPaintingStationBlockEntity.getTotalSlotCount())
            {
                // Destinations are tried in order: paint, aircraft, stick, then swatch. The first
                // one that accepts the stack stops the chain. A stack fitting both paint and
                // swatch slots therefore always goes to paint first.
                if(!tryMoveStackToPaintSlot(itemstack1) &&
                        !tryMoveStackToAircraftSlot(itemstack1, slot) &&
                        !tryMoveStackToStickSlot(itemstack1) &&
                        !tryMoveStackToPaintSwatchSlot(itemstack1))
                {
                    return ItemStack.f_41583_;
                }
            }
            //Shift-clicking out of the block entity inventory
            else
            {
                if(!tryMoveStackToPlayerInventorySlot(itemstack1))
                {
                    return ItemStack.f_41583_;
                }
            }
            
            // The merges shrink itemstack1 in place, so an emptied stack is cleared from the slot;
            // otherwise the slot is marked changed.
            if(itemstack1.m_41619_())
            {
                slot.m_5852_(ItemStack.f_41583_);
            } else
            {
                slot.m_6654_();
            }
        }
        
        // Returns the empty stack on every path, including after a successful move.
        return ItemStack.f_41583_;
    }
}
