/*
 * Runs the absorption chamber, a seven-slot container whose slots each hold one item of a fixed
 * kind. Slot 0 takes a book carrying exactly one enchantment that is a curse, slot 2 takes
 * Items.f_151049_, slots 3 to 6 take Items.f_42593_, and slot 1 accepts a crying ender eye only
 * once all the other six are filled. Any change to the container calls m_6199_, which runs
 * executeAction on the server side only. When every input is present, executeAction clears the
 * slots, leaves a cursed amethyst shard in slot 2, plays sounds, may poison nearby players, and
 * drops experience with particles.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.menu;

import com.gmail.rawlxxxviii.raws_enchanting_expansion.block.ModBlocks;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.item.ModItems;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class AbsorptionChamberMenu extends AbstractContainerMenu {
    /**
     * Overrides m_6596_ so that every change to these seven slots is passed on to the menu's
     * m_6199_, which is what drives the crafting check.
     */
    private final Container inputSlots = new SimpleContainer(7) {
        @Override
        public void m_6596_() {
            super.m_6596_();
            AbsorptionChamberMenu.this.m_6199_(this);
        }
    };

    private final ContainerLevelAccess access;

    /**
     * The FriendlyByteBuf is ignored, and ContainerLevelAccess.f_39287_ is used in place of an
     * access tied to a level and a block position.
     */
    public AbsorptionChamberMenu(int pContainerId, Inventory pPlayerInventory, FriendlyByteBuf ignoredData) {
        this(pContainerId, pPlayerInventory, ContainerLevelAccess.f_39287_);
    }

    public AbsorptionChamberMenu(int pContainerId, Inventory pPlayerInventory, ContainerLevelAccess pAccess) {
        super(ModMenuTypes.ABSORPTION_CHAMBER_MENU.get(), pContainerId);
        this.access = pAccess;

        // Because the size must be 1 and hasCurse must also hold, the single enchantment on the
        // stack has to be a curse; for example, a book with one curse plus one other enchantment
        // is rejected.
        this.m_38897_(new Slot(inputSlots, 0, 80, 22) {
            @Override
            public boolean m_5857_(@NotNull ItemStack itemStack) {
                return EnchantmentHelper.m_44831_(itemStack).size() == 1 && AbsorptionChamberMenu.this.hasCurse(itemStack);
            }

            @Override
            public int m_6641_() {
                return 1;
            }
        });
        // The eye is accepted only after slots 0 and 2 to 6 are filled and slot 2 holds
        // Items.f_151049_, which makes it the last item placed and the one that triggers
        // executeAction.
        this.m_38897_(new Slot(inputSlots, 1, 80, 46) {
            @Override
            public boolean m_5857_(@NotNull ItemStack itemStack) {
                return itemStack.m_150930_(ModItems.CRYING_ENDER_EYE.get())
                        && !AbsorptionChamberMenu.this.inputSlots.m_8020_(0).m_41619_()
                        && !AbsorptionChamberMenu.this.inputSlots.m_8020_(2).m_41619_()
                        && AbsorptionChamberMenu.this.inputSlots.m_8020_(2).m_150930_(Items.f_151049_)
                        && !AbsorptionChamberMenu.this.inputSlots.m_8020_(3).m_41619_()
                        && !AbsorptionChamberMenu.this.inputSlots.m_8020_(4).m_41619_()
                        && !AbsorptionChamberMenu.this.inputSlots.m_8020_(5).m_41619_()
                        && !AbsorptionChamberMenu.this.inputSlots.m_8020_(6).m_41619_();
            }

            @Override
            public int m_6641_() {
                return 1;
            }
        });
        this.m_38897_(new Slot(inputSlots, 2, 80, 70) {
            @Override
            public boolean m_5857_(@NotNull ItemStack itemStack) {
                return itemStack.m_150930_(Items.f_151049_);
            }

            @Override
            public int m_6641_() {
                return 1;
            }
        });
        // Slots 3 to 6 sit at x 56 and 104, on either side of the column of slots 0 to 2 at x 80,
        // with one pair at y 33 and the other at y 59.
        addBlazePowderSlot(3, 56, 33);
        addBlazePowderSlot(4, 56, 59);
        addBlazePowderSlot(5, 104, 33);
        addBlazePowderSlot(6, 104, 59);

        // Adds 27 main-inventory slots (inventory indices 9 to 35, three rows of nine at 18-pixel
        // spacing starting at y 104), then the nine hotbar slots (indices 0 to 8) at y 162. These
        // become menu slots 7 to 42, which is the range m_7648_ relies on.
        int startY = 104;
        for(int row = 0; row < 3; ++row) {
            for(int col = 0; col < 9; ++col) {
                this.m_38897_(new Slot(pPlayerInventory, col + row * 9 + 9, 8 + col * 18, startY + row * 18));
            }
        }
        for(int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(pPlayerInventory, col, 8 + col * 18, startY + 58));
        }
    }

    /**
     * Shared builder for slots 3 to 6, which accept only Items.f_42593_ and return 1 from m_6641_.
     */
    private void addBlazePowderSlot(int index, int x, int y) {
        this.m_38897_(new Slot(inputSlots, index, x, y) {
            @Override
            public boolean m_5857_(@NotNull ItemStack itemStack) {
                return itemStack.m_150930_(Items.f_42593_);
            }

            @Override
            public int m_6641_() {
                return 1;
            }
        });
    }

    @Override
    public boolean m_6875_(@NotNull Player pPlayer) {
        return m_38889_(this.access, pPlayer, ModBlocks.ABSORPTION_CHAMBER.get());
    }

    @Override
    public void m_6199_(@NotNull Container pInventory) {
        super.m_6199_(pInventory);
        // The lambda runs only when the access supplies a level and position, and executeAction is
        // skipped when the level's f_46443_ flag is set.
        this.access.m_39292_((pLevel, pPos) -> {
            if (!pLevel.f_46443_) {
                this.executeAction();
            }
        });
    }

    private void executeAction() {
        ItemStack sourceBookStack = this.inputSlots.m_8020_(0);
        ItemStack eyeStack = this.inputSlots.m_8020_(1);
        ItemStack shardStack = this.inputSlots.m_8020_(2);
        ItemStack blaze1Stack = this.inputSlots.m_8020_(3);
        ItemStack blaze2Stack = this.inputSlots.m_8020_(4);
        ItemStack blaze3Stack = this.inputSlots.m_8020_(5);
        ItemStack blaze4Stack = this.inputSlots.m_8020_(6);

        // Repeats every per-slot rule in one test, because items placed without going through the
        // slot checks still reach this method.
        boolean hasInputs = !sourceBookStack.m_41619_() && EnchantmentHelper.m_44831_(sourceBookStack).size() == 1
                && hasCurse(sourceBookStack)
                && !eyeStack.m_41619_() && eyeStack.m_150930_(ModItems.CRYING_ENDER_EYE.get())
                && !shardStack.m_41619_() && shardStack.m_150930_(Items.f_151049_)
                && !blaze1Stack.m_41619_()
                && !blaze2Stack.m_41619_()
                && !blaze3Stack.m_41619_()
                && !blaze4Stack.m_41619_();
        if (!hasInputs) {
            return;
        }

        // Slot 0 is read again inside the access callback, and the method returns before any slot
        // is changed if no enchantment on it passes m_6589_.
        this.access.m_39292_((pLevel, pPos) -> {
            ItemStack sourceItem = this.inputSlots.m_8020_(0);
            Map<Enchantment, Integer> allEnchantments = EnchantmentHelper.m_44831_(sourceItem);
            List<Enchantment> curses = allEnchantments.keySet().stream().filter(Enchantment::m_6589_).toList();
            if (curses.isEmpty()) {
                return;
            }
            // Slot 0 is written first. If writing a slot fires m_6596_ again, the re-entered
            // executeAction then fails its hasInputs test at once, because slot 0 no longer holds
            // the book.
            this.inputSlots.m_6836_(0, ItemStack.f_41583_);
            this.inputSlots.m_6836_(1, ItemStack.f_41583_);
            // Slot 2 is replaced rather than cleared, so the shard from Items.f_151049_ comes back
            // as a CURSED_AMETHYST_SHARD, the reagent used by the first brewing recipe.
            this.inputSlots.m_6836_(2, new ItemStack(ModItems.CURSED_AMETHYST_SHARD.get()));
            this.inputSlots.m_6836_(3, ItemStack.f_41583_);
            this.inputSlots.m_6836_(4, ItemStack.f_41583_);
            this.inputSlots.m_6836_(5, ItemStack.f_41583_);
            this.inputSlots.m_6836_(6, ItemStack.f_41583_);
            onExecutionSuccess(pLevel, pPos);
        });
    }

    private void onExecutionSuccess(Level currentLevel, BlockPos blockPos) {
        // Each of the three sounds gets a slightly varied pitch; for the first, 0.8 plus 0.15
        // times the m_188501_ value, so a value of 0.5 gives 0.875.
        if (!currentLevel.m_5776_()) {
            currentLevel.m_5594_(null, blockPos, SoundEvents.f_11887_, SoundSource.BLOCKS, 0.8f, currentLevel.f_46441_.m_188501_() * 0.15f + 0.8f);
            currentLevel.m_5594_(null, blockPos, SoundEvents.f_11921_, SoundSource.BLOCKS, 0.15f, currentLevel.f_46441_.m_188501_() * 0.1f + 0.85f);
            currentLevel.m_5594_(null, blockPos, SoundEvents.f_11702_, SoundSource.BLOCKS, 0.9f, currentLevel.f_46441_.m_188501_() * 0.1f + 0.85f);
        }

        // When the config flag is on, every player found in the box around blockPos that fails
        // both the m_7500_ and m_5833_ checks gets f_19614_ for 300 ticks at amplifier 0, with the
        // ambient and visible flags false and the icon flag true.
        if (ServerConfig.ENABLE_AREA_POISON_ON_ABSORPTION_CHAMBER_USAGE.get()) {
            AABB area = new AABB(blockPos).m_82400_(5.0);
            for (Player target : currentLevel.m_45976_(Player.class, area)) {
                if (!target.m_7500_() && !target.m_5833_()) {
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 300, 0, false, false, true));
                }
            }
        }

        int lowerLimit = ServerConfig.LOWER_XP_POINTS_REWARD_FOR_USING_ABSORPTION_CHAMBER.get();
        int upperLimit = ServerConfig.UPPER_XP_POINTS_REWARD_FOR_USING_ABSORPTION_CHAMBER.get();
        // The range is clamped to at least 1, so a misconfigured upper limit below the lower one
        // still gives a positive bound. With lower 5 and upper 10 the range is 6; with lower 10
        // and upper 5 it becomes 1, and the reward stays at 10 plus the m_188503_(1) result.
        int xpRange = Math.max(1, upperLimit - lowerLimit + 1);
        int totalXpToSpawn = lowerLimit + currentLevel.f_46441_.m_188503_(xpRange);
        double spawnX = blockPos.m_123341_() + 0.5;
        double spawnY = blockPos.m_123342_() + 1.1;
        double spawnZ = blockPos.m_123343_() + 0.5;
        // Experience orbs and particles are produced only when the level is a ServerLevel.
        if (currentLevel instanceof ServerLevel serverLevel) {
            ExperienceOrb.m_147082_(serverLevel, new Vec3(spawnX, spawnY, spawnZ), totalXpToSpawn);
            spawnActionParticles(serverLevel, spawnX, spawnY, spawnZ);
        }
    }

    private static void spawnActionParticles(ServerLevel serverLevel, double spawnX, double spawnY, double spawnZ) {
        // Sends 35 particles of the first type just above the spawn point, spread 0.25
        // horizontally and 0.1 vertically, with speed 0.05.
        serverLevel.m_8767_(ParticleTypes.f_123744_, spawnX, spawnY + 0.1, spawnZ, 35, 0.25, 0.1, 0.25, 0.05);

        // Four small bursts of eight particles each. Every burst is moved sideways by an m_188500_
        // value shifted by 0.5 and scaled by 0.8, and moved upward by another such value scaled by
        // 0.5.
        for (int i = 0; i < 4; i++) {
            double xOffset = (serverLevel.f_46441_.m_188500_() - 0.5) * 0.8;
            double zOffset = (serverLevel.f_46441_.m_188500_() - 0.5) * 0.8;
            double yOffset = serverLevel.f_46441_.m_188500_() * 0.5;
            serverLevel.m_8767_(ParticleTypes.f_123777_, spawnX + xOffset, spawnY + yOffset, spawnZ + zOffset, 8, 0.1, 0.1, 0.1, 0.02);
        }

        serverLevel.m_8767_(ParticleTypes.f_123755_, spawnX, spawnY + 0.4, spawnZ, 20, 0.3, 0.2, 0.3, 0.04);
    }

    /**
     * True when at least one enchantment on the stack passes m_6589_; the same predicate filters
     * the curses in executeAction.
     */
    private boolean hasCurse(ItemStack stack) {
        return EnchantmentHelper.m_44831_(stack).keySet().stream().anyMatch(Enchantment::m_6589_);
    }

    @Override
    public void m_6877_(@NotNull Player pPlayer) {
        super.m_6877_(pPlayer);
        // When the menu closes, inputSlots is passed to m_150411_ for the player, but only if the
        // access supplies a level and position.
        this.access.m_39292_((pLevel, pPos) -> this.m_150411_(pPlayer, this.inputSlots));
    }

    /**
     * Take a stack from the specified inventory slot.
     */
    @Override
    public @NotNull ItemStack m_7648_(@NotNull Player pPlayer, int pIndex) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(pIndex);
        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();
            // Indices 7 and above are player slots. The stack is offered to input slots 0 to 6 in
            // order, and only to a slot that accepts it and fails m_6657_. An eye shift-clicked
            // while any of slots 0 or 2 to 6 is unfilled is rejected by slot 1's rule, and nothing
            // moves.
            if (pIndex >= 7) {
                boolean moved = false;
                // Try moving to input slots 0 to 6
                for (int i = 0; i < 7; i++) {
                    if (this.f_38839_.get(i).m_5857_(itemstack1) && !this.f_38839_.get(i).m_6657_()) {
                        if (this.m_38903_(itemstack1, i, i + 1, false)) {
                            moved = true;
                            break;
                        }
                    }
                }
                if (!moved) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(itemstack1, 7, 43, true)) {
                return ItemStack.f_41583_;
            }

            if (itemstack1.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // If the count is unchanged after the move, nothing was transferred, so an empty stack
            // is returned and the shift-click stops there.
            if (itemstack1.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }

            slot.m_142406_(pPlayer, itemstack1);
        }

        return itemstack;
    }
}
