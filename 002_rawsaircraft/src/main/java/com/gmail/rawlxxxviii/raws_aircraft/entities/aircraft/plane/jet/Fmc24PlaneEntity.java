/*
 * Concrete fighter plane that fixes the GUI texture, width and slot positions, takes its max
 * health from the server config, and limits slot A to bullets and slot B to missiles or bombs.
 * Both weapon actions consume one stack from their slot on the server and fire it from a mirrored
 * left or right position, toggling one shared side flag after each shot.
 */
package com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.plane.jet;

import com.gmail.rawlxxxviii.raws_aircraft.client.KeyBinding;
import com.gmail.rawlxxxviii.raws_aircraft.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;
import com.gmail.rawlxxxviii.raws_aircraft.items.BombItem;
import com.gmail.rawlxxxviii.raws_aircraft.items.BulletItem;
import com.gmail.rawlxxxviii.raws_aircraft.items.MissileItem;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModItems;
import com.mojang.math.Vector3f;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Fmc24PlaneEntity extends FighterPlaneEntity {
    public Fmc24PlaneEntity(EntityType<? extends AircraftEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Shared by primaryAction and secondaryAction, so launching a missile or bomb also switches
     * which cannon fires the next round.
     */
    private boolean isLeftCannon = true;

    public ResourceLocation getInventoryGuiResourceLocation() {
        return new ResourceLocation("raws_aircraft", "textures/gui/f_mc_24_inventory.png");
    }

    public List<String> getClassificationList() {
        List<String> list = super.getClassificationList();
        list.add("f_mc_24");
        return list;
    }

    /**
     * Overrides the 303 set in FighterPlaneEntity so the window matches this aircraft's texture.
     */
    @Override
    public int getInventoryGuiWidth() {
        return 268;
    }

    /**
     * Read on each call from the server config, so the value is whatever that config holds at the
     * time.
     */
    @Override
    protected int getInitialMaxHealth() {
        return ServerConfig.fMc24Hp.get();
    }

    @Override
    public int getAmmunitionASlotPositionX() {
        return 190;
    }

    @Override
    public int getAmmunitionASlotPositionY() {
        return 92;
    }

    @Override
    public int getAmmunitionAInfoPositionX() {
        return 199;
    }

    @Override
    public int getAmmunitionAInfoPositionY() {
        return 73;
    }

    @Override
    public int getAmmunitionBSlotPositionX() {
        return 244;
    }

    @Override
    public int getAmmunitionBSlotPositionY() {
        return 92;
    }

    @Override
    public int getAmmunitionBInfoPositionX() {
        return 244;
    }

    @Override
    public int getAmmunitionBInfoPositionY() {
        return 73;
    }

    /**
     * Slot A becomes a 3 by 2 grid of six slots; slot B keeps the inherited single column, giving
     * three slots.
     */
    @Override
    public int getAmmunitionASlotColumns() {
        return 2;
    }

    @Override
    public int getFuelSlotRows() {
        return 2;
    }

    @Override
    public int getAmmunitionASlotRows() {
        return 3;
    }

    @Override
    public int getAmmunitionBSlotRows() {
        return 3;
    }

    @Override
    public boolean isValidAmmunitionAItem(ItemStack itemStack) {
        // Slot A accepts only BulletItem stacks, which primaryAction then fires from the cannons.
        return itemStack.m_41720_() instanceof BulletItem;
    }

    @Override
    public boolean isValidAmmunitionBItem(ItemStack itemStack) {
        // Slot B accepts either missiles or bombs, and both are released through the same wing
        // positions.
        return itemStack.m_41720_() instanceof MissileItem || itemStack.m_41720_() instanceof BombItem;
    }

    @Override
    public List<Component> getAmmunitionAInfo() {
        return List.of(
                Component.m_237113_("Cannon ammunition"),
                Component.m_237113_("Key: ").m_7220_(KeyBinding.PRIMARY_ACTION_KEY.m_90863_()).m_130940_(ChatFormatting.DARK_GRAY));
    }

    @Override
    public List<Component> getAmmunitionBInfo() {
        return List.of(
                Component.m_237113_("Missiles and bombs"),
                Component.m_237113_("Key: ").m_7220_(KeyBinding.SECONDARY_ACTION_KEY.m_90863_()).m_130940_(ChatFormatting.DARK_GRAY));
    }

    @Nullable
    @Override
    public Item getAmmunitionAIconItem() {
        return ModItems.CANNON_20_MM_ROUND.get();
    }

    @Nullable
    @Override
    public Item getAmmunitionBIconItem() {
        return ModItems.UNGUIDED_MISSILE_HE_30.get();
    }

    @Override
    protected Item getItem() {
        return ModItems.F_MC_24_PLANE_ITEM.get();
    }

    @Override
    protected void primaryAction(ServerPlayer serverPlayer) {
        // An empty result means no ammunition was consumed; in that case nothing fires and the
        // side flag stays as it was.
        ItemStack consumedAmmunitionItemStack = tryConsumeAmmunitionAItem();
        if (!(consumedAmmunitionItemStack.m_41619_())) {
            // Alternate between the left and right cannon
            fireStandardProjectile(
                    consumedAmmunitionItemStack,
                    serverPlayer,
                    isLeftCannon ? new Vector3f(-0.25f, 1.2f, 5.5f) : new Vector3f(0.25f, 1.2f, 5.5f));
            // Flipped only after a shot, so successive rounds alternate between x = -0.25 and x =
            // 0.25.
            isLeftCannon = !isLeftCannon;
        }
    }

    @Override
    protected void secondaryAction(ServerPlayer serverPlayer) {
        ItemStack consumedAmmunitionItemStack = tryConsumeAmmunitionBItem();
        if (!consumedAmmunitionItemStack.m_41619_()) {
            fireStandardProjectile(
                    consumedAmmunitionItemStack,
                    serverPlayer,
                    isLeftCannon ? new Vector3f(-4.25f, 0.75f, -2.5f) : new Vector3f(4.25f, 0.75f, -2.5f));
            isLeftCannon = !isLeftCannon;
        }
    }
}
