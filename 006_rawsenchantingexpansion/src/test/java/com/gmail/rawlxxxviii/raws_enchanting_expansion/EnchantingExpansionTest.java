/*
 * Runs the mod end to end on a hosted game, started fresh before each test in its own temporary
 * directory, with a player named Alice already connected. Tests place a block at POS, right-click
 * it through use, and feed stacks in with shiftIn the way a shift-click would. They tick the
 * server when a result depends on it. They then check the open menu, the table's stored slots,
 * costs, experience, drops, effects, and the client's matching menu and screen. Expected costs
 * follow the config defaults that the last test reads back from the generated file.
 */
package com.gmail.rawlxxxviii.raws_enchanting_expansion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.block.ModBlocks;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.block.entity.AbstractExpandedEnchantingBlockEntity;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.client.screen.AbsorptionChamberScreen;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.client.screen.DisruptionTableScreen;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.client.screen.TranscriptionTableScreen;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.config.ServerConfig;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.item.ModItems;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.menu.AbsorptionChamberMenu;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.menu.AbstractExpandedEnchantingMenu;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.menu.AttunementTableMenu;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.menu.DisruptionTableMenu;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.menu.TranscriptionTableMenu;
import com.gmail.rawlxxxviii.raws_enchanting_expansion.potion.ModPotions;

