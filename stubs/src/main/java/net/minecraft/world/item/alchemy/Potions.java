// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The effectless vanilla potions, registered in ForgeRegistries.POTIONS on first use. */
public class Potions
{
    /** EMPTY */
    public static final Potion f_43598_ = register("empty", new Potion());
    /** WATER */
    public static final Potion f_43599_ = register("water", new Potion());
    /** MUNDANE */
    public static final Potion f_43600_ = register("mundane", new Potion());
    /** THICK */
    public static final Potion f_43601_ = register("thick", new Potion());
    /** AWKWARD */
    public static final Potion f_43602_ = register("awkward", new Potion());

    private static Potion register(String name, Potion potion)
    {
        ResourceLocation key = new ResourceLocation("minecraft", name);
        Potion existing = ForgeRegistries.POTIONS.getValue(key);
        if (existing != null)
        {
            return existing;
        }
        ForgeRegistries.POTIONS.register(key, potion);
        return potion;
    }
}
