/*
 * Exercises the aircraft's server logic in a host started as a dedicated server. It covers placing
 * and picking up, saved inventories, flight under packets and fuel, power by dimension and water,
 * and wrench repair and teardown. It also covers impacts, weapons, the inventory menu, the
 * painting station and the drop setting. start writes a server config file before the host starts,
 * then lays a stone floor and connects one player. place, fuel, load and drops all work on that
 * player and the single ServerLevel. Packets sent through PacketHandler.sendToServer act for that
 * player: menus and paint take effect before the call returns, while steering is read after the
 * next server tick.
 */
package com.gmail.rawlxxxviii.raws_aircraft;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import host.Host;

import com.gmail.rawlxxxviii.raws_aircraft.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_aircraft.entities.aircraft.AircraftEntity;
import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.Cannon20MMRoundEntity;
import com.gmail.rawlxxxviii.raws_aircraft.entities.projectile.UnguidedMissileHe30Entity;
import com.gmail.rawlxxxviii.raws_aircraft.menu.AircraftInventoryContainerMenu;
import com.gmail.rawlxxxviii.raws_aircraft.menu.AircraftPaintingStationMenu;
import com.gmail.rawlxxxviii.raws_aircraft.network.PacketHandler;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.AircraftPaintingStationPaintRequest_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.Brake_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.ChangeThrottle_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.CreateAircraftPaintSwatchRequest_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.OpenPlaneInventory_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.Pitch_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.PrimaryAction_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.Roll_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.SecondaryAction_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.network.c2s.Yaw_C2S_Packet;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModBlocks;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModEntities;
import com.gmail.rawlxxxviii.raws_aircraft.setup.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.items.IItemHandlerModifiable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The aircraft's server-side jobs, run through the host. */
class AircraftServerJobsTest
{
    @TempDir
    Path run;
    Host host;
    ServerLevel level;
    ServerPlayer player;

