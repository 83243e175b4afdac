/*
 * Drives client and server together. start brings up a host and connects a player. drop spawns
 * item stacks in that player's level. open presses V on the client and ticks the server once
 * before reading the current screen. grid and clickGrid work in grid indices 0 to 53, which follow
 * the 36 inventory slots in the menu and are drawn as 18-pixel cells starting at (8, 18) inside
 * the screen. The tests check the listing order and reach, taking stacks by click and by raw
 * packet, scrolling by wheel and by bar, and how the grid follows changes in the world.
 */
package com.gmail.rawlxxxviii.vicinity_item_pickup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import com.gmail.rawlxxxviii.vicinity_item_pickup.client.VicinityPickupContainerScreen;
import com.gmail.rawlxxxviii.vicinity_item_pickup.config.VicinityPickupConfig;
import com.gmail.rawlxxxviii.vicinity_item_pickup.menu.VicinityPickupMenu;
import com.gmail.rawlxxxviii.vicinity_item_pickup.network.PacketHandler;
import com.gmail.rawlxxxviii.vicinity_item_pickup.network.packet.c2s.PickupItemEntity_C2SPacket;

import host.Host;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

/** The vicinity menu as a player uses it: the key, the grid, taking stacks, scrolling. */
class VicinityPickupTest
{
    /**
     * A fresh directory for each test, so each host starts with no files left from an earlier
     * test.
     */
    @TempDir
    Path run;
    Host host;
    ServerPlayer player;   // stands at (0.5, 1, 0.5); the default reach is 4

    @BeforeEach
    void start()
    {
        host = Host.start(Dist.CLIENT, run);
        player = host.connect("Alice");
    }

    private ItemEntity drop(double x, double y, double z, Item item, int count)
    {
        // The entity is returned so tests can check its remaining count, or whether it is gone.
        ItemEntity entity = new ItemEntity(player.m_9236_(), x, y, z, new ItemStack(item, count));
        player.m_9236_().m_7967_(entity);
        return entity;
    }

    private static void pressOpenKey()
    {
        // Action 1 then action 0 are the GLFW press and release, so the key counts as pressed
        // exactly once.
        Minecraft.m_91087_().f_91068_.keyPress(GLFW.GLFW_KEY_V, 0, 1, 0);
        Minecraft.m_91087_().f_91068_.keyPress(GLFW.GLFW_KEY_V, 0, 0, 0);
    }

    /** Opens the menu with the key and lets the server list the items once. */
    private VicinityPickupContainerScreen open()
    {
        pressOpenKey();
        host.server.tick();
        // The cast fails if any screen other than the vicinity screen opened.
        return (VicinityPickupContainerScreen) Minecraft.m_91087_().f_91080_;
    }

    /** The stack the client shows in a grid slot (0 = top left). */
    private static ItemStack grid(VicinityPickupContainerScreen screen, int index)
    {
        // Grid index i is menu slot 36 + i, and the stack read is the client's synced copy.
        return screen.m_6262_().m_38853_(36 + index).m_7993_();
    }

    private static void clickGrid(VicinityPickupContainerScreen screen, int index, int button)
    {
        // Aims 4 pixels inside the cell. For example, index 10 is column 1, row 1, giving x = left
        // + 8 + 18 + 4 = left + 30 and y = top + 18 + 18 + 4 = top + 40.
        screen.m_6375_(screen.getGuiLeft() + 8 + index % 9 * 18 + 4, screen.getGuiTop() + 18 + index / 9 * 18 + 4, button);
    }

