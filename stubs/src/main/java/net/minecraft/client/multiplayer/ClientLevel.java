// Stand-in for the host game (Minecraft/Forge), not the real thing.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/** The client's copy of a dimension (a client-side Level). */
public class ClientLevel extends Level
{
    public ClientLevel(ResourceKey<Level> dimension)
    {
        super(dimension, true);
    }

    /** An overworld client level. */
    public ClientLevel()
    {
        this(Level.f_46428_);
    }
}