import host.Host;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnchantingExpansionTest
{
    /**
     * Every test places its block here; players moved to x 4.5, z 1.5 stand 4 blocks along x from
     * its centre.
     */
    private static final BlockPos POS = new BlockPos(0, 0, 1);

    /**
     * JUnit gives each test a new directory, so the game's files, including the config read in the
     * last test, never carry over between tests.
     */
    @TempDir
    Path run;
    Host host;
    ServerLevel level;
    ServerPlayer alice;

    @BeforeEach
    void start()
    {
        // The tests read client menus and screens through Minecraft.m_91087_(), which is why the
        // host runs with Dist.CLIENT.
        host = Host.start(Dist.CLIENT, run);
        level = host.server.m_129783_();
        alice = host.connect("Alice");
    }

    private void place(RegistryObject<Block> block)
    {
        // Sets the block's default state directly, with no player placing it.
        level.m_46597_(POS, block.get().m_49966_());
    }

    /** The player right-clicks the block, as the game's use-item-on does. */
    private void use(ServerPlayer player)
    {
        // The hit sits at the block's centre on its top face.
        level.m_8055_(POS).m_60664_(level, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(POS), Direction.UP, POS, false));
    }

    /** The stack goes to the player's inventory slot, then is shift-clicked into his open menu. */
    private void shiftIn(ServerPlayer player, int inventorySlot, ItemStack stack)
    {
        Inventory inventory = player.m_150109_();
        // Overwrites whatever the slot held, so calling again with the slot's own stack, as the
        // disruption test does, just retries the move.
        inventory.m_6836_(inventorySlot, stack);
        // Finds the menu slot backed by that inventory index and quick-moves it; if the menu has
        // no such slot nothing is clicked, and anything the menu refuses stays in the inventory
        // slot.
        for (Slot slot : player.f_36096_.f_38839_)
            if (slot.f_40218_ == inventory && slot.m_150661_() == inventorySlot)
                player.f_36096_.m_150399_(slot.f_40219_, 0, ClickType.QUICK_MOVE, player);
    }

    private static ItemStack enchanted(Item item, Map<Enchantment, Integer> enchantments)
    {
        // Works for books and for gear alike; the map is written as given, with no compatibility
        // checks.
        ItemStack stack = new ItemStack(item);
        EnchantmentHelper.m_44865_(enchantments, stack);
        return stack;
    }

    private static ItemStack lapis(int count)
    {
        return new ItemStack(Items.f_42534_, count);
    }

    private AbstractExpandedEnchantingBlockEntity table()
    {
        // Casts whatever block entity stands at POS; the tests call it only while a table is
        // placed there.
        return (AbstractExpandedEnchantingBlockEntity) level.m_7702_(POS);
    }

    @Test
    void transcriptionTableCopiesABookForTheShownXpAndLapis()
    {
        place(ModBlocks.TRANSCRIPTION_TABLE);
        use(alice);
        TranscriptionTableMenu menu = assertInstanceOf(TranscriptionTableMenu.class, alice.f_36096_);
        // 1000 points is more than the 638 this copy costs, so the take below succeeds.
        alice.m_6756_(1000);
        shiftIn(alice, 0, enchanted(Items.f_42690_, Map.of(Enchantments.f_44977_, 3)));
        shiftIn(alice, 1, new ItemStack(Items.f_42517_));
        shiftIn(alice, 2, lapis(64));
        // One server tick runs before the preview and the costs are read.
        host.server.tick();

        // base 260 + common 5 + level (2*30)^1.25 = 167 + (1*45)^1.4 = 206.3; lapis 14 + 2 + 42 + 3^1.3 = 4.2
        assertEquals(Map.of(Enchantments.f_44977_, 3), EnchantmentHelper.m_44831_(menu.getResultItemStack()));
        // The fractional totals 638.3 and 62.2 are expected as 638 and 62.
        assertEquals(638, menu.getClientXpCost());
        assertEquals(62, menu.getClientLapisCost());
        // The client made its menu from the position the server sent, on its copy of the table, and shows the same.
        TranscriptionTableMenu clientMenu = assertInstanceOf(TranscriptionTableMenu.class, Minecraft.m_91087_().f_91074_.f_36096_);
        assertInstanceOf(TranscriptionTableScreen.class, Minecraft.m_91087_().f_91080_);
        assertEquals(Map.of(Enchantments.f_44977_, 3), EnchantmentHelper.m_44831_(clientMenu.getResultItemStack()));
        assertEquals(638, clientMenu.getClientXpCost());
        assertTrue(clientMenu.getClientCanPayXp() && clientMenu.getClientCanPayLapis());

        // A PICKUP click on the result slot puts the copy on the cursor, which is read back
        // through m_142621_().
        menu.m_150399_(AbstractExpandedEnchantingMenu.RESULT_SLOT_INDEX, 0, ClickType.PICKUP, alice);
        assertTrue(menu.m_142621_().m_150930_(Items.f_42690_));
        assertEquals(Map.of(Enchantments.f_44977_, 3), EnchantmentHelper.m_44831_(menu.m_142621_()));
        assertEquals(1000 - 638, AbstractExpandedEnchantingMenu.getTrueTotalExperience(alice));
        // The 362 points left are at level 16 on the game's curve, where 352 points reach 16 and
        // 391 reach 17.
        assertEquals(16, alice.f_36078_);
        // 64 lapis went in and 62 were paid, leaving 2 in the table.
        assertEquals(64 - 62, menu.getStoredLapisCount());
        // Handler slots as these tests use them: 0 lapis, 9 source, 10 target, 11 preview. The
        // target is used up while the source stays for another copy.
        assertTrue(table().getItemHandler().getStackInSlot(10).m_41619_());
        assertFalse(table().getItemHandler().getStackInSlot(9).m_41619_());
    }

    @Test
    void resultIsTakenOnlyWithEnoughXpAndLapisAndFreeInCreative()
    {
        place(ModBlocks.TRANSCRIPTION_TABLE);
        use(alice);
        AbstractExpandedEnchantingMenu menu = (AbstractExpandedEnchantingMenu) alice.f_36096_;
        alice.m_6756_(1000);
        shiftIn(alice, 0, enchanted(Items.f_42690_, Map.of(Enchantments.f_44977_, 3)));
        shiftIn(alice, 1, new ItemStack(Items.f_42517_));
        // 61 lapis is one short of the 62 cost while the 1000 points are plenty, so only lapis is
        // lacking.
        shiftIn(alice, 2, lapis(61));
        host.server.tick();

        // The click leaves the cursor empty and takes no lapis.
        menu.m_150399_(AbstractExpandedEnchantingMenu.RESULT_SLOT_INDEX, 0, ClickType.PICKUP, alice);
        assertTrue(menu.m_142621_().m_41619_());
        assertEquals(61, menu.getStoredLapisCount());

        // Lapis now reaches 62, and the experience calls below leave 637 points, one short of 638,
        // so the take fails on experience alone and the target book stays.
        shiftIn(alice, 2, lapis(1));
        alice.m_6749_(-30);
        alice.m_6756_(637);
        host.server.tick();
        menu.m_150399_(AbstractExpandedEnchantingMenu.RESULT_SLOT_INDEX, 0, ClickType.PICKUP, alice);
        assertTrue(menu.m_142621_().m_41619_());
        assertEquals(637, AbstractExpandedEnchantingMenu.getTrueTotalExperience(alice));
        assertFalse(table().getItemHandler().getStackInSlot(10).m_41619_());

        // Creative players pay nothing, but the target book is still used up.
        alice.m_143403_(GameType.CREATIVE);
        // The same click that failed now succeeds without any payment.
        menu.m_150399_(AbstractExpandedEnchantingMenu.RESULT_SLOT_INDEX, 0, ClickType.PICKUP, alice);
        assertEquals(Map.of(Enchantments.f_44977_, 3), EnchantmentHelper.m_44831_(menu.m_142621_()));
        assertEquals(637, AbstractExpandedEnchantingMenu.getTrueTotalExperience(alice));
        assertEquals(62, menu.getStoredLapisCount());
        assertTrue(table().getItemHandler().getStackInSlot(10).m_41619_());
    }

    @Test
    void previewKeepsCompatibleEnchantmentsAndHigherLevelsOnly()
    {
        place(ModBlocks.TRANSCRIPTION_TABLE);
        use(alice);
        AbstractExpandedEnchantingMenu menu = (AbstractExpandedEnchantingMenu) alice.f_36096_;
        shiftIn(alice, 0, enchanted(Items.f_42690_, Map.of(Enchantments.f_44977_, 3, Enchantments.f_44986_, 3, Enchantments.f_44984_, 2)));
        shiftIn(alice, 1, enchanted(Items.f_42690_, Map.of(Enchantments.f_44978_, 1, Enchantments.f_44986_, 1)));
        host.server.tick();
        // Sharpness cannot join smite; unbreaking rises to the source's level.
        assertEquals(Map.of(Enchantments.f_44978_, 1, Enchantments.f_44986_, 3, Enchantments.f_44984_, 2), EnchantmentHelper.m_44831_(menu.getResultItemStack()));

        // A source that adds nothing gives no result and no cost.
        alice.m_150109_().m_6836_(5, enchanted(Items.f_42690_, Map.of(Enchantments.f_44986_, 1)));
        // Inventory slot 5 is clicked at menu index 39 + 5, picking up the new book; clicking the
        // source slot with it then swaps it for the old source.
        menu.m_150399_(39 + 5, 0, ClickType.PICKUP, alice);
        menu.m_150399_(AbstractExpandedEnchantingMenu.SOURCE_SLOT_INDEX, 0, ClickType.PICKUP, alice);
        host.server.tick();
        // The new source's only entry, f_44986_ at 1, is no higher than the target's, so it adds
        // nothing.
        assertEquals(Map.of(Enchantments.f_44986_, 1), EnchantmentHelper.m_44831_(menu.m_38853_(AbstractExpandedEnchantingMenu.SOURCE_SLOT_INDEX).m_7993_()));
        assertTrue(menu.getResultItemStack().m_41619_());
        assertEquals(0, menu.getClientXpCost());
        assertEquals(0, menu.getClientLapisCost());
    }

    @Test
    void attunementTableCopiesAnEnchantedItemWithItsMultipliers()
    {
        place(ModBlocks.ATTUNEMENT_TABLE);
        use(alice);
        AttunementTableMenu menu = assertInstanceOf(AttunementTableMenu.class, alice.f_36096_);
        alice.m_6756_(2000);
        // A plain item with no enchantments is refused as a source.
        shiftIn(alice, 0, new ItemStack(Items.f_42398_));
        assertTrue(menu.m_38853_(AbstractExpandedEnchantingMenu.SOURCE_SLOT_INDEX).m_7993_().m_41619_());
        shiftIn(alice, 0, enchanted(Items.f_42398_, Map.of(Enchantments.f_44977_, 3)));
        shiftIn(alice, 1, new ItemStack(Items.f_42517_));
        shiftIn(alice, 2, lapis(64));
        // Each call overwrites inventory slot 2 and all 64 move in, so the table holds 128.
        shiftIn(alice, 2, lapis(64));
        host.server.tick();

        // 638.3 * 1.8 and 62.2 * 1.4
        assertEquals(1149, menu.getClientXpCost());
        assertEquals(87, menu.getClientLapisCost());
        menu.m_150399_(AbstractExpandedEnchantingMenu.RESULT_SLOT_INDEX, 0, ClickType.PICKUP, alice);
        assertEquals(Map.of(Enchantments.f_44977_, 3), EnchantmentHelper.m_44831_(menu.m_142621_()));
        assertEquals(2000 - 1149, AbstractExpandedEnchantingMenu.getTrueTotalExperience(alice));
        assertEquals(128 - 87, menu.getStoredLapisCount());
        // Unlike the target, the enchanted source item stays in slot 9 after the copy.
        assertEquals(Map.of(Enchantments.f_44977_, 3), EnchantmentHelper.m_44831_(table().getItemHandler().getStackInSlot(9)));
        assertTrue(table().getItemHandler().getStackInSlot(10).m_41619_());
    }

    @Test
    void tableServesOneUserSavesItsSlotsAndDropsThemWhenBroken()
    {
        place(ModBlocks.TRANSCRIPTION_TABLE);
        ServerPlayer bob = host.connect("Bob");
        alice.m_6034_(4.5, 1, 1.5);
        bob.m_6034_(4.5, 1, 1.5);
        use(alice);
        shiftIn(alice, 0, enchanted(Items.f_42690_, Map.of(Enchantments.f_44977_, 3)));
        shiftIn(alice, 1, new ItemStack(Items.f_42517_));
        shiftIn(alice, 2, lapis(20));
        host.server.tick();

        use(bob);
        // Bob's use is refused: his open menu is still his own inventory menu, and the last chat
        // line says why.
        assertSame(bob.f_36095_, bob.f_36096_);
        assertEquals("This table is being used by another player", bob.receivedMessages.get(bob.receivedMessages.size() - 1).getString());

        // Rebuilds a block entity from the saved tag, showing that lapis, source and target
        // survive a save and load.
        BlockEntity loaded = BlockEntity.m_155241_(POS, level.m_8055_(POS), table().saveWithId());
        var handler = ((AbstractExpandedEnchantingBlockEntity) loaded).getItemHandler();
        assertEquals(20, handler.getStackInSlot(0).m_41613_());
        assertEquals(Map.of(Enchantments.f_44977_, 3), EnchantmentHelper.m_44831_(handler.getStackInSlot(9)));
        assertTrue(handler.getStackInSlot(10).m_150930_(Items.f_42517_));

        // Closing gives source and target back (and closes Alice's screen); the lapis stays in the table.
        alice.m_6915_();
        assertNull(Minecraft.m_91087_().f_91080_);
        assertTrue(table().getItemHandler().getStackInSlot(9).m_41619_());
        assertTrue(table().getItemHandler().getStackInSlot(11).m_41619_());
        // The returned books land in Alice's empty inventory slots 0 and 1, where shiftIn took
        // them from.
        assertTrue(alice.m_150109_().m_8020_(0).m_150930_(Items.f_42690_));
        assertTrue(alice.m_150109_().m_8020_(1).m_150930_(Items.f_42517_));
        // Once Alice has closed, Bob can open the same table.
        use(bob);
        assertInstanceOf(TranscriptionTableMenu.class, bob.f_36096_);

        // Broken with a preview shown: the inputs drop, the preview does not, and nothing comes back on close.
        shiftIn(bob, 0, enchanted(Items.f_42690_, Map.of(Enchantments.f_44977_, 3)));
        shiftIn(bob, 1, new ItemStack(Items.f_42517_));
        host.server.tick();
        assertFalse(table().getItemHandler().getStackInSlot(11).m_41619_());
        level.m_7471_(POS, false);
        // Source and preview are both f_42690_ stacks, so exactly one such drop shows the preview
        // was not dropped; the 20 lapis Alice left also drop.
        List<ItemEntity> drops = level.m_45976_(ItemEntity.class, new AABB(POS).m_82400_(3));
        assertEquals(20, drops.stream().filter(e -> e.m_32055_().m_150930_(Items.f_42534_)).mapToInt(e -> e.m_32055_().m_41613_()).sum());
        assertEquals(1, drops.stream().filter(e -> e.m_32055_().m_150930_(Items.f_42690_)).count());
        assertEquals(1, drops.stream().filter(e -> e.m_32055_().m_150930_(Items.f_42517_)).count());
        host.server.tick();
        // After the next tick Bob's open menu is his inventory menu again, and his emptied slot 0
        // stays empty because the broken table hands nothing back.
        assertSame(bob.f_36095_, bob.f_36096_);
        assertTrue(bob.m_150109_().m_8020_(0).m_41619_());
    }

    @Test
    void disruptionTableMovesOneCurseOntoABookAndHurtsPlayersNearby()
    {
        place(ModBlocks.DISRUPTION_TABLE);
        use(alice);
        DisruptionTableMenu menu = assertInstanceOf(DisruptionTableMenu.class, alice.f_36096_);
        // The eye is refused until every other input is in.
        shiftIn(alice, 8, new ItemStack(ModItems.CRYING_ENDER_EYE.get()));
        // Menu slot 3 stays empty while the eye is tried first.
        assertTrue(menu.m_38853_(3).m_7993_().m_41619_());

        shiftIn(alice, 0, enchanted(Items.f_42398_, Map.of(Enchantments.f_44977_, 2, Enchantments.f_44963_, 1, Enchantments.f_44975_, 1)));
        shiftIn(alice, 1, new ItemStack(Items.f_151049_, 2));
        shiftIn(alice, 2, lapis(2));
        shiftIn(alice, 3, new ItemStack(Items.f_42517_));
        // Retries the eye from inventory slot 8 now that source, f_151049_, lapis and book are in;
        // no tick runs, so the curse moves and the effects land within this click.
        shiftIn(alice, 8, alice.m_150109_().m_8020_(8));

        // Slot 6 holds the book that received the curse, and slot 0 holds the source left behind.
        Map<Enchantment, Integer> moved = EnchantmentHelper.m_44831_(menu.m_38853_(6).m_7993_());
        Map<Enchantment, Integer> kept = EnchantmentHelper.m_44831_(menu.m_38853_(0).m_7993_());
        assertTrue(menu.m_38853_(6).m_7993_().m_150930_(Items.f_42690_));
        assertEquals(1, moved.size());
        // The source holds two entries besides f_44977_ and either may move, so the test checks
        // only that one entry with m_6589_ true left slot 0 and is the only one on the new book.
        assertTrue(moved.keySet().iterator().next().m_6589_());
        assertEquals(2, kept.get(Enchantments.f_44977_));
        assertEquals(2, kept.size());
        assertFalse(kept.containsKey(moved.keySet().iterator().next()));
        // Menu slots 1 to 5 are all emptied by the operation.
        for (int i = 1; i <= 5; i++) assertTrue(menu.m_38853_(i).m_7993_().m_41619_());
        // Wither amplifier 2 for 100 ticks and poison for 400 ticks match the
        // disruption_table_wither_on_usage_duration and disruption_table_poison_on_usage_duration
        // defaults checked in the last test.
        assertEquals(2, alice.m_21124_(MobEffects.f_19615_).m_19564_());
        assertEquals(100, alice.m_21124_(MobEffects.f_19615_).m_19557_());
        assertEquals(400, alice.m_21124_(MobEffects.f_19614_).m_19557_());

        assertInstanceOf(DisruptionTableScreen.class, Minecraft.m_91087_().f_91080_);
    }

    @Test
    void leavingWithTheTableOpenDropsSourceAndTargetIntoTheWorld()
    {
        place(ModBlocks.TRANSCRIPTION_TABLE);
        alice.m_6034_(4.5, 1, 1.5);
        use(alice);
        shiftIn(alice, 0, enchanted(Items.f_42690_, Map.of(Enchantments.f_44977_, 3)));
        shiftIn(alice, 1, new ItemStack(Items.f_42517_));
        // Removes Alice from the player list while the table menu is still open.
        host.server.getPlayerList().m_11286_(alice);

        // His inventory was saved before his menu closed, so what it hands back lies on the ground.
        List<ItemEntity> drops = level.m_45976_(ItemEntity.class, new AABB(POS).m_82400_(5));
        assertEquals(1, drops.stream().filter(e -> e.m_32055_().m_150930_(Items.f_42690_)).count());
        assertEquals(1, drops.stream().filter(e -> e.m_32055_().m_150930_(Items.f_42517_)).count());
        assertTrue(table().getItemHandler().getStackInSlot(9).m_41619_());
        // Connecting again loads Alice's saved inventory, which is empty, so the books exist only
        // as the drops above.
        assertTrue(host.connect("Alice").m_150109_().m_7983_());
    }

    @Test
    void disruptionTableTakesTheCurseOffAnEnchantedBookAndKeepsTheRest()
    {
        place(ModBlocks.DISRUPTION_TABLE);
        use(alice);
        DisruptionTableMenu menu = assertInstanceOf(DisruptionTableMenu.class, alice.f_36096_);
        shiftIn(alice, 0, enchanted(Items.f_42690_, Map.of(Enchantments.f_44977_, 2, Enchantments.f_44963_, 1, Enchantments.f_44986_, 3)));
        shiftIn(alice, 1, new ItemStack(Items.f_151049_, 2));
        shiftIn(alice, 2, lapis(2));
        shiftIn(alice, 3, new ItemStack(Items.f_42517_));
        // The eye goes in last, after every other input, so it is accepted at once.
        shiftIn(alice, 8, new ItemStack(ModItems.CRYING_ENDER_EYE.get()));

        assertEquals(Map.of(Enchantments.f_44977_, 2, Enchantments.f_44986_, 3), EnchantmentHelper.m_44831_(menu.m_38853_(0).m_7993_()));
        // Here exactly f_44963_ moves and the other two entries stay, so the result is fully
        // fixed, unlike the disruption test above where either of two entries may move.
        assertEquals(Map.of(Enchantments.f_44963_, 1), EnchantmentHelper.m_44831_(menu.m_38853_(6).m_7993_()));
    }

    @Test
    void disruptionTableWithersPlayersStandingOnItEvery180Ticks()
    {
        place(ModBlocks.DISRUPTION_TABLE);
        ServerPlayer bob = host.connect("Bob");
        // Bob is in creative mode and stands on the same spot, as the player who must stay
        // unaffected.
        bob.m_143403_(GameType.CREATIVE);
        alice.m_6034_(POS.m_123341_() + 0.5, POS.m_123342_() + 0.75, POS.m_123343_() + 0.5);
        bob.m_6034_(POS.m_123341_() + 0.5, POS.m_123342_() + 0.75, POS.m_123343_() + 0.5);
        while (level.m_46467_() % 180 != 179) host.server.tick();
        assertFalse(alice.m_21023_(MobEffects.f_19615_));
        host.server.tick();
        assertEquals(2, alice.m_21124_(MobEffects.f_19615_).m_19564_());
        // 180 ticks matches the disrupting_table_vicinity_curse_effect_duration default, so each
        // dose lasts until the next one is given.
        assertEquals(180, alice.m_21124_(MobEffects.f_19615_).m_19557_());
        assertFalse(bob.m_21023_(MobEffects.f_19615_));
    }

    @Test
    void absorptionChamberTurnsALoneCurseIntoACursedShardAndXp()
    {
        place(ModBlocks.ABSORPTION_CHAMBER);
        use(alice);
        AbsorptionChamberMenu menu = assertInstanceOf(AbsorptionChamberMenu.class, alice.f_36096_);
        // Lower and upper rewards are both set to 45, so the reward has one possible value and the
        // orb total can be checked exactly.
        ServerConfig.LOWER_XP_POINTS_REWARD_FOR_USING_ABSORPTION_CHAMBER.set(45);
        ServerConfig.UPPER_XP_POINTS_REWARD_FOR_USING_ABSORPTION_CHAMBER.set(45);
        // Only an item whose one enchantment is a curse goes in.
        shiftIn(alice, 8, enchanted(Items.f_42398_, Map.of(Enchantments.f_44963_, 1, Enchantments.f_44977_, 1)));
        // The item pairs f_44963_ with f_44977_, so it is refused and slot 0 stays empty.
        assertTrue(menu.m_38853_(0).m_7993_().m_41619_());

        shiftIn(alice, 0, enchanted(Items.f_42398_, Map.of(Enchantments.f_44963_, 1)));
        shiftIn(alice, 1, new ItemStack(Items.f_151049_));
        shiftIn(alice, 2, new ItemStack(Items.f_42593_, 4));
        // The eye completes the inputs; with no tick, the shard, the orbs and the poison all
        // appear within this click.
        shiftIn(alice, 3, new ItemStack(ModItems.CRYING_ENDER_EYE.get()));

        assertTrue(menu.m_38853_(2).m_7993_().m_150930_(ModItems.CURSED_AMETHYST_SHARD.get()));
        for (int i : new int[] { 0, 1, 3, 4, 5, 6 }) assertTrue(menu.m_38853_(i).m_7993_().m_41619_());
        // Orb values within 2 blocks of POS add up to the configured 45.
        assertEquals(45, level.m_45976_(ExperienceOrb.class, new AABB(POS).m_82400_(2)).stream().mapToInt(ExperienceOrb::m_20801_).sum());
        // Poison lasts 300 ticks here, not the 400 ticks of the disruption table.
        assertEquals(300, alice.m_21124_(MobEffects.f_19614_).m_19557_());

        assertInstanceOf(AbsorptionChamberScreen.class, Minecraft.m_91087_().f_91080_);
    }

    @Test
    void cursedShardBrewsWitheringDoomWhichGrowsLongOrStrong()
    {
        // Needs no table or player: it builds an awkward potion and asks the brewing registry
        // directly.
        ItemStack awkward = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43602_);
        ItemStack doom = BrewingRecipeRegistry.getOutput(awkward, new ItemStack(ModItems.CURSED_AMETHYST_SHARD.get()));
        assertSame(ModPotions.WITHERING_DOOM.get(), PotionUtils.m_43579_(doom));
        ItemStack longDoom = BrewingRecipeRegistry.getOutput(doom, new ItemStack(Items.f_42451_));
        assertSame(ModPotions.LONG_WITHERING_DOOM.get(), PotionUtils.m_43579_(longDoom));
        assertSame(ModPotions.STRONG_WITHERING_DOOM.get(), PotionUtils.m_43579_(BrewingRecipeRegistry.getOutput(doom, new ItemStack(Items.f_42525_))));
        // A long potion cannot also be made strong; getOutput gives an empty stack for a pair with
        // no recipe.
        assertTrue(BrewingRecipeRegistry.getOutput(longDoom, new ItemStack(Items.f_42525_)).m_41619_());
        // The registry holds exactly these three added recipes.
        assertEquals(3, BrewingRecipeRegistry.getRecipes().size());
    }

    @Test
    void creativeTabsHoldTheBlocksAndItemsAndTheConfigFileHoldsEveryDefault() throws Exception
    {
        // The block tab lists exactly the four tables, in this order.
        List<ItemStack> blocks = host.creativeTabs.get(CreativeModeTabs.f_256791_);
        assertEquals(List.of("transcription_table", "attunement_table", "disruption_table", "absorption_chamber"),
                blocks.stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).getPath()).toList());
        assertEquals(List.of(new ResourceLocation(RawsEnchantingExpansion.MODID, "crying_ender_eye"), new ResourceLocation(RawsEnchantingExpansion.MODID, "cursed_amethyst_shard")),
                host.creativeTabs.get(CreativeModeTabs.f_256968_).stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_())).toList());
        // blocks.get(2) is the disruption table, and its tooltip is its name followed by two
        // description lines.
        assertEquals(List.of("Disruption Table", "Moves a curse from an item onto a book", "Withers those who stand on it"),
                blocks.get(2).m_41651_(alice, TooltipFlag.f_256752_).stream().map(Component::getString).toList());

        // The server config is parsed as TOML from the file in the run directory, so the test
        // checks what was written to disk.
        Config config = new TomlParser().parse(Files.readString(run.resolve("config/raws_enchanting_expansion-server.toml")));
        // Keys are the section name and entry name joined by a dot. The cost checks above rely on
        // these defaults, such as the base experience of 260 and the attunement multipliers of 1.8
        // and 1.4.
        Map<String, Object> defaults = Map.ofEntries(
                Map.entry("Global Cost Multipliers.transcription_lapis_cost_multiplier", 1.0),
                Map.entry("Global Cost Multipliers.transcription_xp_cost_multiplier", 1.0),
                Map.entry("Global Cost Multipliers.attunement_lapis_cost_multiplier", 1.4),
                Map.entry("Global Cost Multipliers.attunement_xp_cost_multiplier", 1.8),
                Map.entry("Base Cost.enchanting_base_lapis_cost", 14),
                Map.entry("Base Cost.enchanting_base_xp_cost", 260),
                Map.entry("Enchantment Count Cost.enchantment_count_lapis_cost", 3),
                Map.entry("Enchantment Count Cost.enchantment_count_lapis_cost_exponent", 1.3),
                Map.entry("Enchantment Count Cost.enchantment_count_xp_cost", 45),
                Map.entry("Enchantment Count Cost.enchantment_count_xp_cost_exponent", 1.4),
                Map.entry("Enchantment Rarity Costs.lapis_common_cost", 2),
                Map.entry("Enchantment Rarity Costs.lapis_uncommon_cost", 10),
                Map.entry("Enchantment Rarity Costs.lapis_rare_cost", 35),
                Map.entry("Enchantment Rarity Costs.lapis_very_rare_cost", 42),
                Map.entry("Enchantment Rarity Costs.xp_common_cost", 5),
                Map.entry("Enchantment Rarity Costs.xp_uncommon_cost", 30),
                Map.entry("Enchantment Rarity Costs.xp_rare_cost", 190),
                Map.entry("Enchantment Rarity Costs.xp_very_rare_cost", 220),
                Map.entry("Enchantment Level Costs.enchantment_level_lapis_cost", 10),
                Map.entry("Enchantment Level Costs.enchantment_level_lapis_cost_exponent", 1.25),
                Map.entry("Enchantment Level Costs.enchantment_level_xp_cost", 30),
                Map.entry("Enchantment Level Costs.enchantment_level_xp_cost_exponent", 1.25),
                Map.entry("Disrupting table Area Effects.disrupting_table_vicinity_curse_effect_duration", 180),
                Map.entry("Disrupting table Area Effects.disruption_table_wither_on_usage_duration", 100),
                Map.entry("Disrupting table Area Effects.disruption_table_poison_on_usage_duration", 400),
                Map.entry("Absorption table Area Effects.enable_area_poison_on_absorption_chamber_usage", true),
                Map.entry("Absorption table Area Effects.lower_xp_points_reward_for_using_absorption_table", 60),
                Map.entry("Absorption table Area Effects.upper_xp_points_reward_for_using_absorption_table", 210));
        // Each key doubles as the failure message, so a wrong or missing entry is named.
        defaults.forEach((key, value) -> assertEquals(value, config.get(key), key));
    }
}