    @Test
    void keyOpensMenuListingItemsInReachOldestFirst()
    {
        drop(0.5, 1, 3.5, Items.f_42398_, 1);       // the oldest
        // The tick between drops makes the stick older than every item dropped after it.
        host.server.tick();
        drop(2.5, 1, 0.5, Items.f_42402_, 2);
        drop(5.5, 1, 0.5, Items.f_42413_, 3);       // 5 away
        drop(3.5, 1, 3.5, Items.f_42416_, 4);       // in the reach box's corner, but 4.24 away
        drop(1.5, 8, 0.5, Items.f_42451_, 5);       // 1 away, but 7 above
        ItemEntity book = drop(-1.5, 1, 0.5, Items.f_42517_, 6);
        book.m_20234_(1);                            // younger than the stick with a lower id: age first, then id

        VicinityPickupContainerScreen screen = open();

        assertTrue(player.f_36096_ instanceof VicinityPickupMenu);
        // Three of the six are listed. The stick, 3 away, comes first. The book and the item 2
        // away follow: they share an age, so the book's lower id puts it ahead. The other three
        // fail on horizontal distance or on height.
        assertEquals(Items.f_42398_, grid(screen, 0).m_41720_());
        assertEquals(Items.f_42517_, grid(screen, 1).m_41720_());
        assertEquals(Items.f_42402_, grid(screen, 2).m_41720_());
        assertTrue(grid(screen, 3).m_41619_());

        pressOpenKey();                              // the key again closes the screen, and the server's menu
        assertNull(Minecraft.m_91087_().f_91080_);
        assertSame(player.f_36095_, player.f_36096_);
    }

    @Test
    void takingFromTheGridMovesTheStackIntoTheInventory()
    {
        ItemEntity sticks = drop(2.5, 1, 0.5, Items.f_42398_, 10);
        sticks.m_20234_(100000);                     // past 16 bits, as on a server that has run a while
        host.server.tick();
        ItemEntity coal = drop(0.5, 1, 2.5, Items.f_42413_, 5);
        VicinityPickupContainerScreen screen = open();

        // The click sends the id rebuilt from its two synced 16-bit halves, so this checks that an
        // id above 65535 survives the split.
        clickGrid(screen, 0, 0);                     // left: the whole stack
        assertEquals(10, player.m_150109_().m_18947_(Items.f_42398_));
        assertTrue(sticks.m_213877_());

        // No server tick has run since the sticks went, so the coal still sits at grid index 1.
        clickGrid(screen, 1, 1);                     // right: half, rounded up
        // (5 + 1) / 2 = 3 taken, leaving 2 on the ground.
        assertEquals(3, player.m_150109_().m_18947_(Items.f_42413_));
        assertEquals(2, coal.m_32055_().m_41613_());
        assertFalse(coal.m_213877_());

        // All 36 slots hold full stacks of a different item, so nothing else fits.
        for (int i = 0; i < 36; i++) player.m_150109_().m_6836_(i, new ItemStack(Items.f_42416_, 64));
        // This tick rebuilds the list without the sticks, which moves the coal to grid index 0 for
        // the next click.
        host.server.tick();
        clickGrid(screen, 0, 0);                     // full inventory
        assertEquals(2, coal.m_32055_().m_41613_());
        assertEquals(0, player.m_150109_().m_18947_(Items.f_42413_));
    }

    @Test
    void pickupPacketTakesOnlyWhatFitsAndRefusesWhatItMay()
    {
        ItemEntity coal = drop(2.5, 1, 0.5, Items.f_42413_, 10);
        ItemEntity far = drop(6.5, 1, 0.5, Items.f_42413_, 10);
        // The loop fills every slot with a different item; slot 0 is then replaced by 60 coal,
        // which leaves room for 4.
        for (int i = 0; i < 36; i++) player.m_150109_().m_6836_(i, new ItemStack(Items.f_42416_, 64));
        player.m_150109_().m_6836_(0, new ItemStack(Items.f_42413_, 60));

        // A count of 0 moves nothing.
        PacketHandler.sendToServer(new PickupItemEntity_C2SPacket(coal.m_19879_(), 0));
        assertEquals(10, coal.m_32055_().m_41613_());
        // The far coal is 6 away, past the default reach of 4, so it is refused.
        PacketHandler.sendToServer(new PickupItemEntity_C2SPacket(far.m_19879_(), 10));
        assertEquals(10, far.m_32055_().m_41613_());

        // Asking for 10 moves only the 4 that fit on the 60 already held, leaving 6 on the ground.
        PacketHandler.sendToServer(new PickupItemEntity_C2SPacket(coal.m_19879_(), 10));
        assertEquals(64, player.m_150109_().m_18947_(Items.f_42413_));
        assertEquals(6, coal.m_32055_().m_41613_());

        player.m_150109_().m_6836_(0, ItemStack.f_41583_);
        // Slot 0 is empty again, so there is room, but a listener that cancels
        // EntityItemPickupEvent makes the server refuse the pickup.
        MinecraftForge.EVENT_BUS.addListener((EntityItemPickupEvent event) -> event.setCanceled(true));
        PacketHandler.sendToServer(new PickupItemEntity_C2SPacket(coal.m_19879_(), 10));
        assertEquals(6, coal.m_32055_().m_41613_());
    }