    @BeforeEach
    void start() throws Exception
    {
        // The file is written before Host.start so the drop setting is on from the beginning; the
        // last test turns it off through ServerConfig.
        Path config = run.resolve("config/raws_aircraft-server.toml");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "drop_aircraft_item_on_destroy = true\n");
        host = Host.start(Dist.DEDICATED_SERVER, run);
        level = host.server.m_129783_();
        for (int x = -12; x <= 12; x++)
            for (int z = -12; z <= 12; z++)
                level.m_46597_(new BlockPos(x, 63, z), Blocks.STONE.m_49966_());
        player = host.connect("Alice");
        player.m_6034_(0, 64, 0);
    }

    /** The player, looking down at the floor, uses the item: the aircraft it places. */
    private AircraftEntity place(ItemStack stack)
    {
        player.m_146926_(90);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        // reduce keeps the last aircraft in iteration order, so when an older aircraft is still
        // present the one returned is the newest placed.
        return level.allEntities().stream().filter(e -> e instanceof AircraftEntity).map(e -> (AircraftEntity) e).reduce((a, b) -> b).orElseThrow();
    }

    private List<ItemStack> drops()
    {
        // Stacks of every item entity now in the level, in iteration order; drops().get(0) in the
        // wrench test depends on the aircraft item coming first.
        return level.allEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_()).toList();
    }

    @Test
    void placingTakesTheItemsSavedDataAndPickBlockOrDestructionGiveTheItemBack()
    {
        ItemStack stack = new ItemStack(ModItems.ALBATROSS_ITEM.get());
        CompoundTag saved = stack.m_41698_("EntityTag");
        // Three colour layers, pattern 1 via texture_skin and health 40 are stored on the item.
        // Placing reads them into the entity, while max health stays the type's own 70.
        saved.m_128385_("color_layers", new int[] { 0x112233, 0x445566, 0x778899 });
        saved.m_128405_("texture_skin", 1);
        saved.m_128405_("health", 40);
        AircraftEntity aircraft = place(stack);
        assertEquals(new Color(0x445566), aircraft.getColorLayer(1));
        assertEquals(1, aircraft.getPatternIndex());
        assertEquals(40, aircraft.getHealth());
        assertEquals(70, aircraft.getMaxHealth());
        assertTrue(stack.m_41619_());

        fuel(aircraft, new ItemStack(Items.f_42413_, 5));
        // The picked item carries the state back, inventory included. Placing it again restores
        // layer 2 and the five fuel items.
        ItemStack picked = aircraft.getPickedResult(null);
        assertEquals(ModItems.ALBATROSS_ITEM.get(), picked.m_41720_());
        aircraft.m_146870_();
        AircraftEntity again = place(picked);
        assertEquals(new Color(0x778899), again.getColorLayer(2));
        assertEquals(5, again.getItemHandler().orElseThrow(IllegalStateException::new).getStackInSlot(again.getFirstFuelSlotIndex()).m_41613_());

        // A hit of 100 destroys it. With the drop setting on, its item drops saved with health 1,
        // and the inventory drops as separate stacks.
        again.m_6469_(new DamageSource("generic"), 100);
        assertFalse(again.m_6084_());
        ItemStack dropped = drops().stream().filter(d -> d.m_41720_() == ModItems.ALBATROSS_ITEM.get()).findFirst().orElseThrow();
        assertEquals(1, dropped.m_41737_("EntityTag").m_128451_("health"));
        assertTrue(drops().stream().anyMatch(d -> d.m_41720_() == Items.f_42413_), "the contents drop beside it");
    }

    private void fuel(AircraftEntity aircraft, ItemStack stack)
    {
        load(aircraft, aircraft.getFirstFuelSlotIndex(), stack);
    }

    @Test
    void anAircraftSavedWithFewerSlotsKeepsItsStacksWhenLoaded()
    {
        AircraftEntity aircraft = place(new ItemStack(ModItems.F_MC_24_PLANE_ITEM.get()));
        fuel(aircraft, new ItemStack(Items.f_42413_, 5));
        CompoundTag saved = new CompoundTag();
        aircraft.m_20223_(saved);
        aircraft.m_146870_();
        // as an older layout with one slot less saved it
        saved.m_128469_("inventory").m_128405_("Size", aircraft.getTotalSlotCount() - 1);
        // The entity is rebuilt from the saved id and then loaded; the fuel stack must survive the
        // Size being one smaller than the current slot count.
        AircraftEntity loaded = (AircraftEntity) EntityType.m_20632_(saved.m_128461_("id")).orElseThrow().m_20615_(level);
        loaded.m_20258_(saved);
        level.m_7967_(loaded);
        ItemStack fuel = loaded.getItemHandler().orElseThrow(IllegalStateException::new).getStackInSlot(loaded.getFirstFuelSlotIndex());
        assertEquals(Items.f_42413_, fuel.m_41720_());
        assertEquals(5, fuel.m_41613_());
    }

    /** The aircraft flies level at y 70 at full speed and throttle, the pilot holding the throttle key. */
    private double altitudeAfter(AircraftEntity aircraft, int ticks)
    {
        // Position, speed and throttle are reset on each call so the fuelled and unfuelled runs
        // start alike. Any leftover pitch input would change the result, hence the zero packets
        // before the first run.
        aircraft.setThrottle((byte) 100);
        aircraft.m_6034_(0, 70, 0);
        aircraft.m_20334_(0, 0, 4.5);
        for (int i = 0; i < ticks; i++) host.server.tick();
        return aircraft.m_20186_();
    }

    @Test
    void pilotsPacketsSteerAndFuelDrivesTheFlight()
    {
        AircraftEntity aircraft = place(new ItemStack(ModItems.F_MC_24_PLANE_ITEM.get()));
        aircraft.m_6096_(player, InteractionHand.MAIN_HAND);
        assertEquals(aircraft, player.m_20202_());
        // After one tick, throttle 1 reads as 1 and pitch 100 as pitch-up 9. Yaw -100 reads as
        // yaw-right -6, roll 50 as some positive roll and brake as 4. One fuel item is burnt,
        // taking the stack from 64 to 63.
        PacketHandler.sendToServer(new ChangeThrottle_C2S_Packet((byte) 1));
        PacketHandler.sendToServer(new Pitch_C2S_Packet((byte) 100));
        PacketHandler.sendToServer(new Yaw_C2S_Packet((byte) -100));
        PacketHandler.sendToServer(new Roll_C2S_Packet((byte) 50));
        PacketHandler.sendToServer(new Brake_C2S_Packet(true));
        fuel(aircraft, new ItemStack(Items.f_42413_, 64));
        host.server.tick();
        assertEquals(1, aircraft.getThrottle());
        assertEquals(9, aircraft.getPitchUp());
        assertEquals(-6, aircraft.getYawRight());
        assertTrue(aircraft.getRollRight() > 0);
        assertEquals(4, aircraft.getBrake());
        assertEquals(63, aircraft.getItemHandler().orElseThrow(IllegalStateException::new).getStackInSlot(aircraft.getFirstFuelSlotIndex()).m_41613_());

        PacketHandler.sendToServer(new Pitch_C2S_Packet((byte) 0));
        PacketHandler.sendToServer(new Yaw_C2S_Packet((byte) 0));
        PacketHandler.sendToServer(new Roll_C2S_Packet((byte) 0));
        PacketHandler.sendToServer(new Brake_C2S_Packet(false));
        // With fuel and no steering it climbs from 70 to above 100 within 100 ticks.
        assertTrue(altitudeAfter(aircraft, 100) > 100);

        player.m_8127_();
        player.m_6034_(0, 64, 0);
        AircraftEntity unfuelled = place(new ItemStack(ModItems.F_MC_24_PLANE_ITEM.get()));
        unfuelled.m_6096_(player, InteractionHand.MAIN_HAND);
        // Without fuel it sinks below its start height and the throttle falls back to 0.
        assertTrue(altitudeAfter(unfuelled, 100) < 70);
        assertEquals(0, unfuelled.getThrottle());
    }

    @Test
    void noPowerOutsideTheOverworldAndNetherNorUnderWater()
    {
        // The same fuelled, full-throttle aircraft in two other levels gains speed only in
        // f_46429_, yet keeps its throttle setting in both.
        for (ResourceKey<Level> key : List.of(Level.f_46430_, Level.f_46429_))
        {
            ServerLevel away = host.server.m_129880_(key);
            away.m_46597_(new BlockPos(0, 63, 0), Blocks.STONE.m_49966_());
            AircraftEntity there = ModEntities.F_MC_24.get().m_20615_(away);
            there.m_6034_(0.5, 64, 0.5);
            away.m_7967_(there);
            fuel(there, new ItemStack(Items.f_42413_, 64));
            there.setThrottle((byte) 100);
            for (int i = 0; i < 10; i++) host.server.tick();
            assertEquals(key == Level.f_46429_, there.getHorizontalSpeed() > 0, key.toString());
            assertTrue(there.getThrottle() > 0);
        }

        AircraftEntity aircraft = place(new ItemStack(ModItems.F_MC_24_PLANE_ITEM.get()));
        fuel(aircraft, new ItemStack(Items.f_42413_, 64));
        aircraft.m_6096_(player, InteractionHand.MAIN_HAND);
        PacketHandler.sendToServer(new ChangeThrottle_C2S_Packet((byte) 1));
        host.server.tick();
        assertEquals(1, aircraft.getThrottle());
        // Water from y 64 to 67 in the aircraft's column cuts the throttle to 0 on the next tick.
        for (int y = 64; y < 68; y++) level.m_46597_(new BlockPos(aircraft.m_20183_().m_123341_(), y, aircraft.m_20183_().m_123343_()), Blocks.WATER.m_49966_());
        host.server.tick();
        assertEquals(0, aircraft.getThrottle());
    }

    @Test
    void aWrenchRepairsWithTheRepairItemInTheOffHandAndDeconstructsWithout()
    {
        ItemStack damaged = new ItemStack(ModItems.F_MC_24_PLANE_ITEM.get());
        damaged.m_41698_("EntityTag").m_128405_("health", 100);
        AircraftEntity aircraft = place(damaged);
        ItemStack stoneWrench = new ItemStack(ModItems.STONE_AIRCRAFT_WRENCH.get());
        ItemStack parts = new ItemStack(ModItems.JET_REPAIR_PARTS.get(), 2);
        // With m_20260_(true), the repair item in the off hand and the stone wrench in the main
        // hand, one use adds (int)(25 × 0.7) = 17 health. It takes one part and costs one point of
        // the wrench's 130 durability.
        player.m_20260_(true);
        player.m_21008_(InteractionHand.MAIN_HAND, stoneWrench);
        player.m_21008_(InteractionHand.OFF_HAND, parts);
        aircraft.m_6096_(player, InteractionHand.MAIN_HAND);
        assertEquals(100 + (int) (25 * 0.7F), aircraft.getHealth());
        assertEquals(1, parts.m_41613_());
        assertEquals(1, stoneWrench.m_41773_());
        assertEquals(130, stoneWrench.m_41776_());

        ItemStack netheriteWrench = new ItemStack(ModItems.NETHERITE_AIRCRAFT_WRENCH.get());
        player.m_21008_(InteractionHand.MAIN_HAND, netheriteWrench);
        player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        aircraft.m_6096_(player, InteractionHand.MAIN_HAND);
        // A use straight after a repair is refused and costs nothing; after 30 ticks uses are
        // accepted again.
        assertEquals(0, netheriteWrench.m_41773_(), "refused right after a repair");
        for (int i = 0; i < 30; i++) host.server.tick();
        int uses = 0;
        // The cap of 100 uses makes a wrench that never finishes fail on the count instead of
        // looping forever.
        while (aircraft.m_6084_() && uses < 100)
        {
            aircraft.m_6096_(player, InteractionHand.MAIN_HAND);
            uses++;
        }
        // Fifteen uses take the aircraft apart at one durability each. The dropped item keeps the
        // repaired health, 117 = 100 + 17.
        assertEquals(15, uses);
        assertEquals(15, netheriteWrench.m_41773_());
        assertEquals(1100, netheriteWrench.m_41776_());
        assertEquals(117, drops().get(0).m_41737_("EntityTag").m_128451_("health"));
    }

    @Test
    void impactsHurtTheAircraftAndItsRidersAndACrashExplodes()
    {
        AircraftEntity aircraft = place(new ItemStack(ModItems.F_MC_24_PLANE_ITEM.get()));
        aircraft.m_6096_(player, InteractionHand.MAIN_HAND);
        // Flying into a wall stops it there and hurts it.
        for (int x = -3; x <= 3; x++)
            for (int y = 64; y < 75; y++) level.m_46597_(new BlockPos(x, y, 9), Blocks.STONE.m_49966_());
        // Starting at z 0.5 and moving 1 block per tick, it meets the wall at z 9 within 20 ticks.
        // m_20191_().f_82293_ must then read exactly 9.0, the wall's face, and health must be
        // below 160.
        aircraft.m_6034_(0.5, 70, 0.5);
        aircraft.m_20334_(0, 0, 1);
        for (int i = 0; i < 20; i++) host.server.tick();
        int health = aircraft.getHealth();
        assertTrue(health < 160 && aircraft.m_20191_().f_82293_ == 9.0);
        // A descent of -0.6 down and 0.3 forward onto the floor costs the aircraft health without
        // reaching 0. The pilot's m_21223_ drops below 20 while m_6084_ stays true.
        aircraft.m_6034_(0.5, 67, 0.5);
        aircraft.m_20334_(0, -0.6, 0.3);
        for (int i = 0; i < 15; i++) host.server.tick();
        assertTrue(aircraft.getHealth() < health && aircraft.getHealth() > 0);
        assertTrue(player.m_21223_() < 20 && player.m_6084_());

        // Falling from 75 at 3 blocks per tick ends both aircraft and pilot, and the explosion
        // clears the floor block at (0, 63, 1).
        aircraft.m_6034_(0.5, 75, 0.5);
        aircraft.m_20334_(0, -3, 0);
        for (int i = 0; i < 5; i++) host.server.tick();
        assertFalse(aircraft.m_6084_());
        assertFalse(player.m_6084_());
        assertTrue(level.m_46859_(new BlockPos(0, 63, 1)), "the explosion broke the floor");
    }

    private void load(AircraftEntity aircraft, int slot, ItemStack stack)
    {
        aircraft.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(h -> ((IItemHandlerModifiable) h).setStackInSlot(slot, stack));
    }

    private Zombie zombieAt(double x, double y, double z)
    {
        Zombie zombie = EntityType.f_20501_.m_20615_(level);
        zombie.m_6034_(x, y, z);
        level.m_7967_(zombie);
        return zombie;
    }

    @Test
    void theFighterFiresCannonRoundsFromAlternatingSidesAndMissilesThatExplode()
    {
        // Records every detonation posted on the Forge bus during the test, so the rounds, the
        // missile and the bomb can be counted in order.
        List<Explosion> explosions = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, ExplosionEvent.Detonate.class, e -> explosions.add(e.getExplosion()));
        AircraftEntity aircraft = place(new ItemStack(ModItems.F_MC_24_PLANE_ITEM.get()));
        aircraft.m_6096_(player, InteractionHand.MAIN_HAND);
        aircraft.m_6034_(0.5, 64, 0.5);
        load(aircraft, aircraft.getFirstAmmunitionASlotIndex(), new ItemStack(ModItems.CANNON_20_MM_ROUND.get(), 10));
        load(aircraft, aircraft.getFirstAmmunitionBSlotIndex(), new ItemStack(ModItems.UNGUIDED_MISSILE_HE_30.get()));
        // A round spawns at z 6 and moves to z 10.9, where it finds the target ahead and explodes.
        Zombie target = zombieAt(0.5, 64, 13);
        // Both flank zombies stand at z 10.9, where the round bursts. The stone column at x -2, z
        // 10 stands between the burst and the hidden one, which must keep all 20 health.
        Zombie seen = zombieAt(3.5, 64, 10.9);
        Zombie hidden = zombieAt(-2.5, 64, 10.9);
        for (int y = 64; y < 67; y++) level.m_46597_(new BlockPos(-2, y, 10), Blocks.STONE.m_49966_());
        PacketHandler.sendToServer(new PrimaryAction_C2S_Packet(true));
        List<Double> sides = new ArrayList<>();
        for (int i = 0; i < 5; i++)
        {
            host.server.tick();
            // Each round is recorded on its first tick by its x offset from the aircraft.
            // Releasing the trigger after the second tick leaves exactly two rounds, first from
            // -0.25 and then from +0.25.
            level.allEntities().stream().filter(e -> e instanceof Cannon20MMRoundEntity && e.f_19797_ == 0).forEach(e -> sides.add(e.m_20185_() - aircraft.m_20185_()));
            if (i == 1) PacketHandler.sendToServer(new PrimaryAction_C2S_Packet(false));
        }
        assertEquals(List.of(-0.25, 0.25), sides);
        // Two rounds fired take the stack from 10 to 8, and each burst once.
        assertEquals(8, aircraft.getItemHandler().orElseThrow(IllegalStateException::new).getStackInSlot(aircraft.getFirstAmmunitionASlotIndex()).m_41613_());
        assertEquals(2, explosions.size());
        assertTrue(target.m_21223_() < 20);
        assertTrue(seen.m_21223_() < 20);
        assertEquals(20, hidden.m_21223_());

        // A one-tick pulse of the secondary action launches one missile. After 50 ticks it is past
        // z 100, and within 70 more it makes the third detonation, with the missile as source, and
        // is then gone.
        PacketHandler.sendToServer(new SecondaryAction_C2S_Packet(true));
        host.server.tick();
        PacketHandler.sendToServer(new SecondaryAction_C2S_Packet(false));
        for (int i = 0; i < 50; i++) host.server.tick();
        List<Entity> missiles = level.allEntities().stream().filter(e -> e instanceof UnguidedMissileHe30Entity).toList();
        assertEquals(1, missiles.size());
        assertTrue(missiles.get(0).m_20189_() > 100);
        for (int i = 0; i < 70; i++) host.server.tick();
        assertEquals(3, explosions.size());
        assertTrue(explosions.get(2).m_253049_() instanceof UnguidedMissileHe30Entity);
        assertFalse(missiles.get(0).m_6084_());

        // A bomb on the floor (kept there by its move) hits it at once, long before its 120 ticks run out.
        Entity bomb = ModEntities.BOMB_HE_20.get().m_20615_(level);
        bomb.m_6034_(5.5, 64, 5.5);
        level.m_7967_(bomb);
        host.server.tick();
        assertEquals(4, explosions.size());
    }

    @Test
    void theOpenInventoryPacketFromARiderOpensTheAircraftsMenu()
    {
        AircraftEntity aircraft = place(new ItemStack(ModItems.F_MC_24_PLANE_ITEM.get()));
        PacketHandler.sendToServer(new OpenPlaneInventory_C2S_Packet());
        assertFalse(player.f_36096_ instanceof AircraftInventoryContainerMenu, "only a rider opens it");
        aircraft.m_6096_(player, InteractionHand.MAIN_HAND);
        PacketHandler.sendToServer(new OpenPlaneInventory_C2S_Packet());
        AircraftInventoryContainerMenu menu = (AircraftInventoryContainerMenu) player.f_36096_;
        // The menu holds 36 player slots followed by 12 + 8 + 6 + 3 = 29 aircraft slots, 65 in
        // all, so aircraft slot i is menu index 36 + i.
        assertEquals(36 + 12 + 8 + 6 + 3, menu.f_38839_.size());

        int fuel = 36 + aircraft.getFirstFuelSlotIndex();
        int ammoA = 36 + aircraft.getFirstAmmunitionASlotIndex();
        int ammoB = 36 + aircraft.getFirstAmmunitionBSlotIndex();
        ItemStack coal = new ItemStack(Items.f_42413_);
        ItemStack round = new ItemStack(ModItems.CANNON_20_MM_ROUND.get());
        ItemStack bomb = new ItemStack(ModItems.BOMB_HE_20.get());
        // Each slot kind takes only its own item: the fuel slot takes the fuel item, ammunition A
        // the cannon round and ammunition B the bomb.
        assertTrue(menu.m_38853_(fuel).m_5857_(coal));
        assertFalse(menu.m_38853_(fuel).m_5857_(round));
        assertTrue(menu.m_38853_(ammoA).m_5857_(round));
        assertFalse(menu.m_38853_(ammoA).m_5857_(bomb));
        assertTrue(menu.m_38853_(ammoB).m_5857_(bomb));
        assertFalse(menu.m_38853_(ammoB).m_5857_(coal));

        player.m_150109_().m_6836_(9, new ItemStack(Items.f_42413_, 5));
        player.m_150109_().m_6836_(10, new ItemStack(ModItems.CANNON_20_MM_ROUND.get(), 7));
        player.m_150109_().m_6836_(11, new ItemStack(ModItems.BOMB_HE_20.get()));
        player.m_150109_().m_6836_(12, new ItemStack(Items.f_42398_, 3));
        // Menu indices 9 to 12 are the player's slots of the same numbers. The calls send each
        // stack to its matching slot, and the fourth stack lands in the first aircraft slot, menu
        // index 36. Moving that one back returns all 3.
        for (int slot = 9; slot <= 12; slot++) menu.m_7648_(player, slot);
        assertEquals(5, menu.m_38853_(fuel).m_7993_().m_41613_());
        assertEquals(7, menu.m_38853_(ammoA).m_7993_().m_41613_());
        assertEquals(ModItems.BOMB_HE_20.get(), menu.m_38853_(ammoB).m_7993_().m_41720_());
        assertEquals(Items.f_42398_, menu.m_38853_(36).m_7993_().m_41720_());
        menu.m_7648_(player, 36);
        assertTrue(menu.m_38853_(36).m_7993_().m_41619_());
        assertEquals(3, player.m_150109_().m_18947_(Items.f_42398_));

        // The menu stays valid only while the player still rides the aircraft.
        assertTrue(menu.m_6875_(player));
        player.m_8127_();
        assertFalse(menu.m_6875_(player));
    }

    @Test
    void thePaintingStationPaintsTheAircraftItemMakesSwatchesAndDropsItsContents()
    {
        BlockPos pos = new BlockPos(2, 64, 0);
        level.m_46597_(pos, ModBlocks.AIRCRAFT_PAINTING_STATION.get().m_49966_());
        level.m_8055_(pos).m_60664_(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
        AircraftPaintingStationMenu menu = (AircraftPaintingStationMenu) player.f_36096_;
        player.m_150109_().m_6836_(9, new ItemStack(ModItems.MERCATOR_ITEM.get()));
        player.m_150109_().m_6836_(10, new ItemStack(ModItems.AIRCRAFT_PAINT.get(), 6));
        player.m_150109_().m_6836_(11, new ItemStack(Items.f_42398_, 2));
        // The station's own slots come first, so player inventory slot 9 is menu index 18.
        int firstPlayerSlot = 18;
        for (int slot = 9; slot <= 11; slot++) menu.m_7648_(player, firstPlayerSlot + slot - 9);
        assertEquals(6, menu.getPaintCount());
        assertEquals(2, menu.getStickCount());

        // One colour for a two-layer aircraft is refused, and so is pattern 2; neither spends
        // paint.
        PacketHandler.sendToServer(new AircraftPaintingStationPaintRequest_C2S_Packet(List.of(0x102030), 1));
        PacketHandler.sendToServer(new AircraftPaintingStationPaintRequest_C2S_Packet(List.of(0x102030, 0x405060), 2));
        assertEquals(6, menu.getPaintCount(), "a wrong layer count or pattern paints nothing");
        // A valid coat stores both colours with alpha 0xFF added and sets texture_skin to 1. It
        // spends 4 paint, from 6 to 2, and gives the player 4 paint cans.
        PacketHandler.sendToServer(new AircraftPaintingStationPaintRequest_C2S_Packet(List.of(0x102030, 0x405060), 1));
        CompoundTag painted = menu.getAircraftItemStack().m_41737_("EntityTag");
        assertArrayEquals(new int[] { 0xFF102030, 0xFF405060 }, painted.m_128465_("color_layers"));
        assertEquals(1, painted.m_128451_("texture_skin"));
        assertEquals(2, menu.getPaintCount());
        assertEquals(4, player.m_150109_().m_18947_(ModItems.AIRCRAFT_PAINT_CAN.get()));
        // With 2 paint left, a further coat is refused and nothing changes.
        PacketHandler.sendToServer(new AircraftPaintingStationPaintRequest_C2S_Packet(List.of(0x0, 0x0), 0));
        assertEquals(2, menu.getPaintCount(), "not enough paint for another coat");

        // A swatch costs one paint and one of the item counted by getStickCount. It appears in
        // menu slot 6, with alpha added to its colour.
        PacketHandler.sendToServer(new CreateAircraftPaintSwatchRequest_C2S_Packet(0x123456));
        ItemStack swatch = menu.m_38853_(6).m_7993_();
        assertEquals(ModItems.AIRCRAFT_PAINT_SWATCH.get(), swatch.m_41720_());
        assertEquals(0xFF123456, swatch.m_41783_().m_128451_("swatch_color"));
        assertEquals(1, menu.getPaintCount());
        assertEquals(1, menu.getStickCount());

        // Breaking the block drops every stack it holds plus the station's own item.
        level.m_46961_(pos, false);
        List<Item> dropped = drops().stream().map(ItemStack::m_41720_).toList();
        assertTrue(dropped.containsAll(List.of(ModItems.MERCATOR_ITEM.get(), ModItems.AIRCRAFT_PAINT.get(), Items.f_42398_, ModItems.AIRCRAFT_PAINT_SWATCH.get(), ModItems.AIRCRAFT_PAINTING_STATION.get())), dropped.toString());
    }

    @Test
    void onlyThePilotSteersAndAnAircraftWithoutPilotSpinsDown()
    {
        AircraftEntity aircraft = place(new ItemStack(ModItems.F_MC_24_PLANE_ITEM.get()));
        fuel(aircraft, new ItemStack(Items.f_42413_, 64));
        ServerPlayer bob = host.connect("Bob");
        // The first player to board becomes pilot and the second a passenger. The passenger's
        // control packets change nothing, yet its inventory packet still opens the menu.
        aircraft.m_6096_(bob, InteractionHand.MAIN_HAND);
        aircraft.m_6096_(player, InteractionHand.MAIN_HAND);
        assertTrue(aircraft.isPilot(bob) && aircraft.isPassenger(player));
        PacketHandler.sendToServer(new ChangeThrottle_C2S_Packet((byte) 1));
        PacketHandler.sendToServer(new Pitch_C2S_Packet((byte) 100));
        host.server.tick();
        assertEquals(0, aircraft.getThrottle());
        assertEquals(0, aircraft.getPitchUp());
        PacketHandler.sendToServer(new OpenPlaneInventory_C2S_Packet());
        assertTrue(player.f_36096_ instanceof AircraftInventoryContainerMenu, "any rider opens the inventory");

        // With nobody aboard, throttle 3 drops by one per tick: 2 after one tick and 0 after two
        // more. Roll 50 also reaches 0 within the same three ticks.
        player.m_8127_();
        bob.m_8127_();
        aircraft.setThrottle((byte) 3);
        aircraft.setRollRight((byte) 50);
        host.server.tick();
        assertEquals(2, aircraft.getThrottle());
        host.server.tick();
        host.server.tick();
        assertEquals(0, aircraft.getThrottle());
        assertEquals(0, aircraft.getRollRight());
    }

    @Test
    void withoutTheDropSettingADestroyedAircraftDropsOnlyItsContents()
    {
        // With the drop setting off, the destroyed aircraft leaves only its fuel stack and not its
        // own item.
        ServerConfig.dropAircraftItemOnDestroy.set(false);
        AircraftEntity aircraft = place(new ItemStack(ModItems.CESSNA_ITEM.get()));
        fuel(aircraft, new ItemStack(Items.f_42413_, 5));
        aircraft.m_6469_(new DamageSource("generic"), 1000);
        assertFalse(aircraft.m_6084_());
        assertEquals(List.of(Items.f_42413_), drops().stream().map(ItemStack::m_41720_).toList());
    }
}
