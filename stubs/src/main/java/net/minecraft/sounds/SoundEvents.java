// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla sounds the parts name, registered in ForgeRegistries.SOUND_EVENTS. Where the
 * parts' code does not tell which vanilla sound a field is, its name is the field's own.
 */
public class SoundEvents
{
    /** block.wood.break (the torch config calls it WOOD_BREAK) */
    public static final SoundEvent f_12630_ = register("block.wood.break");
    /** block.fire.extinguish (the torch config calls it FIRE_EXTINGUISH) */
    public static final SoundEvent f_11937_ = register("block.fire.extinguish");
    /** block.enchantment_table.use */
    public static final SoundEvent f_11887_ = register("block.enchantment_table.use");
    /** entity.player.levelup */
    public static final SoundEvent f_12275_ = register("entity.player.levelup");
    public static final SoundEvent f_11664_ = register("f_11664_");
    public static final SoundEvent f_11702_ = register("f_11702_");
    public static final SoundEvent f_11852_ = register("f_11852_");
    public static final SoundEvent f_11921_ = register("f_11921_");
    public static final SoundEvent f_11932_ = register("f_11932_");
    public static final SoundEvent f_11935_ = register("f_11935_");
    public static final SoundEvent f_11983_ = register("f_11983_");
    public static final SoundEvent f_12018_ = register("f_12018_");
    public static final SoundEvent f_12049_ = register("f_12049_");
    public static final SoundEvent f_12090_ = register("f_12090_");
    public static final SoundEvent f_12315_ = register("f_12315_");
    public static final SoundEvent f_12319_ = register("f_12319_");
    public static final SoundEvent f_276532_ = register("f_276532_");

    private static SoundEvent register(String name)
    {
        ResourceLocation location = new ResourceLocation("minecraft", name);
        SoundEvent sound = SoundEvent.m_262824_(location);
        ForgeRegistries.SOUND_EVENTS.register(location, sound);
        return sound;
    }
}
