/*
 * Takes one randomly chosen curse off a cursed item and writes it onto a new enchanted book,
 * working on the server once all seven input slots are filled. Each change to the input container
 * calls back into the menu's slot-change handler. That handler runs the check through the level
 * access. On success it consumes one of each resource, swaps the book slot for the cursed book and
 * the source slot for the cleansed item, then plays sounds and may harm nearby players. Closing
 * the menu returns the inputs, and shift-clicks send stacks to whichever slot accepts them.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.menu;

import com.gmail.rawlxxxviii.raws_enchanting_expansion.block.ModBlocks;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.item.ModItems;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.NotNull;

public class DisruptionTableMenu extends AbstractContainerMenu {
    /**
     * Container indices 0-6 match menu slots 0-6. Forwarding every change to the menu lets placing
     * the last required input trigger the transfer at once.
     */
    private final Container inputSlots = new SimpleContainer(7) {
        @Override
        public void m_6596_() {
            super.m_6596_();
            DisruptionTableMenu.this.m_6199_(this);
        }
    };
    private final ContainerLevelAccess access;

    /**
     * Buffer-based constructor: the buffer is not read, and the access passed on is the fixed
     * ContainerLevelAccess.f_39287_ constant rather than one built from a block position.
     */
    public DisruptionTableMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        this(containerId, playerInventory, ContainerLevelAccess.f_39287_);
    }

    /**
     * The seven input slots are added first, so menu indices 0-6 equal container indices 0-6,
     * which the shift-click routing depends on. The player's main inventory becomes menu indices
     * 7-33 and the hotbar 34-42.
     */
    public DisruptionTableMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(ModMenuTypes.DISRUPTION_TABLE.get(), containerId);
        this.access = access;

        // Slot 0: Source Item
        this.m_38897_(new Slot(inputSlots, 0, 19, 44) {
            // Only stacks carrying at least one curse fit here. Every input slot's m_6641_ returns
            // 1, so each holds a single item.
            @Override public boolean m_5857_(@NotNull ItemStack stack) { return DisruptionTableMenu.this.hasCurse(stack); }
            @Override public int m_6641_() { return 1; }
        });
        // Slot 1: Source Resource 1
        this.m_38897_(new Slot(inputSlots, 1, 47, 22) {
            @Override public boolean m_5857_(@NotNull ItemStack stack) { return stack.m_150930_(Items.f_151049_); }
            @Override public int m_6641_() { return 1; }
        });
        // Slot 2: Source Resource 2
        this.m_38897_(new Slot(inputSlots, 2, 47, 67) {
            @Override public boolean m_5857_(@NotNull ItemStack stack) { return stack.m_150930_(Items.f_151049_); }
            @Override public int m_6641_() { return 1; }
        });
        // Slot 3: Resource 3
        this.m_38897_(new Slot(inputSlots, 3, 76, 44) {
            // Slot 3 accepts its item only when slots 0, 1, 2, 4 and 5 are filled, the source is
            // cursed and slot 6 holds the book item. This makes it the last input that can be
            // placed.
            @Override public boolean m_5857_(@NotNull ItemStack stack) {
                return stack.m_150930_(ModItems.CRYING_ENDER_EYE.get())
                        && !inputSlots.m_8020_(0).m_41619_()
                        && hasCurse(inputSlots.m_8020_(0))
                        && !inputSlots.m_8020_(1).m_41619_()
                        && !inputSlots.m_8020_(2).m_41619_()
                        && !inputSlots.m_8020_(4).m_41619_()
                        && !inputSlots.m_8020_(5).m_41619_()
                        && inputSlots.m_8020_(6).m_150930_(Items.f_42517_);
            }
            @Override public int m_6641_() { return 1; }
        });
        // Slot 4: Target Resource 1
        this.m_38897_(new Slot(inputSlots, 4, 107, 29) {
            @Override public boolean m_5857_(@NotNull ItemStack stack) { return stack.m_150930_(Items.f_42534_); }
            @Override public int m_6641_() { return 1; }
        });
        // Slot 5: Target Resource 2
        this.m_38897_(new Slot(inputSlots, 5, 107, 58) {
            @Override public boolean m_5857_(@NotNull ItemStack stack) { return stack.m_150930_(Items.f_42534_); }
            @Override public int m_6641_() { return 1; }
        });
        // Slot 6: Target (Book)
        this.m_38897_(new Slot(inputSlots, 6, 140, 44) {
            @Override public boolean m_5857_(@NotNull ItemStack stack) { return stack.m_150930_(Items.f_42517_); }
            @Override public int m_6641_() { return 1; }
        });

        // Player Inventory slots
        int inventoryY = 104;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory rows use player indices 9-35 (col + row * 9 + 9) on an 18-pixel
                // grid. For example, row 1, col 2 gives index 20 at x=44, y=122.
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, inventoryY + row * 18));
            }
        }
        // Player Hotbar slots
        for (int col = 0; col < 9; col++) {
            // Hotbar indices 0-8 sit 58 pixels below the first inventory row, at y=162.
            this.m_38897_(new Slot(playerInventory, col, 8 + col * 18, inventoryY + 58));
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        // Delegates to the inherited check, bound to this menu's access and the disruption table
        // block.
        return m_38889_(this.access, player, ModBlocks.DISRUPTION_TABLE.get());
    }

    @Override
    public void m_6199_(Container container) {
        super.m_6199_(container);
        // The check needs a level and position, so it runs inside the access and is skipped when
        // the level's f_46443_ flag is set.
        this.access.m_39292_((level, pos) -> {
            if (!level.f_46443_) {
                checkAndExecuteDisruption();
            }
        });
    }

    /**
     * Proceeds only when every input is non-empty, the source still carries a curse and slot 6 is
     * the plain book item.
     */
    private void checkAndExecuteDisruption() {
        ItemStack source = inputSlots.m_8020_(0);
        ItemStack resource1 = inputSlots.m_8020_(1);
        ItemStack resource2 = inputSlots.m_8020_(2);
        ItemStack resource3 = inputSlots.m_8020_(3);
        ItemStack resource4 = inputSlots.m_8020_(4);
        ItemStack resource5 = inputSlots.m_8020_(5);
        ItemStack book = inputSlots.m_8020_(6);

        boolean resourcesPresent = !source.m_41619_() && hasCurse(source) && !resource1.m_41619_() && !resource2.m_41619_() && !resource3.m_41619_() && !resource4.m_41619_() && !resource5.m_41619_() && !book.m_41619_() && book.m_150930_(Items.f_42517_);

        if (resourcesPresent) {
            // Move one random curse from the source item onto the book.
            this.access.m_39292_((level, pos) -> {
                ItemStack sourceItem = inputSlots.m_8020_(0);
                Map<Enchantment, Integer> allEnchantments = EnchantmentHelper.m_44831_(sourceItem);
                List<Enchantment> curses = allEnchantments.keySet().stream().filter(Enchantment::m_6589_).toList();

                // Returns without changing any slot if no curse is found.
                if (curses.isEmpty()) return; // Safety check
                // Picks the curse uniformly at random; with two curses the index is 0 or 1.
                Enchantment curseToMove = curses.get(level.f_46441_.m_188503_(curses.size()));
                // The curse keeps its level, so a level-2 curse lands on the book at level 2.
                int curseToMoveLevel = allEnchantments.get(curseToMove);

                // Only the chosen curse is dropped; every other enchantment, other curses
                // included, stays on the item.
                Map<Enchantment, Integer> cleansedEnchantments = allEnchantments.entrySet().stream()
                        .filter(entry -> entry.getKey() != curseToMove)
                        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));

                ItemStack outputBook = new ItemStack(Items.f_42690_);
                EnchantedBookItem.m_41153_(outputBook, new EnchantmentInstance(curseToMove, curseToMoveLevel));
                // The plain book is overwritten rather than consumed. This write re-enters the
                // change handler, but the nested check fails because slot 6 is no longer the plain
                // book item.
                inputSlots.m_6836_(6, outputBook); // Place result in the book slot

                // Each of slots 1-5 holds one item, so removing one empties it. Any later re-entry
                // then fails on the empty resources.
                inputSlots.m_7407_(1, 1);
                inputSlots.m_7407_(2, 1);
                inputSlots.m_7407_(3, 1);
                inputSlots.m_7407_(4, 1);
                inputSlots.m_7407_(5, 1);

                ItemStack cleansedItem;
                // Three outcomes. An enchanted book left with nothing becomes a plain book. Any
                // other item left with nothing is copied with its "Enchantments" tag removed.
                // Otherwise a copy gets the remaining map written back, with an enchanted book's
                // stored list cleared first.
                if (cleansedEnchantments.isEmpty()) {
                    if (sourceItem.m_150930_(Items.f_42690_)) {
                        cleansedItem = new ItemStack(Items.f_42517_);
                    } else {
                        cleansedItem = sourceItem.m_41777_();
                        cleansedItem.m_41749_("Enchantments");
                    }
                } else {
                    cleansedItem = sourceItem.m_41777_();
                    if (cleansedItem.m_150930_(Items.f_42690_)) {
                        cleansedItem.m_41749_("StoredEnchantments");
                    }
                    EnchantmentHelper.m_44865_(cleansedEnchantments, cleansedItem);
                }
                // Writing slot 0 re-enters the handler as well; with slots 1-5 empty, nothing runs
                // again.
                inputSlots.m_6836_(0, cleansedItem); // Place cleansed item back

                onExecutionSuccess(level, pos);
            });
        }
    }

    private void onExecutionSuccess(Level currentLevel, BlockPos blockPos) {
        // Four block sounds play, each with a random pitch between 0.85 and 0.95.
        if (!currentLevel.m_5776_()) {
            // Play the sound effects on the server
            currentLevel.m_5594_(null, blockPos, SoundEvents.f_11852_, SoundSource.BLOCKS, 0.9F, currentLevel.f_46441_.m_188501_() * 0.1F + 0.85F);
            currentLevel.m_5594_(null, blockPos, SoundEvents.f_11921_, SoundSource.BLOCKS, 0.7F, currentLevel.f_46441_.m_188501_() * 0.1F + 0.85F);
            currentLevel.m_5594_(null, blockPos, SoundEvents.f_12049_, SoundSource.BLOCKS, 0.7F, currentLevel.f_46441_.m_188501_() * 0.1F + 0.85F);
            currentLevel.m_5594_(null, blockPos, SoundEvents.f_11983_, SoundSource.BLOCKS, 1.0F, currentLevel.f_46441_.m_188501_() * 0.1F + 0.85F);
        }

        // Apply negative effects to nearby players based on config
        Integer witherEffectDurationOnUsageDuration = ServerConfig.DISRUPTING_TABLE_WITHER_ON_USAGE_DURATION.get();
        // A duration of zero or less disables that effect; if both are disabled, no player search
        // is made.
        Integer poisonEffectDurationOnUsageDuration = ServerConfig.DISRUPTING_TABLE_POISON_ON_USAGE_DURATION.get();
        if (witherEffectDurationOnUsageDuration > 0 || poisonEffectDurationOnUsageDuration > 0) {
            // The block's unit box grown by 8 in every direction, covering 17 blocks on each axis
            // around the table.
            AABB area = new AABB(blockPos).m_82400_(8.0);
            for (Player target : currentLevel.m_45976_(Player.class, area)) {
                // Players for whom m_7500_ or m_5833_ is true are left unaffected.
                if (!target.m_7500_() && !target.m_5833_()) {
                    if (witherEffectDurationOnUsageDuration > 0) {
                        // Amplifier 2 gives wither at level III and amplifier 0 gives poison at
                        // level I. The flags make the effect non-ambient, without particles, but
                        // with its icon shown.
                        target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, witherEffectDurationOnUsageDuration, 2, false, false, true));
                    }
                    if (poisonEffectDurationOnUsageDuration > 0) {
                        target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, poisonEffectDurationOnUsageDuration, 0, false, false, true));
                    }
                }
            }
        }
    }

    /**
     * True when any enchantment read from the stack is a curse, so an empty stack or an
     * unenchanted item gives false.
     */
    private boolean hasCurse(ItemStack stack) {
        return EnchantmentHelper.m_44831_(stack).keySet().stream().anyMatch(Enchantment::m_6589_);
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // When the access has a level, the inherited helper hands every input-slot stack back to
        // the closing player.
        this.access.m_39292_((level, pos) -> this.m_150411_(player, this.inputSlots));
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();

            if (index < 7) { // Slots 0-6 are our custom slots
                if (!this.m_38903_(itemstack1, 7, 43, true)) return ItemStack.f_41583_; // Attempt to move to player hotbar/inventory
            } else if (hasCurse(itemstack1)) {
                if (!m_38903_(itemstack1, 0, 1, false)) return ItemStack.f_41583_; // Attempt to move to source item slot
            } else if (itemstack1.m_150930_(Items.f_151049_)) {
                if (!m_38903_(itemstack1, 1, 3, false)) return ItemStack.f_41583_; // Attempt to move to source resource slots
            } else if (itemstack1.m_150930_(ModItems.CRYING_ENDER_EYE.get())) {
                if (!m_38903_(itemstack1, 3, 4, false)) return ItemStack.f_41583_; // Attempt to move to crying ender eye slot
            } else if (itemstack1.m_150930_(Items.f_42534_)) {
                if (!m_38903_(itemstack1, 4, 6, false)) return ItemStack.f_41583_; // Attempt to move to target resource slots
            } else if (itemstack1.m_150930_(Items.f_42517_)) {
                if (!m_38903_(itemstack1, 6, 7, false)) return ItemStack.f_41583_;
            } else {
                return ItemStack.f_41583_; // Item not recognized, do not move
            }

            // An emptied source slot is set to the empty stack; otherwise the slot is only marked
            // changed.
            if (itemstack1.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // If no items moved, the empty result tells the caller to stop repeating the quick
            // move.
            if (itemstack1.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }
            slot.m_142406_(player, itemstack1);
        }
        return itemstack;
    }
}
