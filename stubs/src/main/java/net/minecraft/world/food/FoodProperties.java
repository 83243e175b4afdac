// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;

/** What eating an item gives: nutrition, a saturation modifier and optional effects. */
public class FoodProperties
{
    private final int nutrition;
    private final float saturationModifier;
    private final boolean isMeat;
    private final boolean canAlwaysEat;
    private final boolean fastFood;
    private final List<PossibleEffect> effects;

    FoodProperties(int nutrition, float saturationModifier, boolean isMeat, boolean canAlwaysEat, boolean fastFood, List<PossibleEffect> effects)
    {
        this.nutrition = nutrition;
        this.saturationModifier = saturationModifier;
        this.isMeat = isMeat;
        this.canAlwaysEat = canAlwaysEat;
        this.fastFood = fastFood;
        this.effects = effects;
    }

    public int m_38744_()
    {
        return nutrition;
    }

    public float m_38745_()
    {
        return saturationModifier;
    }

    public boolean m_38746_()
    {
        return isMeat;
    }

    public boolean m_38747_()
    {
        return canAlwaysEat;
    }

    public boolean m_38748_()
    {
        return fastFood;
    }

    /** The effects eating may give, each with its probability. */
    public List<PossibleEffect> getEffects()
    {
        // The entries come back as stored, with their suppliers not yet called; Forge instead
        // returns pairs of the supplied effect instance and its probability.
        return effects;
    }

    /** An effect eating may give, with its probability. */
    public record PossibleEffect(Supplier<MobEffectInstance> effect, float probability)
    {
    }

    /** Builds FoodProperties. */
    public static class Builder
    {
        private int nutrition;
        private float saturationModifier;
        private boolean isMeat;
        private boolean canAlwaysEat;
        private boolean fastFood;
        private final List<PossibleEffect> effects = new ArrayList<>();

        public Builder m_38760_(int nutrition)
        {
            this.nutrition = nutrition;
            return this;
        }

        public Builder m_38758_(float saturationModifier)
        {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public Builder m_38757_()
        {
            this.isMeat = true;
            return this;
        }

        public Builder m_38765_()
        {
            this.canAlwaysEat = true;
            return this;
        }

        public Builder m_38766_()
        {
            this.fastFood = true;
            return this;
        }

        public Builder effect(Supplier<MobEffectInstance> effect, float probability)
        {
            this.effects.add(new PossibleEffect(effect, probability));
            return this;
        }

        public Builder m_38762_(MobEffectInstance effect, float probability)
        {
            this.effects.add(new PossibleEffect(() -> effect, probability));
            return this;
        }

        public FoodProperties m_38767_()
        {
            return new FoodProperties(nutrition, saturationModifier, isMeat, canAlwaysEat, fastFood, effects);
        }
    }
}
