/*
 * Runs a container menu over an enchanting block entity that merges a source item's enchantments
 * into a book or enchanted book, charging experience and lapis. The constructor lays out 48 slots:
 * a 3x3 lapis grid (0-8), source (9), target (10), result (11), then the player's inventory. On
 * the server, each broadcast rebuilds a preview in the result slot and its costs, and stores them
 * in three data slots that the client reads for display and affordability. Taking the result runs
 * the transaction: experience and lapis are charged except for instabuild players, one target item
 * is consumed and the subclass effect plays. Closing the menu returns source and target to the
 * player.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion.menu;

import com.gmail.rawlxxxviii.raws_enchanting_expansion.block.entity.AbstractExpandedEnchantingBlockEntity;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.config.ServerConfig;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractExpandedEnchantingMenu extends AbstractContainerMenu {

    /**
     * These are handler indices, and they equal the menu slot indices because the nine lapis slots
     * 0-8 are added first and these three follow in this order.
     */
    public static final int SOURCE_SLOT_INDEX = 9;
    public static final int TARGET_SLOT_INDEX = 10;
    public static final int RESULT_SLOT_INDEX = 11;

    /**
     * Holds the player's total experience as computed on the server, because the client compares
     * it with the XP cost.
     */
    private final DataSlot playerCurrentXpDataSlot = DataSlot.m_39401_();
    /**
     * Costs of the current preview, written by updateResultAndCosts and read through the client
     * getters; they are zero whenever there is no result.
     */
    private final DataSlot xpCostDataSlot = DataSlot.m_39401_();
    private final DataSlot lapisCostDataSlot = DataSlot.m_39401_();

    private final AbstractExpandedEnchantingBlockEntity blockEntity;
    private final Level level;
    private final Player player;

    /**
     * Client-side constructor: reads the block position sent in the buffer and looks up the block
     * entity in the player's level, casting it without a type check.
     */
    public AbstractExpandedEnchantingMenu(MenuType<?> menuType, int containerId, Inventory inv, FriendlyByteBuf extraData) {
        this(menuType, containerId, inv, (AbstractExpandedEnchantingBlockEntity)inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()));
    }

    public AbstractExpandedEnchantingMenu(MenuType<?> menuType, int containerId, Inventory playerInventory, AbstractExpandedEnchantingBlockEntity expandedEnchantingBlockEntity) {
        super((MenuType)menuType, containerId);
        this.blockEntity = expandedEnchantingBlockEntity;
        this.level = playerInventory.f_35978_.m_9236_();
        this.player = playerInventory.f_35978_;
        int slotIndex = 0;
        // Lapis grid: handler slots 0-8 are laid out three per row, 18 pixels apart, so slot n
        // sits at column n%3, row n/3.
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 3; ++col) {
                this.m_38897_((Slot)new SlotItemHandler(this.blockEntity.getItemHandler(), slotIndex++, 8 + col * 18, 17 + row * 18) {

                    public boolean m_5857_(@NotNull ItemStack stack) {
                        return stack.m_150930_(Items.f_42534_);
                    }
                });
            }
        }
        // The source slot accepts whatever the block entity reports as valid and holds a single
        // item.
        this.m_38897_((Slot)new SlotItemHandler(this.blockEntity.getItemHandler(), SOURCE_SLOT_INDEX, 107, 17) {

            public boolean m_5857_(@NotNull ItemStack stack) {
                return AbstractExpandedEnchantingMenu.this.blockEntity.isValidSourceItem(stack);
            }

            public int m_6641_() {
                return 1;
            }
        });
        // The target accepts only a plain book or an enchanted book, one at a time.
        this.m_38897_((Slot)new SlotItemHandler(this.blockEntity.getItemHandler(), TARGET_SLOT_INDEX, 107, 53) {

            public boolean m_5857_(@NotNull ItemStack stack) {
                return stack.m_150930_(Items.f_42517_) || stack.m_150930_(Items.f_42690_);
            }

            public int m_6641_() {
                return 1;
            }
        });
        // The result slot holds the server-built preview; players can never insert here, and
        // taking from it is gated by affordability.
        this.m_38897_((Slot)new SlotItemHandler(this.blockEntity.getItemHandler(), RESULT_SLOT_INDEX, 143, 53) {

            public boolean m_5857_(@NotNull ItemStack stack) {
                return false;
            }

            // Charges the player before the superclass handling, so the costs still refer to the
            // preview being taken.
            public void m_142406_(@NotNull Player player, @NotNull ItemStack stack) {
                AbstractExpandedEnchantingMenu.this.executeTransaction(player, stack);
                super.m_142406_(player, stack);
            }

            public boolean m_8010_(@NotNull Player player) {
                return AbstractExpandedEnchantingMenu.this.canAffordTransaction(player, this.m_7993_()) && super.m_8010_(player);
            }

            public int m_6641_() {
                return 1;
            }
        });
        // Main inventory (inventory indices 9-35) becomes menu slots 12-38, then the hotbar (0-8)
        // becomes 39-47; quickMoveStack relies on the 12-48 range.
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
        // Both constructors reach this one, so the data slots are registered in the same order on
        // both sides.
        this.m_38895_(this.playerCurrentXpDataSlot);
        this.m_38895_(this.xpCostDataSlot);
        this.m_38895_(this.lapisCostDataSlot);
    }

    /**
     * Adds the base cost, each enchantment's rarity and level costs, and (count × count cost)
     * raised to the exponent, then scales by the subclass multiplier and rounds. Example: base 2,
     * two enchantments adding 3 each, count cost 1, exponent 2 and multiplier 1.5 give 2 + 6 +
     * pow(2, 2) = 12, times 1.5 is 18.
     */
    protected int getLapisCost(ItemStack resultStack) {
        if (resultStack.m_41619_()) {
            return 0;
        }
        Integer baseLapisCost = ServerConfig.ENCHANTMENT_BASE_LAPIS_COST.get();
        double lapisCostMultiplier = this.getLapisCostMultiplier();
        Integer enchantmentCountLapisCost = ServerConfig.ENCHANTMENT_COUNT_LAPIS_COST.get();
        Double enchantmentCountLapisCostExponent = ServerConfig.ENCHANTMENT_COUNT_LAPIS_COST_EXPONENT.get();
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(resultStack);
        int enchantmentCount = enchantments.size();
        double lapisCost = baseLapisCost;
        for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
            Enchantment enchantment = entry.getKey();
            Integer enchantmentLevel = entry.getValue();
            lapisCost += (double)ServerConfig.getLapisCostForRarity(enchantment);
            lapisCost += (double)ServerConfig.getLapisCostForEnchantmentLevel(enchantmentLevel);
        }
        // The exponent applies to the product, not to the count alone; with no enchantments this
        // term is pow(0, exp), which is 0 for a positive exponent but 1 when the exponent is 0.
        lapisCost += Math.pow(enchantmentCount * enchantmentCountLapisCost, enchantmentCountLapisCostExponent);
        return (int)Math.round(lapisCost * lapisCostMultiplier);
    }

    /**
     * Same formula as getLapisCost but with the XP config keys and multiplier; an empty stack
     * costs nothing.
     */
    protected int getXpCost(ItemStack resultStack) {
        if (resultStack.m_41619_()) {
            return 0;
        }
        Integer baseXpCost = ServerConfig.ENCHANTMENT_BASE_XP_COST.get();
        double xpCostMultiplier = this.getXpCostMultiplier();
        Integer enchantmentCountXpCost = ServerConfig.ENCHANTMENT_COUNT_XP_COST.get();
        Double enchantmentCountXpCostExponent = ServerConfig.ENCHANTMENT_COUNT_XP_COST_EXPONENT.get();
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(resultStack);
        int enchantmentCount = enchantments.size();
        double xpCost = baseXpCost;
        for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
            Enchantment enchantment = entry.getKey();
            Integer enchantmentLevel = entry.getValue();
            xpCost += (double)ServerConfig.getXpCostForRarity(enchantment);
            xpCost += (double)ServerConfig.getXpCostForEnchantmentLevel(enchantmentLevel);
        }
        xpCost += Math.pow(enchantmentCount * enchantmentCountXpCost, enchantmentCountXpCostExponent);
        return (int)Math.round(xpCost * xpCostMultiplier);
    }

    /**
     * Subclasses supply per-table cost multipliers and the effect played after each transaction.
     */
    abstract double getLapisCostMultiplier();

    abstract double getXpCostMultiplier();

    abstract void playTransactionEffect(Player player, ItemStack resultStack, BlockPos blockPos);

    /**
     * Starts from the target's enchantments and folds in the source's. A higher source level
     * replaces the target's level. A new enchantment is added only if it is compatible with every
     * enchantment already in the running result, so source enchantments added earlier can block
     * later ones. Example: target {A:2} and source {A:3, B:1}, with B incompatible with A, yield
     * {A:3}.
     */
    protected ItemStack createResultPreview(ItemStack source, ItemStack target) {
        Map<Enchantment, Integer> sourceEnchantments = EnchantmentHelper.m_44831_(source);
        Map<Enchantment, Integer> targetEnchantments = EnchantmentHelper.m_44831_(target);
        HashMap<Enchantment, Integer> resultEnchantments = new HashMap<Enchantment, Integer>(targetEnchantments);
        sourceEnchantments.forEach((enchantment, level) -> {
            if (!resultEnchantments.containsKey(enchantment)) {
                boolean compatible = true;
                for (Enchantment existing : resultEnchantments.keySet()) {
                    if (enchantment.m_44695_(existing)) continue;
                    compatible = false;
                    break;
                }
                if (compatible) {
                    resultEnchantments.put(enchantment, level);
                }
                return;
            }
            Integer existingEnchantmentLevel = resultEnchantments.get(enchantment);
            if (level > existingEnchantmentLevel) {
                resultEnchantments.put(enchantment, level);
            }
        });
        // An unchanged map means the source adds nothing; the empty stack returned here is what
        // clears the result slot.
        if (resultEnchantments.equals(targetEnchantments)) {
            return ItemStack.f_41583_;
        }
        ItemStack resultBook = new ItemStack(Items.f_42690_);
        EnchantmentHelper.m_44865_(resultEnchantments, resultBook);
        return resultBook;
    }

    public int getClientLapisCost() {
        return this.lapisCostDataSlot.m_6501_();
    }

    public ItemStack getResultItemStack() {
        return this.blockEntity.getItemHandler().getStackInSlot(RESULT_SLOT_INDEX);
    }

    public int getClientPlayerCurrentXp() {
        return this.playerCurrentXpDataSlot.m_6501_();
    }

    public int getClientXpCost() {
        return this.xpCostDataSlot.m_6501_();
    }

    /**
     * Empty stacks never qualify and instabuild players always do. The client decides from the
     * synced data slot values, while the server recomputes both costs from the stack and checks
     * real totals.
     */
    protected boolean canAffordTransaction(Player player, ItemStack itemStack) {
        if (itemStack.m_41619_()) {
            return false;
        }
        if (player.m_150110_().f_35937_) {
            return true;
        }
        if (player.m_9236_().m_5776_()) {
            return this.getClientCanPayXp() && this.getClientCanPayLapis();
        }
        return AbstractExpandedEnchantingMenu.getTrueTotalExperience(player) >= this.getXpCost(itemStack) && this.getStoredLapisCount() >= this.getLapisCost(itemStack);
    }

    public boolean getClientCanPayXp() {
        return this.playerCurrentXpDataSlot.m_6501_() >= this.xpCostDataSlot.m_6501_();
    }

    /**
     * Counts lapis from the block entity's handler on whichever side calls it and compares that
     * with the synced cost.
     */
    public boolean getClientCanPayLapis() {
        return this.getStoredLapisCount() >= this.lapisCostDataSlot.m_6501_();
    }

    /**
     * Runs when the result is taken. For players without instabuild it subtracts the XP cost from
     * total experience (floored at 0), rebuilds level and progress from that total, and consumes
     * the last synced lapis cost. One target item is then removed and the effect plays.
     */
    protected void executeTransaction(Player player, ItemStack resultStack) {
        if (!player.m_150110_().f_35937_) {
            int rawXpCost = this.getXpCost(resultStack);
            int currentTrueXp = AbstractExpandedEnchantingMenu.getTrueTotalExperience(player);
            int newTrueXp = Math.max(0, currentTrueXp - rawXpCost);
            player.f_36079_ = newTrueXp;
            // Rebuild level and progress from the remaining total experience
            int level = 0;
            int xpLeft = newTrueXp;
            while (true) {
                int xpNeeded;
                // Walks up from level 0, subtracting each level's requirement until the remainder
                // no longer fills the next one. Example: 20 XP leaves 13 after level 0 (7) and 4
                // after level 1 (9), then stops at level 2 with progress 4/11.
                if (xpLeft < (xpNeeded = this.getXpNeededForNextLevel(level))) {
                    player.f_36078_ = level;
                    player.f_36080_ = (float)xpLeft / (float)this.getXpNeededForNextLevel(level);
                    // Broadcasts the player's open menu so the new experience value is sent out.
                    if (player instanceof ServerPlayer) {
                        ServerPlayer serverPlayer = (ServerPlayer)player;
                        serverPlayer.f_36096_.m_38946_();
                    }
                    // Sits inside the breaking branch, so lapis is taken exactly once per
                    // transaction.
                    this.consumeLapis(this.lapisCostDataSlot.m_6501_());
                    break;
                }
                xpLeft -= xpNeeded;
                ++level;
            }
        }
        // The stack returned by the handler is shrunk, then written back via setStackInSlot.
        ItemStack targetStack = this.blockEntity.getItemHandler().getStackInSlot(TARGET_SLOT_INDEX);
        targetStack.m_41774_(1);
        this.blockEntity.getItemHandler().setStackInSlot(TARGET_SLOT_INDEX, targetStack);
        this.playTransactionEffect(player, resultStack, this.blockEntity.m_58899_());
    }

    /**
     * Sums counts over the nine grid slots; the grid's placement rule admits only lapis, so this
     * is the stored lapis total.
     */
    public int getStoredLapisCount() {
        int total = 0;
        for (int i = 0; i <= 8; ++i) {
            total += this.blockEntity.getItemHandler().getStackInSlot(i).m_41613_();
        }
        return total;
    }

    /**
     * Experience needed to go from currentLevel to the next, in three linear bands: level 0 needs
     * 7, level 15 needs 37, level 30 needs 112 and level 31 needs 121.
     */
    private int getXpNeededForNextLevel(int currentLevel) {
        if (currentLevel >= 30) {
            return 112 + (currentLevel - 30) * 9;
        }
        if (currentLevel >= 15) {
            return 37 + (currentLevel - 15) * 5;
        }
        return 7 + currentLevel * 2;
    }

    /**
     * Takes lapis from slot 8 back toward slot 0 until the amount is met or the grid runs out; any
     * shortfall is not charged.
     */
    private void consumeLapis(int amount) {
        for (int i = 8; i >= 0 && amount > 0; --i) {
            ItemStack stack = this.blockEntity.getItemHandler().getStackInSlot(i);
            if (stack.m_41619_()) continue;
            int toExtract = Math.min(stack.m_41613_(), amount);
            stack.m_41774_(toExtract);
            this.blockEntity.getItemHandler().setStackInSlot(i, stack);
            amount -= toExtract;
        }
    }

    /**
     * On the server, refreshes the synced XP, the preview and its costs before the superclass
     * sends changed slots and data, so each broadcast carries current values.
     */
    public void m_38946_() {
        if (!this.level.m_5776_()) {
            this.playerCurrentXpDataSlot.m_6422_(AbstractExpandedEnchantingMenu.getTrueTotalExperience(this.player));
            this.updateResultAndCosts(this.player);
        }
        super.m_38946_();
    }

    /**
     * Converts level plus progress into total experience with a quadratic per band: level 16 gives
     * 352, level 17 gives 394 and level 32 gives 1628. It then adds the rounded share of the
     * current level's requirement, so level 5 at progress 0.5 with 17 needed adds 9, for 64.
     */
    public static int getTrueTotalExperience(Player player) {
        int xpFromLevels;
        int level = player.f_36078_;
        int xpInCurrentLevel = Math.round(player.f_36080_ * (float)player.m_36323_());
        if (level <= 16) {
            xpFromLevels = level * level + 6 * level;
        } else if (level <= 31) {
            xpFromLevels = (int)(2.5 * (double)(level * level) - 40.5 * (double)level + 360.0);
        } else {
            xpFromLevels = (int)(4.5 * (double)(level * level) - 162.5 * (double)level + 2220.0);
        }
        return xpFromLevels + xpInCurrentLevel;
    }

    /**
     * Clears the result and both costs when either input is empty or the preview adds nothing;
     * otherwise it places the preview in the result slot and stores its XP and lapis costs for
     * syncing.
     */
    private void updateResultAndCosts(Player player) {
        int lapisCost;
        ItemStack source = this.blockEntity.getItemHandler().getStackInSlot(SOURCE_SLOT_INDEX);
        ItemStack target = this.blockEntity.getItemHandler().getStackInSlot(TARGET_SLOT_INDEX);
        if (source.m_41619_() || target.m_41619_()) {
            this.blockEntity.getItemHandler().setStackInSlot(RESULT_SLOT_INDEX, ItemStack.f_41583_);
            this.xpCostDataSlot.m_6422_(0);
            this.lapisCostDataSlot.m_6422_(0);
            return;
        }
        ItemStack resultPreview = this.createResultPreview(source, target);
        if (!resultPreview.m_41619_()) {
            this.blockEntity.getItemHandler().setStackInSlot(RESULT_SLOT_INDEX, resultPreview);
            int xpCost = this.getXpCost(resultPreview);
            this.xpCostDataSlot.m_6422_(xpCost);
            lapisCost = this.getLapisCost(resultPreview);
            this.lapisCostDataSlot.m_6422_(lapisCost);
        } else {
            this.blockEntity.getItemHandler().setStackInSlot(RESULT_SLOT_INDEX, ItemStack.f_41583_);
            this.xpCostDataSlot.m_6422_(0);
            this.lapisCostDataSlot.m_6422_(0);
        }
    }

    /**
     * Stays valid while the block at the entity's position is still this block and the player is
     * within range of it.
     */
    public boolean m_6875_(@NotNull Player player) {
        return AbstractContainerMenu.m_38889_(ContainerLevelAccess.m_39289_(this.level, this.blockEntity.m_58899_()), player, this.blockEntity.m_58900_().m_60734_());
    }

    /**
     * Shift-click routing. The result moves to the player inventory hotbar-first, only if
     * affordable, and then triggers onTake to charge the player. Grid, source and target go to the
     * player inventory. From the player, lapis goes to the grid and anything else to source or
     * target, whose placement rules pick the slot.
     */
    public @NotNull ItemStack m_7648_(@NotNull Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack2 = slot.m_7993_();
            itemstack = itemstack2.m_41777_();
            if (index == RESULT_SLOT_INDEX) {
                if (!this.canAffordTransaction(player, itemstack2)) {
                    return ItemStack.f_41583_;
                }
                if (!this.m_38903_(itemstack2, 12, 48, true)) {
                    return ItemStack.f_41583_;
                }
                // Passes the copy made before the move, because moving has already emptied the
                // original stack.
                slot.m_142406_(player, itemstack);
            } else if (index < RESULT_SLOT_INDEX) {
                if (!this.m_38903_(itemstack2, 12, 48, true)) {
                    return ItemStack.f_41583_;
                }
            } else if (itemstack2.m_150930_(Items.f_42534_)) {
                if (!this.m_38903_(itemstack2, 0, 9, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(itemstack2, SOURCE_SLOT_INDEX, RESULT_SLOT_INDEX, false)) {
                return ItemStack.f_41583_;
            }
            if (itemstack2.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
            // Returning empty when nothing moved stops the caller from repeating the move.
            if (itemstack2.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }
        }
        return itemstack;
    }

    /**
     * On the server, hands source and target back to the player and clears the preview result,
     * while lapis stays in the block entity; the entity is marked changed only if an item was
     * returned.
     */
    public void m_6877_(@NotNull Player player) {
        super.m_6877_(player);
        if (!player.m_9236_().m_5776_()) {
            boolean changed = false;
            ItemStack sourceStack = this.blockEntity.getItemHandler().getStackInSlot(SOURCE_SLOT_INDEX);
            if (!sourceStack.m_41619_()) {
                this.blockEntity.getItemHandler().setStackInSlot(SOURCE_SLOT_INDEX, ItemStack.f_41583_);
                this.returnToPlayer(player, sourceStack);
                changed = true;
            }
            ItemStack targetStack = this.blockEntity.getItemHandler().getStackInSlot(TARGET_SLOT_INDEX);
            if (!targetStack.m_41619_()) {
                this.blockEntity.getItemHandler().setStackInSlot(TARGET_SLOT_INDEX, ItemStack.f_41583_);
                this.returnToPlayer(player, targetStack);
                changed = true;
            }
            this.blockEntity.getItemHandler().setStackInSlot(RESULT_SLOT_INDEX, ItemStack.f_41583_);
            if (changed) {
                this.blockEntity.m_6596_();
            }
        }
    }

    /**
     * Dead or disconnected players get the item dropped into the world; otherwise it goes back
     * into their inventory.
     */
    private void returnToPlayer(Player player, ItemStack stack) {
        if (!player.m_6084_() || player instanceof ServerPlayer && ((ServerPlayer)player).m_9232_()) {
            player.m_36176_(stack, false);
        } else {
            player.m_150109_().m_150079_(stack);
        }
    }

    public AbstractExpandedEnchantingBlockEntity getBlockEntity() {
        return this.blockEntity;
    }
}
