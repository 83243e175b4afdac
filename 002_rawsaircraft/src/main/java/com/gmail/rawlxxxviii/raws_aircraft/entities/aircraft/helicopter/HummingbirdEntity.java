/*
 * Concrete helicopter that keeps all flight behaviour from the abstract helicopter and supplies
 * only its identity, health, item, render offsets and inventory screen layout. Its maximum health
 * is read from the server configuration when requested, and the other values are constants that
 * the GUI and renderer consume.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.helicopter;

import com.gmail.rawlxxxviii.raws_aircraft.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModItems;
import com.mojang.math.Vector3f;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class HummingbirdEntity extends AbstractHelicopterEntity {

    public HummingbirdEntity(EntityType<? extends AbstractHelicopterEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public List<String> getClassificationList() {
        // Appends after the parent's entries, so the list ends with "helicopter" then
        // "hummingbird".
        List<String> list = super.getClassificationList();
        list.add("hummingbird");
        return list;
    }

    @Override
    protected int getInitialMaxHealth() {
        return ServerConfig.hummingbirdHp.get();
    }

    @Override
    protected Item getItem() {
        return ModItems.HUMMINGBIRD.get();
    }

    @Override
    public Vector3f getEntityRenderOffset() {
        return new Vector3f(0, -0.62f, -0.3f);
    }

    @Override
    public Vector3f getPivotPointOffset() {
        // Built from getVerticalPivotPointOffset, so changing that value moves the pivot here as
        // well.
        return new Vector3f(0, getVerticalPivotPointOffset(), 0);
    }

    @Override
    public float getVerticalPivotPointOffset() {
        return 2.3f;
    }

    @Override
    public ResourceLocation getInventoryGuiResourceLocation() {
        return new ResourceLocation("raws_aircraft", "textures/gui/hummingbird_inventory.png");
    }

    @Override
    public int getInventorySlotRows() {
        return 2;
    }

    @Override
    public int getPlayerInventorySlotPositionY() {
        return 66;
    }

    @Override
    public int getFuelSlotRows() {
        // Four rows by two columns gives eight fuel slots beside the two general inventory rows.
        return 4;
    }

    @Override
    public int getFuelSlotColumns() {
        return 2;
    }

    @Override
    public int getInventoryGuiWidth() {
        return 232;
    }

    @Override
    public int getInventoryGuiHeight() {
        return 148;
    }

    @Override
    public int getFuelInfoPositionX() {
        return 198;
    }

}
