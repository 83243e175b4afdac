// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraftforge.client.settings;

/** When a key mapping may be active, and which other contexts it conflicts with. */
public interface IKeyConflictContext
{
    boolean isActive();

    boolean conflicts(IKeyConflictContext other);
}
