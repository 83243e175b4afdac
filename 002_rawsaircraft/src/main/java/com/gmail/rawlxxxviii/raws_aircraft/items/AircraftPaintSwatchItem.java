/*
 * Single-stack paint swatch that keeps a colour in its NBT and explains in its tooltip how to use
 * it in the painting station. getItemColor is a static tint function: tint index 0 always gives
 * white, and other indexes take the stored swatch_color.
 */
package com.gmail.rawlxxxviii.raws_aircraft.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class AircraftPaintSwatchItem extends Item {
    public AircraftPaintSwatchItem(Properties pProperties) {
        super(pProperties.m_41487_(1));
    }

    public static int getItemColor(ItemStack itemStack, int tintIndex) {
        // 0xFFFFFFFF is opaque white, which leaves the texture uncoloured; only higher tint
        // indexes read the swatch colour.
        if (tintIndex == 0) return 0xFFFFFFFF;
        else if (itemStack.m_41720_() instanceof AircraftPaintSwatchItem aircraftPaintSwatchItem) {
            var nbt = itemStack.m_41783_();
            if (nbt != null && nbt.m_128441_("swatch_color")) {
                return nbt.m_128451_("swatch_color");
            }
            // A swatch without swatch_color, and any other item passed in, also gets white and
            // shows untinted.
            return 0xFFFFFFFF;
        } else {
            return 0xFFFFFFFF;
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);

        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237113_("Right click in the Aircraft painting station to quickly select this swatch's color.")
                .m_130940_(ChatFormatting.GRAY));
    }
}
