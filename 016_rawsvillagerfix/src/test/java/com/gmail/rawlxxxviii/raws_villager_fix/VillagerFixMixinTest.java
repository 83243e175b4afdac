/*
 * Tests the villager fix against a running level, where each test spawns cows, pigs or villagers
 * and checks a result. The results checked are the grow-up value after setBaby or breeding,
 * whether a breed goal still finds a partner under the population and baby caps, and whether a
 * profession reset is refused. start writes the server config file before Host.start is called, so
 * the file is there when the host comes up. Some tests then change ServerConfig values directly,
 * in the middle of the test.
 */
package com.gmail.rawlxxxviii.raws_villager_fix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.gmail.rawlxxxviii.raws_villager_fix.config.ServerConfig;

import host.Host;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.behavior.ResetProfession;
import net.minecraft.world.entity.ai.behavior.VillagerMakeLove;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mixin jobs of the part, run on the stand-in's entities with the mixins applied. */
class VillagerFixMixinTest
{
    /**
     * JUnit gives each test its own fresh directory, so the config file written in start never
     * carries over from an earlier test.
     */
    @TempDir
    Path run;

    /**
     * Set anew in start before every test, and every spawn adds its entity to it.
     */
    ServerLevel level;

    @BeforeEach
    void start() throws Exception
    {
        // The cow keeps its default entry, after one whose count does not parse; the pig entry has a cap under 3.
        Path config = run.resolve("config/raws_villager_fix-server.toml");
        // Files.writeString does not create missing parent directories, so the config folder must
        // exist before the write.
        Files.createDirectories(config.getParent());
        // Each entry has five semicolon-separated fields. By the assertions below, the second
        // field is the population cap (7 for cows, 2 for pigs), the third is the baby cap (2 for
        // cows) and the last is the grow-up time (96000 for cows).
        Files.writeString(config, "[\"Animal population control\"]\nanimal_population_config = [\"minecraft:cow;many;1;8;100\", \"minecraft:cow;7;2;6;96000\", \"minecraft:pig;2;3;5;72000\"]\n");
        level = Host.start(Dist.CLIENT, run).server.m_129783_();
    }

