// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.food;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A player's hunger: food level (0-20), saturation, exhaustion, and the tick that turns exhaustion into lost
 * saturation or food, heals when fed and starves when empty, as the game does.
 */
public class FoodData
{
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;
    private int tickTimer;
    private int lastFoodLevel = 20;

    public FoodData()
    {
    }

    public void m_38707_(int nutrition, float saturationModifier)
    {
        this.foodLevel = Math.min(nutrition + this.foodLevel, 20);
        this.saturationLevel = Math.min(this.saturationLevel + (float) nutrition * saturationModifier * 2.0F, (float) this.foodLevel);
    }

    public void m_38712_(Item item, ItemStack stack)
    {
        this.eat(item, stack, null);
    }

    /** Forge: eats an item's food (the entity may change the food's values). */
    public void eat(Item item, ItemStack stack, @Nullable LivingEntity entity)
    {
        FoodProperties food = item.getFoodProperties(stack, entity);
        if (food != null) this.m_38707_(food.m_38744_(), food.m_38745_());
    }

    public void m_38710_(Player player)
    {
        this.tick(player);
    }

    /** tick: exhaustion takes saturation, then food; heals when fed, starves when empty. */
    public void tick(Player player)
    {
        Difficulty difficulty = player.m_9236_().m_46791_();
        this.lastFoodLevel = this.foodLevel;
        if (this.exhaustionLevel > 4.0F)
        {
            this.exhaustionLevel -= 4.0F;
            if (this.saturationLevel > 0.0F)
            {
                this.saturationLevel = Math.max(this.saturationLevel - 1.0F, 0.0F);
            }
            else if (difficulty != Difficulty.PEACEFUL)
            {
                this.foodLevel = Math.max(this.foodLevel - 1, 0);
            }
        }
        boolean naturalRegeneration = player.m_9236_().m_46469_().m_46207_(net.minecraft.world.level.GameRules.f_46139_);
        if (naturalRegeneration && this.saturationLevel > 0.0F && player.m_36325_() && this.foodLevel >= 20)
        {
            ++this.tickTimer;
            if (this.tickTimer >= 10)
            {
                float amount = Math.min(this.saturationLevel, 6.0F);
                player.m_5634_(amount / 6.0F);
                this.m_38703_(amount);
                this.tickTimer = 0;
            }
        }
        else if (naturalRegeneration && this.foodLevel >= 18 && player.m_36325_())
        {
            ++this.tickTimer;
            if (this.tickTimer >= 80)
            {
                player.m_5634_(1.0F);
                this.m_38703_(6.0F);
                this.tickTimer = 0;
            }
        }
        else if (this.foodLevel <= 0)
        {
            ++this.tickTimer;
            if (this.tickTimer >= 80)
            {
                if (player.m_21223_() > 10.0F || difficulty == Difficulty.HARD || player.m_21223_() > 1.0F && difficulty == Difficulty.NORMAL)
                {
                    player.m_6469_(player.m_269291_().starve(), 1.0F);
                }
                this.tickTimer = 0;
            }
        }
        else
        {
            this.tickTimer = 0;
        }
    }

    public void m_38715_(CompoundTag tag)
    {
        if (tag.m_128425_("foodLevel", 99))
        {
            this.foodLevel = tag.m_128451_("foodLevel");
            this.tickTimer = tag.m_128451_("foodTickTimer");
            this.saturationLevel = tag.m_128457_("foodSaturationLevel");
            this.exhaustionLevel = tag.m_128457_("foodExhaustionLevel");
        }
    }

    public void m_38719_(CompoundTag tag)
    {
        tag.m_128405_("foodLevel", this.foodLevel);
        tag.m_128405_("foodTickTimer", this.tickTimer);
        tag.m_128350_("foodSaturationLevel", this.saturationLevel);
        tag.m_128350_("foodExhaustionLevel", this.exhaustionLevel);
    }

    public int m_38702_()
    {
        return this.foodLevel;
    }

    public int m_38720_()
    {
        return this.lastFoodLevel;
    }

    public boolean m_38721_()
    {
        return this.foodLevel < 20;
    }

    public void m_38703_(float exhaustion)
    {
        this.exhaustionLevel = Math.min(this.exhaustionLevel + exhaustion, 40.0F);
    }

    public float m_150380_()
    {
        return this.exhaustionLevel;
    }

    public void m_150378_(float exhaustion)
    {
        this.exhaustionLevel = exhaustion;
    }

    public float m_38722_()
    {
        return this.saturationLevel;
    }

    public void m_38705_(int foodLevel)
    {
        this.foodLevel = foodLevel;
    }

    public void m_38717_(float saturationLevel)
    {
        this.saturationLevel = saturationLevel;
    }
}
