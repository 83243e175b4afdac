// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.resources.sounds;

/** A sound updated every tick until it stops. */
public interface TickableSoundInstance extends SoundInstance
{
    /** isStopped() */
    boolean m_7801_();

    /** tick() */
    void m_7788_();
}