    /**
     * Passes x, 0 and 0 to m_6034_ before m_7967_ adds the entity to level; the tests space
     * entities by x alone.
     */
    private <T extends Entity> T spawn(EntityType<T> type, double x)
    {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, 0, 0);
        level.m_7967_(entity);
        return entity;
    }

    @Test
    void setBabyUsesTheConfiguredGrowUpTime()
    {
        // The cow gets the negative of its entry's last field, 96000, because the first cow entry
        // fails on "many" and the second one is used.
        Animal cow = spawn(EntityType.f_20557_, 0);
        cow.setBaby(true);
        assertEquals(-96000, cow.m_146764_(), "the entry that does not parse is skipped");
        // A villager is not in the animal list, so the game's own setBaby runs.
        Villager villager = spawn(EntityType.f_20492_, 2);
        villager.setBaby(true);
        assertEquals(-24000, villager.m_146764_());
    }

    /** The partner that the breed goal finds, or null. */
    private static Animal freePartner(Animal animal)
    {
        // The anonymous BreedGoal subclass lets the test read the goal's f_25115_ field. partner()
        // returns that field only when m_8036_ reports true, so an unset field never counts as a
        // found partner.
        return new BreedGoal(animal, 1.0D)
        {
            Animal partner()
            {
                return this.m_8036_() ? this.f_25115_ : null;
            }
        }.partner();
    }

    @Test
    void animalBreedingStopsAtThePopulationAndBabyCaps()
    {
        Animal cow = spawn(EntityType.f_20557_, 0);
        Animal partner = spawn(EntityType.f_20557_, 1);
        // Only the pair gets m_27595_(null); the four cows made next are counted but never asked
        // to breed.
        cow.m_27595_(null);
        partner.m_27595_(null);
        // Cow, partner and these four make six cows in all.
        List<Animal> others = List.of(spawn(EntityType.f_20557_, 2), spawn(EntityType.f_20557_, 3), spawn(EntityType.f_20557_, 4), spawn(EntityType.f_20557_, 5));
        assertEquals(partner, freePartner(cow), "six cows are below the cap of 7");
        // The seventh cow brings the count up to the cap of 7.
        spawn(EntityType.f_20557_, -1);
        assertNull(freePartner(cow), "seven cows reach the cap");

        // Removing one cow brings the count back to six, under the cap, so the two babies made
        // next are the only thing left that can block breeding.
        others.get(0).m_146870_();
        others.get(1).setBaby(true);
        others.get(2).setBaby(true);
        assertNull(freePartner(cow), "two babies reach the baby cap");

        // The pigs sit at x 30 and 31, away from the cows, so only their own entry applies: two
        // pigs against a cap of 2.
        Animal pig = spawn(EntityType.f_20510_, 30);
        Animal otherPig = spawn(EntityType.f_20510_, 31);
        pig.m_27595_(null);
        otherPig.m_27595_(null);
        assertNull(freePartner(pig), "a cap under 3 always blocks");
    }

    @Test
    void professionResetIsDisabledOnlyWhenConfigured()
    {
        Villager villager = spawn(EntityType.f_20492_, 0);
        villager.m_34375_(new VillagerData(VillagerProfession.f_35590_, 1));
        // With the config as loaded, m_22554_ of the reset behaviour returns false, and the
        // profession set just before is kept.
        assertFalse(ResetProfession.create().m_22554_(level, villager, 0));
        assertEquals(VillagerProfession.f_35590_, villager.m_7141_().m_35571_());

        // Turning disableVillagerProfessionChanging off lets the same call succeed, and the
        // profession becomes f_35585_.
        ServerConfig.disableVillagerProfessionChanging.set(false);
        assertTrue(ResetProfession.create().m_22554_(level, villager, 0));
        assertEquals(VillagerProfession.f_35585_, villager.m_7141_().m_35571_());
    }

    private Villager readyVillager(double x)
    {
        // Both breeding tests build their villagers here, and each one gets food level 12 before
        // it is returned.
        Villager villager = spawn(EntityType.f_20492_, x);
        villager.setFoodLevel(12);
        return villager;
    }

    @Test
    void villagerBabyGetsTheConfiguredGrowUpTime()
    {
        Villager parent = readyVillager(0);
        Villager partner = readyVillager(1);
        // Each villager holds the other in its f_26375_ memory before VillagerMakeLove is started
        // on parent.
        parent.m_6274_().setMemory(MemoryModuleType.f_26375_, partner);
        partner.m_6274_().setMemory(MemoryModuleType.f_26375_, parent);
        VillagerMakeLove makeLove = new VillagerMakeLove();
        assertTrue(makeLove.m_22554_(level, parent, 0));
        // Ticks the behaviour with rising times until a villager for which m_6162_ holds shows up
        // within 5 blocks of parent, giving up after time 349. If none shows up, get(0) below
        // throws.
        for (long time = 1; time < 350 && level.m_6443_(Villager.class, parent.m_20191_().m_82400_(5), v -> v.m_6162_()).isEmpty(); time++)
            makeLove.m_22558_(level, parent, time);
        Villager baby = level.m_6443_(Villager.class, parent.m_20191_().m_82400_(5), v -> v.m_6162_()).get(0);
        assertEquals(-72000, baby.m_146764_());
        // Both parents end at 6000 after a single breeding.
        assertEquals(6000, parent.m_146764_());
        assertEquals(6000, partner.m_146764_());
    }

    @Test
    void villagerBreedingStopsAtThePopulationAndBabyCaps()
    {
        Villager villager = readyVillager(0);
        assertTrue(villager.canBreed());
        ServerConfig.maxVillagerPopulation.set(3);
        readyVillager(1);
        assertTrue(villager.canBreed(), "two villagers are below 3");
        // This third villager is a baby, yet it still counts toward the population of 3.
        readyVillager(2).setBaby(true);
        assertFalse(villager.canBreed(), "three villagers reach 3");

        // Raising the max to 15 frees breeding again, so the next refusal can only come from the
        // babies.
        ServerConfig.maxVillagerPopulation.set(15);
        assertTrue(villager.canBreed());
        readyVillager(3).setBaby(true);
        assertFalse(villager.canBreed(), "two babies reach the baby cap");

        // A max of 2 with a partner already remembered makes the start of VillagerMakeLove itself
        // return false.
        ServerConfig.maxVillagerPopulation.set(2);
        Villager partner = readyVillager(-1);
        villager.m_6274_().setMemory(MemoryModuleType.f_26375_, partner);
        assertFalse(new VillagerMakeLove().m_22554_(level, villager, 0), "a max under 3 makes breeding impossible");
    }
}