    @Test
    void reachComesFromTheServerConfig()
    {
        // 6 away, which is past the default reach of 4 but within 8.
        ItemEntity coal = drop(6.5, 1, 0.5, Items.f_42413_, 10);
        // Set before open, so the server already lists the coal when the menu first fills.
        VicinityPickupConfig.reach.set(8.0);
        VicinityPickupContainerScreen screen = open();
        clickGrid(screen, 0, 0);
        assertEquals(10, player.m_150109_().m_18947_(Items.f_42413_));
        assertTrue(coal.m_213877_());
    }

    @Test
    void wheelAndBarMoveTheRowsWithinTheEnd()
    {
        for (int i = 1; i <= 72; i++) drop(2.5, 1, 0.5, Items.f_42398_, i);   // 8 rows: 2 beyond the six shown
        VicinityPickupContainerScreen screen = open();
        // A point inside the grid, used as the pointer position for the wheel.
        int x = screen.getGuiLeft() + 20, y = screen.getGuiTop() + 40;

        screen.m_6050_(x, y, -1.0);                  // wheel down
        // With 9 items per row, one row down puts the stack of 10 at the top left.
        assertEquals(10, grid(screen, 0).m_41613_());
        screen.m_6050_(x, y, -1.0);
        // This third step would reach row 3, but the position stops at the maximum of 2.
        screen.m_6050_(x, y, -1.0);
        assertEquals(2, screen.m_6262_().getScrollPosition());
        // At row 2 the top left holds the stack of 2 * 9 + 1 = 19.
        assertEquals(19, grid(screen, 0).m_41613_());
        screen.m_6050_(x, y, 1.0);                   // wheel up
        assertEquals(1, screen.m_6262_().getScrollPosition());

        int barX = screen.getGuiLeft() + 176 + 9, barTop = screen.getGuiTop() + 18;
        screen.m_6375_(barX, barTop + 54, 0);        // the bar's middle: row 1, where it is
        screen.m_94757_(barX, barTop - 300);         // dragged far above the top
        Minecraft.m_91087_().tick();
        assertEquals(0, screen.m_6262_().getScrollPosition());
        screen.m_94757_(barX, barTop + 300);         // dragged far past the bottom
        Minecraft.m_91087_().tick();
        screen.m_6348_(barX, barTop + 300, 0);
        assertEquals(2, screen.m_6262_().getScrollPosition());
        assertEquals(19, grid(screen, 0).m_41613_());

        // Removes the stacks of 61 to 72. The box is grown by 4, the default reach.
        for (ItemEntity item : player.m_9236_().m_45976_(ItemEntity.class, player.m_20191_().m_82400_(4)))
            if (item.m_32055_().m_41613_() > 60) item.m_146870_();
        host.server.tick();                          // 60 left: 7 rows, so the end moves up to 1
        assertEquals(1, screen.m_6262_().getScrollPosition());
        // At row 1 the top left again holds the stack of 10.
        assertEquals(10, grid(screen, 0).m_41613_());
    }

    @Test
    void gridFollowsTheWorldWhileOpen()
    {
        ItemEntity sticks = drop(2.5, 1, 0.5, Items.f_42398_, 1);
        VicinityPickupContainerScreen screen = open();
        assertEquals(Items.f_42398_, grid(screen, 0).m_41720_());

        drop(0.5, 1, 2.5, Items.f_42413_, 2);
        // The new drop shows up after one server tick while the menu is open.
        host.server.tick();
        assertEquals(Items.f_42413_, grid(screen, 1).m_41720_());

        ServerPlayer bob = host.connect("Bob");
        bob.m_6021_(2.5, 1, 0.5);                   // Bob walks onto the sticks and picks them up
        host.server.tick();
        host.server.tick();
        assertEquals(1, bob.m_150109_().m_18947_(Items.f_42398_));
        // With the sticks gone, the list is rebuilt, so the coal moves up to index 0 and index 1
        // is empty.
        assertEquals(Items.f_42413_, grid(screen, 0).m_41720_());
        assertTrue(grid(screen, 1).m_41619_());
    }
}
