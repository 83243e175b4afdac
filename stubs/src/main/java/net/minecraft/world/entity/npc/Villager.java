// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.entity.npc;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A villager: profession data, trade experience, a food level, and breeding as the game decides it
 * (canBreed: food level plus food in the inventory at least 12, not sleeping, age 0).
 */
public class Villager extends AbstractVillager
{
    /** Food points per item: bread 4, potato, carrot and beetroot 1. */
    public static final Map<String, Integer> FOOD_POINTS = Map.of("minecraft:bread", 4, "minecraft:potato", 1, "minecraft:carrot", 1, "minecraft:beetroot", 1);

    private VillagerData villagerData = new VillagerData(VillagerProfession.f_35585_, 1);
    private int foodLevel;
    private int villagerXp;
    private final Brain<Villager> brain = new Brain<>();

    public Villager(EntityType<? extends Villager> type, Level level)
    {
        super(type, level);
    }

    @Override
    public Brain<Villager> m_6274_()
    {
        return brain;
    }

    public VillagerData m_7141_()
    {
        return villagerData;
    }

    public void m_34375_(VillagerData data)
    {
        this.villagerData = data;
    }

    public int m_7809_()
    {
        return villagerXp;
    }

    public void m_35546_(int xp)
    {
        this.villagerXp = xp;
    }

    /** The villager's own food level (eating food from the inventory raises it). */
    public int getFoodLevel()
    {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel)
    {
        this.foodLevel = foodLevel;
    }

    private int countFoodPointsInInventory()
    {
        SimpleContainer inventory = this.m_35311_();
        int points = 0;
        for (int i = 0; i < inventory.m_6643_(); i++)
        {
            ItemStack stack = inventory.m_8020_(i);
            if (stack.m_41619_()) continue;
            ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            Integer value = key == null ? null : FOOD_POINTS.get(key.toString());
            if (value != null) points += value * stack.m_41613_();
        }
        return points;
    }

    /** Whether this villager may breed: enough food, awake, and age 0 (adult, not waiting). */
    public boolean canBreed()
    {
        return this.foodLevel + this.countFoodPointsInInventory() >= 12 && !this.m_5803_() && this.m_146764_() == 0;
    }

    /** eatAndDigestFood: eats inventory food until the food level reaches 12, then uses 12. */
    public void m_35514_()
    {
        this.eatUntilFull();
        this.digestFood(12);
    }

    private void eatUntilFull()
    {
        if (this.foodLevel >= 12 || this.countFoodPointsInInventory() == 0) return;
        SimpleContainer inventory = this.m_35311_();
        for (int i = 0; i < inventory.m_6643_() && this.foodLevel < 12; i++)
        {
            ItemStack stack = inventory.m_8020_(i);
            if (stack.m_41619_()) continue;
            ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            Integer value = key == null ? null : FOOD_POINTS.get(key.toString());
            if (value == null) continue;
            int count = stack.m_41613_();
            for (int j = count; j > 0 && this.foodLevel < 12; j--)
            {
                this.foodLevel += value;
                inventory.m_7407_(i, 1);
            }
        }
    }

    private void digestFood(int amount)
    {
        this.foodLevel = Math.max(0, this.foodLevel - amount);
    }

    @Override
    public Villager m_142606_(ServerLevel level, AgeableMob partner)
    {
        return EntityType.f_20492_.m_20615_(level);
    }

    @Override
    public void m_7380_(CompoundTag tag)
    {
        super.m_7380_(tag);
        tag.m_128405_("FoodLevel", this.foodLevel);
        tag.m_128405_("Xp", this.villagerXp);
        tag.m_128359_("Profession", this.villagerData.m_35571_().name());
        tag.m_128405_("Level", this.villagerData.m_35576_());
    }

    @Override
    public void m_7378_(CompoundTag tag)
    {
        super.m_7378_(tag);
        this.foodLevel = tag.m_128451_("FoodLevel");
        this.villagerXp = tag.m_128451_("Xp");
    }
}
