/*
 * Forge event-bus handlers that limit what a player piloting an aircraft can do and prepare an
 * aircraft when it is mounted. The two player handlers act only when the player rides an
 * AircraftEntity and is the entity its m_6688_() returns. In that case interaction is always
 * cancelled, but attacks are cancelled only when the aircraft disables pilot attacks. The mount
 * handler runs at the lowest priority, so under Forge's default rules it does not run if an
 * earlier listener cancelled the mount.
 */
package com.gmail.rawlxxxviii.raws_aircraft.event;

import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "raws_aircraft")
public class ForgeEvents {
    @SubscribeEvent
    public static void preventInteract(PlayerInteractEvent event) {
        Player playerEntity = event.getEntity();
        if (playerEntity.m_20202_() instanceof AircraftEntity aircraftEntity) {
            if (aircraftEntity.m_6688_() != null && aircraftEntity.m_6688_().equals(playerEntity)) {
                // The result is set before cancelling because not every PlayerInteractEvent
                // subtype is cancelable; CONSUME is reported either way. The isCancelable check
                // avoids the exception Forge throws when an uncancelable event is cancelled.
                event.setCancellationResult(InteractionResult.CONSUME);
                if (event.isCancelable()) {
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void preventAttackEvent(AttackEntityEvent event) {
        Player playerEntity = event.getEntity();
        if (playerEntity.m_20202_() instanceof AircraftEntity aircraftEntity) {
            if (aircraftEntity.m_6688_() != null && aircraftEntity.m_6688_().equals(playerEntity)) {
                // Unlike interaction, an attack goes ahead unless the aircraft reports
                // isPilotAttackDisabled().
                if (aircraftEntity.isPilotAttackDisabled()) {
                    event.setCanceled(true);
                }
            }
        }
    }

    // resets the action cooldowns when the first passenger mounts an aircraft on the server
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onAircraftMount(EntityMountEvent event) {
        Entity mountEntity = event.getEntityBeingMounted();
        if (mountEntity instanceof AircraftEntity aircraftEntity) {
            if (!event.getEntity().f_19853_.f_46443_) {
                if (event.isMounting()) {
                    // The null check ties the reset to an aircraft with no controlling passenger,
                    // so mounting an occupied aircraft keeps its current cooldowns.
                    if (aircraftEntity.m_6688_() == null) {
                        aircraftEntity.resetActionCooldowns();
                    }
                }
            }
        }
    }
}
