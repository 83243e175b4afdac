/*
 * Base wrench for repairing and deconstructing aircraft. It declares repair and deconstruct
 * multipliers and exposes two success hooks that take durability from the stack. Both use
 * overrides do nothing, so the wrench acts only through code that calls onRepairSuccess or
 * onDeconstructSuccess with a server player.
 */
package com.gmail.rawlxxxviii.raws_aircraft.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Subclasses tune the repair and deconstruct multipliers and set their own durability; 250 is
 * only the default (m_41499_). Each successful action costs 1 durability.
 */
public abstract class AircraftWrenchItem extends Item {
    public AircraftWrenchItem(Properties pProperties) {
        super(pProperties.m_41499_(250));
    }


    public float getRepairAmountMultiplier() {
        return 1f;
    }

    public float getDeconstructSpeedMultiplier() {
        return 1f;
    }

    /**
     * Private, so no subclass can change the per-action durability cost, even though the
     * multipliers can be tuned.
     */
    private int getRepairDamageAmount() {
        return 1;
    }

    private int getDeconstructDamageAmount() {
        return 1;
    }

    public void onRepairSuccess(ItemStack itemStack, ServerPlayer serverPlayer) {
        doHurtAndBreak(getRepairDamageAmount(), itemStack, serverPlayer);
    }

    public void onDeconstructSuccess(ItemStack itemStack, ServerPlayer serverPlayer) {
        doHurtAndBreak(getDeconstructDamageAmount(), itemStack, serverPlayer);
    }

    private void doHurtAndBreak(int amount, ItemStack itemStack, ServerPlayer serverPlayer) {
        // Damages the stack by the given amount. When the stack breaks, the callback fires the
        // break effect for the main-hand slot, so both hooks assume the wrench is held in the main
        // hand.
        itemStack.m_41622_(amount, serverPlayer, serverPlayer1 -> {
            serverPlayer1.m_21166_(EquipmentSlot.MAINHAND);
        });
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);

        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237113_("Repair aircraft:").m_130940_(ChatFormatting.DARK_AQUA));
        tooltip.add(Component.m_237113_("Shift+use on aircraft with this in main hand and repair resource in off hand.").m_130940_(ChatFormatting.GRAY));

        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237113_("Deconstruct aircraft:").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237113_("Shift+use on aircraft with empty off hand.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("The contents of the aircraft will drop on the ground and the aircraft will drop as an item.").m_130940_(ChatFormatting.DARK_GRAY));

        tooltip.add(Component.m_237119_());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
        ItemStack itemstack = playerIn.m_21120_(handIn);
        // Using the wrench in the air returns the held stack with no effect.
        return InteractionResultHolder.m_19098_(itemstack);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        // Using it on a block has no effect either.
        return InteractionResult.PASS;
    }
}
