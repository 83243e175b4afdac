/*
 * Item that places an aircraft entity where the player is looking and describes that aircraft in
 * its tooltip. Use traces from the player's view while ignoring fluids. It stops if a nearby
 * entity's box contains the player's eye position. Otherwise it builds the aircraft from the
 * supplied type at the hit block point, applies the stack's name and EntityTag data, and spawns it
 * on the server if the spot is free. The tooltip builds a throwaway aircraft of the same type to
 * read its fuel info and repair resources.
 */
package com.gmail.rawlxxxviii.raws_aircraft.items;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class AircraftItem extends Item {
    /**
     * Only entities that pass both EntitySelector.f_20408_ and their own m_6087_() test can block
     * placement.
     */
    private static final Predicate<Entity> ENTITY_PREDICATE = EntitySelector.f_20408_.and(Entity::m_6087_);

    /**
     * Resolved through get() at each use, both for placement and for the tooltip's throwaway
     * entity.
     */
    private final Supplier<? extends EntityType<? extends AircraftEntity>> aircraftEntityType;

    public AircraftItem(Properties properties, Supplier<? extends EntityType<? extends AircraftEntity>> aircraftEntityType) {
        super(properties.m_41487_(1));
        this.aircraftEntityType = aircraftEntityType;
    }

    public String getAircraftSummary() {
        // Builds a translation key from the aircraft_summary prefix and this item's registry id.
        // The tooltip shows it as translatable text, so each aircraft item needs its own language
        // entry or the raw key appears.
        return Util.m_137492_("aircraft_summary", ForgeRegistries.ITEMS.getKey(this));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // The throwaway entity below needs a level, and a tooltip can be requested without one, so
        // only the base lines appear then.
        if (level == null) return;

        // create entity instance for summary infos
        var type = getEntityType();
        // Created only to read data; it is never positioned or added to the level. A null result
        // also ends the tooltip after the base lines.
        AircraftEntity tempEntity = type.m_20615_(level);
        if (tempEntity == null) return;

        tooltip.add(Component.m_237115_(getAircraftSummary()).m_130940_(ChatFormatting.GRAY));

        // Without shift, only the summary and a hint appear. With shift, the fuel info is shown,
        // then repair instructions, then one line per repair item and one per repair tag.
        if (!Screen.m_96638_()) {
            tooltip.add(
                    Component.m_237113_("Hold shift for more")
                            .m_130940_(ChatFormatting.DARK_AQUA)
            );
        } else {
            tooltip.add(Component.m_237119_());
            tooltip.addAll(tempEntity.getFuelInfo());

            tooltip.add(Component.m_237119_());

            tooltip.add(
                    Component.m_237113_("Repaired with:")
                            .m_130940_(ChatFormatting.BLUE)
            );
            tooltip.add(
                    Component.m_237113_("Shift+use with a wrench in main hand and the following resource in off hand")
                            .m_130940_(ChatFormatting.DARK_GRAY)
            );

            // Each repair item shows its translated name followed by the amount in gold; for
            // example, an amount of 20 gives " 20hp".
            tempEntity.getRepairResourceItems().forEach((item, amount) ->
                    tooltip.add(
                            Component.m_237115_(item.m_41466_().getString()).m_130940_(ChatFormatting.GRAY)
                                    .m_7220_(Component.m_237113_(" " + amount + "hp").m_130940_(ChatFormatting.GOLD))
                    )
            );
            // A tag has no translated name, so the line shows "# " plus the m_135815_() part of
            // the tag key's f_203868_() id in place of a name.
            tempEntity.getRepairResourceItemTags().forEach((itemTagKey, amount) ->
                    tooltip.add(
                            Component.m_237113_("# " + itemTagKey.f_203868_().m_135815_()).m_130940_(ChatFormatting.GRAY)
                                    .m_7220_(Component.m_237113_(" " + amount + "hp").m_130940_(ChatFormatting.GOLD))
                    )
            );
        }
    }


    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
        ItemStack itemStack = playerIn.m_21120_(handIn);
        // Fluids are ignored by this trace, so aiming at water reaches the block beneath it.
        HitResult hitResult = m_41435_(worldIn, playerIn, ClipContext.Fluid.NONE);
        if (hitResult.m_6662_() == HitResult.Type.MISS) {
            return InteractionResultHolder.m_19098_(itemStack);
        }
        Vec3 Vector3d = playerIn.m_20252_(1.0f);
        // The search box is the player's box extended by the view vector scaled by 5.0 and then
        // grown by 1.0 on each side.
        List<Entity> list = worldIn.m_6249_(playerIn, playerIn.m_20191_().m_82369_(Vector3d.m_82490_(5.0D)).m_82400_(1.0D), ENTITY_PREDICATE);
        if (!list.isEmpty()) {
            Vec3 Vector3d1 = playerIn.m_20299_(1.0f);
            for (Entity entity : list) {
                AABB axisalignedbb = entity.m_20191_().m_82400_(entity.m_6143_());
                // If any candidate's box, grown by that entity's own m_6143_() margin, holds the
                // eye position, placement stops here and the stack is unchanged.
                if (axisalignedbb.m_82390_(Vector3d1)) {
                    return InteractionResultHolder.m_19098_(itemStack);
                }
            }
        }

        // Only a block hit spawns an aircraft; any other hit type reaches the final return with
        // nothing placed.
        if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
            AircraftEntity aircraftEntity = aircraftEntityType.get().m_20615_(worldIn);
            aircraftEntity.m_6034_(hitResult.m_82450_().m_7096_(), hitResult.m_82450_().m_7098_(), hitResult.m_82450_().m_7094_());
            aircraftEntity.m_146922_(playerIn.m_146908_());
            aircraftEntity.f_19859_ = playerIn.f_19859_;
            // The stack's display name is passed to the aircraft, so a renamed item gives a named
            // aircraft.
            aircraftEntity.m_6593_(itemStack.m_41786_());

            // When the stack holds EntityTag data it is read into the new aircraft; a stack
            // without it gives a default aircraft.
            CompoundTag compoundnbt = itemStack.m_41737_("EntityTag");
            if (compoundnbt != null)
                aircraftEntity.m_7378_(compoundnbt);

            // The collision test uses the aircraft's box shrunk by 0.1, so merely touching the
            // block below does not count. A blocked spot fails with the stack intact.
            if (!worldIn.m_45756_(aircraftEntity, aircraftEntity.m_20191_().m_82400_(-0.1))) {
                return InteractionResultHolder.m_19100_(itemStack);
            } else {
                // Only the server adds the entity and takes the item; the client follows the same
                // success branch without spawning anything.
                if (!worldIn.f_46443_) {
                    worldIn.m_7967_(aircraftEntity);
                    // Players whose abilities have f_35937_ set keep the item; all others lose one
                    // from the stack.
                    if (!playerIn.m_150110_().f_35937_) {
                        itemStack.m_41774_(1);
                    }
                }
                // The use statistic is awarded on both sides once the spot has passed the
                // collision test.
                playerIn.m_36246_(Stats.f_12982_.m_12902_(this));
                return InteractionResultHolder.m_19090_(itemStack);
            }
        } else {
            return InteractionResultHolder.m_19098_(itemStack);
        }
    }

    public EntityType<? extends AircraftEntity> getEntityType() {
        return aircraftEntityType.get();
    }
}
