/*
 * End-to-end tests. Each test writes server and client TOML configs into its own directory, starts
 * a client-side Host there and connects players. They then check how eating is scaled by food
 * variety, how the eaten list is kept, saved and synced to the client, the food tooltip, the chat
 * notifications, and how the food tick heals, starves and adds passive exhaustion.
 */
package com.gmail.rawlxxxviii.raws_food_balance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gmail.rawlxxxviii.raws_food_balance.capability.food_variety.FoodVarietyState;
import com.gmail.rawlxxxviii.raws_food_balance.capability.food_variety.IFoodVarietyState;
import com.gmail.rawlxxxviii.raws_food_balance.config.ClientConfig;
import com.gmail.rawlxxxviii.raws_food_balance.config.ServerConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import host.Host;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FoodBalanceTest
{
    /**
     * JUnit gives each test method a fresh directory, so two tests may both use a subdirectory
     * named "off" without sharing config.
     */
    @TempDir
    Path run;

    private static final ResourceLocation BREAD = new ResourceLocation("bread");   // 3 list entries a bread
    private static final ResourceLocation APPLE = new ResourceLocation("apple");   // 1
    private static final ResourceLocation CARROT = new ResourceLocation("carrot"); // 2

    /**
     * Base server config that tests extend by appending keys or replacing a line; same-item
     * penalty from 3 to 12 entries, variety scaled between 1 and 3 distinct kinds.
     */
    private static final String VARIETY = "[\"Food variety\"]\nsame_item_penalty_minimum = 3\nsame_item_penalty_maximum = 12\n"
        + "minimum_food_items_eaten_for_general_food_variety_check = 1\nmax_variety_at = 3\nmin_variety_at = 1\n";

    /**
     * Both config files are written before Host.start, so the host reads them at startup.
     */
    private Host start(String dir, String serverToml, String clientToml) throws Exception
    {
        Path config = run.resolve(dir).resolve("config");
        Files.createDirectories(config);
        Files.writeString(config.resolve("raws_food_balance-server.toml"), serverToml);
        Files.writeString(config.resolve("raws_food_balance-client.toml"), clientToml);
        return Host.start(Dist.CLIENT, run.resolve(dir));
    }

    /**
     * Throws if the capability is missing, so a test fails at once instead of on a null.
     */
    private static IFoodVarietyState state(Player player)
    {
        return player.getCapability(FoodVarietyState.INSTANCE).orElseThrow(IllegalStateException::new);
    }

    /** Eats one item at food 10 and no saturation; the food and saturation gained. */
    private static float[] eat(ServerPlayer player, ResourceLocation item)
    {
        // Starting at food 10 and saturation 0 makes the returned values the pure gains: 10 plus
        // at most 5 stays under the cap of 20, and the new food level (at least 10) is above any
        // saturation gained here.
        FoodData foodData = player.m_36324_();
        foodData.m_38705_(10);
        foodData.m_38717_(0.0F);
        player.m_5584_(player.m_9236_(), new ItemStack(ForgeRegistries.ITEMS.getValue(item)));
        return new float[] { foodData.m_38702_() - 10, foodData.m_38722_() };
    }

    private static void ticks(Host host, int count)
    {
        for (int i = 0; i < count; i++) host.server.tick();
    }

    @Test
    void eatingTheSameFoodAgainGivesLessUnlessVariedOrChecksOff() throws Exception
    {
        // Raising the minimum eaten count to 500 keeps the distinct-items check out of these few
        // breads, so only the same-item score scales them.
        Host host = start("same", VARIETY.replace("minimum_food_items_eaten_for_general_food_variety_check = 1", "minimum_food_items_eaten_for_general_food_variety_check = 500"), "");
        ServerPlayer player = host.connect("Alice");
        float[] first = eat(player, BREAD);
        // Full bread: 5 food and 5 × 0.6 × 2 = 6 saturation.
        assertEquals(5.0F, first[0]);
        assertEquals(6.0F, first[1], 1e-4);
        // 6 breads' entries of which 3 are above the minimum of 3: a third of the way to 0.35
        float[] second = eat(player, BREAD);
        // A score of 1 − 0.65/3 ≈ 0.783 gives round(5 × 0.783) = round(3.92) = 4 food and about
        // 4.70 saturation.
        assertEquals(4.0F, second[0]);
        assertEquals(6.0F * (1 - 0.65F / 3), second[1], 1e-4);
        float[] third = eat(player, BREAD);
        assertTrue(third[0] < second[0] && third[1] < second[1]);

        // one kind out of max_variety_at 3 is minimum variety (0.6); three kinds keep every food at 1
        host = start("distinct", VARIETY + "enable_per_same_item_food_variety_check = false\n", "");
        player = host.connect("Alice");
        // Distinct check only: one kind gives 0.6, and round(5 × 0.6) = 3.
        assertEquals(3.0F, eat(player, BREAD)[0]);
        eat(player, APPLE);
        eat(player, CARROT);
        // With bread, apple and carrot all in the list, repeats are not penalized because the
        // same-item check is off, so each food gives its full nutrition every round.
        for (int i = 0; i < 3; i++)
        {
            assertEquals(5.0F, eat(player, BREAD)[0]);
            assertEquals(4.0F, eat(player, APPLE)[0]);
            assertEquals(3.0F, eat(player, CARROT)[0]);
        }

        host = start("off", VARIETY + "enable_per_same_item_food_variety_check = false\nenable_distinct_items_food_variety_check = false\n", "");
        player = host.connect("Alice");
        for (int i = 0; i < 6; i++)
        {
            float[] gained = eat(player, BREAD);
            assertEquals(5.0F, gained[0]);
            assertEquals(6.0F, gained[1], 1e-4);
        }
        // With both checks off, eating still records entries: 6 breads × 3 = 18.
        assertEquals(18, state(player).getLastEatenFoodItemsCountExcludingNext());
    }

    @Test
    void eatenListIsPerPlayerSavedKeptOnCloneAndClearedOnRespawnWhenSet() throws Exception
    {
        Host host = start("list", VARIETY, "");
        ServerPlayer alice = host.connect("Alice");
        ServerPlayer bob = host.connect("Bob");
        eat(alice, BREAD);
        eat(alice, APPLE);
        // One bread adds three BREAD entries and one apple adds one, in eating order; Bob's list
        // stays separate and empty.
        List<ResourceLocation> eaten = List.of(BREAD, BREAD, BREAD, APPLE);
        assertEquals(eaten, state(alice).getLastEatenFoodItems());
        assertEquals(List.of(), state(bob).getLastEatenFoodItems());

        // After this player-list call, a new connection for Alice must read the same list back
        // from her saved data.
        host.server.getPlayerList().m_11286_(alice);
        ServerPlayer loaded = host.connect("Alice");
        assertEquals(eaten, state(loaded).getLastEatenFoodItems());
        assertEquals(3, state(loaded).getSameItemPenaltyMinimum());

        // A plain respawn keeps the list; once clearEatenFoodItemsOnDeath is set at runtime, the
        // next respawn empties it.
        ServerPlayer respawned = host.server.getPlayerList().respawn(loaded, false);
        assertEquals(eaten, state(respawned).getLastEatenFoodItems());
        ServerConfig.clearEatenFoodItemsOnDeath.set(true);
        assertEquals(List.of(), state(host.server.getPlayerList().respawn(respawned, false)).getLastEatenFoodItems());
    }

    @Test
    void clientStateFollowsTheServer() throws Exception
    {
        Host host = start("sync", VARIETY, "");
        ServerPlayer player = host.connect("Alice");
        // The client-side Player from the Minecraft instance of the same host, whose state must
        // match the server's.
        Player client = Minecraft.m_91087_().f_91074_;
        // Equal NBT right after joining shows the full state, config values included, reached the
        // client.
        assertEquals(state(player).serializeNBT(), state(client).serializeNBT());
        assertEquals(3, state(client).getMaxVarietyAt());
        eat(player, BREAD);
        eat(player, CARROT);
        eat(player, BREAD);
        // Bread, carrot and bread add 3 + 2 + 3 = 8 entries, each carried to the client as an
        // added-item update.
        assertEquals(8, state(client).getLastEatenFoodItems().size());
        assertEquals(state(player).serializeNBT(), state(client).serializeNBT());
    }

    private static List<String> tooltip(ResourceLocation item)
    {
        return Screen.getTooltipFromItem(Minecraft.m_91087_(), new ItemStack(ForgeRegistries.ITEMS.getValue(item))).stream().map(Component::getString).toList();
    }

    @Test
    void foodTooltipShowsEffectivenessAndEatenAmountsInTheConfiguredUnit() throws Exception
    {
        Host host = start("tooltip", VARIETY, "[\"Saturation tooltip\"]\nsaturation_value_conversion = 0.5\nsaturation_conversion_unit = \"lb\"\n");
        ServerPlayer player = host.connect("Alice");
        eat(player, BREAD);
        eat(player, BREAD);
        // with the next bread: 9 breads' entries (6/9 of the way to 0.35), one kind of three (0.6)
        List<String> lines = tooltip(BREAD);
        // Two breads are 6 entries, and 6 × 0.5 = 3.00 lb; the next bread makes 9 entries, 6 of
        // them above the minimum of 3, so 1 − 0.65 × 6/9 = 56.7%.
        assertEquals(List.of("", "Food effectiveness: 56.7%", "  Eaten recently: 3.00 lb (56.7%)", "  Distinct food types: 1 (60.0%)", ""),
            lines.subList(lines.size() - 5, lines.size()));
        // A non-food item gets only its name line.
        assertEquals(1, tooltip(new ResourceLocation("stick")).size());

        // A conversion of 0 drops all five food lines.
        ClientConfig.saturationValueConversion.set(0.0);
        assertEquals(lines.size() - 5, tooltip(BREAD).size());
    }

    private static long notices(ServerPlayer player, String start)
    {
        // Counts received chat messages whose text begins with the given prefix.
        return player.receivedMessages.stream().filter(m -> m.getString().startsWith(start)).count();
    }

    @Test
    void notificationsAtTheirThresholdsAndNoneForANewFoodOrANegativeThreshold() throws Exception
    {
        Host host = start("notify", VARIETY + "[Notifications]\nate_too_much_of_same_item_notification_threshold = 0.5\n"
            + "ate_too_few_distinct_items_notification_threshold = 0.7\n", "");
        ServerPlayer player = host.connect("Alice");
        // bread 1 is new (0.6); 2 and 3 score 0.78 and 0.57 same-item but 0.6 in variety; 4 is 0.35 same-item
        eat(player, BREAD);
        // The first bread is new, so no message is sent even though its variety of 0.6 is below
        // 0.7.
        assertEquals(0, player.receivedMessages.size());
        eat(player, BREAD);
        eat(player, BREAD);
        assertEquals(2, notices(player, "Only 1 distinct foods in the last"));
        eat(player, BREAD);
        // Bread 4 has 12 entries, 9 above the minimum, so it scores 0.35 ≤ 0.5; only the same-item
        // message is sent, as the distinct one is skipped when it is, for 3 messages in all.
        assertEquals(1, notices(player, "You have eaten too much"));
        assertEquals(3, player.receivedMessages.size());

        ServerConfig.ateTooMuchOfSameItemNotificationThreshold.set(-1.0);
        // Any negative threshold, even −0.1, turns its notification off, so a fifth bread adds
        // nothing.
        ServerConfig.ateTooFewDistinctItemsNotificationThreshold.set(-0.1);
        eat(player, BREAD);
        assertEquals(3, player.receivedMessages.size());
    }

    @Test
    void fullSaturatedPlayerHealsAtTheFastRate() throws Exception
    {
        Host host = start("heal", "[\"Food healing\"]\nfast_heal_amount_per_second = 2.0\n", "");
        ServerPlayer player = host.connect("Alice");
        // A freshly joined player is at full food with saturation, so the fast-heal branch
        // applies: 20 ticks fire it twice, each healing 2 × 0.5 = 1, giving 12.
        player.m_21153_(10.0F);
        ticks(host, 20);
        assertEquals(12.0F, player.m_21223_(), 1e-4);
    }

    @Test
    void starvationDamageStopsAtTheDifficultysLimit() throws Exception
    {
        Host host = start("starve", "[\"Starvation damage\"]\nstarvation_damage_per_second = 1.0\n", "");
        ServerPlayer player = host.connect("Alice");
        player.m_36324_().m_38717_(0.0F);
        player.m_36324_().m_38705_(0);
        // At 1 per second, each 80-tick cycle deals 4: 20 → 16, then 12, 8, 4, then normal caps it
        // at 4 − 1 = 3 down to 1, and later cycles deal 0.
        ticks(host, 80);
        assertEquals(16.0F, player.m_21223_(), 1e-4);
        ticks(host, 80 * 5);
        assertEquals(1.0F, player.m_21223_(), 1e-4);

        player.m_21153_(13.0F);
        host.server.m_129783_().setDifficulty(Difficulty.EASY);
        // On easy, damage is capped at health − 10: 13 → 10, then 0.
        ticks(host, 80 * 2);
        assertEquals(10.0F, player.m_21223_(), 1e-4);

        host.server.m_129783_().setDifficulty(Difficulty.HARD);
        // Hard has no floor: 10 → 6 → 2 → −2, so the player dies.
        ticks(host, 80 * 3);
        assertTrue(player.m_21224_());
    }

    @Test
    void aHealSetToZeroIsOffAndPassiveExhaustionRunsAlways() throws Exception
    {
        // A fast heal of 0 is off, so the full player falls through to slow heal; slow heal costs
        // no exhaustion, leaving passive exhaustion as the only source.
        Host host = start("off", "[\"Food healing\"]\nfast_heal_amount_per_second = 0.0\nslow_heal_amount_per_second = 1.0\n"
            + "slow_heal_exhaustion_amount_per_second = 0.0\n[\"passive exhaustion\"]\npassive_exhaustion_per_second = 0.25\n", "");
        ServerPlayer player = host.connect("Alice");
        player.m_21153_(10.0F);
        ticks(host, 80);
        // One 80-tick cycle: slow heal 1 × 4 raises 10 to 14, and passive exhaustion adds 0.25 × 4
        // = 1.0.
        assertEquals(14.0F, player.m_21223_(), 1e-4);
        assertEquals(1.0F, player.m_36324_().m_150380_(), 1e-4);

        ServerConfig.slowHealAmountPerSecond.set(0.0);
        // With both heals off, health stays at 14 while passive exhaustion, on its own timer,
        // still adds 1.0, giving 2.0.
        ticks(host, 80);
        assertEquals(14.0F, player.m_21223_(), 1e-4);
        assertEquals(2.0F, player.m_36324_().m_150380_(), 1e-4);
    }
}
