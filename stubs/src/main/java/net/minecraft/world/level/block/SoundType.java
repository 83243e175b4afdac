// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.world.level.block;

/** The sounds of a block kind (here only their volume and pitch; sounds are not played). */
public class SoundType
{
    public static final SoundType STONE = new SoundType(1.0F, 1.0F);
    public static final SoundType WOOD = new SoundType(1.0F, 1.0F);
    public static final SoundType f_56721_ = new SoundType(1.0F, 1.0F);
    public static final SoundType f_154655_ = new SoundType(1.0F, 1.0F);

    private final float volume;
    private final float pitch;

    public SoundType(float volume, float pitch)
    {
        this.volume = volume;
        this.pitch = pitch;
    }

    public float m_56773_() { return volume; }

    public float m_56774_() { return pitch; }
}
