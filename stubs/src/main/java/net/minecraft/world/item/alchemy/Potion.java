// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.item.alchemy;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.registries.ForgeRegistries;

/** A potion kind: its effects. Registered in ForgeRegistries.POTIONS. */
public class Potion
{
    @Nullable
    private final String name;
    private final List<MobEffectInstance> effects;

    public Potion(MobEffectInstance... effects)
    {
        this(null, effects);
    }

    public Potion(@Nullable String name, MobEffectInstance... effects)
    {
        this.name = name;
        this.effects = List.of(effects);
    }

    /** byName: the registered potion, or EMPTY for an unknown name. */
    public static Potion m_43489_(String name)
    {
        Potion potion = name == null || name.isEmpty() ? null : ForgeRegistries.POTIONS.getValue(new ResourceLocation(name));
        return potion == null ? Potions.f_43598_ : potion;
    }

    /** getName: prefix + the potion's name (its registry path when it was not given one). */
    public String m_43492_(String prefix)
    {
        if (this.name != null)
        {
            return prefix + this.name;
        }
        ResourceLocation key = ForgeRegistries.POTIONS.getKey(this);
        return prefix + (key == null ? "empty" : key.getPath());
    }

    /** getEffects */
    public List<MobEffectInstance> m_43488_()
    {
        return this.effects;
    }

    @Override
    public String toString()
    {
        ResourceLocation key = ForgeRegistries.POTIONS.getKey(this);
        return key == null ? super.toString() : key.toString();
    }
}
